// Stand-in for Forge's eventbus EventBus, not the real one: dispatches posted events to
// @SubscribeEvent methods (static ones of registered classes, instance ones of registered objects)
// and to addListener consumers, by event type and generic type, in priority order, with cancelling.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Registering the same target again adds its handlers again, so each one runs twice per
        // post, whereas Forge's bus returns early for a target it already holds.
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            Type generic = null;
            Type param = m.getGenericParameterTypes()[0];
            if (GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]) && param instanceof ParameterizedType p) {
                Type arg = p.getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.WildcardType)) generic = arg;
            }
            Object receiver = isClass ? null : target;
            m.setAccessible(true);
            add(new Listener(target, ann.priority(), ann.receiveCanceled(), m.getParameterTypes()[0], generic, e -> {
                try {
                    m.invoke(receiver, e);
                } catch (InvocationTargetException ex) {
                    Throwable cause = ex.getCause();
                    if (cause instanceof RuntimeException r) throw r;
                    if (cause instanceof Error err) throw err;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        add(new Listener(consumer, priority, false, null, null, lambda(consumer)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, priority, receiveCancelled, eventType, null, e -> consumer.accept((T) e)));
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        add(new Listener(consumer, EventPriority.NORMAL, false, GenericEvent.class, genericClassFilter, lambda(consumer)));
    }

    /**
     * A lambda's event type is not visible here, so the consumer is offered every event; an event
     * of another type fails the lambda's own cast (thrown before any of its code runs) and is skipped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> lambda(Consumer<T> consumer) {
        return e -> {
            try {
                consumer.accept((T) e);
            } catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                boolean atEntry = st.length == 0 || st[0].getClassName().equals(EventBus.class.getName())
                        || st[0].getClassName().startsWith(consumer.getClass().getName().split("/")[0]);
                if (!atEntry) throw ex;
            }
        };
    }

    private synchronized void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public synchronized void unregister(Object object) {
        listeners.removeIf(l -> Objects.equals(l.owner(), object));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (l.type() != null && !l.type().isInstance(event)) continue;
            if (l.generic() != null && !(event instanceof GenericEvent<?> g && l.generic().equals(g.getGenericType()))) continue;
            if (event.isCancelable() && event.isCanceled() && !l.receiveCanceled()) continue;
            event.setPhase(l.priority());
            // A listener's exception leaves post at once with no handler called, whereas Forge's
            // bus reports it to its exception handler before rethrowing.
            l.call().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }
}
