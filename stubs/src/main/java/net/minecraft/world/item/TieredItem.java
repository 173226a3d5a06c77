// Stand-in for Minecraft's net.minecraft.world.item.TieredItem (not the real class).
package net.minecraft.world.item;

/**
 * Doesn't accept the tier's repair ingredient as Minecraft's does.
 */
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties p) {
        super(p.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }
    public Tier m_43314_() { return tier; }
    public Tier getTier() { return m_43314_(); }
    @Override public int m_6473_() { return tier.m_6601_(); }
}
