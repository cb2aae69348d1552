package com.solmerix.orbitalrods.strikes;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Classe abstraite représentant une séquence de frappe (nuke ou stab).
 * Chaque strike évolue étape par étape à travers les ticks du serveur.
 */
public abstract class Strike {

    protected final UUID strikeId;       // identifiant unique
    protected final UUID ownerId;        // joueur ayant déclenché
    protected final class_3218 world;    // monde concerné
    protected final class_2338 center;   // centre du strike
    protected boolean finished = false;  // indique que tout est terminé
    protected boolean cancelled = false; // annulé avant la fin
    /**
     * Subclasses reset this to 0 on each phase change, so it measures the current phase only.
     */
    protected int ticksElapsed = 0;      // compteur d’avancement de la phase courante

    public Strike(UUID ownerId, class_3218 world, class_2338 center) {
        // The strike id is random per instance and is separate from ownerId.
        this.strikeId = UUID.randomUUID();
        this.ownerId = ownerId;
        this.world = world;
        this.center = center;
    }

    /** Appelée à chaque tick serveur pour avancer la séquence. */
    public abstract void tick();

    /** Indique si le strike est terminé (succès ou annulation). */
    public boolean isFinished() {
        // A cancelled strike counts as finished even if tick() never set finished.
        return finished || cancelled;
    }

    /** Indique si le strike a été annulé. */
    public boolean isCancelled() {
        return cancelled;
    }

    public UUID getId() { return strikeId; }
    public UUID getOwnerId() { return ownerId; }
    public class_2338 getCenter() { return center; }
    public class_3218 getWorld() { return world; }
    public int getTicksElapsed() { return ticksElapsed; }

    /** Annulation manuelle du strike. */
    public void cancel() {
        // Both flags are set so that isFinished and isCancelled agree without waiting for another
        // tick.
        this.cancelled = true;
        this.finished = true;
    }
}
