// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode (not the real class).
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;
    private GameType gameModeForPlayer = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.f_9245_ = player; }
    public GameType m_9290_() { return gameModeForPlayer; }
    public GameType getGameModeForPlayer() { return m_9290_(); }
    public boolean m_143473_(GameType type) {
        if (type == gameModeForPlayer) return false;
        this.gameModeForPlayer = type;
        f_9245_.m_150110_().f_35936_ = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        f_9245_.m_150110_().f_35937_ = type == GameType.CREATIVE;
        f_9245_.m_150110_().f_35934_ = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        if (!f_9245_.m_150110_().f_35936_) f_9245_.m_150110_().f_35935_ = false;
        return true;
    }
    /** A right click with the stack in that hand, as the game does it: runs Item.use and puts the result in the hand. */
    public net.minecraft.world.InteractionResult m_6261_(ServerPlayer player, net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand) {
        // Forge's RightClickItem event is not posted here, unlike Forge, which posts it first and
        // can cancel the use.
        if (gameModeForPlayer == GameType.SPECTATOR) return net.minecraft.world.InteractionResult.PASS;
        if (player.m_36335_().m_41519_(stack.m_41720_())) return net.minecraft.world.InteractionResult.PASS;
        int count = stack.m_41613_();
        int damage = stack.m_41773_();
        net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> r = stack.m_41682_(level, player, hand);
        net.minecraft.world.item.ItemStack out = r.m_19095_();
        if (out == stack && out.m_41613_() == count && out.m_41779_() <= 0 && out.m_41773_() == damage) return r.m_19089_();
        if (r.m_19089_() == net.minecraft.world.InteractionResult.FAIL && out.m_41779_() > 0 && !player.m_6117_()) return r.m_19089_();
        // In creative mode Minecraft puts the stack's count and damage back after use; the stub
        // skips that, so creative use still uses up items.
        if (stack != out) player.m_21008_(hand, out);
        if (out.m_41619_()) player.m_21008_(hand, net.minecraft.world.item.ItemStack.f_41583_);
        return r.m_19089_();
    }
    public net.minecraft.world.InteractionResult useItem(ServerPlayer player, net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand) { return m_6261_(player, level, stack, hand); }

    /** A right click on a block: the block's use first (unless sneaking with an item), then the item's useOn. */
    public net.minecraft.world.InteractionResult m_7179_(ServerPlayer player, net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        // Forge's RightClickBlock event is not posted here, so nothing can deny the block or item
        // use as it can under Forge.
        if (gameModeForPlayer == GameType.SPECTATOR) return net.minecraft.world.InteractionResult.PASS;
        net.minecraft.world.level.block.state.BlockState state = level.m_8055_(hit.m_82425_());
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holding)) {
            net.minecraft.world.InteractionResult r = state.m_60664_(level, player, hand, hit);
            if (r.m_19077_()) return r;
        }
        if (!stack.m_41619_() && !player.m_36335_().m_41519_(stack.m_41720_())) {
            net.minecraft.world.item.context.UseOnContext ctx = new net.minecraft.world.item.context.UseOnContext(player, hand, hit);
            if (this.m_9295_()) {
                int count = stack.m_41613_();
                net.minecraft.world.InteractionResult r = stack.m_41661_(ctx);
                stack.m_41764_(count);
                return r;
            }
            return stack.m_41661_(ctx);
        }
        return net.minecraft.world.InteractionResult.PASS;
    }
    public net.minecraft.world.InteractionResult useItemOn(ServerPlayer player, net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) { return m_7179_(player, level, stack, hand, hit); }

    public boolean m_9294_() { return gameModeForPlayer.m_46409_(); }
    public boolean m_9295_() { return gameModeForPlayer.m_46408_(); }
}
