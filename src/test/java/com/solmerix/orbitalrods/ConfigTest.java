/*
 * Checks ConfigLoader on its own, without starting the game. Values out of range are clamped,
 * unknown mode strings are reset, duplicate list entries are dropped and null lists are made
 * empty. A file that fails to parse leaves the current instance in place.
 */
package com.solmerix.orbitalrods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.solmerix.orbitalrods.config.ConfigLoader;
import com.solmerix.orbitalrods.config.OrbitalConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path FILE = Path.of("config", "orbitalrods.json");

    @BeforeEach
    void defaults() throws Exception {
        OrbitalConfig.setInstance(new OrbitalConfig());
        // Nothing else creates the config folder for this class, so it is made before each write.
        Files.createDirectories(FILE.getParent());
    }

    @Test
    void validatorClampsCapsResetsUnknownModesDedupesAndFillsNullLists() throws Exception {
        Files.writeString(FILE, """
                {"maxChargesPerStrike": 9999, "maxExplosionsPerTick": 0, "maxExplosionsPerStrike": 5000,
                 "nukePower": 0.0, "stabFinalPower": 99.0, "lockDurationTicks": 500, "minOpLevelUse": 7,
                 "blockDamageMode": "nuclear", "survivalConsumeMode": "gold",
                 "protectedBlockTags": ["minecraft:bedrock", "#minecraft:dragon_immune", "minecraft:bedrock"],
                 "dimensionWhitelist": null, "dimensionBlacklist": null}""");
        ConfigLoader.load();
        OrbitalConfig c = OrbitalConfig.get();
        // Each value clamps to a bound: 9999 to 500, 0 to 1, 5000 to 1000, 500 to 200 and 7 to 4;
        // below, 0.0 becomes 0.1 and 99.0 becomes 30.
        assertEquals(List.of(500, 1, 1000, 200, 4), List.of(c.maxChargesPerStrike, c.maxExplosionsPerTick,
                c.maxExplosionsPerStrike, c.lockDurationTicks, c.minOpLevelUse));
        assertEquals(List.of(0.1f, 30f), List.of(c.nukePower, c.stabFinalPower));
        assertEquals(List.of("destruct", "durability"), List.of(c.blockDamageMode, c.survivalConsumeMode));
        // The repeated bedrock entry is dropped and the order in which entries were first seen is
        // kept.
        assertEquals(List.of("minecraft:bedrock", "#minecraft:dragon_immune"), c.protectedBlockTags);
        assertEquals(List.of(List.of(), List.of()), List.of(c.dimensionWhitelist, c.dimensionBlacklist));
    }

    @Test
    void badJsonKeepsTheCurrentValues() throws Exception {
        OrbitalConfig before = OrbitalConfig.get();
        Files.writeString(FILE, "{ \"nukeRings\": ");
        ConfigLoader.load();
        // The same object, not just an equal one, is expected, so a failed parse swaps in nothing.
        assertSame(before, OrbitalConfig.get());
    }
}
