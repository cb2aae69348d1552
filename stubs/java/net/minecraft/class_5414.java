// Stand-in de Minecraft 1.17 : class_5414, un groupe de tags indexés par identifiant.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5414<T> {
    final Map<class_2960, class_3494<T>> tags = new HashMap<>();

    /** Le tag de cet identifiant, ou null. */
    public class_3494<T> method_30210(class_2960 id) { return tags.get(id); }
}
