package com.solmerix.orbitalrods.effects;

import com.solmerix.orbitalrods.config.OrbitalConfig;

import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * EffectsHelper — génère les particules et sons selon le cycle de vie du projectile.
 *
 * Toutes les méthodes respectent config.enableParticles et config.enableSounds.
 */
public final class EffectsHelper {

    /**
     * This class has only static helpers and is never instantiated.
     */
    private EffectsHelper() {}

    /**
     * Particules d'avertissement affichées à spawnHeight blocs au-dessus du centre.
     */
    public static void spawnIncomingWarning(class_3218 world, class_2338 center, int spawnHeight) {
        if (!OrbitalConfig.get().enableParticles) return;
        // The 0.5 offsets center the effect on the block in X and Z. Y is not offset, so
        // spawnHeight is measured from the bottom of the block.
        double wx = center.method_10263() + 0.5;
        double wy = center.method_10264() + spawnHeight;
        double wz = center.method_10260() + 0.5;
        // The arguments after the position are the count, the spread on X, Y and Z, and the speed.
        // A 1.0/0.0/1.0 spread keeps the warning in a flat horizontal layer.
        world.method_14199(class_2398.field_17430, wx, wy, wz, 5, 1.0, 0.0, 1.0, 0.02);
    }

    /**
     * Traînée visuelle d'une charge en chute.
     */
    public static void spawnFallingChargeVisual(class_3218 world, double x, double ySpawn, double z) {
        if (!OrbitalConfig.get().enableParticles) return;
        world.method_14199(class_2398.field_11237, x, ySpawn, z, 5, 0.15, 0.15, 0.15, 0.05);
        world.method_14199(class_2398.field_11240, x, ySpawn + 0.5, z, 3, 0.1, 0.1, 0.1, 0.02);
    }

    /**
     * Petit flash d'impact : son + flash de lumière + particules.
     */
    public static void spawnImpactFlash(class_3218 world, double x, double y, double z) {
        // The config is read once, so both checks use the same instance. Particles and sounds can
        // each be disabled without the other.
        OrbitalConfig cfg = OrbitalConfig.get();
        if (cfg.enableParticles) {
            // Flash central unique + particules éparses
            world.method_14199(class_2398.field_17909, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            world.method_14199(class_2398.field_11236, x, y, z, 3, 0.4, 0.4, 0.4, 0.0);
            world.method_14199(class_2398.field_11237, x, y, z, 8, 0.5, 0.5, 0.5, 0.05);
            world.method_14199(class_2398.field_11240, x, y, z, 6, 0.4, 0.4, 0.4, 0.1);
        }
        if (cfg.enableSounds) {
            // With a null player, no nearby player is left out of the sound. The impact uses
            // volume 4.0, the ground effect 5.0 and the final flash 8.0, and a lower pitch gives a
            // deeper boom.
            world.method_8465(null, x, y, z, class_3417.field_15152, class_3419.field_15245, 4.0F, 0.8F);
        }
    }

    /**
     * Grand flash final : plus de particules et son plus fort que spawnImpactFlash.
     */
    public static void spawnFinalFlash(class_3218 world, double x, double y, double z) {
        OrbitalConfig cfg = OrbitalConfig.get();
        if (cfg.enableParticles) {
            world.method_14199(class_2398.field_17909, x, y, z, 2, 0.0, 0.0, 0.0, 0.0);
            world.method_14199(class_2398.field_11221, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            world.method_14199(class_2398.field_11237, x, y, z, 20, 1.0, 1.0, 1.0, 0.05);
            world.method_14199(class_2398.field_11240, x, y, z, 12, 0.8, 0.8, 0.8, 0.15);
        }
        if (cfg.enableSounds) {
            world.method_8465(null, x, y, z, class_3417.field_15152, class_3419.field_15245, 8.0F, 0.6F);
        }
    }

    /** Son de "priming" joué quand le projectile passe à l'état PRIMED. */
    public static void playPrimedSound(class_3218 world, double x, double y, double z) {
        if (!OrbitalConfig.get().enableSounds) return;
        world.method_8465(null, x, y, z, class_3417.field_15079, class_3419.field_15245, 3.0F, 0.5F);
    }

    /**
     * Colonne de particules au-dessus du point d'impact (au plus 8 paliers).
     */
    public static void spawnBeamWarning(class_3218 world, double x, double yGround, double z, int height) {
        if (!OrbitalConfig.get().enableParticles) return;
        // Integer division sets the step count: height 25 gives 25/10+1 = 3 steps, and any height
        // of 70 or more is capped at 8. Height 0 gives one step at ground level, and a height of
        // -10 or less gives none.
        int steps = Math.min(8, height / 10 + 1);
        for (int i = 0; i < steps; i++) {
            // The cast prevents integer truncation. With height 25 and 3 steps, the offsets are 0,
            // 8.33 and 16.67, so the top of the column is never reached.
            double y = yGround + (double) height * i / steps;
            world.method_14199(class_2398.field_17430, x, y, z,
                    2, 0.1, 0.1, 0.1, 0.02);
        }
    }

    /**
     * Particules de traînée du projectile.
     */
    public static void spawnColumnTrail(class_3218 world, double x, double y, double z) {
        if (!OrbitalConfig.get().enableParticles) return;
        world.method_14199(class_2398.field_11237, x, y, z, 4, 0.1, 0.1, 0.1, 0.05);
        world.method_14199(class_2398.field_11240, x, y, z, 3, 0.1, 0.1, 0.1, 0.05);
    }

    /**
     * Effet au sol après que le projectile ait touché la surface.
     */
    public static void spawnGroundImpact(class_3218 world, double x, double y, double z) {
        OrbitalConfig cfg = OrbitalConfig.get();
        if (cfg.enableParticles) {
            world.method_14199(class_2398.field_17909, x, y, z, 2, 0.0, 0.0, 0.0, 0.0);
            world.method_14199(class_2398.field_11236, x, y, z, 2, 0.3, 0.3, 0.3, 0.0);
            world.method_14199(class_2398.field_11237, x, y, z, 10, 0.5, 0.5, 0.5, 0.05);
            world.method_14199(class_2398.field_11240, x, y, z, 6, 0.4, 0.2, 0.4, 0.1);
        }
        if (cfg.enableSounds) {
            world.method_8465(null, x, y, z, class_3417.field_15152, class_3419.field_15245, 5.0F, 0.7F);
        }
    }
}
