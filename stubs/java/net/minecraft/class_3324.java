// Stand-in de Minecraft 1.17 : class_3324, la liste des joueurs connectés.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    /** Le joueur connecté de cet UUID, ou null. */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 byName(String name) {
        // Case-sensitive, unlike Minecraft's ignore-case lookup.
        for (class_3222 p : players) if (p.method_5820().equals(name)) return p;
        return null;
    }
}
