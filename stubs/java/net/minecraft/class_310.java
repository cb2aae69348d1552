// Stand-in de Minecraft 1.17 : class_310, le client. En solo une seule JVM joue le client et le serveur
// intégré : le client charge les mods (entrypoints main puis client) puis démarre le serveur ; chaque tick
// fait un tick serveur puis END_CLIENT_TICK. Il bâtit aussi les infobulles et rend une image.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public final MinecraftServer server;

    public class_310() throws ReflectiveOperationException {
        instance = this;
        FabricLoader.getInstance().loadMods();
        server = new MinecraftServer();
    }

    public static class_310 getInstance() { return instance; }

    /** Lance la tâche côté client : ici, le même fil. */
    public void execute(Runnable task) { task.run(); }

    public void tick() {
        server.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** L'infobulle d'une pile en clair : le nom de l'objet, puis les lignes des mods. */
    public List<String> tooltip(class_1799 stack) {
        class_2960 id = class_2378.field_11142.getId(stack.method_7909());
        List<class_2561> lines = new ArrayList<>();
        lines.add(new class_2588("item." + id.namespace + "." + id.path));
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, new class_1836() {}, lines);
        List<String> shown = new ArrayList<>();
        for (class_2561 line : lines) shown.add(line.getString());
        return shown;
    }

    /** Rend une image vue des yeux de ce joueur ; rend les sommets tracés, relatifs à la caméra. */
    public class_4597 render(class_1657 viewer) {
        class_4597 consumers = new class_4597();
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(new class_4587(),
                consumers, new class_4184(viewer.method_33571()), viewer.field_6002));
        return consumers;
    }
}
