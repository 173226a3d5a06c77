// Stand-in for Minecraft's net.minecraft.world.item.SpawnEggItem (not the real class): makes its entity type.
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<? extends Mob>, SpawnEggItem> BY_ID = new IdentityHashMap<>();
    private final int backgroundColor;
    private final int highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> type, int bg, int hl, Properties p) {
        super(p);
        this.defaultType = type;
        this.backgroundColor = bg;
        this.highlightColor = hl;
        if (type != null) BY_ID.put(type, this);
    }
    /** Spawns the egg's entity type next to the clicked block face and uses up one egg (not in creative). */
    @Override public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext ctx) {
        net.minecraft.world.level.Level level = ctx.m_43725_();
        if (!(level instanceof net.minecraft.server.level.ServerLevel server)) return net.minecraft.world.InteractionResult.SUCCESS;
        ItemStack stack = ctx.m_43722_();
        net.minecraft.core.BlockPos pos = ctx.m_8083_();
        net.minecraft.core.BlockPos at = level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? pos : pos.m_121945_(ctx.m_43719_());
        EntityType<?> type = this.m_43228_(stack.m_41783_());
        if (type != null && type.m_262496_(server, at, net.minecraft.world.entity.MobSpawnType.SPAWN_EGG) != null) {
            if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_) stack.m_41774_(1);
        }
        return net.minecraft.world.InteractionResult.CONSUME;
    }
    public int m_43211_(int layer) { return layer == 0 ? backgroundColor : highlightColor; }
    /**
     * Ignores the tag, where Minecraft first tries an EntityTag id.
     */
    public EntityType<?> m_43228_(CompoundTag tag) { return getDefaultType(); }
    public EntityType<?> getType(CompoundTag tag) { return m_43228_(tag); }
    protected EntityType<?> getDefaultType() { return defaultType; }
    public static SpawnEggItem m_43213_(EntityType<?> type) { return BY_ID.get(type); }
}
