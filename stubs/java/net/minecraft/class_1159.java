// Stand-in de Minecraft 1.17 : class_1159, une matrice 4x4 ; la pile n'applique ici que l'identité.
package net.minecraft;

public final class class_1159 {
}
