// Stand-in for Forge's eventbus Event, not the real one.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Event {
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface HasResult {}

    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;
    private EventPriority phase;

    public Event() {}

    public boolean isCancelable() { return has(getClass(), Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        canceled = cancel;
    }

    public boolean hasResult() { return has(getClass(), HasResult.class); }

    public Result getResult() { return result; }

    public void setResult(Result value) { result = value; }

    public EventPriority getPhase() { return phase; }

    /**
     * Any phase is stored here, null or an earlier one included; Forge's Event rejects null and
     * any phase not later than the current one.
     */
    public void setPhase(EventPriority value) { phase = value; }

    private static boolean has(Class<?> c, Class<? extends java.lang.annotation.Annotation> a) {
        for (; c != null; c = c.getSuperclass()) if (c.isAnnotationPresent(a)) return true;
        return false;
    }
}
