// Stand-in de Minecraft 1.17 : class_1661, l'inventaire d'un joueur (36 cases, barre = 0 à 8, main secondaire).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public class_1799 offHand;
    public int selectedSlot;
    /** Les piles lâchées au sol faute de place. */
    public final List<class_1799> dropped = new ArrayList<>();

    /** Range la pile dans la première case vide ; faux si l'inventaire est plein. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < main.length; i++) {
            if (main[i] == null) {
                main[i] = stack;
                return true;
            }
        }
        return false;
    }
}
