package com.solmerix.orbitalrods.cooldown;

import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.util.RodType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.server.MinecraftServer;

/**
 * CooldownManager
 *
 *  - LAST_USE_TICK map compteur tick du dernier usage par joueur et type.
 *  - Temps basé sur le compteur de ticks du serveur, pas sur System.currentTimeMillis().
 *  - Le compteur de ticks est rafraîchi par tick().
 *  - Vidé à l'arrêt du serveur : le compteur du monde suivant repart de zéro.
 *  - Le mode créatif bypass le cooldown si config.creativeBypassCooldown = true.
 */
public class CooldownManager {

    /** Dernier usage : UUID du joueur -> (type de rod -> tick du dernier usage). */
    private static final Map<UUID, Map<RodType, Integer>> LAST_USE_TICK = new HashMap<>();

    /** Compteur de ticks actuel, mis à jour par CooldownManager.tick(). */
    private static int currentTick = 0;

    /**
     * Vérifie si le joueur est encore en cooldown pour ce rod.
     * Le mode créatif bypass le cooldown si config.creativeBypassCooldown = true.
     */
    public static boolean isOnCooldown(class_1657 player, RodType type) {
        // A null player is never on cooldown, so callers need no null check of their own.
        if (player == null) return false;

        // Bypass cooldown pour le mode créatif si activé dans la config
        if (player.method_7337() && OrbitalConfig.get().creativeBypassCooldown) {
            return false;
        }

        // Récupère la map des derniers usages pour ce joueur
        Map<RodType, Integer> perPlayer = LAST_USE_TICK.get(player.method_5667());
        // No record means this player has not used any rod since the last clearAll(), so nothing
        // blocks the use.
        if (perPlayer == null) return false;

        // Dernier usage de ce type pour ce joueur ?
        Integer last = perPlayer.get(type);
        if (last == null) return false;

        // Cooldown configuré en ticks (OrbitalConfig.get().getCooldown(type))
        int cooldown = OrbitalConfig.get().getCooldown(type);
        // The cooldown is read from the config at check time, so a config change also applies to
        // uses already recorded. For example, last=100, currentTick=150 and cooldown=60 give 50 <
        // 60, so the rod is still on cooldown.
        return currentTick - last < cooldown;
    }

    /**
     * Temps restant en ticks avant la prochaine utilisation possible.
     */
    public static int getRemaining(class_1657 player, RodType type) {
        // Pas de map pour ce joueur ?
        Map<RodType, Integer> perPlayer = LAST_USE_TICK.get(player.method_5667());
        if (perPlayer == null) return 0;

        // Dernier usage de ce type pour ce joueur ?
        Integer last = perPlayer.get(type);
        if (last == null) return 0;

        // Cooldown configuré en ticks (OrbitalConfig.get().getCooldown(type))
        int cooldown = OrbitalConfig.get().getCooldown(type);
        // With the same numbers the result is 60 - 50 = 10 ticks. Once the elapsed time exceeds
        // the cooldown, the value is clamped to 0 and never goes negative.
        return Math.max(0, cooldown - (currentTick - last));
    }

    /**
     * Enregistre le tick de dernier usage pour ce joueur + type de rod.
     * Les ticks actuels proviennent de la dernière valeur vue dans tick().
     */
    public static void setCooldown(class_1657 player, RodType type, int ticks) {
        if (player == null) return;
        // La durée effective est lue depuis OrbitalConfig au moment de isOnCooldown/getRemaining,
        // donc on stocke simplement le tick actuel comme référence de départ.
        LAST_USE_TICK
                .computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .put(type, currentTick);
    }

    /**
     * Met à jour le compteur de ticks interne à partir du compteur de ticks du serveur.
     */
    public static void tick(MinecraftServer server) {
        if (server != null) {
            // currentTick changes only here. A null server keeps the previous value, and uses
            // recorded between two calls share the same stamp.
            currentTick = server.method_3780();
        }
    }

    /** Oublie tous les derniers usages (arrêt du serveur). */
    public static void clearAll() {
        // Stamps from the previous world would be larger than the restarted counter. The elapsed
        // time would then be negative and would keep every rod on cooldown.
        LAST_USE_TICK.clear();
    }
}
