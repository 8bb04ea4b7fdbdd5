// Stand-in for Fabric API's EventFactory.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class EventFactory {
    private static final Set<Event<?>> EVENTS = Collections.newSetFromMap(new WeakHashMap<>());

    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        Event<T> event = new Event<>((T[]) Array.newInstance(type, 0), invokerFactory);
        EVENTS.add(event);
        return event;
    }

    /** Stand-in game: drops every event's listeners, so a new game starts clean. */
    public static void reset() {
        EVENTS.forEach(Event::clear);
    }
}
