/*
 * Loads the mod's JSON settings into the shared OrbitalConfig singleton and writes that singleton
 * back out as pretty-printed JSON. load parses the file, swaps in the parsed object and then runs
 * ConfigValidator over it, while save and saveIfMissing serialise whatever instance is current.
 * All three methods resolve the same file in the loader's config directory and keep it in
 * configPath, so saving also works when load was never called.
 */
package com.solmerix.orbitalrods.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solmerix.orbitalrods.OrbitalRodsMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigLoader {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first of the three methods resolves it; each later call reuses it.
     */
    private static Path configPath;

    public static void load() {
        configPath = FabricLoader.getInstance().getConfigDir().resolve("orbitalrods.json");
        if (Files.exists(configPath)) {
            try {
                String content = Files.readString(configPath);
                // A parse failure throws into the catch below and leaves the previous instance in
                // place; validation runs only on a freshly parsed object, never on the defaults
                // kept when the file is absent.
                OrbitalConfig loaded = GSON.fromJson(content, OrbitalConfig.class);
                if (loaded != null) {
                    OrbitalConfig.setInstance(loaded);
                    ConfigValidator.validate();
                }
                OrbitalRodsMod.LOGGER.info("[OrbitalRods] Configuration chargée depuis {}.", configPath);
            } catch (Exception e) {
                OrbitalRodsMod.LOGGER.error("[OrbitalRods] Erreur de chargement, valeurs par défaut appliquées. Cause : {}", e.getMessage());
            }
        } else {
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] Aucune config trouvée, valeurs par défaut appliquées.");
        }
    }

    public static void saveIfMissing() {
        if (configPath == null) {
            configPath = FabricLoader.getInstance().getConfigDir().resolve("orbitalrods.json");
        }
        if (!Files.exists(configPath)) {
            save();
        }
    }

    public static void save() {
        if (configPath == null) {
            configPath = FabricLoader.getInstance().getConfigDir().resolve("orbitalrods.json");
        }
        // Only IOException is caught here, so any runtime exception from serialisation reaches the
        // caller.
        try {
            String json = GSON.toJson(OrbitalConfig.get());
            // The config directory is created first if needed; writeString then replaces any
            // existing file.
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, json);
            OrbitalRodsMod.LOGGER.info("[OrbitalRods] Configuration sauvegardée dans {}.", configPath);
        } catch (IOException e) {
            OrbitalRodsMod.LOGGER.error("[OrbitalRods] Impossible de sauvegarder la config : {}", e.getMessage());
        }
    }
}
