/*
 * Runs one nuke strike as a tick-driven state machine over WAIT, STRIKE, FINAL and DONE, reading
 * all tuning from OrbitalConfig once in the constructor. WAIT shows a warning every 10 ticks until
 * delayTicks; STRIKE fires one ring every ringIntervalTicks with radii growing toward maxRadius;
 * FINAL fires one centre blast on its first tick and finishes after tick 5. Blasts are not
 * detonated here but queued as ExplosionRequest objects on ExplosionQueue, capped by separate
 * counters for maxCharges and maxExplosionsPerStrike. ticksElapsed is reset at each phase change,
 * so every phase counts from its own start.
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
 * Séquence Nuke — déclenchement complet avec anneaux, puis explosion finale au point cible.
 *
 * - Respect explicite des limites maxCharges et maxExplosionsPerStrike
 * - Évite de lancer des explosions si le quota est atteint
 * - Compteurs séparés pour les charges (anneaux) et les explosions (y compris l'explosion finale)
 * - Message de diagnostic complet à la fin de la séquence
 */
public class NukeStrike extends Strike {

    private final OrbitalConfig cfg;

    private final int delayTicks;
    private final int rings;
    private final int ringIntervalTicks;
    private final int spawnHeight;
    private final int maxRadius;
    private final int maxCharges; // quota de charges pour ce strike
    private final float power;
    private final float finalPower;
    private final boolean finalEnabled;
    private final boolean fireEnabled;
    private final class_1927.class_4179 destructionMode;
    private final boolean visualOnly;
    private final boolean damagePlayers;
    private final boolean damageMobs;
    private final int maxExplosionsPerStrike;

    private enum Phase {WAIT, STRIKE, FINAL, DONE}
    private Phase phase = Phase.WAIT;

    private int ringsTriggered = 0;
    private int totalChargesScheduled = 0;
    private int totalExplosionsScheduled = 0;

    public NukeStrike(class_3222 owner, class_3218 world, class_2338 center) {
        super(owner.method_5667(), world, center);
        this.cfg = OrbitalConfig.get();

        this.delayTicks = cfg.nukeDelayTicks;
        // At least one ring, which also keeps the divisor of radiusRatio in triggerRing above
        // zero.
        this.rings = Math.max(1, cfg.nukeRings);
        // At least 1 so the modulo in tickStrike never divides by zero.
        this.ringIntervalTicks = Math.max(1, cfg.nukeRingIntervalTicks);
        this.spawnHeight = cfg.nukeSpawnHeight;
        this.maxRadius = cfg.nukeMaxRadius;
        // The tighter of the global and nuke-specific limits; 200 and 120 give 120.
        this.maxCharges = Math.min(cfg.maxChargesPerStrike, cfg.nukeMaxCharges);
        this.power = cfg.nukePower;
        this.finalPower = cfg.nukeFinalPower;
        this.finalEnabled = cfg.nukeFinalEnabled;
        this.fireEnabled = cfg.nukeFireEnabled;
        this.destructionMode = cfg.destructionType();
        // Any blockDamageMode other than "visual", case ignored, leaves visualOnly false.
        this.visualOnly = "visual".equalsIgnoreCase(cfg.blockDamageMode);
        this.damagePlayers = cfg.damagePlayers;
        this.damageMobs = cfg.damageMobs;
        this.maxExplosionsPerStrike = cfg.maxExplosionsPerStrike;
    }

    @Override
    public void tick() {
        // After DONE, further calls only keep finished set.
        if (phase == Phase.DONE) {
            finished = true;
            return;
        }

        // Incremented before dispatch, so the first tick handled in a phase sees 1, not 0.
        ticksElapsed++;
        switch (phase) {
            case WAIT -> tickWait();
            case STRIKE -> tickStrike();
            case FINAL -> tickFinal();
            default -> phase = Phase.DONE;
        }
    }

    private void tickWait() {
        if (ticksElapsed > 0 && ticksElapsed % 10 == 0)
            EffectsHelper.spawnIncomingWarning(world, center, spawnHeight);

        // A delayTicks of 0 or below moves to STRIKE on the very first tick.
        if (ticksElapsed >= delayTicks) {
            phase = Phase.STRIKE;
            ticksElapsed = 0;
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] NukeStrike déclenchée à {} {} {} (joueur={}, anneaux={})",
                    center.method_10263(), center.method_10264(), center.method_10260(), ownerId, rings);
        }
    }

    private void tickStrike() {
        // Rings fire at multiples of the interval: with interval 4 and 3 rings they land on ticks
        // 4, 8 and 12 of STRIKE.
        if (ticksElapsed > 0 && ticksElapsed % ringIntervalTicks == 0 && ringsTriggered < rings) {
            triggerRing(ringsTriggered);
            ringsTriggered++;
            // The phase advances after the last ring even when quotas made triggerRing queue
            // nothing for it.
            if (ringsTriggered >= rings) {
                phase = Phase.FINAL;
                ticksElapsed = 0;
            }
        }
    }

    private void tickFinal() {
        // The blast happens on FINAL's first tick; the phase then idles until tick 6 before DONE
        // is set.
        if (ticksElapsed == 1) triggerFinal();
        if (ticksElapsed > 5) {
            phase = Phase.DONE;
            finished = true;
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] NukeStrike terminée : {} explosions programmées, {} charges.",
                    totalExplosionsScheduled, totalChargesScheduled);
        }
    }

    /**
     * Crée un anneau d'explosions autour du centre.
     * Respecte strictement les quotas maxCharges et maxExplosionsPerStrike.
     */
    private void triggerRing(int ringIndex) {
        // Vérifie quota global avant de démarrer
        if (totalChargesScheduled >= maxCharges) return;
        // Both quotas are checked up front so an exhausted strike queues nothing and plays no
        // sound for the ring.
        if (totalExplosionsScheduled >= maxExplosionsPerStrike) return;

        // Ring k of n sits at (k+1)/n of maxRadius, so 4 rings with maxRadius 40 give radii 10,
        // 20, 30 and 40.
        double radiusRatio = (double) (ringIndex + 1) / rings;
        double ringRadius = maxRadius * radiusRatio;
        // Floors zero or tiny radii, e.g. from maxRadius 0, at one block.
        if (ringRadius < 1.0) ringRadius = 1.0;

        // Limite le nombre de charges par anneau
        int charges = (int) Math.round((2 * Math.PI * ringRadius) / 2.0);
        // About one charge per two blocks of circumference, clamped to 6..64: radius 10 gives
        // round(31.4) = 31, radius 40 gives 126 then 64.
        charges = Math.max(6, Math.min(64, charges));

        // Ajuste les charges si on risque de dépasser le quota
        if (totalChargesScheduled + charges > maxCharges)
            charges = maxCharges - totalChargesScheduled;
        if (charges <= 0) return;

        // Damage is queued half a block above the centre block while the falling visuals start
        // spawnHeight above it.
        double cy = center.method_10264() + 0.5;
        double ySpawn = center.method_10264() + spawnHeight;

        for (int i = 0; i < charges; i++) {
            // Checked per charge because the explosion quota can run out mid-ring even though
            // charges were already trimmed to the charge quota.
            if (totalExplosionsScheduled >= maxExplosionsPerStrike) break;
            if (totalChargesScheduled >= maxCharges) break;

            // Charges are evenly spaced starting on the +x axis; 6 charges step 60 degrees.
            double angle = i * (2 * Math.PI / charges);
            double cx = center.method_10263() + 0.5 + Math.cos(angle) * ringRadius;
            double cz = center.method_10260() + 0.5 + Math.sin(angle) * ringRadius;

            EffectsHelper.spawnFallingChargeVisual(world, cx, ySpawn, cz);
            ExplosionQueue.enqueue(new ExplosionRequest(world, cx, cy, cz, power,
                    fireEnabled, destructionMode, visualOnly, damagePlayers, damageMobs));
            totalExplosionsScheduled++;
            totalChargesScheduled++;
        }

        // Plays once per ring above the centre, also when the loop stopped early on a quota.
        EffectsHelper.playPrimedSound(world, center.method_10263() + 0.5, ySpawn, center.method_10260() + 0.5);
    }

    private void triggerFinal() {
        if (!finalEnabled) return;
        // The final blast counts toward maxExplosionsPerStrike but never toward maxCharges.
        if (totalExplosionsScheduled >= maxExplosionsPerStrike) return;

        double cx = center.method_10263() + 0.5;
        double cy = center.method_10264() + 0.5;
        double cz = center.method_10260() + 0.5;

        EffectsHelper.spawnFinalFlash(world, cx, cy, cz);
        ExplosionQueue.enqueue(new ExplosionRequest(world, cx, cy, cz, finalPower,
                fireEnabled, destructionMode, visualOnly, damagePlayers, damageMobs));
        totalExplosionsScheduled++;
    }
}
