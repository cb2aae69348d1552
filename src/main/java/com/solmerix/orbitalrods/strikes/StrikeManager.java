/*
 * Keeps every running Strike in one static list, in launch order, and advances them from tickAll,
 * which calls tick on each strike once per call. Strikes leave the list when they finish, when
 * their world is gone, or when cancelAll or cancelForPlayer stops them. The list is a plain
 * ArrayList with no locking, and every method reads or changes the same instance.
 */
package com.solmerix.orbitalrods.strikes;

import com.solmerix.orbitalrods.OrbitalRodsMod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class StrikeManager {
    private static final List<Strike> ACTIVE = new ArrayList<>();

    public static void launch(Strike strike) {
        // A null strike is ignored, and nothing is logged for it.
        if (strike == null) return;
        ACTIVE.add(strike);
        OrbitalRodsMod.LOGGER.info("[OrbitalRods] Frappe {} démarrée ({} actives).", strike.getClass().getSimpleName(), ACTIVE.size());
    }

    public static void tickAll(MinecraftServer server) {
        if (ACTIVE.isEmpty()) return;
        Iterator<Strike> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Strike strike = it.next();
            // A strike with no world is cancelled and dropped before it can tick.
            if (strike.getWorld() == null) {
                strike.cancel();
                it.remove();
                continue;
            }
            strike.tick();
            if (strike.isFinished()) {
                // The strike is removed before logging, so the count printed is the number of
                // strikes left after this one.
                it.remove();
                if (strike.isCancelled()) {
                    OrbitalRodsMod.LOGGER.info("[OrbitalRods] Frappe {} annulée ({} restantes).", strike.getClass().getSimpleName(), ACTIVE.size());
                } else {
                    OrbitalRodsMod.LOGGER.info("[OrbitalRods] Frappe {} terminée ({} restantes).", strike.getClass().getSimpleName(), ACTIVE.size());
                }
            }
        }
    }

    public static void cancelAll() {
        // Each strike gets cancel before the list is emptied, but none are ticked again.
        for (Strike s : ACTIVE) s.cancel();
        ACTIVE.clear();
    }

    public static void cancelForPlayer(UUID playerId) {
        Iterator<Strike> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Strike s = it.next();
            // playerId must not be null, and a strike whose owner is null never matches.
            if (playerId.equals(s.getOwnerId())) {
                s.cancel();
                it.remove();
            }
        }
    }

    public static int getActiveCount() { return ACTIVE.size(); }
    /**
     * This returns a copy, so callers can iterate or change it without touching the live list.
     */
    public static List<Strike> getActiveSnapshot() { return new ArrayList<>(ACTIVE); }
}
