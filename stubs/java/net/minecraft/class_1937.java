// Stand-in de Minecraft 1.17 : class_1937, un monde de hauteur 0 à 256, sol plat (bedrock, pierre, herbe en y=63),
// chunks chargés autour du spawn seulement, blocs modifiables, entités, lancer de rayon.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public static final int GROUND_Y = 63;
    /** Rayon (en chunks) autour du spawn où les chunks sont chargés. */
    public static final int LOADED_CHUNK_RADIUS = 8;

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2248> placed = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();

    public class_1937(class_2960 id, boolean isClient) {
        this.key = new class_5321<>(id);
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return key; }
    public int method_31607() { return 0; }
    public int method_31600() { return 256; }

    public boolean method_8393(int chunkX, int chunkZ) {
        return Math.abs(chunkX) <= LOADED_CHUNK_RADIUS && Math.abs(chunkZ) <= LOADED_CHUNK_RADIUS;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2248 block = placed.get(pos);
        if (block == null) {
            int y = pos.method_10264();
            String id = y < method_31607() || y >= method_31600() || y > GROUND_Y ? "air"
                    : y == method_31607() ? "bedrock" : y == GROUND_Y ? "grass_block" : "stone";
            block = class_2378.field_11146.method_10223(new class_2960(id));
        }
        return block.defaultState();
    }

    public void setBlock(class_2338 pos, String id) {
        placed.put(pos, class_2378.field_11146.method_10223(new class_2960(id)));
    }

    /** Parcourt le rayon par petits pas : le premier bloc non vide est touché, sinon manqué au bout du rayon. */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 delta = ctx.end.method_1019(ctx.start.method_1021(-1));
        double length = Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1351 * delta.field_1351
                + delta.field_1350 * delta.field_1350);
        // Samples every 0.01 blocks and treats any non-air block as a full cube, where the game
        // visits each crossed block exactly and tests its outline shape.
        int steps = (int) Math.ceil(length / 0.01);
        for (int i = 0; i <= steps; i++) {
            class_243 point = ctx.start.method_1019(delta.method_1021(steps == 0 ? 0 : (double) i / steps));
            class_2338 pos = new class_2338(point.field_1352, point.field_1351, point.field_1350);
            if (!method_8320(pos).method_26215()) {
                return new class_3965(class_239.class_240.field_1332, pos);
            }
        }
        return new class_3965(class_239.class_240.field_1333,
                new class_2338(ctx.end.field_1352, ctx.end.field_1351, ctx.end.field_1350));
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            // Tests only the entity's position point, whereas the game tests the entity's bounding
            // box against the box.
            if (type.isInstance(e) && box.contains(e.x, e.y, e.z) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }
}
