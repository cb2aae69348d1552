package com.solmerix.orbitalrods.util;

import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class BlockPosHelper {
    /**
     * Position ciblée par un lancer de rayon : le bloc touché, ou, si le rayon
     * n'a touché aucun bloc, le bloc au bout du rayon (œil + regard × portée).
     */
    public static class_2338 fromHitOrEnd(class_239 hit, class_3222 player, double range) {
        if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) {
            return blockHit.method_17777();
        }
        class_243 end = player.method_33571().method_1019(player.method_5828(1.0F).method_1021(range));
        return new class_2338(end.field_1352, end.field_1351, end.field_1350);
    }
}
