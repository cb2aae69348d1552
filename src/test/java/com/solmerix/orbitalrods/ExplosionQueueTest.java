/*
 * Runs explosion requests through ExplosionQueue and checks what the overworld records after each
 * tick. It covers the per-tick limit, requests in unloaded chunks, visual-only flashes, protected
 * blocks that stop block damage, and flags that spare players or mobs. enqueue always builds
 * requests with power 2.0 and DESTROY mode, so any other recorded mode came from the queue.
 */
package com.solmerix.orbitalrods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.explosions.ExplosionQueue;
import com.solmerix.orbitalrods.explosions.ExplosionRequest;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ExplosionQueueTest extends OrbitalTestBase {
    private static final class_1927.class_4179 DESTROY = class_1927.class_4179.field_18687;

    private static void enqueue(double x, double y, double z, boolean visual, boolean players, boolean mobs) {
        ExplosionQueue.enqueue(new ExplosionRequest(overworld, x, y, z, 2.0f, false, DESTROY, visual, players, mobs));
    }

    @Test
    void atMostMaxPerTickAndUnloadedChunksSkipped() {
        OrbitalConfig.get().maxExplosionsPerTick = 3;
        // Five loaded requests 3 blocks apart, plus one at x 1000, in an unloaded chunk.
        for (int i = 0; i < 5; i++) enqueue(i * 3, 70, 0, false, true, true);
        enqueue(1000, 70, 0, false, true, true);
        tick(1);
        // Tick one makes 3 of the 6 requests; tick two makes the last 2 loaded ones and drops the
        // far request, leaving 0 pending.
        assertEquals(List.of(3, 3), List.of(overworld.explosions.size(), ExplosionQueue.pendingCount()));
        tick(1);
        assertEquals(List.of(5, 0), List.of(overworld.explosions.size(), ExplosionQueue.pendingCount()));
    }

    @Test
    void visualModeMakesNoExplosionOnlyAFlash() {
        int particles = overworld.particles;
        enqueue(5, 70, 0, true, true, true);
        tick(1);
        assertTrue(overworld.explosions.isEmpty());
        assertTrue(overworld.particles > particles);
    }

    @Test
    void protectedBlockNearbyTurnsADestroyingBlastIntoNoBlockDamage() {
        overworld.setBlock(new class_2338(30, 64, 30), "obsidian"); // par le tag #minecraft:dragon_immune
        overworld.setBlock(new class_2338(-30, 64, 30), "spawner"); // par son identifiant
        // The first two blasts sit 2 blocks from the obsidian and the spawner; the third has no
        // protected block near it.
        enqueue(30.5, 64.5, 32.5, false, true, true);
        enqueue(-30.5, 64.5, 32.5, false, true, true);
        enqueue(0.5, 64.5, -30.5, false, true, true);
        tick(1);
        assertEquals(List.of(class_1927.class_4179.field_18685, class_1927.class_4179.field_18685, DESTROY),
                overworld.explosions.stream().map(e -> e.mode).toList());
    }

    @Test
    void damageFlagsKeepPlayersOrMobsUnhurtAndRestoreInvulnerability() {
        class_3222 player = join("Pat", 4);
        player.x = 40.5;
        class_1309 mob = new class_1309(overworld, 41.5, 64, 0.5) {};
        enqueue(41, 64.5, 0.5, false, false, true);
        tick(1);
        // players=false spares the player at full health, while the mob a block away takes damage.
        assertEquals(20f, player.health);
        assertTrue(mob.health < 20f);
        // method_5655 is false again after the tick, so the state used to spare the player was put
        // back.
        assertFalse(player.method_5655());

        mob.health = 20f;
        enqueue(41, 64.5, 0.5, false, true, false);
        tick(1);
        assertTrue(player.health < 20f);
        assertEquals(20f, mob.health);
        assertFalse(mob.method_5655());
    }

    @Test
    void malformedProtectedEntryIsSkippedAndTheOthersStillProtect() {
        class_3222 player = join("Kit", 4);
        player.x = 60.5;
        // The queue must skip this unreadable entry and still match the spawner by its id.
        OrbitalConfig.get().protectedBlockTags.add("Bad Entry");
        overworld.setBlock(new class_2338(60, 64, 2), "spawner");
        enqueue(60.5, 64.5, 0.5, false, false, true);
        tick(1);
        assertEquals(class_1927.class_4179.field_18685, overworld.explosions.get(0).mode);
        assertEquals(20f, player.health);
        assertFalse(player.method_5655());
    }
}
