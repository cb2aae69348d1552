// Stand-in de Minecraft 1.17 : class_5250, un texte modifiable (mise en forme, textes ajoutés).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_5250 implements class_2561 {
    private final List<class_2561> siblings = new ArrayList<>();

    /** La mise en forme ne change pas le texte en clair. */
    public class_5250 method_27692(class_124 formatting) { return this; }
    public class_5250 method_27695(class_124... formattings) { return this; }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) { return method_10852(new class_2585(text)); }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(method_10851());
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }
}
