/*
 * Builds the two rod stacks and reads or writes a string under ORBITAL_TYPE_KEY in a stack's
 * class_2487 tag. createNukeRod and createStabRod write "nuke" and "stab", the same strings
 * RodType.configKey returns.
 */
package com.solmerix.orbitalrods.util;

import com.solmerix.orbitalrods.items.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class NbtHelper {
    public static final String ORBITAL_TYPE_KEY = "orbitalrods:type";

    public static class_1799 createNukeRod() {
        class_1799 stack = new class_1799(ModItems.NUKE_ROD);
        setOrbitalType(stack, "nuke");
        return stack;
    }

    public static class_1799 createStabRod() {
        class_1799 stack = new class_1799(ModItems.STAB_ROD);
        setOrbitalType(stack, "stab");
        return stack;
    }

    public static void setOrbitalType(class_1799 stack, String type) {
        if (stack == null) return;
        class_2487 nbt = stack.method_7948();
        nbt.method_10582(ORBITAL_TYPE_KEY, type);
    }

    public static String getOrbitalType(class_1799 stack) {
        // This returns null if the stack is null, method_7985 is false, the tag is null or the key
        // is absent. The stored string is not checked against RodType.
        if (stack == null || !stack.method_7985()) return null;
        class_2487 nbt = stack.method_7969();
        if (nbt==null || !nbt.method_10545(ORBITAL_TYPE_KEY)) return null;
        return nbt.method_10558(ORBITAL_TYPE_KEY);
    }
}
