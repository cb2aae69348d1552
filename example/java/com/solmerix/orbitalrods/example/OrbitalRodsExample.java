/*
 * Reads lines from standard input, picks an action by the first word and applies it to the current
 * player, who starts as Steve and changes with "as". Slash lines run as that player's commands and
 * "console" lines as the console's. After each line, printShown prints only the server messages
 * added since the last print. The tick and render helpers summarise the new explosions in each
 * world and the drawn vertices.
 */
package com.solmerix.orbitalrods.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4597;
import net.minecraft.server.MinecraftServer;

/**
 * Exemple : fait la part du jeu, et rien de plus. Démarre le client et le serveur intégré (stand-ins),
 * qui chargent le mod par fabric.mod.json, connecte Steve (op 4) et Alex (op 0), puis lit des lignes
 * sur l'entrée standard (voir le README) et affiche en clair chaque message montré.
 */
public final class OrbitalRodsExample {

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        MinecraftServer server = client.server;
        class_3222 player = server.join("Steve", 4);
        server.join("Alex", 0);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Number of entries of server.shown already printed; printShown prints from here and
        // returns the new size.
        int shown = 0;
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("stop")) break;
            // An empty line splits into one empty word, so it falls into the empty case and does
            // nothing.
            String[] words = line.split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "as" -> {
                        // A missing name makes words[1] throw ArrayIndexOutOfBoundsException,
                        // which is reported below as a line that cannot be read.
                        class_3222 other = server.method_3760().byName(words[1]);
                        if (other == null) System.out.println("[example] No player named " + words[1] + ".");
                        else player = other;
                    }
                    // Skips the 7 characters of "console", so "console time set day" runs "time
                    // set day" with the console as source.
                    case "console" -> server.commandManager.execute(server.console(), line.substring(7).trim());
                    // Aims at the centre of the block's top face: "look 3 63 4" turns the gaze
                    // towards 3.5 64.0 4.5.
                    case "look" -> player.lookAt(Integer.parseInt(words[1]) + 0.5, Integer.parseInt(words[2]) + 1.0,
                            Integer.parseInt(words[3]) + 0.5);
                    case "slot" -> player.method_31548().selectedSlot = Integer.parseInt(words[1]);
                    case "use" -> {
                        // The selected main-hand stack, where null means an empty slot; its item's
                        // use method is called directly, as a right click would.
                        class_1799 stack = player.method_5998(class_1268.field_5808);
                        if (stack == null) System.out.println("[example] Nothing in hand.");
                        else stack.method_7909().method_7836(player.field_6002, player, class_1268.field_5808);
                    }
                    case "dim" -> {
                        class_3218 world = server.worlds.get(words[1]);
                        if (world == null) System.out.println("[example] No world " + words[1] + ".");
                        else player.moveTo(world);
                    }
                    case "tick" -> tick(client, Integer.parseInt(words[1]));
                    case "tooltip" -> {
                        class_1799 stack = player.method_5998(class_1268.field_5808);
                        if (stack == null) System.out.println("[tooltip] Nothing in hand.");
                        else client.tooltip(stack).forEach(l -> System.out.println("[tooltip] " + l));
                    }
                    case "render" -> render(client, player);
                    default -> {
                        // Slash lines run with the current player's command source, so permission
                        // checks follow that player's op level.
                        if (line.startsWith("/")) server.commandManager.execute(player.method_5671(), line);
                        else System.out.println("[example] Unknown line: " + line);
                    }
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("[example] Cannot read: " + line);
            }
            shown = printShown(server, shown);
        }
        server.stop();
        printShown(server, shown);
    }

    private static int printShown(MinecraftServer server, int from) {
        // Prints entries from index from to the end: with from 3 and 5 entries it prints indexes 3
        // and 4 and returns 5, the next start.
        for (String message : server.shown.subList(from, server.shown.size())) System.out.println(message);
        return server.shown.size();
    }

    /** N ticks, puis le bilan des explosions créées pendant ces ticks. */
    private static void tick(class_310 client, int count) {
        // Explosion count of each world before ticking; the insertion-ordered map keeps the worlds
        // in the same order for the report.
        Map<class_3218, Integer> before = new LinkedHashMap<>();
        client.server.worlds.values().forEach(w -> before.put(w, w.explosions.size()));
        for (int i = 0; i < count; i++) client.tick();

        List<class_1927> made = new ArrayList<>();
        // Only entries appended after each snapshot count as made during these ticks.
        before.forEach((w, n) -> made.addAll(w.explosions.subList(n, w.explosions.size())));
        StringBuilder out = new StringBuilder("[tick] " + count + " ticks: " + made.size() + " explosions");
        if (!made.isEmpty()) {
            Map<String, Integer> kinds = new LinkedHashMap<>();
            class_1927 lowest = made.get(0), highest = made.get(0);
            for (class_1927 e : made) {
                String mode = e.mode == class_1927.class_4179.field_18687 ? "destroys blocks" : "no block damage";
                // Explosions with the same power, fire flag and mode share one key and are counted
                // together, so two fireless power 4.0 block-breaking ones give "2 x power 4.0,
                // destroys blocks".
                kinds.merge("power " + e.power + (e.fire ? " with fire, " : ", ") + mode, 1, Integer::sum);
                if (e.y < lowest.y) lowest = e;
                if (e.y > highest.y) highest = e;
            }
            out.append(" (");
            kinds.forEach((kind, n) -> out.append(n).append(" x ").append(kind).append("; "));
            out.setLength(out.length() - 2);
            out.append("), lowest at ").append(point(lowest.x, lowest.y, lowest.z))
                    .append(", highest at ").append(point(highest.x, highest.y, highest.z));
        }
        System.out.println(out);
    }

    /** Une image : les segments tracés, leur couleur et le centre du marqueur (coordonnées du monde). */
    private static void render(class_310 client, class_3222 player) {
        class_4597 frame = client.render(player);
        if (frame.vertices.isEmpty()) {
            System.out.println("[render] Nothing drawn.");
            return;
        }
        class_243 camera = player.method_33571();
        float[] min = frame.vertices.get(0).clone(), max = frame.vertices.get(0).clone();
        for (float[] v : frame.vertices) {
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], v[i]);
                max[i] = Math.max(max[i], v[i]);
            }
        }
        float[] c = frame.vertices.get(0);
        // Each segment takes two vertices, so 24 vertices print as 12 segments. The marker centre
        // is the box's horizontal middle at its lowest y, moved to world coordinates by adding the
        // eye position.
        System.out.println("[render] " + frame.vertices.size() / 2 + " line segments, colour "
                + (int) c[3] + " " + (int) c[4] + " " + (int) c[5] + " " + (int) c[6] + ", marker centre "
                + point(camera.field_1352 + (min[0] + max[0]) / 2, camera.field_1351 + min[1],
                        camera.field_1350 + (min[2] + max[2]) / 2)
                + ", line up to y " + String.format("%.1f", camera.field_1351 + max[1]));
    }

    private static String point(double x, double y, double z) {
        return String.format("%.1f %.1f %.1f", x, y, z);
    }
}
