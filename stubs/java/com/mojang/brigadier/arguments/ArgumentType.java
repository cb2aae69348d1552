// Stand-in de brigadier (Mojang) : ArgumentType, lit la valeur d'un argument dans un mot.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * This stub parses a whole word; brigadier reads from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}
