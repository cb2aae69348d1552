// Stand-in de Fabric API : ServerPlayNetworking. En solo, le paquet va au receveur que le client a inscrit
// pour cet identifiant.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // The player is ignored, and the client receiver runs directly, not over the network.
        ClientPlayNetworking.PlayChannelHandler handler = ClientPlayNetworking.receiver(channel);
        if (handler != null) handler.receive(class_310.getInstance(), new class_634(), buf, new PacketSender() {});
    }
}
