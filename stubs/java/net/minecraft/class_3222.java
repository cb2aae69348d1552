// Stand-in de Minecraft 1.17 : class_3222, un joueur connecté au serveur (nom, niveau d'op, messages).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final String name;
    private final int opLevel;

    public class_3222(MinecraftServer server, class_3218 world, String name, int opLevel, double x, double y, double z) {
        super(world, x, y, z);
        this.server = server;
        this.name = name;
        this.opLevel = opLevel;
    }

    public class_2168 method_5671() { return new class_2168(server, this, name, opLevel); }
    public class_2561 method_5477() { return new class_2585(name); }
    public String method_5820() { return name; }

    /**
     * Ignores actionBar; the game puts such messages above the hotbar, not in chat.
     */
    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        server.show(name, message);
    }
}
