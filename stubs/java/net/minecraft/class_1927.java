// Stand-in de Minecraft 1.17 : class_1927, une explosion ; ici l'enregistrement de ce que le monde a créé.
package net.minecraft;

public class class_1927 {
    public enum class_4179 { field_18685, field_18687 } // NONE (aucun dégât aux blocs), DESTROY

    public final double x, y, z;
    public final float power;
    public final boolean fire;
    public final class_4179 mode;

    public class_1927(double x, double y, double z, float power, boolean fire, class_4179 mode) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.fire = fire;
        this.mode = mode;
    }
}
