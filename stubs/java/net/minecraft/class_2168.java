// Stand-in de Minecraft 1.17 : class_2168, la source d'une commande (un joueur, ou la console sans joueur).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final String name;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, String name, int level) {
        this.server = server;
        this.player = player;
        this.name = name;
        this.level = level;
    }

    public boolean method_9259(int required) { return level >= required; }
    public void method_9226(class_2561 message, boolean broadcastToOps) { server.show(name, message); }
    public void method_9213(class_2561 message) { server.show(name, message); }
    /** Le joueur, ou null pour la console. */
    public class_3222 method_9207() { return player; }
    public MinecraftServer method_9211() { return server; }
}
