// Stand-in de Minecraft 1.17 : class_3419, la catégorie d'un son.
package net.minecraft;

public enum class_3419 { field_15245 } // BLOCKS
