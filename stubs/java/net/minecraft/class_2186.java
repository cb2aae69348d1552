// Stand-in de Minecraft 1.17 : class_2186, l'argument "joueur" (un nom de joueur connecté).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {

    public static class_2186 method_9305() { return new class_2186(); }

    @Override
    public String parse(String word) { return word; }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        String playerName = ctx.getArgument(name, String.class);
        class_3222 player = ctx.getSource().method_9211().method_3760().byName(playerName);
        if (player == null) throw new CommandSyntaxException("No player was found: " + playerName);
        return player;
    }
}
