// Stand-in de Fabric API : WorldRenderEvents, le rendu après les couches translucides.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT =
            new Event<>(listeners -> context -> listeners.forEach(l -> l.afterTranslucent(context)));

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
