/*
 * Checks what the mod sets up when the game starts and what a server stop undoes. At start it
 * covers the default config file, the two rod items in the item registry and the /orbital command.
 * At stop it covers the clearing of strikes, locks and cooldowns that belong to a world.
 */
package com.solmerix.orbitalrods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.Gson;
import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.items.ModItems;
import com.solmerix.orbitalrods.strikes.StrikeManager;
import com.solmerix.orbitalrods.targeting.TargetLockManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ModStartTest extends OrbitalTestBase {

    @Test
    void startWritesDefaultConfigRegistersRodsAndAnswersOrbital() throws Exception {
        OrbitalConfig written = new Gson().fromJson(Files.readString(Path.of("config", "orbitalrods.json")), OrbitalConfig.class);
        // Comparing both as Gson JSON checks every field of the written file against a fresh
        // default config.
        assertEquals(new Gson().toJson(new OrbitalConfig()), new Gson().toJson(written));

        assertSame(ModItems.NUKE_ROD, class_2378.field_11142.method_10223(new class_2960("orbitalrods", "nuke_rod")));
        assertSame(ModItems.STAB_ROD, class_2378.field_11142.method_10223(new class_2960("orbitalrods", "stab_rod")));

        assertEquals(1, run(null, "/orbital status"));
        assertEquals("[console] No active strike.", lastShown());
    }

    @Test
    void serverStopCancelsActiveStrikesAndLocks() {
        class_3222 p = join("Sam", 4);
        look(p, 12, 63, 0);
        run(p, "/orbital test nuke");
        give(p, "stab");
        use(p);
        // One strike comes from the test command and one lock from the stab rod's first use, and
        // stop clears both.
        assertEquals(List.of(1, 1), List.of(StrikeManager.getActiveCount(), TargetLockManager.activeCount()));
        server.stop();
        assertEquals(List.of(0, 0), List.of(StrikeManager.getActiveCount(), TargetLockManager.activeCount()));
    }

    @Test
    void cooldownFromAnEarlierWorldDoesNotHoldInTheNextOne() {
        class_3222 p = join("Tom", 4);
        give(p, "nuke");
        look(p, 12, 63, 0);
        // Running 500 ticks first puts this world's tick counter well above that of the next
        // world, which starts at zero.
        tick(500);
        use(p);
        use(p);
        server.stop();
        // Un autre monde dans la même partie : son compteur de ticks repart de zéro
        MinecraftServer next = new MinecraftServer();
        p.moveTo(next.worlds.get("minecraft:overworld"));
        next.tick();
        // Had the cooldown carried over, this use would report recharging; a fresh lock shows that
        // it did not.
        use(p);
        assertEquals("[Tom] Target locked at 12 63 0. Use the rod again to fire.", lastShown());
    }
}
