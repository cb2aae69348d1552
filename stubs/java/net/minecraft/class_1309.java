// Stand-in de Minecraft 1.17 : class_1309, une entité vivante avec ses points de vie.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float health = 20.0f;

    protected class_1309(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    /** Statut "outil cassé" : une animation côté client, sans effet ici. */
    public void method_20236(class_1268 hand) {
    }
}
