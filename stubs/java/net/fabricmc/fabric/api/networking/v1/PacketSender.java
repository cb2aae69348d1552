// Stand-in de Fabric API : PacketSender, celui qui peut répondre à un paquet (le mod n'y répond pas).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
