// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (not the real class): a block's
// properties (strength, sound, light, occlusion, collision).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour implements net.minecraft.world.flag.FeatureElement {
    protected final boolean f_60443_;
    protected final float f_60444_;
    protected final SoundType f_60446_;
    protected final boolean f_60445_;
    protected final Properties f_60439_;
    protected final net.minecraft.world.flag.FeatureFlagSet f_244138_;

    public BlockBehaviour(Properties p) {
        this.f_60439_ = p;
        this.f_60443_ = p.hasCollision;
        this.f_60444_ = p.explosionResistance;
        this.f_60446_ = p.soundType;
        this.f_60445_ = p.canOcclude;
        this.f_244138_ = p.requiredFeatures;
    }

    @Override public net.minecraft.world.flag.FeatureFlagSet m_245183_() { return f_244138_; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); }
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return this.f_60443_ ? state.m_60808_(level, pos) : Shapes.m_83040_();
    }
    public boolean m_6104_(BlockState state, BlockState other, Direction dir) { return false; }
    public net.minecraft.world.InteractionResult m_6227_(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return net.minecraft.world.InteractionResult.PASS;
    }
    /**
     * Always 1 here, so any block breaks in one tick whatever the tool; Minecraft derives progress
     * from destroy time and the player's dig speed, and gives 0 for unbreakable blocks such as
     * bedrock.
     */
    public float m_5880_(BlockState state, net.minecraft.world.entity.player.Player player, BlockGetter level, BlockPos pos) { return 1.0F; }
    public SoundType m_49962_(BlockState state) { return f_60446_; }
    public float m_7325_() { return f_60444_; }

    public static class Properties {
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean canOcclude = true;
        boolean isAir;
        boolean replaceable;
        boolean liquid;
        MapColor mapColor = MapColor.f_283808_;
        net.minecraft.world.flag.FeatureFlagSet requiredFeatures = net.minecraft.world.flag.FeatureFlags.f_244377_;

        public static Properties m_284310_() { return new Properties(); }
        public static Properties of() { return m_284310_(); }
        /**
         * Unlike Minecraft's copy, this one does not carry over the need for the correct tool.
         */
        public static Properties m_60926_(BlockBehaviour b) {
            Properties p = new Properties();
            Properties o = b.f_60439_;
            p.hasCollision = o.hasCollision; p.soundType = o.soundType; p.lightEmission = o.lightEmission;
            p.explosionResistance = o.explosionResistance; p.destroyTime = o.destroyTime; p.canOcclude = o.canOcclude;
            p.isAir = o.isAir; p.mapColor = o.mapColor; p.liquid = o.liquid; p.replaceable = o.replaceable; p.requiredFeatures = o.requiredFeatures;
            return p;
        }
        public static Properties copy(BlockBehaviour b) { return m_60926_(b); }
        public Properties m_60910_() { this.hasCollision = false; this.canOcclude = false; return this; }
        public Properties noCollission() { return m_60910_(); }
        public Properties m_60955_() { this.canOcclude = false; return this; }
        public Properties noOcclusion() { return m_60955_(); }
        public Properties m_60918_(SoundType s) { this.soundType = s; return this; }
        public Properties sound(SoundType s) { return m_60918_(s); }
        public Properties m_60953_(ToIntFunction<BlockState> f) { this.lightEmission = f; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { return m_60953_(f); }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; this.explosionResistance = Math.max(0.0F, resistance); return this; }
        public Properties strength(float destroyTime, float resistance) { return m_60913_(destroyTime, resistance); }
        public Properties m_60966_() { return m_60978_(0.0F); }
        public Properties m_60978_(float v) { return m_60913_(v, v); }
        public Properties strength(float v) { return m_60978_(v); }
        public Properties m_60999_() { this.requiresCorrectToolForDrops = true; return this; }
        public Properties m_60996_() { this.isAir = true; return this; }
        public Properties m_284180_(MapColor c) { this.mapColor = c; return this; }
        public Properties mapColor(MapColor c) { return m_284180_(c); }
        /**
         * The push reaction is ignored here; Minecraft stores it.
         */
        public Properties m_278166_(Object pushReaction) { return this; }
        /**
         * The instrument is ignored here; Minecraft stores it.
         */
        public Properties m_280658_(Object instrument) { return this; }
        public Properties m_280170_() { this.liquid = true; return this; }
        public Properties m_280574_() { return this; }
        public Properties m_280606_() { return this; }
        public Properties m_280596_() { this.replaceable = true; return this; }
        public Properties m_222994_() { return this; }
        public Properties m_60977_() { return this; }
        public Properties m_60993_() { return this; }
    }
}
