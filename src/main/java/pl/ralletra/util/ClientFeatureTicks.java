/*
 * Runs the client-side feature work on each call of tick, in a fixed order: it mirrors the
 * ENORENDER settings into the client flags, runs the reconnect helper, applies the sprint and
 * sneak toggles, then handles fullbright. Each step reads AmodConfig again on every call, so a
 * module switched off takes effect on the next tick. The only state kept between calls is
 * previousGamma, which lets fullbright put back the value it replaced.
 */
package pl.ralletra.util;

import net.minecraft.class_310;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

public final class ClientFeatureTicks {
    // Gamma value from before fullbright was switched on, restored when it is switched off.
    private static Double previousGamma;

    private ClientFeatureTicks() {
    }

    public static void tick(class_310 client) {
        syncNoRenderOptions();
        tickReconnect(client);
        tickMovement(client);
        tickFullbright(client);
    }

    private static void syncNoRenderOptions() {
        boolean enabled = AmodConfig.isEnabled(FeatureModule.ENORENDER);
        // Each client flag is true only when the module is on and its own switch is set, so
        // turning the module off clears all four whatever the per-option switches say.
        AmodConfig.data().client.noFireOverlay = enabled && AmodConfig.data().enorender.noFire;
        AmodConfig.data().client.noPumpkinOverlay = enabled && AmodConfig.data().enorender.noPumpkin;
        AmodConfig.data().client.noPortalNausea = enabled && AmodConfig.data().enorender.noPortal;
        AmodConfig.data().client.noHurtTilt = enabled && AmodConfig.data().enorender.noHurtTilt;
    }

    private static void tickReconnect(class_310 client) {
        ReconnectHelper.rememberCurrentServer(client);
        ReconnectHelper.tick(client);
    }

    private static void tickMovement(class_310 client) {
        // Returns when any object used below is missing or the module is off, so neither toggle is
        // applied.
        if (client == null || client.field_1724 == null || client.field_1690 == null || !AmodConfig.isEnabled(FeatureModule.EMOVEMENT)) {
            return;
        }
        // Sprint is set only while field_3905 is positive and both method_5715 and field_5976 are
        // false. It is set to true on every such tick and never to false here, so leaving the
        // condition does not clear it.
        if (AmodConfig.data().emovement.toggleSprint
                && client.field_1724.field_3913 != null
                && client.field_1724.field_3913.field_3905 > 0
                && !client.field_1724.method_5715()
                && !client.field_1724.field_5976) {
            client.field_1724.method_5728(true);
        }
        if (AmodConfig.data().emovement.toggleSneak) {
            // The pressed state is set to true on every tick while toggleSneak is on; this method
            // never sets it back to false.
            client.field_1690.field_1832.method_23481(true);
        }
    }

    private static void tickFullbright(class_310 client) {
        if (client == null || client.field_1690 == null) {
            return;
        }
        boolean enabled = AmodConfig.isEnabled(FeatureModule.EFULLBRIGHT);
        if (enabled) {
            // Captured only on the first enabled tick, so later ticks, after this code has raised
            // the value, don't overwrite the original.
            if (previousGamma == null) {
                previousGamma = client.field_1690.method_42473().method_41753();
            }

            // Strength is clamped to 1..16 (20 becomes 16, 0 becomes 1). Gamma is only ever
            // raised: a higher current value is left as it is.
            double gamma = Math.max(1.0, Math.min(16.0, AmodConfig.data().efullbright.strength));
            if (client.field_1690.method_42473().method_41753() < gamma) {
                client.field_1690.method_42473().method_41748(gamma);
            }
        } else if (previousGamma != null) {
            client.field_1690.method_42473().method_41748(previousGamma);
            previousGamma = null;
        }
    }
}
