/*
 * Registers the /orbital command tree and implements its seven handlers: give, reload, test,
 * cancel, cleanup, status and config. Each branch is gated by a requires predicate that reads the
 * minimum OP level from OrbitalConfig.get(). The handlers mostly delegate to StrikeManager,
 * ExplosionQueue, TargetLockManager, EntityCleanup and ConfigLoader, which hold the shared runtime
 * state. They then send a message built from a translation key or from literal text. Handlers
 * return 1 on success and 0 on failure, which is the result value Brigadier passes back to the
 * caller.
 */
package com.solmerix.orbitalrods.commands;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.solmerix.orbitalrods.OrbitalRodsMod;
import com.solmerix.orbitalrods.cleanup.EntityCleanup;
import com.solmerix.orbitalrods.config.ConfigLoader;
import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.explosions.ExplosionQueue;
import com.solmerix.orbitalrods.permissions.PermissionsHelper;
import com.solmerix.orbitalrods.strikes.Strike;
import com.solmerix.orbitalrods.strikes.StrikeManager;
import com.solmerix.orbitalrods.strikes.StrikeOrchestrator;
import com.solmerix.orbitalrods.targeting.TargetLockManager;
import com.solmerix.orbitalrods.util.NbtHelper;
import com.solmerix.orbitalrods.util.RodType;

import java.util.UUID;

import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class OrbitalCommands {

    /**
     * This must be called once during mod setup, so the callback is in place before the server
     * fires the command registration event.
     */
    public static void register() {
        // Each requires lambda calls OrbitalConfig.get() at check time rather than capturing a
        // value. A reload that changes an OP level therefore applies immediately without
        // re-registering. The status and config branches are gated by minOpLevelCancel, not by a
        // level of their own.
        CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) -> {
            dispatcher.register(class_2170.method_9247("orbital")

                .then(class_2170.method_9247("give")
                    .requires(src -> PermissionsHelper.canCommand(src,
                        OrbitalConfig.get().minOpLevelGive))
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9247("nuke")
                            .executes(ctx -> giveRod(ctx, "nuke")))
                        .then(class_2170.method_9247("stab")
                            .executes(ctx -> giveRod(ctx, "stab")))))

                .then(class_2170.method_9247("reload")
                    .requires(src -> PermissionsHelper.canCommand(src,
                        OrbitalConfig.get().minOpLevelReload))
                    .executes(OrbitalCommands::reload))

                .then(class_2170.method_9247("test")
                    .requires(src -> PermissionsHelper.canCommand(src,
                        OrbitalConfig.get().minOpLevelTest))
                    .then(class_2170.method_9247("nuke")
                        .executes(ctx -> testStrike(ctx, RodType.NUKE)))
                    .then(class_2170.method_9247("stab")
                        .executes(ctx -> testStrike(ctx, RodType.STAB))))

                .then(class_2170.method_9247("cancel")
                    .requires(src -> PermissionsHelper.canCommand(src,
                        OrbitalConfig.get().minOpLevelCancel))
                    .executes(OrbitalCommands::cancelAll)
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(OrbitalCommands::cancelForPlayer)))

                .then(class_2170.method_9247("cleanup")
                    .requires(src -> PermissionsHelper.canCommand(src,
                        OrbitalConfig.get().minOpLevelCleanup))
                    .executes(OrbitalCommands::cleanup))

                .then(class_2170.method_9247("status")
                    .requires(src -> PermissionsHelper.canCommand(src,
                        OrbitalConfig.get().minOpLevelCancel))
                    .executes(OrbitalCommands::status))

                .then(class_2170.method_9247("config")
                    .requires(src -> PermissionsHelper.canCommand(src,
                        OrbitalConfig.get().minOpLevelCancel))
                    .executes(OrbitalCommands::config))
            );
        });
        // This only reports that the registration callback was added. The tree itself is built
        // later, when the event fires.
        OrbitalRodsMod.LOGGER.info("[OrbitalRods] Commandes enregistrées " +
            "(give, reload, test, cancel, cleanup, status, config).");
    }

    /**
     * The type string only comes from the "nuke" and "stab" literals above. The default branch can
     * be reached only if a new literal is added without a matching case. In that case the switch
     * yields null and the command returns 0 without giving anything.
     */
    private static int giveRod(CommandContext<class_2168> ctx, String type)
            throws CommandSyntaxException {
        class_3222 target = class_2186.method_9315(ctx, "player");
        class_1799 stack = switch (type) {
            case "nuke" -> NbtHelper.createNukeRod();
            case "stab" -> NbtHelper.createStabRod();
            default -> {
                ctx.getSource().method_9213(
                    new class_2588("orbitalrods.command.give.unknown_type", type));
                yield null;
            }
        };
        if (stack == null) return 0;
        // When adding the stack to the target's inventory reports false, the same stack is passed
        // to method_7328 instead. A full inventory therefore does not silently lose the rod.
        if (!target.method_31548().method_7394(stack)) {
            target.method_7328(stack, false);
        }
        ctx.getSource().method_9226(
            new class_2588("orbitalrods.command.give.success", type, target.method_5477()), true);
        return 1;
    }

    /**
     * The order matters. The config is loaded first, then a file is written only if none exists,
     * so a fresh install gets defaults on disk. The tag cache is invalidated last, so
     * ExplosionQueue re-reads protected tags from the newly loaded config rather than keeping the
     * old set.
     */
    private static int reload(CommandContext<class_2168> ctx) {
        ConfigLoader.load();
        ConfigLoader.saveIfMissing();
        ExplosionQueue.invalidateTagCache();
        ctx.getSource().method_9226(new class_2588("orbitalrods.config.reloaded"), true);
        return 1;
    }

    /**
     * This is limited to player sources. A console or command block gets the player_only error and
     * a 0 result. The command's success mirrors whatever StrikeOrchestrator.launchTest reports.
     */
    private static int testStrike(CommandContext<class_2168> ctx, RodType type)
            throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        if (player == null) {
            ctx.getSource().method_9213(new class_2588("orbitalrods.command.test.player_only"));
            return 0;
        }
        boolean ok = StrikeOrchestrator.launchTest(player, type);
        return ok ? 1 : 0;
    }

    private static int cancelAll(CommandContext<class_2168> ctx) {
        // Both counts are captured before anything is cleared, so the message reports how many
        // strikes and queued explosions existed at the moment of cancelling. For example, 2
        // strikes and 15 pending explosions are reported as 2 and 15.
        int strikes = StrikeManager.getActiveCount();
        int pending = ExplosionQueue.pendingCount();
        StrikeManager.cancelAll();
        ExplosionQueue.clear();
        ctx.getSource().method_9226(
            new class_2588("orbitalrods.command.cancel.success", strikes, pending), true);
        return 1;
    }

    /**
     * Only strikes are cancelled here. Queued explosions are left in ExplosionQueue, unlike the
     * no-argument cancel.
     */
    private static int cancelForPlayer(CommandContext<class_2168> ctx)
            throws CommandSyntaxException {
        class_3222 target = class_2186.method_9315(ctx, "player");
        UUID uuid = target.method_5667();
        // The count is taken before cancelForPlayer runs so it reflects what was there. Every
        // snapshot entry with this owner counts, whatever its cancelled or finished state.
        int strikes = countStrikesForPlayer(uuid);
        StrikeManager.cancelForPlayer(uuid);
        ctx.getSource().method_9226(
            new class_2588("orbitalrods.command.cancel.player", strikes, target.method_5477()), true);
        return 1;
    }

    /**
     * Ownerless strikes are never counted, because uuid.equals(null) is false. A player with no
     * strikes yields 0.
     */
    private static int countStrikesForPlayer(UUID uuid) {
        int count = 0;
        for (Strike s : StrikeManager.getActiveSnapshot()) {
            if (uuid.equals(s.getOwnerId())) count++;
        }
        return count;
    }

    /** Purge les frappes, les explosions en attente, les verrous et les entités. */
    private static int cleanup(CommandContext<class_2168> ctx) {
        // EntityCleanup.purge does all the work. The four counts it returns are shown to the
        // sender and also written to the log through the result's toString.
        EntityCleanup.CleanupResult result = EntityCleanup.purge();
        ctx.getSource().method_9226(
            new class_2588("orbitalrods.command.cleanup.success",
                result.strikesCancelled, result.explosionsRemoved,
                result.locksCleared, result.entitiesRemoved), true);
        OrbitalRodsMod.LOGGER.info("[OrbitalRods] Cleanup exécuté : {}.", result);
        return 1;
    }

    /**
     * The output is a header, a three-line summary of strikes, pending explosions and locks, then
     * either one line per active strike or a "none active" message.
     */
    private static int status(CommandContext<class_2168> ctx) {
        class_5250 header = new class_2585("===== OrbitalRods — Status =====\n")
            .method_27692(class_124.field_1065);
        int activeStrikes = StrikeManager.getActiveCount();
        int pendingExplosions = ExplosionQueue.pendingCount();
        int activeLocks = TargetLockManager.activeCount();

        class_5250 summary = new class_2585("")
            .method_10852(new class_2588("orbitalrods.command.status.strikes",
                activeStrikes).method_27692(class_124.field_1075))
            .method_27693("\n")
            .method_10852(new class_2588("orbitalrods.command.status.pending",
                pendingExplosions).method_27692(class_124.field_1075))
            .method_27693("\n")
            .method_10852(new class_2588("orbitalrods.command.status.locks",
                activeLocks).method_27692(class_124.field_1075));

        ctx.getSource().method_9226(header, false);
        ctx.getSource().method_9226(summary, false);

        // The branch is chosen from getActiveCount, while the loop walks getActiveSnapshot. The
        // per-strike list is therefore whatever the snapshot holds at that moment.
        if (activeStrikes > 0) {
            ctx.getSource().method_9226(
                new class_2585("--- Active strikes ---").method_27692(class_124.field_1054), false);
            for (Strike s : StrikeManager.getActiveSnapshot()) {
                // The type shown is the strike's runtime class simple name, so each Strike
                // subclass shows up under its own class name.
                String type = s.getClass().getSimpleName();
                String owner = resolveOwnerName(ctx, s.getOwnerId());
                // Cancelled takes precedence over finished. A strike that is both cancelled and
                // finished shows as CANCELLED.
                String state = s.isCancelled() ? "CANCELLED"
                             : s.isFinished() ? "DONE"
                             : "RUNNING";
                // A line reads like "type | owner | [120, 64, -35] | RUNNING | t=40". Only RUNNING
                // gets field_1060 colouring; CANCELLED and DONE both get field_1061.
                class_5250 line = new class_2585("")
                    .method_10852(new class_2585(type)
                        .method_27692(class_124.field_1061))
                    .method_10852(new class_2585(" | ")
                        .method_27692(class_124.field_1080))
                    .method_10852(new class_2585(owner)
                        .method_27692(class_124.field_1060))
                    .method_10852(new class_2585(" | ")
                        .method_27692(class_124.field_1080))
                    .method_10852(new class_2585(String.format("[%d, %d, %d]",
                            s.getCenter().method_10263(),
                            s.getCenter().method_10264(),
                            s.getCenter().method_10260()))
                        .method_27692(class_124.field_1068))
                    .method_10852(new class_2585(" | ")
                        .method_27692(class_124.field_1080))
                    .method_10852(new class_2585(state)
                        .method_27692(state.equals("RUNNING") ? class_124.field_1060 : class_124.field_1061))
                    .method_10852(new class_2585(" | ")
                        .method_27692(class_124.field_1080))
                    .method_10852(new class_2585("t=" + s.getTicksElapsed())
                        .method_27692(class_124.field_1068));
                ctx.getSource().method_9226(line, false);
            }
        } else {
            ctx.getSource().method_9226(
                new class_2588("orbitalrods.command.status.no_active")
                    .method_27692(class_124.field_1060), false);
        }
        return 1;
    }

    /**
     * An online owner shows by name. An offline or unknown owner shows as the first 8 characters
     * of the UUID string, for example "123e4567" from "123e4567-e89b-12d3-a456-426614174000". A
     * null owner shows as "?". The substring is always in range because UUID.toString is always 36
     * characters.
     */
    private static String resolveOwnerName(CommandContext<class_2168> ctx, UUID uuid) {
        if (uuid == null) return "?";
        class_3222 p = ctx.getSource().method_9211()
            .method_3760().method_14602(uuid);
        return p != null
            ? p.method_5477().method_10851()
            : uuid.toString().substring(0, 8);
    }

    /**
     * This prints every config value grouped into sections, one message per section. Adding a
     * field to OrbitalConfig does not make it appear here; it needs its own line call in a
     * section.
     */
    private static int config(CommandContext<class_2168> ctx) {
        OrbitalConfig c = OrbitalConfig.get();
        class_5250 header = new class_2585("===== OrbitalRods — Config =====")
            .method_27692(class_124.field_1065);
        ctx.getSource().method_9226(header, false);

        ctx.getSource().method_9226(section("General",
            line("raycastRange",            c.raycastRange),
            line("lockDurationTicks",       c.lockDurationTicks),
            line("creativeBypassCooldown",  c.creativeBypassCooldown),
            line("creativeBypassConsume",   c.creativeBypassConsume),
            line("survivalConsumeMode",     c.survivalConsumeMode)), false);

        ctx.getSource().method_9226(section("Nuke",
            line("nukeDelayTicks",          c.nukeDelayTicks),
            line("nukeCooldownTicks",       c.nukeCooldownTicks),
            line("nukeSpawnHeight",         c.nukeSpawnHeight),
            line("nukeRings",               c.nukeRings),
            line("nukeMaxRadius",           c.nukeMaxRadius),
            line("nukeMaxCharges",          c.nukeMaxCharges),
            line("nukeRingIntervalTicks",   c.nukeRingIntervalTicks),
            line("nukePower",               c.nukePower),
            line("nukeFinalPower",          c.nukeFinalPower),
            line("nukeFinalEnabled",        c.nukeFinalEnabled),
            line("nukeFireEnabled",         c.nukeFireEnabled)), false);

        ctx.getSource().method_9226(section("Stab",
            line("stabDelayTicks",          c.stabDelayTicks),
            line("stabCooldownTicks",       c.stabCooldownTicks),
            line("stabSpawnHeight",         c.stabSpawnHeight),
            line("stabTunnelRadius",        c.stabTunnelRadius),
            line("stabMaxDepth",            c.stabMaxDepth),
            line("stabIntervalTicks",       c.stabIntervalTicks),
            line("stabPower",               c.stabPower),
            line("stabFinalPower",          c.stabFinalPower),
            line("stabFinalEnabled",        c.stabFinalEnabled)), false);

        ctx.getSource().method_9226(section("Damage / Destruction",
            line("blockDamageMode",         c.blockDamageMode),
            line("damagePlayers",           c.damagePlayers),
            line("damageMobs",              c.damageMobs),
            line("destroyBlocks",           c.destroyBlocks),
            line("protectedBlockTags",      c.protectedBlockTags)), false);

        ctx.getSource().method_9226(section("Effects",
            line("enableParticles",         c.enableParticles),
            line("enableSounds",            c.enableSounds),
            line("enableVisualMarker",      c.enableVisualMarker)), false);

        ctx.getSource().method_9226(section("Dimensions",
            line("dimensionWhitelist",      c.dimensionWhitelist),
            line("dimensionBlacklist",      c.dimensionBlacklist)), false);

        // minOpLevelUse is listed but not consulted by any command in this class.
        ctx.getSource().method_9226(section("Permissions (OP level 0-4)",
            line("minOpLevelUse",           c.minOpLevelUse),
            line("minOpLevelGive",          c.minOpLevelGive),
            line("minOpLevelReload",        c.minOpLevelReload),
            line("minOpLevelTest",          c.minOpLevelTest),
            line("minOpLevelCleanup",       c.minOpLevelCleanup),
            line("minOpLevelCancel",        c.minOpLevelCancel)), false);

        ctx.getSource().method_9226(section("Anti-lag",
            line("maxExplosionsPerTick",    c.maxExplosionsPerTick),
            line("maxExplosionsPerStrike",  c.maxExplosionsPerStrike),
            line("maxChargesPerStrike",     c.maxChargesPerStrike),
            line("logStrikes",              c.logStrikes),
            line("logConfigWarnings",       c.logConfigWarnings)), false);

        return 1;
    }

    /**
     * The title is wrapped as "--- name ---" and each entry is appended after a newline, so
     * entries appear on their own lines under it. With no entries, only the title line is
     * returned.
     */
    private static class_5250 section(String name, class_5250... lines) {
        class_5250 s = new class_2585("--- " + name + " ---")
            .method_27692(class_124.field_1054);
        for (class_5250 l : lines) s.method_27693("\n").method_10852(l);
        return s;
    }

    /**
     * String.valueOf renders a null value as "null", and collections or arrays by their own
     * toString. For example, ("nukeRings", 5) becomes "nukeRings: 5", with the key and value
     * coloured separately.
     */
    private static class_5250 line(String key, Object value) {
        return new class_2585("")
            .method_10852(new class_2585(key + ": ").method_27692(class_124.field_1080))
            .method_10852(new class_2585(String.valueOf(value)).method_27692(class_124.field_1068));
    }
}
