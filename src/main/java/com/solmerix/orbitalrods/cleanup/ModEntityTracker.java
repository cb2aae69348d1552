package com.solmerix.orbitalrods.cleanup;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;

/**
 * Registre des entités invoquées par le mod, indexées par UUID.
 */
public final class ModEntityTracker {

    private ModEntityTracker() {}

    /**
     * ConcurrentHashMap rejects null keys and values, hence the null guards in register,
     * unregister and isTracked.
     */
    private static final Map<UUID, class_1297> TRACKED = new ConcurrentHashMap<>();

    /** Enregistre une entité nouvellement invoquée par le mod. */
    public static void register(class_1297 entity) {
        // A later register with the same UUID replaces the earlier entity.
        if (entity == null) return;
        TRACKED.put(entity.method_5667(), entity);
    }

    /** Désenregistre une entité. */
    public static void unregister(UUID uuid) {
        if (uuid == null) return;
        TRACKED.remove(uuid);
    }

    /** Vrai si l'UUID est actuellement suivi comme une entité du mod. */
    public static boolean isTracked(UUID uuid) {
        return uuid != null && TRACKED.containsKey(uuid);
    }

    /** Nombre d'entités actuellement suivies. */
    public static int trackedCount() {
        return TRACKED.size();
    }

    /**
     * Retire du monde toutes les entités suivies encore vivantes et vide le registre.
     * @return le nombre d'entités effectivement retirées du monde.
     */
    public static int purge() {
        int removed = 0;
        // Iterators over a ConcurrentHashMap are weakly consistent: entries added during the purge
        // may or may not be visited, and it.remove() is allowed.
        Iterator<Map.Entry<UUID, class_1297>> it = iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, class_1297> entry = it.next();
            class_1297 entity = entry.getValue();
            it.remove(); // on vide le registre même si on ne peut retirer l'entité

            // Only entities that pass this check are counted in removed; the others have already
            // left the registry.
            if (entity == null || !entity.method_5805() || entity.method_31481()) continue;

            entity.method_31472();
            removed++;
        }
        return removed;
    }

    /** Vide le registre sans retirer les entités. */
    public static void clear() {
        // Unlike purge(), this leaves every entity in the world.
        TRACKED.clear();
    }

    /** Itérateur sur les entrées du registre. */
    private static Iterator<Map.Entry<UUID, class_1297>> iterator() {
        return TRACKED.entrySet().iterator();
    }
}
