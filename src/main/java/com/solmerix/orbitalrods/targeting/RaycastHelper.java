/*
 * Casts a ray from method_33571 along the vector from method_5828(1.0F), scaled by range, and
 * returns the hit result from the world's method_17742.
 */
package com.solmerix.orbitalrods.targeting;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;

public class RaycastHelper {
    public static class_239 raycast(class_1657 player, double range) {
        class_1937 world = player.field_6002;
        class_243 start = player.method_33571();
        class_243 rotation = player.method_5828(1.0F);
        // For example, range 128 and a direction of (0,0,1) put the end 128 units along +Z from
        // the start.
        class_243 end = start.method_1019(rotation.method_1021(range));
        class_3959 ctx = new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player);
        return world.method_17742(ctx);
    }
}
