// Stand-in de brigadier (Mojang) : CommandSyntaxException, une commande invalide, avec son message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's constructor takes a type and a Message.
     */
    public CommandSyntaxException(String message) { super(message); }
}
