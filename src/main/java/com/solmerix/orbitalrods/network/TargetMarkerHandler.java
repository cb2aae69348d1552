package com.solmerix.orbitalrods.network;

import com.solmerix.orbitalrods.client.ClientTargetMarkerStore;
import com.solmerix.orbitalrods.util.RodType;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

/**
 * Handler client pour les paquets de marqueur.
 *
 * Le handler applique les mises à jour via le client main thread (client.execute(...)) afin d'éviter
 * les accès concurrents sur l'état client/mod store.
 */
public class TargetMarkerHandler implements ClientPlayNetworking.PlayChannelHandler {

    @Override
    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        // Fields are read in the order the sender writes them: flag, then the optional position,
        // then ticks, then type.
        boolean hasTarget = buf.readBoolean();
        class_2338 target = hasTarget ? buf.method_10811() : null;
        int remainingTicks = buf.readInt();
        int typeOrdinal = buf.readInt();
        // Any ordinal other than 0 becomes STAB, so an unknown value never fails decoding.
        RodType type = typeOrdinal == 0 ? RodType.NUKE : RodType.STAB;

        // si target == null (effacement), setMarker reçoit une cible null
        client.execute(() -> {
            ClientTargetMarkerStore.setMarker(target, remainingTicks, type);
        });
    }
}
