// Stand-in for Minecraft's net.minecraft.world.level.entity.EntityTypeTest (not the real interface).
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> cls) {
        return new EntityTypeTest<B, T>() {
            @Override public T m_141992_(B b) { return cls.isInstance(b) ? cls.cast(b) : null; }
            @Override public Class<? extends B> m_142225_() { return cls; }
        };
    }
    static <B, T extends B> EntityTypeTest<B, T> forClass(Class<T> cls) { return m_156916_(cls); }
    T m_141992_(B b);
    Class<? extends B> m_142225_();
}
