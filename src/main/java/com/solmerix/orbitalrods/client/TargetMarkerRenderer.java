/*
 * Draws a ground ring and a vertical beam at the aim marker held by ClientTargetMarkerStore, once
 * per frame after translucent geometry. It reads the target block and rod type from that store,
 * which the client tick clears when its timer expires, so the drawing stops without any call here.
 * World coordinates are turned into camera-relative vertices and written in start/end pairs into a
 * buffer taken from the frame's consumers, between a save and restore of the matrix stack.
 */
package com.solmerix.orbitalrods.client;

import com.solmerix.orbitalrods.config.OrbitalConfig;
import com.solmerix.orbitalrods.util.RodType;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1159;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4581;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Affiche un marqueur visuel (cercle au sol et trait vertical)
 * à l'endroit où le joueur vise avec une tige orbitale.
 *
 * Le marqueur disparaît automatiquement quand le timer côté client expire.
 */
public final class TargetMarkerRenderer implements WorldRenderEvents.AfterTranslucent {

    /**
     * Radius in blocks around the block centre; with 16 segments each chord spans 22.5 degrees.
     */
    private static final double CIRCLE_RADIUS = 1.5; // rayon du cercle
    private static final int CIRCLE_SEGMENTS = 16;

    // Couleurs par type de tige
    private static final int NUKE_R = 220, NUKE_G = 40, NUKE_B = 40, NUKE_A = 200;
    private static final int STAB_R = 40, STAB_G = 200, STAB_B = 220, STAB_A = 200;

    // Longueur maximale du trait vertical
    private static final int MAX_LINE_HEIGHT = 80;

    @Override
    public void afterTranslucent(WorldRenderContext context) {
        // Checked first, so turning the option off hides the marker even while the store still
        // holds one.
        if (!OrbitalConfig.get().enableVisualMarker) return;
        if (!ClientTargetMarkerStore.hasMarker()) return;

        class_2338 target = ClientTargetMarkerStore.getCurrentTarget();
        RodType type = ClientTargetMarkerStore.getType();

        // Target and type come from separate getters, so each is checked before use.
        if (target == null || type == null) return;

        class_4587 matrices = context.matrixStack();
        class_4597 consumers = context.consumers();
        if (matrices == null || consumers == null) return;

        // Offset caméra
        class_243 cameraPos = context.camera().method_19326();
        // The camera position is subtracted from each world coordinate because vertices are placed
        // relative to the camera.
        double camX = cameraPos.field_1352;
        double camY = cameraPos.field_1351;
        double camZ = cameraPos.field_1350;

        // Couleur selon le type
        int r, g, b, a;
        if (type == RodType.NUKE) {
            r = NUKE_R; g = NUKE_G; b = NUKE_B; a = NUKE_A;
        } else {
            r = STAB_R; g = STAB_G; b = STAB_B; a = STAB_A;
        }

        // Position du marqueur : légèrement au-dessus du sol, centré sur le bloc
        double cx = target.method_10263() + 0.5 - camX;
        // The ring plane sits 0.05 above the target block's lower face instead of exactly on it.
        double cy = target.method_10264() + 0.05 - camY;
        double cz = target.method_10260() + 0.5 - camZ;

        // Hauteur du trait vertical
        int topYInclusive = 255;
        if (context.world() != null) {
            // The world's top Y value minus one gives the highest block Y; 255 is the fallback
            // when no world is available.
            topYInclusive = context.world().method_31600() - 1;
        }
        // Clamped to 0..80: top 319 and target 300 give 19, target 200 gives min(80, 119) = 80,
        // and a target above the top gives 0.
        int lineHeight = Math.min(MAX_LINE_HEIGHT, Math.max(0, topYInclusive - target.method_10264()));

        // The saved state is restored in the finally block, even if drawing throws.
        matrices.method_22903();
        try {
            // Buffer de lignes
            class_4588 lineBuffer = consumers.getBuffer(class_1921.field_21695);

            class_1159 positionMatrix = matrices.method_23760().method_23761();
            class_4581 normalMatrix = matrices.method_23760().method_23762();
            // One fixed upward normal is used for every vertex, both ring and beam.
            float nx = 0f, ny = 1f, nz = 0f; // normale vers le haut

            // Cercle contour (16 segments)
            for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
                // For i = 4, angle1 = 2π·4/16 = π/2, so x1 = cx and z1 = cz + 1.5.
                double angle1 = (2 * Math.PI * i) / CIRCLE_SEGMENTS;
                double angle2 = (2 * Math.PI * (i + 1)) / CIRCLE_SEGMENTS;

                double x1 = cx + Math.cos(angle1) * CIRCLE_RADIUS;
                double z1 = cz + Math.sin(angle1) * CIRCLE_RADIUS;
                double x2 = cx + Math.cos(angle2) * CIRCLE_RADIUS;
                double z2 = cz + Math.sin(angle2) * CIRCLE_RADIUS;

                // Each segment writes its start and end vertex as one pair, and 16 pairs close the
                // ring.
                lineBuffer.method_22918(positionMatrix, (float) x1, (float) cy, (float) z1)
                        .method_1336(r, g, b, a)
                        .method_23763(normalMatrix, nx, ny, nz)
                        .method_1344();
                lineBuffer.method_22918(positionMatrix, (float) x2, (float) cy, (float) z2)
                        .method_1336(r, g, b, a)
                        .method_23763(normalMatrix, nx, ny, nz)
                        .method_1344();
            }

            // Trait vertical central (ligne de visée vers le ciel)
            if (lineHeight >= 4) {
                // Reached only with at least 4 blocks of headroom; the top end is lineHeight
                // blocks above the ring plane.
                float topY = (float) (cy + lineHeight);
                lineBuffer.method_22918(positionMatrix, (float) cx, (float) cy, (float) cz)
                        .method_1336(r, g, b, a)
                        .method_23763(normalMatrix, nx, ny, nz)
                        .method_1344();
                lineBuffer.method_22918(positionMatrix, (float) cx, topY, (float) cz)
                        .method_1336(r, g, b, a)
                        .method_23763(normalMatrix, nx, ny, nz)
                        .method_1344();
            }


        } finally {
            matrices.method_22909();
        }

    }
}
