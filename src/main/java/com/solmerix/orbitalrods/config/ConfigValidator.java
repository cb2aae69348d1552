/*
 * Checks and repairs the current OrbitalConfig in place after loading: numeric settings are pulled
 * into fixed ranges, unknown mode strings are reset to a default, null lists become empty and
 * duplicate list entries are dropped. It reads the singleton through OrbitalConfig.get and writes
 * straight back to its public fields, so callers see the repaired values without a return value.
 * Changes are reported through warn, which logs only when the config's own logConfigWarnings flag
 * is set.
 */
package com.solmerix.orbitalrods.config;

import com.solmerix.orbitalrods.OrbitalRodsMod;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ConfigValidator {

    private ConfigValidator() {
    }

    /**
     * Upper bounds for the anti-crash limits; nukeMaxCharges below is also bounded by the charges
     * cap.
     */
    public static final int HARD_CAP_MAX_CHARGES_PER_STRIKE = 500;
    public static final int HARD_CAP_MAX_EXPLOSIONS_PER_TICK = 25;
    public static final int HARD_CAP_MAX_EXPLOSIONS_PER_STRIKE = 1000;

    public static void validate() {
        OrbitalConfig c = OrbitalConfig.get();
        if (c == null) {
            return;
        }

        // Hard caps
        int orig;
        // The anti-crash limits are clamped to 1 through their cap by clampHard, which logs
        // nothing itself, and warn is then called with the original and resulting values; for
        // example maxExplosionsPerTick 40 becomes 25 and 0 becomes 1.
        orig = c.maxChargesPerStrike;
        c.maxChargesPerStrike = clampHard(c.maxChargesPerStrike, 1, HARD_CAP_MAX_CHARGES_PER_STRIKE);
        warn(c, "maxChargesPerStrike", orig, c.maxChargesPerStrike);

        orig = c.maxExplosionsPerTick;
        c.maxExplosionsPerTick = clampHard(c.maxExplosionsPerTick, 1, HARD_CAP_MAX_EXPLOSIONS_PER_TICK);
        warn(c, "maxExplosionsPerTick", orig, c.maxExplosionsPerTick);

        orig = c.maxExplosionsPerStrike;
        c.maxExplosionsPerStrike = clampHard(c.maxExplosionsPerStrike, 1, HARD_CAP_MAX_EXPLOSIONS_PER_STRIKE);
        warn(c, "maxExplosionsPerStrike", orig, c.maxExplosionsPerStrike);

        // Targeting
        c.raycastRange = clampInt(c, "raycastRange", c.raycastRange, 16, 1024);
        // clampInt returns the bounded value and warns only when it changes something:
        // lockDurationTicks 500 becomes 200, 0 becomes 1, and 40 is kept.
        c.lockDurationTicks = clampInt(c, "lockDurationTicks", c.lockDurationTicks, 1, 200);

        // Nuke
        c.nukeDelayTicks = clampInt(c, "nukeDelayTicks", c.nukeDelayTicks, 0, 600);
        c.nukeCooldownTicks = clampInt(c, "nukeCooldownTicks", c.nukeCooldownTicks, 0, 6000);
        c.nukeSpawnHeight = clampInt(c, "nukeSpawnHeight", c.nukeSpawnHeight, 10, 256);
        c.nukeRings = clampInt(c, "nukeRings", c.nukeRings, 1, 50);
        c.nukeMaxRadius = clampInt(c, "nukeMaxRadius", c.nukeMaxRadius, 1, 64);
        c.nukeMaxCharges = clampInt(c, "nukeMaxCharges", c.nukeMaxCharges, 1, HARD_CAP_MAX_CHARGES_PER_STRIKE);
        c.nukeRingIntervalTicks = clampInt(c, "nukeRingIntervalTicks", c.nukeRingIntervalTicks, 1, 100);
        c.nukePower = clampFloat(c, "nukePower", c.nukePower, 0.1f, 20f);
        c.nukeFinalPower = clampFloat(c, "nukeFinalPower", c.nukeFinalPower, 0.1f, 30f);

        // Stab
        c.stabDelayTicks = clampInt(c, "stabDelayTicks", c.stabDelayTicks, 0, 600);
        c.stabCooldownTicks = clampInt(c, "stabCooldownTicks", c.stabCooldownTicks, 0, 6000);
        c.stabSpawnHeight = clampInt(c, "stabSpawnHeight", c.stabSpawnHeight, 10, 256);
        c.stabTunnelRadius = clampInt(c, "stabTunnelRadius", c.stabTunnelRadius, 1, 8);
        c.stabMaxDepth = clampInt(c, "stabMaxDepth", c.stabMaxDepth, 1, 256);
        c.stabIntervalTicks = clampInt(c, "stabIntervalTicks", c.stabIntervalTicks, 1, 100);
        c.stabPower = clampFloat(c, "stabPower", c.stabPower, 0.1f, 20f);
        c.stabFinalPower = clampFloat(c, "stabFinalPower", c.stabFinalPower, 0.1f, 30f);

        // Block damage mode
        if (!"destruct".equalsIgnoreCase(c.blockDamageMode)
                && !"protected".equalsIgnoreCase(c.blockDamageMode)
                && !"visual".equalsIgnoreCase(c.blockDamageMode)) {
            warn(c, "blockDamageMode", c.blockDamageMode, "destruct");
            c.blockDamageMode = "destruct";
        }

        // Survival consumption mode
        if (!"durability".equalsIgnoreCase(c.survivalConsumeMode)
                && !"none".equalsIgnoreCase(c.survivalConsumeMode)) {
            warn(c, "survivalConsumeMode", c.survivalConsumeMode, "durability");
            c.survivalConsumeMode = "durability";
        }

        // Permission levels (vanilla OP levels are 0-4). Clamp to this range.
        c.minOpLevelUse = clampInt(c, "minOpLevelUse", c.minOpLevelUse, 0, 4);
        c.minOpLevelGive = clampInt(c, "minOpLevelGive", c.minOpLevelGive, 0, 4);
        c.minOpLevelReload = clampInt(c, "minOpLevelReload", c.minOpLevelReload, 0, 4);
        c.minOpLevelTest = clampInt(c, "minOpLevelTest", c.minOpLevelTest, 0, 4);
        c.minOpLevelCleanup = clampInt(c, "minOpLevelCleanup", c.minOpLevelCleanup, 0, 4);
        c.minOpLevelCancel = clampInt(c, "minOpLevelCancel", c.minOpLevelCancel, 0, 4);

        // Defensive: ensure non-null lists
        if (c.dimensionWhitelist == null) {
            c.dimensionWhitelist = new ArrayList<>();
        }
        if (c.dimensionBlacklist == null) {
            c.dimensionBlacklist = new ArrayList<>();
        }
        if (c.protectedBlockTags == null) {
            c.protectedBlockTags = new ArrayList<>();
        }

        // Dedupe lists (tags, dimension entries)
        c.protectedBlockTags = dedupe(c.protectedBlockTags);
        c.dimensionWhitelist = dedupe(c.dimensionWhitelist);
        c.dimensionBlacklist = dedupe(c.dimensionBlacklist);

        OrbitalRodsMod.LOGGER.info("[OrbitalRods] Configuration validée et clampée.");
    }

    private static int clampHard(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    private static int clampInt(OrbitalConfig cfg, String key, int value, int min, int max) {
        if (value < min) {
            warn(cfg, key, value, min);
            return min;
        }
        if (value > max) {
            warn(cfg, key, value, max);
            return max;
        }
        return value;
    }

    /**
     * Same bounds logic as clampInt; a NaN value fails both comparisons and is returned unchanged.
     */
    private static float clampFloat(OrbitalConfig cfg, String key, float value, float min, float max) {
        if (value < min) {
            warn(cfg, key, value, min);
            return min;
        }
        if (value > max) {
            warn(cfg, key, value, max);
            return max;
        }
        return value;
    }

    /**
     * Values are taken as Object so one message serves int, float and String settings; nothing is
     * logged when cfg is null or warnings are turned off.
     */
    private static void warn(OrbitalConfig cfg, String key, Object oldValue, Object newValue) {
        if (cfg != null && cfg.logConfigWarnings) {
            OrbitalRodsMod.LOGGER.warn("[OrbitalRods] Configuration: '{}' was '{}', clamped to '{}'.", key, oldValue, newValue);
        }
    }

    private static List<String> dedupe(List<String> in) {
        // A null or empty list is returned as the same object; otherwise a new ArrayList is built
        // from the set.
        if (in == null || in.isEmpty()) return in;
        LinkedHashSet<String> set = new LinkedHashSet<>(in);
        return new ArrayList<>(set);
    }
}
