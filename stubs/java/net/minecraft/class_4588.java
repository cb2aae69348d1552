// Stand-in de Minecraft 1.17 : class_4588, un tampon de sommets ; chaque sommet fini est ajouté à la liste.
package net.minecraft;

import java.util.List;

public class class_4588 {
    private final List<float[]> out;
    private final float[] vertex = new float[7];

    class_4588(List<float[]> out) { this.out = out; }

    public class_4588 method_22918(class_1159 matrix, float x, float y, float z) {
        vertex[0] = x;
        vertex[1] = y;
        vertex[2] = z;
        return this;
    }

    public class_4588 method_1336(int r, int g, int b, int a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public class_4588 method_23763(class_4581 matrix, float x, float y, float z) { return this; }

    public void method_1344() { out.add(vertex.clone()); }
}
