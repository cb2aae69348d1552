/*
 * Keeps at most one TargetLock per player UUID in a static map. startLock replaces any earlier
 * lock, and tickAll counts every lock down and drops those no longer active. clear,
 * cancelForPlayer and clearAll remove locks early, and get returns the live map value.
 */
package com.solmerix.orbitalrods.targeting;

import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.util.RodType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class TargetLockManager {
    private static final Map<UUID, TargetLock> LOCKS = new HashMap<>();

    public static void startLock(class_3222 player, class_2338 target, RodType type) {
        // The duration is read when the lock starts, so a later config change only affects new
        // locks.
        int duration = OrbitalConfig.get().lockDurationTicks;
        LOCKS.put(player.method_5667(), new TargetLock(player.method_5667(), target, type, duration));
    }

    public static TargetLock get(UUID playerId) { return LOCKS.get(playerId); }
    public static void clear(UUID playerId) { LOCKS.remove(playerId); }

    public static void cancelForPlayer(UUID playerId) {
        TargetLock lock = LOCKS.get(playerId);
        if (lock != null) {
            // Invalidating first means a holder of this lock from an earlier get sees it as
            // inactive. clear only removes the entry.
            lock.invalidate();
            LOCKS.remove(playerId);
        }
    }

    public static void tickAll() {
        Iterator<Map.Entry<UUID, TargetLock>> it = LOCKS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, TargetLock> entry = it.next();
            TargetLock lock = entry.getValue();
            // The lock ticks before the check, so one with 1 tick left is removed in this pass.
            lock.tick();
            if (!lock.isActive()) {
                it.remove();
            }
        }
    }

    public static void clearAll() { LOCKS.clear(); }
    /**
     * This counts entries, so a lock started with zero duration is counted until the next tickAll
     * removes it.
     */
    public static int activeCount() { return LOCKS.size(); }
}
