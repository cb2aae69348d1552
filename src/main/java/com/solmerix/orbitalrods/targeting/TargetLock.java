/*
 * Records one player's locked block position, rod type and a tick countdown. The lock is active
 * while valid stays true and ticks remain. Both expiry and invalidate end it for good, since
 * nothing sets valid back to true.
 */
package com.solmerix.orbitalrods.targeting;

import com.solmerix.orbitalrods.util.RodType;

import java.util.UUID;

import net.minecraft.class_2338;

public class TargetLock {
    private final UUID playerId;
    private final class_2338 target;
    private final RodType type;
    private final int totalTicks;
    private int remainingTicks;
    private boolean valid = true;

    public TargetLock(UUID playerId, class_2338 target, RodType type, int durationTicks) {
        this.playerId = playerId;
        this.target = target;
        this.type = type;
        this.totalTicks = durationTicks;
        this.remainingTicks = durationTicks;
    }

    public UUID getPlayerId() { return playerId; }
    public class_2338 getTarget() { return target; }
    public RodType getType() { return type; }
    public int getTotalTicks() { return totalTicks; }
    public int getRemainingTicks() { return remainingTicks; }
    /**
     * A lock made with durationTicks of 0 or less is never active.
     */
    public boolean isActive() { return valid && remainingTicks > 0; }

    public void tick() {
        // For example, with a duration of 2 the lock is still active after the first tick (1 left)
        // and inactive after the second.
        if (remainingTicks > 0) remainingTicks--;
        if (remainingTicks <= 0) valid = false;
    }

    public void invalidate() { valid = false; }
}
