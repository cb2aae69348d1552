package com.solmerix.orbitalrods.client;

import com.solmerix.orbitalrods.util.RodType;

import net.minecraft.class_2338;

/**
 * État côté client du marqueur de visée.
 * Reçoit les données via le paquet S2C et les décrémente à chaque tick client.
 * Utilisé par le renderer pour afficher un contour au sol.
 */
public class ClientTargetMarkerStore {

    /**
     * A marker is shown only while currentTarget is non-null and remainingTicks is above zero;
     * tick() clears target and type together once the count reaches zero.
     */
    private static class_2338 currentTarget = null;
    private static int remainingTicks = 0;
    private static RodType type = null;

    /**
     * Initialise le store client avec des valeurs par défaut.
     * Appelé depuis le ClientModInitializer.
     */
    public static void init() {
        currentTarget = null;
        remainingTicks = 0;
        type = null;
    }

    /**
     * Définit le marqueur de visée.
     *
     * @param target     Position cible dans le monde.
     * @param ticks      Durée d'affichage en ticks.
     * @param rodType    Type de tige.
     */
    public static void setMarker(class_2338 target, int ticks, RodType rodType) {
        // A ticks value of zero or less makes hasMarker() false at once, and the next tick()
        // clears the target.
        currentTarget = target;
        remainingTicks = ticks;
        type = rodType;
    }

    public static class_2338 getCurrentTarget() {
        return currentTarget;
    }

    public static int getRemainingTicks() {
        return remainingTicks;
    }

    public static RodType getType() {
        return type;
    }

    /**
     * Vrai si un marqueur de visée est actuellement actif
     * (cible déterminée + temps restant > 0).
     */
    public static boolean hasMarker() {
        return currentTarget != null && remainingTicks > 0;
    }

    /**
     * Tick client : décrémente le timer et efface automatiquement
     * le marqueur quand le temps est écoulé.
     * Appelé chaque tick par ClientTickEvents (dans OrbitalRodsClient).
     */
    public static void tick() {
        // The counter never drops below zero. Example: setMarker(..., 40, ...) keeps hasMarker()
        // true until the 40th tick() call.
        if (remainingTicks > 0) {
            remainingTicks--;
        }
        if (remainingTicks <= 0) {
            currentTarget = null;
            type = null;
        }
    }
}
