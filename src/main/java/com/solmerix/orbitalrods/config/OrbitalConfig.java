/*
 * Holds every tunable setting of the mod as public fields with their defaults, behind one shared
 * instance that the rest of the code reads through get. ConfigLoader replaces that instance with
 * one parsed by Gson from JSON whose keys match these field names, and ConfigValidator then edits
 * its fields in place. Two helpers turn stored settings into values for game code: a cooldown per
 * rod type and an explosion constant chosen from the block damage mode.
 */
package com.solmerix.orbitalrods.config;

import com.solmerix.orbitalrods.util.RodType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1927;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * below run first and any key missing from the JSON keeps its default.
 */
public class OrbitalConfig {
    // Singleton propre
    private static OrbitalConfig INSTANCE = new OrbitalConfig();

    /**
     * Never returns null: the instance starts non-null and setInstance ignores null.
     */
    public static OrbitalConfig get() {
        return INSTANCE;
    }

    public static void setInstance(OrbitalConfig newInstance) {
        if (newInstance != null) {
            INSTANCE = newInstance;
        }
    }

    // ===== Paramètres Globaux =====
    public int raycastRange = 256;
    public int lockDurationTicks = 40;
    public boolean creativeBypassCooldown = true;
    public boolean creativeBypassConsume = true;

    // ===== Missile Nucléaire =====
    public int nukeDelayTicks = 60;
    public int nukeCooldownTicks = 200;
    public int nukeSpawnHeight = 80;
    public int nukeRings = 10;
    public int nukeMaxRadius = 20;
    public int nukeMaxCharges = 500;
    public int nukeRingIntervalTicks = 3;
    public float nukePower = 4.0f;
    public float nukeFinalPower = 8.0f;
    public boolean nukeFinalEnabled = true;
    public boolean nukeFireEnabled = false;

    // ===== Stab Orbital =====
    public int stabDelayTicks = 40;
    public int stabCooldownTicks = 200;
    public int stabSpawnHeight = 80; // Hauteur de spawn initiale en Y
    public int stabTunnelRadius = 2;
    public int stabMaxDepth = 64;
    public int stabIntervalTicks = 2;
    public float stabPower = 4.0f;
    public float stabFinalPower = 6.0f;
    public boolean stabFinalEnabled = true;

    // ===== Dégâts =====
    public boolean damagePlayers = true;
    public boolean damageMobs = true;
    public boolean destroyBlocks = true;
    /**
     * Accepted values, in any letter case, are destruct, protected and visual; ConfigValidator
     * resets anything else to destruct.
     */
    public String blockDamageMode = "destruct";
    /**
     * Accepted values, in any letter case, are durability and none; ConfigValidator resets
     * anything else to durability.
     */
    public String survivalConsumeMode = "durability";

    // Protected blocks by tag
    public List<String> protectedBlockTags = new ArrayList<>(Arrays.asList(
        "minecraft:bedrock",
        "#minecraft:dragon_immune",
        "minecraft:barrier",
        "minecraft:structure_block",
        "minecraft:structure_void",
        "minecraft:command_block",
        "minecraft:repeating_command_block",
        "minecraft:chain_command_block",
        "minecraft:spawner"
    ));

    // ===== Effets Visuels =====
    public boolean enableParticles = true;
    public boolean enableSounds = true;
    public boolean enableVisualMarker = true;

    // ===== Filtres Dimensions =====
    // Dimension ids e.g. minecraft:overworld
    public List<String> dimensionWhitelist = new ArrayList<>();
    /**
     * Holds one entry by default; ConfigValidator turns a null list into an empty one and drops
     * duplicates from both lists.
     */
    public List<String> dimensionBlacklist = new ArrayList<>(Arrays.asList("minecraft:the_nether"));

    // ===== Permissions =====
    // Minimum OP levels (0-4) required for each action
    public int minOpLevelUse = 2;
    public int minOpLevelGive = 2;
    public int minOpLevelReload = 3;
    public int minOpLevelTest = 2;
    public int minOpLevelCleanup = 3;
    public int minOpLevelCancel = 2;

    // Anti-Crash
    public int maxExplosionsPerTick = 25;
    // Cap of total explosions per strike
    public int maxExplosionsPerStrike = 1000;
    /**
     * These defaults, like nukeMaxCharges, equal ConfigValidator's hard caps of 25 explosions per
     * tick, 1000 per strike and 500 charges, so validation leaves them unchanged.
     */
    public int maxChargesPerStrike = 500;

    // Logging des frappes
    public boolean logStrikes = true;

    // Log config validation warnings
    public boolean logConfigWarnings = true;

    // ===== Helpers =====
    public int getCooldown(RodType type) {
        // Any type other than NUKE, null included, gets the stab cooldown.
        return (type == RodType.NUKE) ? nukeCooldownTicks : stabCooldownTicks;
    }

    /**
     * "protected" and "visual" map to the same constant in any letter case; every other value,
     * including "destruct" and null, falls through to the second constant.
     */
    public class_1927.class_4179 destructionType() {
        if ("protected".equalsIgnoreCase(this.blockDamageMode)) return class_1927.class_4179.field_18685;
        if ("visual".equalsIgnoreCase(this.blockDamageMode)) return class_1927.class_4179.field_18685; // visual-only (no block damage)
        return class_1927.class_4179.field_18687; // destruct
    }
}
