package com.solmerix.orbitalrods.explosions;

import com.solmerix.orbitalrods.OrbitalRodsMod;
import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.effects.EffectsHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3494;
import net.minecraft.server.MinecraftServer;

/**
 * ExplosionQueue — file FIFO de demandes d'explosion, traitée tick par tick.
 *
 * Raison d'être : éviter de créer toutes les explosions d'une frappe en un seul
 * tick ; au plus maxExplosionsPerTick explosions sont traitées par tick.
 *
 * Garde-fous :
 *  - Taille maximale de la file (hard cap dérivé de maxExplosionsPerStrike).
 *  - Vérification chunk chargé avant création.
 *  - Mode visualOnly : jamais une vraie explosion, juste un flash visuel.
 *  - Respecte damagePlayers / damageMobs via stash d'isInvulnerable.
 */
public class ExplosionQueue {

    /**
     * A single queue shared by every world; requests are processed in the order they were added.
     */
    private static final Deque<ExplosionRequest> PENDING = new ArrayDeque<>();

    /** En-file une demande d'explosion. Filtre les requêtes invalides. */
    public static void enqueue(ExplosionRequest req) {
        // Null requests and requests without a world are dropped silently.
        if (req == null || req.world == null) return;
        // The cap applies to the whole queue, not to one strike. For example,
        // maxExplosionsPerStrike=10 allows 40 pending requests, and a value of 0 or less rejects
        // everything.
        int hardCap = OrbitalConfig.get().maxExplosionsPerStrike * 4; // 4 : marge pour cascades
        if (PENDING.size() >= hardCap) {
            OrbitalRodsMod.LOGGER.warn("[OrbitalRods] File d'explosions saturée ({}), requête ignorée.", PENDING.size());
            return;
        }
        PENDING.add(req);
    }

    /**
     * Traite jusqu'à maxExplosionsPerTick explosions.
     */
    public static void tickAll(MinecraftServer server) {
        if (PENDING.isEmpty()) return;

        // A value of 0 or less processes nothing, and the queue only grows until it hits the cap.
        int maxPerTick = OrbitalConfig.get().maxExplosionsPerTick;
        int processed = 0;

        Iterator<ExplosionRequest> it = PENDING.iterator();
        while (it.hasNext() && processed < maxPerTick) {
            ExplosionRequest req = it.next();
            // Each request is removed before it is handled, so a skipped or failing request is
            // never retried. Skipped requests still count toward maxPerTick.
            it.remove();
            processed++;

            class_2338 pos = new class_2338(req.x, req.y, req.z);
            // Shifting right by 4 turns a block coordinate into a chunk coordinate. The arithmetic
            // shift rounds down, so x=-1 falls in chunk -1.
            if (!req.world.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) {
                // Chunk déchargé entre le scheduling et l'exécution : on ignore proprement
                continue;
            }

            // This is checked before entities are collected, so a visual-only request never
            // changes any invulnerability flag.
            if (req.visualOnly) {
                // Explosion "cosmétique" : seulement un flash visuel, AUCUN dégât ni destruction.
                EffectsHelper.spawnImpactFlash(req.world, req.x, req.y, req.z);
                continue;
            }

            // Protection des entités : on stocke l'état "invulnérable" actuel
            // et on le met à true pendant l'explosion, puis on restaure.
            List<class_1309> protectedEntities = collectProtectedEntities(req);
            try {
                // Si le mode est destructeur et qu'un bloc protégé se trouve dans le rayon,
                // l'explosion bascule en mode protégé.
                class_1927.class_4179 effectiveMode = resolveEffectiveMode(req);

                req.world.method_8537(
                        null, // pas d'entité source
                        req.x, req.y, req.z,
                        req.power,
                        req.fire,
                        effectiveMode
                );
            } finally {
                // Restaure l'invulnérabilité des entités protégées, même si l'explosion échoue
                restoreInvulnerability(protectedEntities);
            }
        }
    }

    /** Collecte les entités à protéger selon damagePlayers/damageMobs et leur pose isInvulnerable(true). */
    private static List<class_1309> collectProtectedEntities(ExplosionRequest req) {
        List<class_1309> result = new ArrayList<>();
        // When both kinds of damage are allowed, no entity is touched.
        if (req.damagePlayers && req.damageMobs) return result; // rien à protéger

        // With power 4 the radius is 8, giving a 16-block box. Any power below 1 still gets a
        // radius of 2.
        double radius = Math.max(2.0, req.power * 2.0); // rayon de vérification = 2× la puissance
        class_238 box = new class_238(
                req.x - radius, req.y - radius, req.z - radius,
                req.x + radius, req.y + radius, req.z + radius
        );
        List<class_1309> nearby = req.world.method_8390(class_1309.class, box,
                e -> e != null && e.method_5805());

        for (class_1309 entity : nearby) {
            boolean isPlayer = entity instanceof class_1657;
            // Players follow damagePlayers, and every other living entity follows damageMobs.
            boolean shouldProtect = (isPlayer && !req.damagePlayers) || (!isPlayer && !req.damageMobs);
            if (!shouldProtect) continue;
            // The prior state is stored by UUID before it is overwritten, and
            // restoreInvulnerability reads it back.
            PROTECTED_STATES.put(entity.method_5667(), entity.method_5655()); // stash : état avant
            entity.method_5684(true); // rendu invulnérable
            result.add(entity);
        }
        return result;
    }

    /** Restaure l'invulnérabilité de toutes les entités protégées lors de la passe courante. */
    private static void restoreInvulnerability(List<class_1309> protectedEntities) {
        for (class_1309 entity : protectedEntities) {
            // remove() keeps the stash from growing across explosions.
            Boolean previous = PROTECTED_STATES.remove(entity.method_5667());
            // Si inconnu, on restaure à false (comportement vanilla par défaut).
            boolean target = previous != null ? previous : false;
            entity.method_5684(target);
        }
    }

    /** Stash d'états d'invulnérabilité pour restauration. */
    private static final Map<UUID, Boolean> PROTECTED_STATES = new HashMap<>();

    /**
     * Détermine le mode d'explosion effectif.
     *  - Si req.mode n'est pas le mode destructeur (field_18687) : on l'utilise tel quel.
     *  - Sinon : on scanne un cube autour de l'impact à la recherche de blocs protégés
     *    (définis par config.protectedBlockTags). Si trouvé, on bascule sur le mode
     *    protégé (field_18685) ; sinon, on garde req.mode.
     *  - Le rayon du scan vaut max(2, ceil(2×power)).
     */
    private static class_1927.class_4179 resolveEffectiveMode(ExplosionRequest req) {
        // Mode non destructeur : référence directe.
        if (req.mode != class_1927.class_4179.field_18687) return req.mode;

        // On vérifie si la config protectedBlockTags contient
        // un bloc présent dans la zone d'impact.
        List<String> tags = OrbitalConfig.get().protectedBlockTags;
        // A null or empty list skips the scan entirely.
        if (tags == null || tags.isEmpty()) return req.mode; // pas de liste → mode inchangé

        // Scan des blocs en cube autour de l'impact (chunks chargés uniquement).
        int radius = Math.max(2, (int)Math.ceil(req.power * 2.0));
        class_2338 origin = new class_2338(req.x, req.y, req.z);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = origin.method_10069(dx, dy, dz);
                    // Positions in unloaded chunks are skipped, so a protected block in such a
                    // chunk is not detected.
                    if (!req.world.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) continue;
                    class_2680 state = req.world.method_8320(pos);
                    if (state == null || state.method_26215()) continue;
                    class_2248 block = state.method_26204();
                    if (isBlockProtected(block)) {
                        if (OrbitalRodsMod.LOGGER.isDebugEnabled()) {
                            OrbitalRodsMod.LOGGER.debug("[OrbitalRods] Bloc protégé détecté à {} {} {} — explosion basculée en mode protégé.",
                                pos.method_10263(), pos.method_10264(), pos.method_10260());
                        }
                        // The first protected block found decides the mode, and the rest of the
                        // cube is not scanned.
                        return class_1927.class_4179.field_18685;
                    }
                }
            }
        }
        return req.mode;
    }

    /** Cache des tags protégés (évite de résoudre le registre de tags à chaque explosion). */
    private static volatile List<class_3494<class_2248>> cachedProtectedTags = null;
    /** Cache exact pour les blocs directs (pour comparer un bloc non-tag). */
    private static volatile List<class_2248> cachedProtectedBlocks = null;

    /** Vérifie si un bloc est dans la liste des blocs protégés (résolution lazy des tags). */
    private static boolean isBlockProtected(class_2248 block) {
        if (block == null) return false;
        ensureTagCacheBuilt();
        // Match bloc exact
        for (class_2248 b : cachedProtectedBlocks) {
            if (b == block) return true;
        }
        // Match via tag de bloc (minecraft:base_stone_nether, etc.)
        for (class_3494<class_2248> tag : cachedProtectedTags) {
            if (tag.method_15141(block)) return true;
        }
        return false;
    }

    /** Construit le cache des tags/blocs protégés au premier appel (et après invalidation). */
    private static void ensureTagCacheBuilt() {
        // This fast path takes no lock. The cache counts as built only when both lists are
        // non-null.
        if (cachedProtectedTags != null && cachedProtectedBlocks != null) return;
        synchronized (ExplosionQueue.class) {
            if (cachedProtectedTags != null && cachedProtectedBlocks != null) return;
            List<class_3494<class_2248>> tags = new ArrayList<>();
            List<class_2248> blocks = new ArrayList<>();
            List<String> raw = OrbitalConfig.get().protectedBlockTags;
            if (raw != null) {
                for (String entry : raw) {
                    if (entry == null || entry.isEmpty()) continue;
                    // A leading '#' marks a tag, and anything else is read as an exact block id.
                    // Entries that cannot be resolved are logged and left out until the cache is
                    // rebuilt.
                    if (entry.startsWith("#")) {
                        // Tag de bloc (ex: "#minecraft:base_stone_nether")
                        class_2960 id = class_2960.method_12829(entry.substring(1)); // null si mal formé
                        class_3494<class_2248> tag = id == null ? null : class_3481.method_15073()
                                .method_30210(id);
                        if (tag != null) tags.add(tag);
                        else OrbitalRodsMod.LOGGER.warn("[OrbitalRods] protectedBlockTags: tag '{}' introuvable, ignoré.", entry);
                    } else {
                        // Bloc exact (ex: "minecraft:bedrock")
                        class_2960 id = class_2960.method_12829(entry); // null si mal formé
                        class_2248 block = id == null ? null : class_2378.field_11146.method_10223(id);
                        if (block != null) blocks.add(block);
                        else OrbitalRodsMod.LOGGER.warn("[OrbitalRods] protectedBlockTags: bloc '{}' introuvable, ignoré.", entry);
                    }
                }
            }
            // The lists are published only after they are fully filled, so no reader sees a
            // partial list.
            cachedProtectedTags = tags;
            cachedProtectedBlocks = blocks;
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] Cache protectedBlockTags construit : {} tags, {} blocs.", tags.size(), blocks.size());
        }
    }

    /** Invalidation du cache. */
    public static void invalidateTagCache() {
        // The next isBlockProtected() call rebuilds both lists from the current config. A config
        // edit has no effect until this is called.
        cachedProtectedTags = null;
        cachedProtectedBlocks = null;
    }

    public static int pendingCount() { return PENDING.size(); }

    public static void clear() {
        // Saved invulnerability states are discarded along with the pending requests.
        PENDING.clear();
        PROTECTED_STATES.clear();
    }
}
