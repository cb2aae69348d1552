// Stand-in de Minecraft 1.17 : class_4587, la pile de matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    public static final class class_4665 {
        private final class_1159 model = new class_1159();
        private final class_4581 normal = new class_4581();

        public class_1159 method_23761() { return model; }
        public class_4581 method_23762() { return normal; }
    }

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665()); }

    /**
     * Pushes a new entry, unlike Minecraft, whose push copies the top entry's matrices.
     */
    public void method_22903() { stack.push(new class_4665()); }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.peek(); }

}
