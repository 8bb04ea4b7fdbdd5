/*
 * Reconnects the client to a server, either automatically from tick or on demand through
 * reconnect. tick watches client.field_1755 for a class_419 screen, timestamps each new instance,
 * and calls reconnect once that screen has been open for the configured delay.
 * rememberCurrentServer should run while connected, because server() falls back to that stored
 * entry when client.method_1558() returns null. All state is static and shared between these
 * calls.
 */
package pl.ralletra.util;

import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_639;
import net.minecraft.class_642;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

public final class ReconnectHelper {
    /**
     * Compared by reference, so a different screen instance counts as new even if it looks the
     * same.
     */
    private static Object lastDisconnectScreen;
    private static long disconnectOpenedAt;
    private static boolean reconnectStarted;
    // The last server entry seen while connected; the disconnected screen has none of its own.
    private static class_642 rememberedServer;

    private ReconnectHelper() {
    }

    public static boolean canReconnect(class_310 client) {
        return client != null
                && AmodConfig.isEnabled(FeatureModule.ERECONNECT)
                && AmodConfig.data().ereconnect.reconnectButton
                && server(client) != null;
    }

    public static void rememberCurrentServer(class_310 client) {
        if (client != null && client.method_1562() != null) {
            rememberedServer = client.method_1558();
        }
    }

    /**
     * May return null, and callers check for it.
     */
    private static class_642 server(class_310 client) {
        class_642 info = client.method_1558();
        return info != null ? info : rememberedServer;
    }

    public static void tick(class_310 client) {
        if (client == null || !(client.field_1755 instanceof class_419)) {
            // Clearing state here lets the next class_419 screen start a fresh countdown.
            lastDisconnectScreen = null;
            reconnectStarted = false;
            return;
        }

        // A new disconnect screen restarts the auto-reconnect countdown
        if (client.field_1755 != lastDisconnectScreen) {
            lastDisconnectScreen = client.field_1755;
            disconnectOpenedAt = System.currentTimeMillis();
            reconnectStarted = false;
        }

        // reconnectStarted stops repeated attempts while the same screen stays open.
        if (!canReconnect(client) || !AmodConfig.data().ereconnect.autoReconnect || reconnectStarted) {
            return;
        }

        // Clamped to at least one second, so delaySeconds 0 gives 1000 ms and 3 gives 3000 ms.
        long delayMs = Math.max(1, AmodConfig.data().ereconnect.delaySeconds) * 1000L;
        if (System.currentTimeMillis() - disconnectOpenedAt >= delayMs) {
            reconnect(client);
        }
    }

    public static void reconnect(class_310 client) {
        class_642 info = server(client);
        if (info == null) {
            return;
        }
        // Set before connecting so tick makes no second attempt for this screen.
        reconnectStarted = true;
        class_412.method_36877(new class_500(new class_442()), client, class_639.method_2950(info.field_3761), info,
                false, null);
    }
}
