/*
 * Runs a stab strike as the same WAIT, STRIKE, FINAL, DONE tick machine, boring a vertical column
 * from spawnHeight above the centre down to maxDepth below it. WAIT draws a beam warning every 5
 * ticks until delayTicks; STRIKE then queues one level of explosions every intervalTicks and
 * lowers currentY by one block; FINAL queues one optional blast at lowestY. The constructor clamps
 * both column ends to the world's height range, and every queued blast, side blasts included,
 * counts toward maxExplosionsPerStrike. Fire is off for every request queued here.
 */
package com.solmerix.orbitalrods.strikes;

import com.solmerix.orbitalrods.OrbitalRodsMod;
import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.effects.EffectsHelper;
import com.solmerix.orbitalrods.explosions.ExplosionQueue;
import com.solmerix.orbitalrods.explosions.ExplosionRequest;

import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Séquence Stab -- pilonnage vertical modéré (perforation de cercle),
 * puis explosion optionnelle au point d'impact final.
 *
 * - Utilise les limites haute / basse du monde pour respecter les hauteurs valides.
 * - Clampe currentY / lowestY pour éviter toute tentative d'explosion hors-map.
 * - Garde le respect du quota d'explosions par strike.
 */
public class StabStrike extends Strike {

    private final OrbitalConfig cfg;

    private final int delayTicks;
    private final int spawnHeight;
    private final int tunnelRadius;
    private final int maxDepth;
    private final int intervalTicks;
    private final float power;
    private final float finalPower;
    private final boolean finalEnabled;
    private final class_1927.class_4179 destructionMode;
    private final boolean visualOnly;
    private final boolean damagePlayers;
    private final boolean damageMobs;
    private final int maxExplosionsPerStrike;

    private enum Phase {WAIT, STRIKE, FINAL, DONE}
    private Phase phase = Phase.WAIT;

    private int currentY;
    private int lowestY;
    private int totalExplosionsScheduled = 0;
    private boolean groundImpactPlayed = false;

    public StabStrike(class_3222 owner, class_3218 world, class_2338 center) {
        super(owner.method_5667(), world, center);
        this.cfg = OrbitalConfig.get();

        this.delayTicks = cfg.stabDelayTicks;
        this.spawnHeight = cfg.stabSpawnHeight;
        // At least 1; only values above 2 add side blasts in triggerLevel.
        this.tunnelRadius = Math.max(1, cfg.stabTunnelRadius);
        this.maxDepth = Math.max(1, cfg.stabMaxDepth);
        // At least 1 so the modulo in tickStrike never divides by zero.
        this.intervalTicks = Math.max(1, cfg.stabIntervalTicks);
        this.power = cfg.stabPower;
        this.finalPower = cfg.stabFinalPower;
        this.finalEnabled = cfg.stabFinalEnabled;
        this.destructionMode = cfg.destructionType();
        // Any blockDamageMode other than "visual", case ignored, leaves visualOnly false.
        this.visualOnly = "visual".equalsIgnoreCase(cfg.blockDamageMode);
        this.damagePlayers = cfg.damagePlayers;
        this.damageMobs = cfg.damageMobs;
        this.maxExplosionsPerStrike = cfg.maxExplosionsPerStrike;

        // Valeurs valides pour la dimension (y clamp)
        final int topYInclusive = world.method_31600() - 1; // the world top Y is exclusive; invalid y = topY exactly.
        final int desiredStartY = center.method_10264() + spawnHeight;
        // With centre Y 64, spawnHeight 300 and top 320, the start is capped at 319.
        this.currentY = Math.min(desiredStartY, topYInclusive); // ne pas commencer au-dessus du plafond valide
        // With centre Y 0, maxDepth 100 and bottom -64, lowestY becomes -64 rather than -100.
        this.lowestY = Math.max(center.method_10264() - maxDepth, world.method_31607()); // ne pas aller en-dessous du plancher valide
    }

    @Override
    public void tick() {
        if (phase == Phase.DONE) {
            finished = true;
            return;
        }

        ticksElapsed++;
        switch (phase) {
            case WAIT -> tickWait();
            case STRIKE -> tickStrike();
            case FINAL -> tickFinal();
            default -> phase = Phase.DONE;
        }
    }

    private void tickWait() {
        if (ticksElapsed > 0 && ticksElapsed % 5 == 0) {
            double cx = center.method_10263() + 0.5;
            double cz = center.method_10260() + 0.5;
            EffectsHelper.spawnBeamWarning(world, cx, center.method_10264(), cz, spawnHeight);
        }
        // A delayTicks of 0 or below moves to STRIKE on the first tick, since the counter is
        // incremented before this check.
        if (ticksElapsed >= delayTicks) {
            phase = Phase.STRIKE;
            ticksElapsed = 0;
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] StabStrike déclenchée à {} {} {} (joueur={}, startY={}, lowestY={}, profondeur={}, monde bottomY={}, topY inclusif={})",
                    center.method_10263(), center.method_10264(), center.method_10260(), ownerId, currentY, lowestY,
                    center.method_10264() - lowestY, world.method_31607(), world.method_31600() - 1);
        }
    }

    private void tickStrike() {
        // With interval 2, start 100 and lowestY 60, levels 100 down to 61 fire on ticks 2 to 80,
        // and FINAL begins on tick 82.
        if (ticksElapsed > 0 && ticksElapsed % intervalTicks == 0) {
            // Condition d'arrêt si on est trop bas ou si quota atteint
            if (currentY <= lowestY || totalExplosionsScheduled >= maxExplosionsPerStrike) {
                phase = Phase.FINAL;
                ticksElapsed = 0;
                return;
            }

            triggerLevel(currentY);
            // Plays once, on the first level at or below the centre's Y, which is the very first
            // level if the start was clamped below the centre.
            if (!groundImpactPlayed && currentY <= center.method_10264()) {
                double cx = center.method_10263() + 0.5;
                double cz = center.method_10260() + 0.5;
                EffectsHelper.spawnGroundImpact(world, cx, center.method_10264() + 0.5, cz);
                groundImpactPlayed = true;
            }
            currentY--;
        }
    }

    // Déclenche une explosion centrale + 4 latérales (croix) si le rayon et le quota le permettent
    private void triggerLevel(int y) {
        double cx = center.method_10263() + 0.5;
        double cz = center.method_10260() + 0.5;
        double cy = y + 0.5;

        EffectsHelper.spawnColumnTrail(world, cx, cy, cz);

        // No quota check here because tickStrike only calls this while the total is still under
        // the quota.
        ExplosionQueue.enqueue(new ExplosionRequest(world, cx, cy, cz, power,
                false, destructionMode, visualOnly, damagePlayers, damageMobs));
        totalExplosionsScheduled++;

        // perforation latérale légère avec quota respecté
        if (tunnelRadius > 2 && totalExplosionsScheduled + 4 < maxExplosionsPerStrike) {
            float ringPower = power * 0.6f;
            // Side blasts sit one block inside tunnelRadius at 0, 90, 180 and 270 degrees with 60
            // % power; radius 4 places them 3 blocks out.
            double ringRadius = tunnelRadius - 1;
            for (int i = 0; i < 4; i++) {
                double angle = i * (Math.PI / 2);
                double rx = cx + Math.cos(angle) * ringRadius;
                double rz = cz + Math.sin(angle) * ringRadius;
                ExplosionQueue.enqueue(new ExplosionRequest(world, rx, cy, rz, ringPower,
                        false, destructionMode, visualOnly, damagePlayers, damageMobs));
                totalExplosionsScheduled++;
            }
        }
    }

    private void tickFinal() {
        // The blast happens on FINAL's first tick; DONE is set once ticksElapsed reaches 6.
        if (ticksElapsed == 1) triggerFinal();
        if (ticksElapsed > 5) {
            phase = Phase.DONE;
            finished = true;
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] StabStrike terminée : {} explosions programmées.", totalExplosionsScheduled);
        }
    }

    private void triggerFinal() {
        if (!finalEnabled) return;
        if (totalExplosionsScheduled >= maxExplosionsPerStrike) return;

        double cx = center.method_10263() + 0.5;
        // The final blast goes at the column bottom lowestY, not at the centre.
        double cy = lowestY + 0.5;
        double cz = center.method_10260() + 0.5;

        EffectsHelper.spawnFinalFlash(world, cx, cy, cz);
        ExplosionQueue.enqueue(new ExplosionRequest(world, cx, cy, cz, finalPower,
                false, destructionMode, visualOnly, damagePlayers, damageMobs));
        totalExplosionsScheduled++;
    }
}
