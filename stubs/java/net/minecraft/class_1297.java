// Stand-in de Minecraft 1.17 : class_1297, une entité placée dans un monde.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public class_1937 field_6002;
    private final UUID uuid = UUID.randomUUID();
    /** Position des pieds. */
    public double x, y, z;
    private boolean invulnerable;
    private boolean removed;

    protected class_1297(class_1937 world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Unlike Minecraft, constructing here already adds the entity to the world.
        moveTo(world);
    }

    /** Passe dans un autre monde (ou entre dans le premier). */
    public void moveTo(class_1937 world) {
        if (field_6002 != null) field_6002.entities.remove(this);
        field_6002 = world;
        world.entities.add(this);
    }

    public UUID method_5667() { return uuid; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }

    public void method_31472() {
        removed = true;
        field_6002.entities.remove(this);
    }

    public boolean method_5655() { return invulnerable; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
}
