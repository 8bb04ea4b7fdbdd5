/*
 * Holds block positions and states in a FIFO queue. On each tick it discards stale entries and
 * passes at most tntBatchBlocks of the rest to method_3046. The queue and the flushing flag are
 * static and shared between enqueue and tick, and enqueue's return value tells the caller whether
 * the entry was taken. Turning the feature off or losing field_1713 clears the whole queue.
 */
package pl.ralletra.util;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

public final class TntBlockBreakBatcher {
    private static final Queue<Entry> QUEUE = new ArrayDeque<>();

    // Set while the queue is being drained so the spawned particles are not queued again.
    private static boolean flushing;

    private TntBlockBreakBatcher() {
    }

    public static boolean enqueue(class_2338 pos, class_2680 state) {
        if (flushing || !enabled()) {
            return false;
        }
        QUEUE.offer(new Entry(pos.method_10062(), state, System.currentTimeMillis()));
        return true;
    }

    public static void tick(class_310 client) {
        if (client == null || client.field_1713 == null || !enabled()) {
            QUEUE.clear();
            return;
        }
        // Drop entries older than the configured number of ticks (50 ms each).
        long ttlMs = Math.max(1, AmodConfig.data().client.tntBatchTicks) * 50L;
        long now = System.currentTimeMillis();
        // The oldest entries sit at the head, so stopping at the first fresh one leaves no stale
        // entry behind it.
        while (!QUEUE.isEmpty() && now - QUEUE.peek().createdAt > ttlMs) {
            QUEUE.poll();
        }

        int limit = Math.max(1, AmodConfig.data().client.tntBatchBlocks);
        flushing = true;
        // finally resets the flag even if method_3046 throws; otherwise enqueue would refuse every
        // entry from then on. Entries beyond the limit wait for the next tick and may expire
        // there.
        try {
            for (int i = 0; i < limit && !QUEUE.isEmpty(); ++i) {
                Entry entry = QUEUE.poll();
                client.field_1713.method_3046(entry.pos, entry.state);
            }
        } finally {
            flushing = false;
        }
    }
    private static boolean enabled() {
        return AmodConfig.isEnabled(FeatureModule.TRAPDEV)
                && !AmodConfig.data().client.noBreakParticles;
    }

    private record Entry(class_2338 pos, class_2680 state, long createdAt) {
    }
}
