/*
 * Starts the game once per test class and shares its client, server and overworld. Before each
 * test it runs the cleanup command, installs a default config, resets the client marker store, and
 * clears the message log and every world's explosion list. The helpers send commands, give and use
 * rods, advance ticks and read the last message shown.
 */
package com.solmerix.orbitalrods;

import com.solmerix.orbitalrods.client.ClientTargetMarkerStore;
import com.solmerix.orbitalrods.config.OrbitalConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Démarre le jeu (stand-ins) une fois par classe ; chaque test repart d'un état vide, avec ses propres joueurs. */
abstract class OrbitalTestBase {
    static class_310 client;
    static MinecraftServer server;
    static class_3218 overworld;

    @BeforeAll
    static void startGame() throws Exception {
        // Removing the file first makes the start write a fresh default config, which ModStartTest
        // reads back.
        Files.deleteIfExists(Path.of("config", "orbitalrods.json"));
        client = new class_310();
        server = client.server;
        overworld = server.worlds.get("minecraft:overworld");
    }

    @BeforeEach
    void resetState() {
        // Cleanup runs as the console before the config reset, so it still sees the previous
        // test's settings.
        server.commandManager.execute(server.console(), "orbital cleanup");
        OrbitalConfig.setInstance(new OrbitalConfig());
        ClientTargetMarkerStore.init();
        server.shown.clear();
        server.worlds.values().forEach(w -> w.explosions.clear());
    }

    static class_3222 join(String name, int opLevel) { return server.join(name, opLevel); }

    static int run(class_3222 player, String command) {
        // A null player means the console; commands are accepted with or without a leading slash.
        return server.commandManager.execute(player == null ? server.console() : player.method_5671(), command);
    }

    static class_1799 give(class_3222 player, String type) {
        run(null, "orbital give " + player.method_5820() + " " + type);
        // Returns slot 0, which holds the new rod only when that slot was empty before.
        return player.method_31548().main[0];
    }

    /** Vise le dessus du bloc x y z. */
    static void look(class_3222 player, int x, int y, int z) { player.lookAt(x + 0.5, y + 1.0, z + 0.5); }

    static String use(class_3222 player) {
        class_1799 stack = player.method_5998(class_1268.field_5808);
        return stack.method_7909().method_7836(player.field_6002, player, class_1268.field_5808).result;
    }

    static void tick(int count) {
        for (int i = 0; i < count; i++) client.tick();
    }

    static String lastShown() { return server.shown.get(server.shown.size() - 1); }
}
