package com.solmerix.orbitalrods.cleanup;

import com.solmerix.orbitalrods.explosions.ExplosionQueue;
import com.solmerix.orbitalrods.strikes.StrikeManager;
import com.solmerix.orbitalrods.targeting.TargetLockManager;

/**
 * Purge des frappes, explosions, verrous et entités du mod
 * suivies par ModEntityTracker.
 */
public final class EntityCleanup {

    /**
     * Static helpers only; never instantiated.
     */
    private EntityCleanup() {}

    /**
     * Counters filled by purge(); toString gives one line such as "strikes=2, explosions=5,
     * locks=1, entities=3".
     */
    public static class CleanupResult {
        public int strikesCancelled;
        public int explosionsRemoved;
        public int locksCleared;
        public int entitiesRemoved;

        @Override
        public String toString() {
            return "strikes=" + strikesCancelled
                + ", explosions=" + explosionsRemoved
                + ", locks=" + locksCleared
                + ", entities=" + entitiesRemoved;
        }
    }

    /**
     * Purge TOUT : annule toutes les frappes en cours, vide la queue d'explosions
     * et son cache de tags, supprime les verrous de cible et retire toutes
     * les entités suivies par ModEntityTracker.
     */
    public static CleanupResult purge() {
        // Each count is read just before its matching clear, because the clear empties what it
        // counts.
        CleanupResult result = new CleanupResult();

        // Frappes et explosions
        result.strikesCancelled = StrikeManager.getActiveCount();
        StrikeManager.cancelAll();

        result.explosionsRemoved = ExplosionQueue.pendingCount();
        ExplosionQueue.clear();
        // Clearing the queue does not drop its tag cache, so the cache is invalidated as a
        // separate step.
        ExplosionQueue.invalidateTagCache();

        // Verrous de cible
        result.locksCleared = TargetLockManager.activeCount();
        TargetLockManager.clearAll();

        // Entités trackées
        result.entitiesRemoved = ModEntityTracker.purge();

        return result;
    }
}
