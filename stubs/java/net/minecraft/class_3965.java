// Stand-in de Minecraft 1.17 : class_3965, le résultat d'un rayon contre les blocs (bloc touché, ou manqué au bout du rayon).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_240 type, class_2338 blockPos) {
        super(type);
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() { return blockPos; }
}
