// Stand-in de Minecraft 1.17 : class_124, les couleurs et styles du texte (ceux que le mod emploie).
package net.minecraft;

public enum class_124 {
    field_1065, // GOLD
    field_1075, // AQUA
    field_1054, // YELLOW
    field_1061, // RED
    field_1080, // GRAY
    field_1060, // GREEN
    field_1068, // WHITE
    field_1063, // DARK_GRAY
    field_1056  // ITALIC
}
