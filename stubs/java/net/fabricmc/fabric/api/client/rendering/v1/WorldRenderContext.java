// Stand-in de Fabric API : WorldRenderContext, ce qu'un écouteur de rendu reçoit.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1937;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Holds four given values; Fabric API's WorldRenderContext is an interface offering more
 * accessors.
 */
public final class WorldRenderContext {
    private final class_4587 matrixStack;
    private final class_4597 consumers;
    private final class_4184 camera;
    private final class_1937 world;

    public WorldRenderContext(class_4587 matrixStack, class_4597 consumers, class_4184 camera, class_1937 world) {
        this.matrixStack = matrixStack;
        this.consumers = consumers;
        this.camera = camera;
        this.world = world;
    }

    public class_4587 matrixStack() { return matrixStack; }
    public class_4597 consumers() { return consumers; }
    public class_4184 camera() { return camera; }
    public class_1937 world() { return world; }
}
