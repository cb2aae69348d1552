// Stand-in de Minecraft 1.17 : class_2248, un bloc (avec son état unique).
package net.minecraft;

public class class_2248 {
    final boolean air;
    final class_2680 state = new class_2680(this);

    public class_2248(boolean air) { this.air = air; }

    public class_2680 defaultState() { return state; }
}
