/*
 * Shared drawing helpers for the HUD panels: screen-fitted scaling, clamped placement, a scaled
 * draw scope, panels, small pixel icons, bars and per-key fade animations. A caller typically
 * computes the scale, converts its panel size with scaledSize, clamps the origin with safeX and
 * safeY, and then draws inside withScale at local coordinates starting from 0,0. Colors arrive as
 * 24-bit RGB and get an alpha through argb. The only shared mutable state is the ANIMATIONS map,
 * which is keyed by caller-chosen strings, never pruned, and carries fade and pop progress between
 * frames.
 */
package pl.ralletra.hud;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

public final class HudRenderKit {
    public static final int PAD = 4;
    /**
     * Per-key animation state, created on the first anim call for a key.
     */
    private static final Map<String, AnimState> ANIMATIONS = new HashMap<>();

    private HudRenderKit() {
    }

    public static float scale(class_310 client) {
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        // Fits against a 427 by 240 reference size, then clamps: 854 by 480 gives 2.0, held to
        // 1.16; 320 by 240 gives 0.749, raised to 0.78.
        float fit = Math.min(width / 427f, height / 240f);
        return clamp(fit, 0.78f, 1.16f);
    }

    public static float scale(class_310 client, int userScale) {
        // The user factor is applied after the clamp, so the final scale can fall outside
        // 0.78..1.16.
        return scale(client) * AmodConfig.hudScale(userScale);
    }

    public static int safeX(class_310 client, int wantedX, int panelWidth) {
        int screenWidth = client.method_22683().method_4486();
        // In safe mode on screens wider than 360, 160 units are kept free at the right edge;
        // otherwise only PAD.
        int rightReserve = AmodConfig.data().gui.vanillaHudSafeMode && screenWidth > 360 ? 160 : PAD;
        int max = Math.max(PAD, screenWidth - panelWidth - rightReserve);
        // Clamps into PAD..max; when the panel doesn't fit, max drops to PAD and the panel is
        // pinned left. Screen width 400 and panel 100 without safe mode give max 296, so wantedX
        // 350 becomes 296.
        return Math.max(PAD, Math.min(wantedX, max));
    }

    public static int safeY(class_310 client, int wantedY, int panelHeight) {
        // Safe mode keeps the top 42 units free.
        int topReserve = AmodConfig.data().gui.vanillaHudSafeMode ? 42 : PAD;
        int screenHeight = client.method_22683().method_4502();
        int max = Math.max(topReserve, screenHeight - panelHeight - PAD);
        return Math.max(topReserve, Math.min(wantedY, max));
    }

    public static int scaledSize(int value, float scale) {
        // Rounds up so the clamped area is never smaller than the drawn panel, and never below 1.
        return Math.max(1, (int) Math.ceil(value * scale));
    }

    public static void withScale(class_332 context, int x, int y, float scale, Runnable renderer) {
        // Push and pop bracket the translate and scale so they don't leak into later drawing; if
        // the renderer throws, the pop is skipped.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0);
        context.method_51448().method_22905(scale, scale, 1f);
        renderer.run();
        context.method_51448().method_22909();
    }

    public static void panel(class_332 context, int x, int y, int width, int height, int frameColor, float alpha) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // The config alpha is clamped to 28..255 and then multiplied by the caller's 0..1 fade, so
        // 200 with alpha 0.5 gives 100.
        int panelAlpha = Math.round(Math.max(28, Math.min(255, gui.panelAlpha)) * clamp(alpha, 0f, 1f));
        // The style 2 shadow is capped at alpha 90.
        if (gui.hudStyle == 2) context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, argb(Math.min(90, panelAlpha), 0x000000));
        context.method_25294(x, y, x + width, y + height, argb(panelAlpha, gui.panelColor));
        if (gui.hudPanelFrames) context.method_49601(x, y, width, height, argb(Math.round(220 * alpha), frameColor));
    }

    /**
     * Returns a fade alpha, a scale that pops from 1.18 down to 1, and a slide offset from 7 down
     * to 0, advancing by elapsed time. A key first seen visible starts transparent and fully
     * popped so it animates in; a key first seen hidden starts at alpha 1 and fades out. A changed
     * non-null signature replays the pop and slide.
     */
    public static Anim anim(String key, boolean visible, String signature) {
        AnimState state = ANIMATIONS.get(key);
        if (state == null) {
            state = new AnimState();
            if (visible) {
                state.alpha = 0f;
                state.pop = 1f;
                state.slide = 1f;
            }
            ANIMATIONS.put(key, state);
        }
        long now = System.currentTimeMillis();
        // A zero lastUpdate marks the first call, so delta starts from the clamped minimum.
        if (state.lastUpdate == 0L) state.lastUpdate = now;
        if (signature != null && !signature.equals(state.signature)) {
            state.signature = signature;
            state.pop = 1f;
            state.slide = 1f;
        }
        // Elapsed milliseconds clamped to 1..64 and expressed in 16 ms frames: 32 ms gives delta
        // 2, and a 500 ms stall counts as 4.
        float delta = Math.min(64f, Math.max(1f, now - state.lastUpdate)) / 16f;
        state.lastUpdate = now;

        boolean animated = AmodConfig.isEnabled(FeatureModule.EANIMATIONS) && AmodConfig.data().eanimations.hudAnimations;
        float target = visible ? 1f : 0f;
        // With animations off the state snaps to the target, so turning them back on starts from a
        // settled state.
        if (!animated) {
            state.alpha = target;
            state.pop = 0f;
            state.slide = 0f;
            return new Anim(state.alpha, 1f, 0);
        }

        // Speed per 16 ms frame, at least 0.16; pop settles 1.35 times and slide 1.05 times as
        // fast as alpha.
        float speed = Math.max(0.16f, AmodConfig.data().eanimations.speed * 0.12f);
        state.alpha = approach(state.alpha, target, speed * delta);
        state.pop = approach(state.pop, 0f, speed * 1.35f * delta);
        state.slide = approach(state.slide, 0f, speed * 1.05f * delta);
        // Pop 0.5 gives scale 1.09, and slide 0.5 gives 3.5, rounded to 4.
        return new Anim(state.alpha, 1f + (state.pop * 0.18f), Math.round(state.slide * 7f));
    }

    public static void drawItem(class_332 context, class_310 client, class_1799 stack, int x, int y, float scale) {
        if (stack.method_7960()) return;
        context.method_51448().method_22903();
        // Translates to the centre of the 16 by 16 item, scales, then translates back, so the item
        // grows around its centre rather than its corner.
        context.method_51448().method_46416(x + 8f, y + 8f, 0f);
        context.method_51448().method_22905(scale, scale, 1f);
        context.method_51448().method_46416(-(x + 8f), -(y + 8f), 0f);
        context.method_51427(stack, x, y);
        context.method_51448().method_22909();
    }

    public static int durabilityPercent(class_1799 stack) {
        // -1 is the no-durability marker that durabilityColor and durabilityBar handle specially.
        if (!stack.method_7963()) return -1;
        int max = Math.max(1, stack.method_7936());
        // Remaining share of the max as an integer percent clamped to 0..100: max 250 with 50 used
        // gives 80.
        return Math.max(0, Math.min(100, ((max - stack.method_7919()) * 100) / max));
    }

    public static int durabilityColor(int percent) {
        if (percent < 0) return AmodConfig.data().gui.accentColor;
        // Thresholds are inclusive: 20 is danger, 50 is yellow, 51 is accent.
        if (percent <= 20) return AmodConfig.data().gui.dangerColor;
        if (percent <= 50) return 0xFFD166;
        return AmodConfig.data().gui.accentColor;
    }

    public static void durabilityBar(class_332 context, int x, int y, int width, int percent) {
        if (percent < 0) return;
        context.method_25294(x, y, x + width, y + 2, argb(120, 0x000000));
        // The fill is at least 1 unit wide even at 0 percent, drawn over a dark track 2 units
        // tall.
        context.method_25294(x, y, x + Math.max(1, (width * percent) / 100), y + 2, argb(240, durabilityColor(percent)));
    }

    public static void metricIcon(class_332 context, int x, int y, int color, int type) {
        int c = argb(230, color);
        // floorMod maps any type into 0..5; 0 draws the default three-bar shape.
        switch (Math.floorMod(type, 6)) {
            case 1 -> {
                context.method_49601(x + 1, y + 1, 8, 8, c);
                context.method_25294(x + 5, y + 2, x + 6, y + 6, c);
                context.method_25294(x + 5, y + 5, x + 8, y + 6, c);
            }
            case 2 -> {
                context.method_25294(x + 1, y + 6, x + 3, y + 10, c);
                context.method_25294(x + 4, y + 4, x + 6, y + 10, c);
                context.method_25294(x + 7, y + 2, x + 9, y + 10, c);
            }
            case 3 -> {
                context.method_25294(x + 2, y + 2, x + 5, y + 5, c);
                context.method_25294(x + 6, y + 2, x + 9, y + 5, c);
                context.method_25294(x + 4, y + 6, x + 7, y + 9, c);
            }
            case 4 -> {
                context.method_25294(x + 2, y + 1, x + 8, y + 8, c);
                context.method_25294(x + 1, y + 3, x + 9, y + 6, c);
            }
            case 5 -> {
                context.method_25294(x + 3, y + 1, x + 7, y + 9, c);
                context.method_25294(x + 1, y + 3, x + 9, y + 7, c);
            }
            default -> {
                context.method_25294(x + 1, y + 8, x + 3, y + 10, c);
                context.method_25294(x + 4, y + 5, x + 6, y + 10, c);
                context.method_25294(x + 7, y + 2, x + 9, y + 10, c);
            }
        }
    }

    public static void swordIcon(class_332 context, int x, int y, int color) {
        int c = argb(235, color);
        context.method_25294(x + 7, y + 1, x + 9, y + 10, c);
        context.method_25294(x + 5, y + 9, x + 11, y + 11, c);
        context.method_25294(x + 7, y + 11, x + 9, y + 15, c);
    }

    public static void cooldownBar(class_332 context, int x, int y, int width, int height, float progress, int color) {
        float clamped = clamp(progress, 0f, 1f);
        context.method_25294(x, y, x + width, y + height, argb(100, 0x000000));
        // At least one unit always fills; at 98 percent or more the fill turns more opaque and a
        // 1-unit outline is drawn around the bar.
        int fill = Math.max(1, Math.round(width * clamped));
        context.method_25294(x, y, x + fill, y + height, argb(clamped >= 0.98f ? 250 : 215, color));
        if (clamped >= 0.98f) context.method_49601(x - 1, y - 1, width + 2, height + 2, argb(235, color));
    }

    public static int argb(int alpha, int rgb) {
        return ((alpha & 0xFF) << 24) | (rgb & 0x00FFFFFF);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float approach(float current, float target, float amount) {
        if (current < target) return Math.min(target, current + amount);
        // Moves toward the target by at most amount without overshooting.
        return Math.max(target, current - amount);
    }

    public record Anim(float alpha, float scale, int slide) {
    }

    /**
     * Defaults to alpha 1 with no pop or slide, which is where a key first requested hidden
     * starts.
     */
    private static final class AnimState {
        private float alpha = 1f;
        private float pop;
        private float slide;
        private long lastUpdate;
        private String signature = "";
    }
}
