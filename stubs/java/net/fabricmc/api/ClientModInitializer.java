// Stand-in de Fabric Loader : ClientModInitializer, l'entrypoint "client" d'un mod.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
