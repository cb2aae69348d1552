/*
 * Checks that per-strike quotas cut strikes short: the charge quota for nuke rings and the
 * explosion quota for all blasts. It also checks that the stab's start height is clamped to the
 * world top.
 */
package com.solmerix.orbitalrods;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solmerix.orbitalrods.config.OrbitalConfig;

import java.util.List;

import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class StrikeQuotaTest extends OrbitalTestBase {

    @Test
    void nukeStopsAtTheChargeQuotaThenAtTheExplosionQuotaWithoutFinal() {
        class_3222 p = join("Quin", 4);
        look(p, 12, 63, 0);
        OrbitalConfig.get().maxChargesPerStrike = 50;
        run(p, "/orbital test nuke");
        tick(200);
        assertEquals(51, overworld.explosions.size()); // 50 charges + l'explosion finale
        assertEquals(8.0f, overworld.explosions.get(50).power);

        overworld.explosions.clear();
        // maxChargesPerStrike stays 50 here, but the explosion quota of 20 ends the strike first,
        // so no final blast of 8.0 follows.
        OrbitalConfig.get().maxExplosionsPerStrike = 20;
        run(p, "/orbital test nuke");
        tick(200);
        assertEquals(20, overworld.explosions.size());
        assertEquals(List.of(4.0f), overworld.explosions.stream().map(e -> e.power).distinct().toList());
    }

    @Test
    void stabStartsAtTheWorldTopAndStopsAtItsExplosionQuota() {
        // The stone gives the ray a hit at y 200, high up in the world.
        overworld.setBlock(new class_2338(12, 200, 0), "stone");
        class_3222 p = join("Sky", 4);
        look(p, 12, 200, 0);
        OrbitalConfig.get().stabTunnelRadius = 3;
        OrbitalConfig.get().maxExplosionsPerStrike = 30;
        run(p, "/orbital test stab");
        tick(200);
        List<class_1927> made = overworld.explosions;
        assertEquals(30, made.size());
        assertEquals(255.5, made.get(0).y); // 200 + 80 dépasse le plafond : départ au dernier y valide
        class_1927 side = made.get(1);
        // With stabTunnelRadius 3 the second blast is a side one, 2.0 blocks off the axis, at
        // power 2.4.
        assertEquals(List.of(2.4f, 2.0), List.of(side.power, Math.hypot(side.x - 12.5, side.z - 0.5)));
    }
}
