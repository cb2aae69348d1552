// Stand-in de Minecraft 1.17 : class_4581, une matrice 3x3 (normales) ; identité ici.
package net.minecraft;

public final class class_4581 {
}
