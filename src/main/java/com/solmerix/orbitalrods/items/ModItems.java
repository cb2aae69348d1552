/*
 * Creates the two rod items from identical settings built with method_7892(class_1761.field_7930),
 * and register() binds them in class_2378.field_11142 under the orbitalrods namespace as nuke_rod
 * and stab_rod.
 */
package com.solmerix.orbitalrods.items;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class ModItems {

    public static final class_1792 NUKE_ROD = new NukeRodItem(new class_1792.class_1793().method_7892(class_1761.field_7930));
    public static final class_1792 STAB_ROD = new StabRodItem(new class_1792.class_1793().method_7892(class_1761.field_7930));

    /**
     * Both items are already constructed when the class loads, so this method only binds the
     * existing instances to their ids.
     */
    public static void register() {
        class_2378.method_10230(class_2378.field_11142, new class_2960("orbitalrods", "nuke_rod"), NUKE_ROD);
        class_2378.method_10230(class_2378.field_11142, new class_2960("orbitalrods", "stab_rod"), STAB_ROD);
    }
}
