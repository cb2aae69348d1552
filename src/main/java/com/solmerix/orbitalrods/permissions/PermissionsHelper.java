package com.solmerix.orbitalrods.permissions;

import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.util.RodType;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

/**
 * Permissions simples basées sur le niveau OP minimal.
 *
 * Renvoie false si player == null.
 *
 * Signatures :
 *  - canUse(PlayerEntity, RodType) : autorise selon config.minOpLevelUse (utilisé par les Items)
 *  - canCommand(ServerCommandSource, int level) : vérifie un niveau explicite sur une source de commande
 *  - canCommand(PlayerEntity, int) : accepte seulement ServerPlayerEntity
 */
public class PermissionsHelper {

    /**
     * Vérifie si le joueur peut utiliser la baguette (niveau minimal défini dans la config).
     */
    public static boolean canUse(class_1657 player, RodType type) {
        // Null players and any player that is not a server player are always refused.
        if (!(player instanceof class_3222 sp)) return false;
        // The type argument is not used, so both rods share the same minOpLevelUse.
        int minLevel = OrbitalConfig.get().minOpLevelUse;
        return sp.method_5671().method_9259(minLevel);
    }

    /**
     * Vérifie via le ServerCommandSource si la source dispose du niveau requis.
     */
    public static boolean canCommand(class_2168 source, int level) {
        // A null source is refused rather than dereferenced.
        return source != null && source.method_9259(level);
    }

    /**
     * Vérifie via PlayerEntity ; il faut que le player soit un ServerPlayerEntity.
     */
    public static boolean canCommand(class_1657 player, int level) {
        if (!(player instanceof class_3222 sp)) return false;
        return sp.method_5671().method_9259(level);
    }
}
