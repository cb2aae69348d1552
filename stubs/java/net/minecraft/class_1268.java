// Stand-in de Minecraft 1.17 : class_1268, la main.
package net.minecraft;

public enum class_1268 { field_5808, field_5810 } // MAIN_HAND, OFF_HAND
