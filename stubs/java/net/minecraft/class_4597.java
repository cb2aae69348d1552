// Stand-in de Minecraft 1.17 : class_4597, la source des tampons de rendu ; elle garde les sommets tracés
// (position relative à la caméra, puis couleur r, g, b, a).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4597 {
    public final List<float[]> vertices = new ArrayList<>();

    /**
     * The layer is ignored; all layers share one list.
     */
    public class_4588 getBuffer(class_1921 layer) { return new class_4588(vertices); }
}
