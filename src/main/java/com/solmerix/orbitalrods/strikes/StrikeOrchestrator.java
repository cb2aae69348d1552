/*
 * Turns a use of a rod into either a target lock or a strike. tryTrigger works in two steps. On
 * the first use it raycasts, stores a TargetLock and sends a marker. On a second use of the same
 * RodType while that lock is active, it launches a NukeStrike or StabStrike at the locked position
 * through StrikeManager, then sets the cooldown, clears the lock and marker, and may call
 * method_7956 on the stack. launchTest skips locking, the cooldown and the stack, and fires at the
 * current raycast point at once. Both refuse dimensions that WorldHelper rejects.
 */
package com.solmerix.orbitalrods.strikes;

import com.solmerix.orbitalrods.OrbitalRodsMod;
import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.cooldown.CooldownManager;
import com.solmerix.orbitalrods.network.OrbitalNetworking;
import com.solmerix.orbitalrods.targeting.RaycastHelper;
import com.solmerix.orbitalrods.targeting.TargetLock;
import com.solmerix.orbitalrods.targeting.TargetLockManager;
import com.solmerix.orbitalrods.util.BlockPosHelper;
import com.solmerix.orbitalrods.util.RodType;
import com.solmerix.orbitalrods.util.WorldHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2588;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class StrikeOrchestrator {

    public static boolean tryTrigger(class_1657 player, class_1799 stack, class_1268 hand, RodType type) {
        // Only a class_3222 player whose world is a class_3218 can trigger. Anything else returns
        // false with no message.
        if (!(player instanceof class_3222 sp)) return false;
        if (!(player.field_6002 instanceof class_3218 sw)) return false;

        if (!WorldHelper.isDimensionAllowed(sw)) {
            sp.method_7353(new class_2588("orbitalrods.strike.dimension_forbidden"), false);
            return false;
        }

        // The raycast and the fallback point both use raycastRange. A null target ends the use
        // with false and no feedback.
        class_239 hit = RaycastHelper.raycast(sp, OrbitalConfig.get().raycastRange);
        class_2338 target = BlockPosHelper.fromHitOrEnd(hit, sp, OrbitalConfig.get().raycastRange);
        if (target == null) return false;

        // First use locks the target; a second use while a lock of the same type is active fires the strike.
        TargetLock existing = TargetLockManager.get(sp.method_5667());
        // For example, locking with NUKE and then using STAB restarts the lock for STAB at the new
        // target instead of firing.
        boolean needNewLock = existing == null || !existing.isActive() || existing.getType() != type;

        if (needNewLock) {
            TargetLockManager.startLock(sp, target, type);
            // The marker lasts lockDurationTicks, the same config value startLock gives the lock.
            OrbitalNetworking.sendTargetMarker(sp, target, OrbitalConfig.get().lockDurationTicks, type);
            sp.method_7353(new class_2588("orbitalrods.lock.started", target.method_10263(), target.method_10264(), target.method_10260()), false);
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] {} verrouille cible {} {} {} (type={})",
                    sp.method_5820(), target.method_10263(), target.method_10264(), target.method_10260(), type);
            // This returns true so the use counts as handled, but nothing fires, and no cooldown
            // or stack change happens on this step.
            return true;
        }

        // La frappe part sur la cible verrouillée, pas sur le regard actuel
        target = existing.getTarget();
        OrbitalRodsMod.LOGGER.info("[OrbitalRods] {} déclenche frappe {} en {} {} {}",
                sp.method_5820(), type, target.method_10263(), target.method_10264(), target.method_10260());
        // Any type other than NUKE launches a StabStrike.
        if (type == RodType.NUKE) {
            StrikeManager.launch(new NukeStrike(sp, sw, target));
        } else {
            StrikeManager.launch(new StabStrike(sp, sw, target));
        }
        CooldownManager.setCooldown(sp, type, OrbitalConfig.get().getCooldown(type));
        // Clearing the lock makes the next use start a new lock rather than fire again.
        TargetLockManager.clear(sp.method_5667());
        OrbitalNetworking.sendTargetMarker(sp, null, 0, type);
        sp.method_7353(new class_2588("orbitalrods.strike.launched", target.method_10263(), target.method_10264(), target.method_10260()), false);
        // The stack is left alone only when method_7337 is true and creativeBypassConsume is on.
        // Otherwise method_7956 gets 1 and a callback that passes hand to method_20236.
        if (!sp.method_7337() || !OrbitalConfig.get().creativeBypassConsume) {
            stack.method_7956(1, sp, p -> p.method_20236(hand));
        }
        return true;
    }

    /**
     * A null player returns false.
     */
    public static boolean launchTest(class_3222 sp, RodType type) {
        if (sp == null) return false;
        if (!(sp.field_6002 instanceof class_3218 sw)) return false;
        if (!WorldHelper.isDimensionAllowed(sw)) {
            sp.method_7353(new class_2588("orbitalrods.strike.dimension_forbidden"), false);
            return false;
        }

        class_239 hit = RaycastHelper.raycast(sp, OrbitalConfig.get().raycastRange);
        class_2338 target = BlockPosHelper.fromHitOrEnd(hit, sp, OrbitalConfig.get().raycastRange);
        if (target == null) return false;

        OrbitalRodsMod.LOGGER.info("[OrbitalRods] TEST {} déclenché par {} en {} {} {}",
                type, sp.method_5820(), target.method_10263(), target.method_10264(), target.method_10260());
        if (type == RodType.NUKE) {
            StrikeManager.launch(new NukeStrike(sp, sw, target));
        } else {
            StrikeManager.launch(new StabStrike(sp, sw, target));
        }
        // The first argument is the upper-cased config key, such as "NUKE".
        sp.method_7353(new class_2588("orbitalrods.command.test.launched",
                type.configKey().toUpperCase(), target.method_10263(), target.method_10264(), target.method_10260()), false);
        return true;
    }
}
