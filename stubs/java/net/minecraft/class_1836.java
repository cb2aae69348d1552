// Stand-in de Minecraft 1.17 : class_1836, le contexte d'une infobulle.
package net.minecraft;

public interface class_1836 {
}
