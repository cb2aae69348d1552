/*
 * Drives each /orbital subcommand through the shared test server. It checks the return code, the
 * last message and the strikes, queued explosions, locks and config that the command leaves
 * behind. A null player runs a command as the console. Messages come back prefixed with the
 * sender's name in brackets, and 1 marks success where 0 marks a refusal.
 */
package com.solmerix.orbitalrods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.explosions.ExplosionQueue;
import com.solmerix.orbitalrods.items.ModItems;
import com.solmerix.orbitalrods.strikes.StrikeManager;
import com.solmerix.orbitalrods.targeting.TargetLockManager;
import com.solmerix.orbitalrods.util.NbtHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CommandsTest extends OrbitalTestBase {

    @Test
    void givePutsTheRodInThatPlayersInventoryAndRejectsUnknownPlayers() {
        class_3222 bob = join("Bob", 0);
        assertEquals(1, run(null, "/orbital give Bob stab"));
        assertEquals("[console] Gave a stab rod to Bob.", lastShown());
        // The rod lands in slot 0 because the new player's inventory is empty, and the stack
        // carries the type that was given.
        class_1799 rod = bob.method_31548().main[0];
        assertSame(ModItems.STAB_ROD, rod.method_7909());
        assertEquals("stab", NbtHelper.getOrbitalType(rod));
        assertEquals(0, run(null, "/orbital give Nobody nuke"));
        assertEquals("[console] No player was found: Nobody", lastShown());
    }

    @Test
    void reloadReadsTheChangedFileAndClampsIt() throws Exception {
        // nukeRings 999 and maxExplosionsPerTick 100 are past their caps on purpose, while
        // raycastRange 64 is in range.
        Files.writeString(Path.of("config", "orbitalrods.json"),
                "{\"nukeRings\": 999, \"raycastRange\": 64, \"maxExplosionsPerTick\": 100}");
        assertEquals(1, run(null, "/orbital reload"));
        assertEquals("[console] Orbital Rods configuration reloaded.", lastShown());
        OrbitalConfig c = OrbitalConfig.get();
        // The caps hold after reload: 999 becomes 50, 100 becomes 25, and 64 stays as written.
        assertEquals(List.of(50, 64, 25), List.of(c.nukeRings, c.raycastRange, c.maxExplosionsPerTick));
    }

    @Test
    void testLaunchesAtOnceWhereThePlayerLooksAndNeedsAPlayer() {
        class_3222 p = join("Tess", 4);
        look(p, 12, 63, 0);
        // Unlike the rod, this command needs no lock and launches at once at the looked-at block.
        assertEquals(1, run(p, "/orbital test stab"));
        assertEquals("[Tess] Test STAB strike launched at 12 63 0.", lastShown());
        assertEquals(new class_2338(12, 63, 0), StrikeManager.getActiveSnapshot().get(0).getCenter());
        // From the console the command is refused, and the strike count stays at the one launched
        // before.
        assertEquals(0, run(null, "/orbital test nuke"));
        assertEquals("[console] Only a player can launch a test strike.", lastShown());
        assertEquals(1, StrikeManager.getActiveCount());
    }

    @Test
    void cancelRemovesOnePlayersStrikesOrAllStrikesWithPendingExplosions() {
        // At one explosion per tick the nuke's blasts back up, so some are still pending when
        // cancel runs at tick 70.
        OrbitalConfig.get().maxExplosionsPerTick = 1;
        class_3222 ann = join("Ann", 4), ben = join("Ben", 4);
        look(ann, 12, 63, 0);
        look(ben, 12, 63, 0);
        run(ann, "/orbital test nuke");
        run(ben, "/orbital test stab");
        tick(70);
        // Only Ben's stab strike goes, and Ann's nuke remains.
        assertEquals(1, run(null, "/orbital cancel Ben"));
        assertEquals("[console] Cancelled 1 strike(s) of Ben.", lastShown());
        assertEquals(1, StrikeManager.getActiveCount());

        int pending = ExplosionQueue.pendingCount();
        assertTrue(pending > 0);
        assertEquals(1, run(null, "/orbital cancel"));
        assertEquals("[console] Cancelled 1 strike(s) and " + pending + " pending explosion(s).", lastShown());
        int made = overworld.explosions.size();
        // No new explosion in 100 ticks shows that the queued blasts were dropped, not paused.
        tick(100);
        assertEquals(made, overworld.explosions.size());
    }

    @Test
    void cleanupPurgesStrikesExplosionsAndLocksWithTheirCounts() {
        OrbitalConfig.get().maxExplosionsPerTick = 1;
        class_3222 p = join("Cleo", 4);
        look(p, 12, 63, 0);
        run(p, "/orbital test nuke");
        tick(64);
        give(p, "stab");
        // One use of the stab rod locks a target, which gives the one lock the report counts.
        use(p);
        int pending = ExplosionQueue.pendingCount();
        assertTrue(pending > 0);
        assertEquals(1, run(null, "/orbital cleanup"));
        assertEquals("[console] Cleanup: 1 strike(s), " + pending + " explosion(s), 1 lock(s) and 0 entity(ies) removed.",
                lastShown());
        assertEquals(List.of(0, 0, 0), List.of(StrikeManager.getActiveCount(), ExplosionQueue.pendingCount(),
                TargetLockManager.activeCount()));
    }

    @Test
    void statusCountsAndListsEachActiveStrike() {
        class_3222 p = join("Stan", 4);
        look(p, 12, 63, 0);
        run(p, "/orbital test nuke");
        // After tick(5) the status reads 0 pending explosions and the strike line shows t=5.
        tick(5);
        assertEquals(1, run(p, "/orbital status"));
        List<String> shown = server.shown.subList(server.shown.size() - 3, server.shown.size());
        assertEquals(List.of("[Stan] Active strikes: 1\nPending explosions: 0\nActive locks: 0",
                "[Stan] --- Active strikes ---", "[Stan] NukeStrike | Stan | [12, 63, 0] | RUNNING | t=5"), shown);
    }

    @Test
    void configShowsEachSectionWithTheCurrentValues() {
        // The command reads the live config, so this value shows without a reload; the
        // raycastRange and blacklist checked below are defaults.
        OrbitalConfig.get().nukeRings = 7;
        assertEquals(1, run(null, "/orbital config"));
        String all = String.join("\n", server.shown);
        for (String part : List.of("--- General ---", "--- Nuke ---", "--- Stab ---", "--- Damage / Destruction ---",
                "--- Effects ---", "--- Dimensions ---", "--- Permissions (OP level 0-4) ---", "--- Anti-lag ---",
                "nukeRings: 7", "raycastRange: 256", "dimensionBlacklist: [minecraft:the_nether]")) {
            assertTrue(all.contains(part), part);
        }
    }
}
