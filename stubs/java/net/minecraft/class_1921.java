// Stand-in de Minecraft 1.17 : class_1921, une couche de rendu (ici : les lignes).
package net.minecraft;

public final class class_1921 {
    public static final class_1921 field_21695 = new class_1921();
}
