// Stand-in de Minecraft 1.17 : class_239, le résultat d'un lancer de rayon.
package net.minecraft;

public abstract class class_239 {
    public enum class_240 { field_1333, field_1332 } // MISS, BLOCK

    private final class_240 type;

    protected class_239(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() { return type; }
}
