// Stand-in de Minecraft 1.17 : class_3218, un monde côté serveur. Les explosions y sont enregistrées et blessent
// les entités vivantes proches qui ne sont pas invulnérables ; particules et sons y sont comptés.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    public final List<class_1927> explosions = new ArrayList<>();
    public int particles;
    public int sounds;

    public class_3218(MinecraftServer server, class_2960 id) {
        super(id, false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public class_1927 method_8537(class_1297 source, double x, double y, double z, float power, boolean fire,
                                  class_1927.class_4179 mode) {
        class_1927 explosion = new class_1927(x, y, z, power, fire, mode);
        explosions.add(explosion);
        // Blocks are never changed here, whatever the mode. Damage falls off linearly with no
        // exposure check, whereas the game breaks blocks and scales damage by exposure.
        double radius = power * 2.0;
        for (class_1309 e : method_8390(class_1309.class, new class_238(x - radius, y - radius, z - radius,
                x + radius, y + radius, z + radius), class_1297::method_5805)) {
            double dist = Math.sqrt((e.x - x) * (e.x - x) + (e.y - y) * (e.y - y) + (e.z - z) * (e.z - z));
            if (dist <= radius && !e.method_5655()) e.health -= (float) ((1.0 - dist / radius) * power * 4.0);
        }
        return explosion;
    }

    public void method_14199(class_2398 type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles += count;
    }

    public void method_8465(class_1657 except, double x, double y, double z, class_3417 sound, class_3419 category,
                            float volume, float pitch) {
        sounds++;
    }
}
