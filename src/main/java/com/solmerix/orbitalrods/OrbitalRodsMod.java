package com.solmerix.orbitalrods;

import com.solmerix.orbitalrods.commands.OrbitalCommands;
import com.solmerix.orbitalrods.config.ConfigLoader;
import com.solmerix.orbitalrods.cooldown.CooldownManager;
import com.solmerix.orbitalrods.explosions.ExplosionQueue;
import com.solmerix.orbitalrods.items.ModItems;
import com.solmerix.orbitalrods.strikes.StrikeManager;
import com.solmerix.orbitalrods.targeting.TargetLockManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Point d'entrée principal du mod OrbitalRods.
 */
public class OrbitalRodsMod implements ModInitializer {
    /**
     * The tooltip translation keys use this same literal "orbitalrods" as their namespace, so
     * renaming it means renaming those keys.
     */
    public static final String MOD_ID = "orbitalrods";
    public static final Logger LOGGER = LogManager.getLogger("OrbitalRods");

    @Override
    public void onInitialize() {
        LOGGER.info("[OrbitalRods] Initialisation du mod...");

        // Charger la config
        ConfigLoader.load();
        ConfigLoader.saveIfMissing();

        // Enregistrer les items
        ModItems.register();

        // Enregistrer les commandes
        OrbitalCommands.register();

        // Tick serveur : progression des frappes, queue d'explosions,
        // verrous de cible et cooldowns
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The four managers run in this fixed order once per server tick, after the tick's own
            // work.
            StrikeManager.tickAll(server);
            ExplosionQueue.tickAll(server);
            TargetLockManager.tickAll();
            CooldownManager.tick(server);
        });

        // Nettoyage à l'arrêt du serveur : annuler toutes les frappes en cours
        // et vider les verrous de cible et les cooldowns
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // These managers are reached statically, so their state can outlive one server in the
            // same process; clearing here stops a later world from inheriting strikes, locks or
            // cooldowns.
            StrikeManager.cancelAll();
            TargetLockManager.clearAll();
            CooldownManager.clearAll();
            LOGGER.info("[OrbitalRods] Serveur arrêté, frappes et verrous annulés.");
        });

        LOGGER.info("[OrbitalRods] Mod initialisé avec succès.");
    }
}
