package com.solmerix.orbitalrods.client;

import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.items.ModItems;
import com.solmerix.orbitalrods.util.RodType;

import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2588;

/**
 * Rendu dynamique du tooltip des items tiges orbitales.
 *
 * Affiche en temps réel :
 * - La description de l'item (traduction)
 * - La durée de cooldown actuelle (config)
 * - La puissance de l'explosion (config)
 * - Le type de tige
 *
 * Enregistré via ItemTooltipCallback.EVENT dans OrbitalRodsClient.
 */
public final class ItemTooltipHandler implements ItemTooltipCallback {

    @Override
    public void getTooltip(class_1799 stack, class_1836 context, List<class_2561> lines) {
        // Returns without touching lines, so tooltips of other items stay unchanged.
        if (stack == null || lines == null) return;

        // Ignorer si ce n'est pas une de nos tiges
        RodType type = identifyRod(stack);
        if (type == null) return;

        OrbitalConfig cfg = OrbitalConfig.get();

        // === Description de l'item (clé de traduction) ===
        String descKey = type == RodType.NUKE ? "item.orbitalrods.nuke_rod.desc" : "item.orbitalrods.stab_rod.desc";
        class_124 descColor = type == RodType.NUKE ? class_124.field_1061 : class_124.field_1075; // RED ou AQUA
        lines.add(new class_2588(descKey).method_27692(descColor));

        // === Cooldown ===
        int cooldownTicks = type == RodType.NUKE ? cfg.nukeCooldownTicks : cfg.stabCooldownTicks;
        // 20 ticks per second; whole seconds are shown only for exact multiples. Example: 100
        // gives 5 seconds (100 ticks), while 30, 0 or a negative value use the ticks form.
        if (cooldownTicks > 0 && cooldownTicks % 20 == 0) {
            int seconds = cooldownTicks / 20;
            lines.add(new class_2588("orbitalrods.tooltip.cooldown_seconds", seconds, cooldownTicks)
                    .method_27692(class_124.field_1080)); // GRAY
        } else {
            lines.add(new class_2588("orbitalrods.tooltip.cooldown_ticks", cooldownTicks)
                    .method_27692(class_124.field_1080)); // GRAY
        }

        // === Puissance ===
        float power = type == RodType.NUKE ? cfg.nukePower : cfg.stabPower;
        // String.format uses the default locale, so 4.0 may appear as "4,0".
        lines.add(new class_2588("orbitalrods.tooltip.power", String.format("%.1f", power))
                .method_27692(class_124.field_1080)); // GRAY

        // === Type ===
        lines.add(new class_2588("orbitalrods.tooltip.type", type.name())
                .method_27692(class_124.field_1065)); // GOLD

        // === Action de visée ===
        lines.add(new class_2588("orbitalrods.tooltip.usage")
                .method_27695(class_124.field_1056, class_124.field_1063)); // ITALIC + DARK_GRAY
    }

    /**
     * Identifie le RodType d'un ItemStack.
     *
     * @param stack L'item stack à analyser.
     * @return Le type de tige, ou null si ce n'est pas une tige orbitale.
     */
    private static RodType identifyRod(class_1799 stack) {
        // Items are compared by instance identity against the two registered rods.
        if (stack == null) return null;
        if (stack.method_7909() == ModItems.NUKE_ROD) {
            return RodType.NUKE;
        }
        if (stack.method_7909() == ModItems.STAB_ROD) {
            return RodType.STAB;
        }
        return null;
    }
}
