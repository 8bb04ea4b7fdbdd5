// Stand-in for Fabric API's ScreenEvents (AFTER_INIT and the per-screen afterRender), fed by the
// Screen stand-in's hooks. A screen's afterRender event is renewed on each init, as in Fabric.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, callbacks -> (client, screen, scaledWidth, scaledHeight) -> {
        for (AfterInit callback : callbacks) {
            callback.afterInit(client, screen, scaledWidth, scaledHeight);
        }
    });
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

    static {
        class_437.hooks = new class_437.Hooks() {
            @Override
            public void afterInit(class_310 client, class_437 screen, int width, int height) {
                AFTER_RENDER.put(screen, newAfterRender());
                AFTER_INIT.invoker().afterInit(client, screen, width, height);
            }

            @Override
            public void afterRender(class_437 screen, class_332 context, int mouseX, int mouseY, float delta) {
                ScreenEvents.afterRender(screen).invoker().afterRender(screen, context, mouseX, mouseY, delta);
            }
        };
    }

    public static Event<AfterRender> afterRender(class_437 screen) {
        // A screen that was never initialized gets a fresh event here, while Fabric throws
        // IllegalStateException for it.
        return AFTER_RENDER.computeIfAbsent(screen, key -> newAfterRender());
    }

    private static Event<AfterRender> newAfterRender() {
        return EventFactory.createArrayBacked(AfterRender.class, callbacks -> (screen, context, mouseX, mouseY, tickDelta) -> {
            for (AfterRender callback : callbacks) {
                callback.afterRender(screen, context, mouseX, mouseY, tickDelta);
            }
        });
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
