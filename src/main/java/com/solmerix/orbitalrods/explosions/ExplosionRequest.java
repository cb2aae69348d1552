package com.solmerix.orbitalrods.explosions;

import net.minecraft.class_1927;
import net.minecraft.class_3218;

/**
 * Une demande d'explosion mise en file.
 *
 * La file d'explosions traite au plus maxExplosionsPerTick requêtes à chaque tick.
 * Chaque requête encapsule tout ce qui est nécessaire pour créer l'explosion vanilla
 * ou un simple flash visuel si visualOnly = true.
 */
public class ExplosionRequest {

    /** Monde serveur où l'explosion est créée. */
    public final class_3218 world;

    /** Position centrale de l'explosion (en coordonnées absolues, pas chunk). */
    public final double x, y, z;

    /** Puissance de l'explosion. */
    public final float power;

    /** Si true, l'explosion met le feu. */
    public final boolean fire;

    /** Mode de destruction des blocs. */
    public final class_1927.class_4179 mode;

    /**
     * Si true, aucune explosion vanilla n'est créée : seul un flash visuel
     * (EffectsHelper.spawnImpactFlash) est joué.
     *
     * RÈGLE ABSOLUE : visualOnly = true signifie AUCUN dégât, AUCUN bloc détruit,
     * peu importe la valeur de power.
     */
    public final boolean visualOnly;

    /** Si false, les joueurs proches sont rendus invulnérables pendant l'explosion. */
    public final boolean damagePlayers;
    /** Si false, les autres entités vivantes proches sont rendues invulnérables pendant l'explosion. */
    public final boolean damageMobs;

    /**
     * The constructor does no validation. A null world is accepted here, but enqueue() drops the
     * request.
     */
    public ExplosionRequest(
            class_3218 world, double x, double y, double z,
            float power, boolean fire,
            class_1927.class_4179 mode,
            boolean visualOnly,
            boolean damagePlayers,
            boolean damageMobs
    ) {
        this.world = world;
        // All fields are final, so a request cannot change while it waits in the queue, even if
        // the config changes.
        this.x = x; this.y = y; this.z = z;
        // Power also sizes the entity protection box and the protected-block scan, both at about
        // 2×power.
        this.power = power;
        this.fire = fire;
        this.mode = mode;
        this.visualOnly = visualOnly;
        this.damagePlayers = damagePlayers;
        this.damageMobs = damageMobs;
    }

    /** Constructeur simplifié : explosion réelle, dégâts sur joueurs et mobs. */
    public ExplosionRequest(
            class_3218 world, double x, double y, double z,
            float power, boolean fire,
            class_1927.class_4179 mode
    ) {
        // By default the request is a real explosion (visualOnly false) that damages both players
        // and mobs.
        this(world, x, y, z, power, fire, mode, false, true, true);
    }
}
