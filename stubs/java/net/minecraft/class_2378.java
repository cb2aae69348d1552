// Stand-in de Minecraft 1.17 : class_2378, les registres (blocs, objets) indexés par identifiant.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    /** Les blocs simples des mondes, et ceux que la config par défaut nomme. */
    public static final class_2378<class_2248> field_11146 = new class_2378<>();
    public static final class_2378<class_1792> field_11142 = new class_2378<>();

    static {
        for (String id : new String[] {"air", "bedrock", "stone", "grass_block", "obsidian", "barrier",
                "structure_block", "structure_void", "command_block", "repeating_command_block",
                "chain_command_block", "spawner"}) {
            method_10230(field_11146, new class_2960(id), new class_2248(id.equals("air")));
        }
    }

    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Identifiant déjà enregistré : " + id);
        }
        return entry;
    }

    /** L'entrée de cet identifiant, ou null. */
    public T method_10223(class_2960 id) { return entries.get(id); }

    public class_2960 getId(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) return e.getKey();
        }
        return null;
    }
}
