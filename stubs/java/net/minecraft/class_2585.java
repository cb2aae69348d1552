// Stand-in de Minecraft 1.17 : class_2585, un texte littéral.
package net.minecraft;

public class class_2585 extends class_5250 {
    private final String text;

    public class_2585(String text) { this.text = text; }

    @Override
    public String method_10851() { return text; }
}
