// Host stand-in.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class IEventBus {
    record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {}
    final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            add(s.priority(), m.getParameterTypes()[0], e -> {
                try { m.invoke(statics ? null : target, e); } catch (ReflectiveOperationException x) { throw new IllegalStateException(x.getCause()); }
            });
        }
    }

    public <T extends Event> void addListener(Consumer<T> listener) {
        // A ClassCastException marks a non-matching event, so one thrown inside the listener is
        // swallowed too; Forge resolves the listener's event type instead.
        add(EventPriority.NORMAL, Event.class, e -> { try { listener.accept((T) e); } catch (ClassCastException ignored) {} });
    }

    void add(EventPriority priority, Class<?> type, Consumer<Event> call) {
        listeners.add(new Listener(priority, type, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) if (l.type.isInstance(event)) l.call.accept(event);
        return event.isCanceled();
    }
}
