/*
 * Gives the stab rod the same use flow as the nuke rod but keyed on RodType.STAB, so its
 * permission check, cooldown lookup and orchestrator call all target the stab entries. The side
 * with world.field_9236 set returns method_22427 without running any checks. Refusals send a chat
 * message and return method_22431, while the orchestrator's result picks method_22427 or
 * method_22430, always carrying the unchanged held stack.
 */
package com.solmerix.orbitalrods.items;

import com.solmerix.orbitalrods.cooldown.CooldownManager;
import com.solmerix.orbitalrods.permissions.PermissionsHelper;
import com.solmerix.orbitalrods.strikes.StrikeOrchestrator;
import com.solmerix.orbitalrods.util.RodType;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2588;

public class StabRodItem extends class_1792 {

    public StabRodItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // No permission, cooldown or trigger logic runs on this side; the result is returned
        // immediately.
        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        // Vérifier permission
        if (!PermissionsHelper.canUse(user, RodType.STAB)) {
            // The same no_permission key as the nuke rod, so both rods share one refusal message.
            user.method_7353(new class_2588("orbitalrods.strike.no_permission"), false);
            return class_1271.method_22431(stack);
        }

        // Vérifier cooldown
        if (CooldownManager.isOnCooldown(user, RodType.STAB)) {
            // Only read once isOnCooldown is true, so the number shown belongs to an active
            // cooldown.
            int remaining = CooldownManager.getRemaining(user, RodType.STAB);
            user.method_7353(new class_2588("orbitalrods.cooldown.active", remaining), false);
            return class_1271.method_22431(stack);
        }

        // Lancer la séquence via l'orchestrateur
        boolean triggered = StrikeOrchestrator.tryTrigger(user, stack, hand, RodType.STAB);
        // The hand is passed along with the stack so the orchestrator gets the full use context.
        if (triggered) {
            return class_1271.method_22427(stack);
        } else {
            return class_1271.method_22430(stack);
        }
    }
}
