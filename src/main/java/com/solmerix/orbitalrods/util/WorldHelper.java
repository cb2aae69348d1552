/*
 * Checks dimensions and chunk loading against OrbitalConfig. The blacklist wins over the
 * whitelist, so an id listed in both is refused.
 */
package com.solmerix.orbitalrods.util;

import com.solmerix.orbitalrods.config.OrbitalConfig;

import java.util.List;

import net.minecraft.class_3218;

public class WorldHelper {
    public static boolean isDimensionAllowed(class_3218 world) {
        if (world == null) return false;
        // The config entries are matched against this toString form exactly.
        String dimId = world.method_27983().method_29177().toString();
        List<String> blacklist = OrbitalConfig.get().dimensionBlacklist;
        if (blacklist != null && blacklist.contains(dimId)) return false;
        // An empty or missing whitelist allows every dimension not blacklisted.
        List<String> whitelist = OrbitalConfig.get().dimensionWhitelist;
        if (whitelist != null && !whitelist.isEmpty() && !whitelist.contains(dimId)) return false;
        return true;
    }

    /**
     * A null world returns false. Shifting right by 4 rounds the division by 16 down, so block -1
     * maps to chunk -1 and block 31 to chunk 1.
     */
    public static boolean isChunkLoaded(class_3218 world, int blockX, int blockZ) {
        // Block coordinates to chunk coordinates.
        return world != null && world.method_8393(blockX >> 4, blockZ >> 4);
    }
}
