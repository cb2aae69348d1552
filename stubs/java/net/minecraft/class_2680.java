// Stand-in de Minecraft 1.17 : class_2680, l'état d'un bloc.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public boolean method_26215() { return block.air; }
    public class_2248 method_26204() { return block; }
}
