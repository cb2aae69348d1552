// Stand-in de Minecraft 1.17 : class_3481, les tags de blocs (ici : minecraft:dragon_immune).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_3481 {
    private static final class_5414<class_2248> GROUP = new class_5414<>();

    static {
        Set<class_2248> immune = new HashSet<>();
        // Only these seven blocks are listed; the game's dragon_immune tag also holds others, such
        // as the end portal frame.
        for (String id : new String[] {"bedrock", "obsidian", "barrier", "command_block",
                "repeating_command_block", "chain_command_block", "structure_block"}) {
            immune.add(class_2378.field_11146.method_10223(new class_2960(id)));
        }
        GROUP.tags.put(new class_2960("dragon_immune"), new class_3494<>(immune));
    }

    public static class_5414<class_2248> method_15073() { return GROUP; }
}
