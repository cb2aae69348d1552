// Stand-in de Fabric Loader : ModInitializer, l'entrypoint "main" d'un mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
