// Stand-in de Minecraft 1.17 : class_634, la connexion réseau du client.
package net.minecraft;

public class class_634 {
}
