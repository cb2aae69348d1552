// Stand-in de Minecraft 1.17 : class_1761, un onglet de l'inventaire créatif.
package net.minecraft;

public final class class_1761 {
    public static final class_1761 field_7930 = new class_1761();
}
