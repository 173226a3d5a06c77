// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder (not the real class).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }
    public InteractionResult m_19089_() { return result; }
    public InteractionResult getResult() { return m_19089_(); }
    public T m_19095_() { return object; }
    public T getObject() { return m_19095_(); }
    public static <T> InteractionResultHolder<T> m_19090_(T t) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, t); }
    public static <T> InteractionResultHolder<T> success(T t) { return m_19090_(t); }
    public static <T> InteractionResultHolder<T> m_19096_(T t) { return new InteractionResultHolder<>(InteractionResult.CONSUME, t); }
    public static <T> InteractionResultHolder<T> consume(T t) { return m_19096_(t); }
    public static <T> InteractionResultHolder<T> m_19098_(T t) { return new InteractionResultHolder<>(InteractionResult.PASS, t); }
    public static <T> InteractionResultHolder<T> pass(T t) { return m_19098_(t); }
    public static <T> InteractionResultHolder<T> m_19100_(T t) { return new InteractionResultHolder<>(InteractionResult.FAIL, t); }
    public static <T> InteractionResultHolder<T> fail(T t) { return m_19100_(t); }
    public static <T> InteractionResultHolder<T> m_19092_(T t, boolean client) { return client ? m_19090_(t) : m_19096_(t); }
    public static <T> InteractionResultHolder<T> sidedSuccess(T t, boolean client) { return m_19092_(t, client); }
}
