// Stand-in de Minecraft 1.17 : class_2561, un texte montré à une personne.
package net.minecraft;

public interface class_2561 {
    /** Le contenu propre de ce texte, sans ceux qui lui sont ajoutés. */
    String method_10851();

    /** Le texte entier en clair : contenu propre puis textes ajoutés. */
    String getString();
}
