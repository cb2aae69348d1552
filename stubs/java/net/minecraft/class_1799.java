// Stand-in de Minecraft 1.17 : class_1799, une pile d'objets avec ses données NBT.
package net.minecraft;

import java.util.function.Consumer;

public class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) { this.item = item; }

    public class_1792 method_7909() { return item; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public boolean method_7985() { return nbt != null; }
    public class_2487 method_7969() { return nbt; }

    /** Aucun réglage ne donne de durabilité aux objets ici : la pile ne s'use jamais. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> onBreak) {
    }
}
