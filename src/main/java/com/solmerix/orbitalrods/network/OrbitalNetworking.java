package com.solmerix.orbitalrods.network;

import com.solmerix.orbitalrods.util.RodType;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Utilitaires pour envoyer des paquets personnalisés liés au marqueur de cible.
 *
 * Le paquet est minimal :
 *  - boolean : hasTarget
 *  - si hasTarget : BlockPos
 *  - int : remainingTicks
 *  - int : rodTypeOrdinal (0=NUKE,1=STAB)
 *
 * Identifiant : "orbitalrods:target_marker"
 *
 * Important : la méthode sendTargetMarker est null-safe et tolérante aux valeurs nulles,
 * utile pour annuler/effacer le marqueur côté client.
 */
public class OrbitalNetworking {
    public static final class_2960 TARGET_MARKER_ID = new class_2960("orbitalrods", "target_marker");

    /**
     * Envoie un paquet de marqueur à un joueur spécifique.
     * Si le joueur est null, rien n'est envoyé ; si target est null, le paquet efface le marqueur.
     */
    public static void sendTargetMarker(class_3222 player, class_2338 target, int remainingTicks, RodType type) {
        // A null player sends nothing, so callers need no check of their own.
        if (player == null) return;

        class_2540 buf = PacketByteBufs.create();
        // The flag comes first so the reader knows whether a position follows. The client handler
        // must read the fields in exactly this order.
        buf.writeBoolean(target != null);
        if (target != null) {
            buf.method_10807(target);
        }
        buf.writeInt(remainingTicks);
        // encode le type : 0 pour NUKE, 1 pour tout le reste (y compris null)
        buf.writeInt(type == RodType.NUKE ? 0 : 1);
        ServerPlayNetworking.send(player, TARGET_MARKER_ID, buf);
    }
}
