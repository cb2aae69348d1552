// Stand-in de Minecraft 1.17 : MinecraftServer, le serveur intégré. Il crée l'overworld et le Nether puis
// les commandes ; chaque tick compte et appelle END_SERVER_TICK ; l'arrêt appelle SERVER_STOPPED.
// Tout message montré à un joueur ou à la console est gardé en clair, "[nom] texte", dans shown.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    public final class_2170 commandManager;
    public final List<String> shown = new ArrayList<>();
    private int ticks;

    public MinecraftServer() {
        for (String id : new String[] {"minecraft:overworld", "minecraft:the_nether"}) {
            worlds.put(id, new class_3218(this, new class_2960(id)));
        }
        commandManager = new class_2170();
    }

    public int method_3780() { return ticks; }
    public class_3324 method_3760() { return playerManager; }

    /** Connecte un joueur, en survie, debout sur le sol au spawn de l'overworld. */
    public class_3222 join(String name, int opLevel) {
        class_3222 player = new class_3222(this, worlds.get("minecraft:overworld"), name, opLevel, 0.5, 64, 0.5);
        playerManager.players.add(player);
        return player;
    }

    /** La source de commande de la console : aucun joueur, niveau d'op 4. */
    public class_2168 console() { return new class_2168(this, null, "console", 4); }

    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() { ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this); }

    public void show(String name, class_2561 message) { shown.add("[" + name + "] " + message.getString()); }
}
