package com.solmerix.orbitalrods;

import com.solmerix.orbitalrods.client.ClientTargetMarkerStore;
import com.solmerix.orbitalrods.client.ItemTooltipHandler;
import com.solmerix.orbitalrods.client.TargetMarkerRenderer;
import com.solmerix.orbitalrods.network.OrbitalNetworking;
import com.solmerix.orbitalrods.network.TargetMarkerHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/**
 * Initialisation client du mod.
 *
 * Enregistre :
 * - Le receveur de paquet TARGET_MARKER
 * - Le gestionnaire de tooltips dynamiques
 * - Le tick client (décrémentation du timer de visée)
 * - Le renderer de marqueur de cible
 */
public class OrbitalRodsClient implements ClientModInitializer {

    /**
     * Each listener is added once here; calling this method again would register every handler a
     * second time.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onInitializeClient() {
        // Récepteur du paquet S2C pour afficher le marqueur
        ClientPlayNetworking.registerGlobalReceiver(
                OrbitalNetworking.TARGET_MARKER_ID,
                new TargetMarkerHandler());

        // Initialisation du store client
        ClientTargetMarkerStore.init();

        // Tooltip dynamique — enregistrement via l'événement Fabric
        ItemTooltipCallback.EVENT.register(new ItemTooltipHandler());

        // Décrémentation du timer de visée à chaque tick client
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // END_CLIENT_TICK fires on every client tick, so the marker counts down on the
            // client's own clock, independent of server ticks.
            ClientTargetMarkerStore.tick();
        });

        // Rendu du marqueur
        WorldRenderEvents.AFTER_TRANSLUCENT.register(new TargetMarkerRenderer());

        // Logged only after all four registrations above have returned.
        OrbitalRodsMod.LOGGER.info("[OrbitalRods] Client initialisé (tooltip + marqueur de visée).");
    }
}
