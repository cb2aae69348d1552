// Stand-in de Minecraft 1.17 : class_5321, la clé de registre (ici : l'identifiant d'une dimension).
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;

    public class_5321(class_2960 id) { this.id = id; }

    public class_2960 method_29177() { return id; }
}
