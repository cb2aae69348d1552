/*
 * Plays each rod as a player would, through the item's main-hand use. It checks the lock-then-fire
 * sequence, the explosions each strike leaves in the overworld, the client marker and the tooltip.
 * It also covers the rules on OP level, cooldown, creative play, wear and dimensions. The first
 * use locks the looked-at block and the second fires at that block; a further use during the
 * cooldown fails with the ticks left.
 */
package com.solmerix.orbitalrods;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solmerix.orbitalrods.client.ClientTargetMarkerStore;
import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.items.ModItems;
import com.solmerix.orbitalrods.strikes.StrikeManager;
import com.solmerix.orbitalrods.targeting.TargetLockManager;
import com.solmerix.orbitalrods.util.NbtHelper;
import com.solmerix.orbitalrods.util.RodType;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4597;

import org.junit.jupiter.api.Test;

class RodsTest extends OrbitalTestBase {

    @Test
    void nukeRodLocksFiresRingsThenFinalBlastAndAnswersCooldown() {
        class_3222 p = join("Nina", 4);
        give(p, "nuke");
        look(p, 12, 63, 0);
        assertEquals("success", use(p));
        assertEquals("[Nina] Target locked at 12 63 0. Use the rod again to fire.", lastShown());
        // The first use also points the client marker at the locked block.
        assertEquals(new class_2338(12, 63, 0), ClientTargetMarkerStore.getCurrentTarget());
        use(p);
        assertEquals("[Nina] Orbital strike launched at 12 63 0!", lastShown());
        // A third use during the 200-tick cooldown fails instead of locking again.
        assertEquals("fail", use(p));
        assertEquals("[Nina] The rod is recharging: 200 ticks left.", lastShown());

        tick(200);
        List<class_1927> made = overworld.explosions;
        // 346 ring blasts of power 4.0 at y 63.5 come first, then one final blast of power 8.0.
        // Positions sit at block centres, so block 12 63 0 gives 12.5, 63.5, 0.5.
        assertEquals(347, made.size());
        Set<Long> radii = new TreeSet<>();
        for (class_1927 e : made.subList(0, 346)) {
            assertEquals(4.0f, e.power);
            assertEquals(63.5, e.y);
            radii.add(Math.round(Math.hypot(e.x - 12.5, e.z - 0.5)));
        }
        // Rounded distances from the centre give ten rings, 2 blocks apart, from 2 to 20.
        assertEquals(Set.of(2L, 4L, 6L, 8L, 10L, 12L, 14L, 16L, 18L, 20L), radii);
        class_1927 last = made.get(346);
        assertArrayEquals(new double[] {12.5, 63.5, 0.5, 8.0}, new double[] {last.x, last.y, last.z, last.power});
    }

    @Test
    void stabRodDrivesAColumnFromSpawnHeightDownToTheLowestPoint() {
        class_3222 p = join("Omar", 4);
        give(p, "stab");
        look(p, 12, 63, 0);
        use(p);
        use(p);
        assertEquals("[Omar] Orbital strike launched at 12 63 0!", lastShown());

        tick(340);
        List<class_1927> made = overworld.explosions;
        // The column starts 80 above the target, at 143, and runs down: blast i sits at y 143.5 -
        // i, so i = 142 is at y 1.5, and the 144th blast has power 6.0.
        assertEquals(144, made.size());
        for (int i = 0; i < 143; i++) {
            class_1927 e = made.get(i);
            assertArrayEquals(new double[] {12.5, 143.5 - i, 0.5, 4.0}, new double[] {e.x, e.y, e.z, e.power});
        }
        // 63 - 64 passe sous le monde : le point le plus bas est le fond, y = 0
        class_1927 last = made.get(143);
        assertArrayEquals(new double[] {12.5, 0.5, 0.5, 6.0}, new double[] {last.x, last.y, last.z, last.power});
    }

    @Test
    void secondUseFiresAtTheLockedTargetNotWhereThePlayerNowLooks() {
        class_3222 p = join("Lena", 4);
        give(p, "nuke");
        look(p, 12, 63, 0);
        use(p);
        look(p, 5, 63, 6);
        use(p);
        // The player now looks elsewhere, yet the strike fires at the locked block.
        assertEquals("[Lena] Orbital strike launched at 12 63 0!", lastShown());
        assertEquals(new class_2338(12, 63, 0), StrikeManager.getActiveSnapshot().get(0).getCenter());
        tick(200);
        class_1927 last = overworld.explosions.get(overworld.explosions.size() - 1);
        assertArrayEquals(new double[] {12.5, 63.5, 0.5}, new double[] {last.x, last.y, last.z});
    }

    @Test
    void markerRendersInRodColourExpiresWithTheLockAndIsClearedByLaunch() {
        class_3222 p = join("Mia", 4);
        give(p, "stab");
        look(p, 12, 63, 0);
        use(p);
        assertEquals(RodType.STAB, ClientTargetMarkerStore.getType());
        class_4597 frame = client.render(p);
        assertEquals(34, frame.vertices.size()); // 16 segments de cercle + le trait vertical
        // Columns 3 to 6 of each vertex hold the colour, the same for every vertex of a stab
        // marker.
        for (float[] v : frame.vertices) assertArrayEquals(new float[] {40, 200, 220, 200}, Arrays.copyOfRange(v, 3, 7));
        class_243 eye = p.method_33571();
        // Vertex 32 starts the vertical line; vertices are relative to the eye, so adding the eye
        // gives its world point, 0.05 above y 63 at the block centre.
        float[] base = frame.vertices.get(32);
        assertArrayEquals(new double[] {12.5, 63.05, 0.5},
                new double[] {base[0] + eye.field_1352, base[1] + eye.field_1351, base[2] + eye.field_1350}, 1e-3);

        // The marker lasts 40 ticks: it is present after 39 and gone after the 40th.
        tick(39);
        assertEquals(34, client.render(p).vertices.size());
        tick(1);
        assertTrue(client.render(p).vertices.isEmpty());
        // Le verrou a expiré aussi côté serveur : l'usage suivant verrouille de nouveau au lieu de tirer
        use(p);
        assertEquals("[Mia] Target locked at 12 63 0. Use the rod again to fire.", lastShown());
        use(p);
        assertEquals("[Mia] Orbital strike launched at 12 63 0!", lastShown());
        assertTrue(client.render(p).vertices.isEmpty());
    }

    @Test
    void tooltipShowsCooldownInSecondsOrTicksPowerAndType() {
        class_3222 p = join("Ivy", 4);
        assertEquals(List.of("Nuke Rod", "Calls an orbital nuke: rings of explosions, then a final blast.",
                "Cooldown: 10 s (200 ticks)", "Power: 4.0", "Type: NUKE",
                "Right-click to lock a target, right-click again to fire."), client.tooltip(give(p, "nuke")));
        OrbitalConfig.get().stabCooldownTicks = 150;
        List<String> stab = client.tooltip(NbtHelper.createStabRod());
        // Indices 0, 2 and 4 skip the description and power lines; with 150 ticks the cooldown
        // line shows ticks only, where 200 ticks also showed 10 s.
        assertEquals(List.of("Stab Rod", "Cooldown: 150 ticks", "Type: STAB"),
                List.of(stab.get(0), stab.get(2), stab.get(4)));
    }

    @Test
    void playerBelowTheOpLevelMayNotUseARodNorGiveOne() {
        class_3222 alex = join("Alex", 0);
        alex.method_31548().main[0] = NbtHelper.createNukeRod();
        look(alex, 12, 63, 0);
        // OP level 0 is below the level needed to use a rod, so the use fails before any lock is
        // taken.
        assertEquals("fail", use(alex));
        assertEquals("[Alex] You do not have permission to use this rod.", lastShown());
        assertEquals(0, TargetLockManager.activeCount());
        assertEquals(0, run(alex, "/orbital give Alex nuke"));
        assertEquals("[Alex] You do not have permission to use this command: orbital give Alex nuke", lastShown());
        // Slot 1 stays empty because the refused give adds no rod; slot 0 holds the rod that was
        // set by hand.
        assertEquals(null, alex.method_31548().main[1]);
    }

    @Test
    void creativeBypassesTheCooldownUnlessTheConfigSaysOtherwise() {
        class_3222 p = join("Cole", 4);
        p.creative = true;
        give(p, "nuke");
        look(p, 12, 63, 0);
        use(p);
        use(p);
        use(p);
        // In creative the third use locks again instead of reporting the cooldown.
        assertEquals("[Cole] Target locked at 12 63 0. Use the rod again to fire.", lastShown());
        OrbitalConfig.get().creativeBypassCooldown = false;
        use(p);
        // With the bypass off, the fourth use tries to fire on the third use's lock and meets the
        // cooldown started by the second use.
        assertEquals("[Cole] The rod is recharging: 200 ticks left.", lastShown());
    }

    @Test
    void firingWearsTheRodExceptForCreativeWithTheBypass() {
        int[] worn = {0};
        for (boolean creative : new boolean[] {true, false}) {
            class_3222 p = join(creative ? "Cara" : "Seth", 4);
            p.creative = creative;
            // The stack counts wear by overriding method_7956. worn is shared by both players, so
            // the creative player runs first and the survival player must add exactly 1.
            p.method_31548().main[0] = new class_1799(ModItems.NUKE_ROD) {
                @Override
                public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> onBreak) { worn[0] += amount; }
            };
            look(p, 12, 63, 0);
            use(p);
            use(p);
            assertEquals("[" + p.method_5820() + "] Orbital strike launched at 12 63 0!", lastShown());
            assertEquals(creative ? 0 : 1, worn[0]);
        }
    }

    @Test
    void netherIsBlacklistedAndAWhitelistAllowsOnlyItsDimensions() {
        class_3222 p = join("Dina", 4);
        give(p, "nuke");
        p.moveTo(server.worlds.get("minecraft:the_nether"));
        look(p, 12, 63, 0);
        // The default blacklist holds the nether, so the use passes with a message instead of
        // locking.
        assertEquals("pass", use(p));
        assertEquals("[Dina] Orbital strikes are not allowed in this dimension.", lastShown());

        OrbitalConfig.get().dimensionBlacklist = List.of();
        OrbitalConfig.get().dimensionWhitelist = List.of("minecraft:the_nether");
        use(p);
        assertEquals("[Dina] Target locked at 12 63 0. Use the rod again to fire.", lastShown());
        p.moveTo(overworld);
        // A non-empty whitelist allows only its dimensions, so the overworld is now refused, the
        // test command included.
        assertEquals(0, run(p, "/orbital test nuke"));
        assertEquals("[Dina] Orbital strikes are not allowed in this dimension.", lastShown());
    }
}
