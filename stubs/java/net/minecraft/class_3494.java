// Stand-in de Minecraft 1.17 : class_3494, un tag (ensemble nommé d'entrées).
package net.minecraft;

import java.util.Set;

public class class_3494<T> {
    private final Set<T> values;

    public class_3494(Set<T> values) { this.values = values; }

    public boolean method_15141(T value) { return values.contains(value); }
}
