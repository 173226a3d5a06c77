// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (not the real class): a logged-in player.
// Chat and action-bar messages sent to it are printed to standard output as "[chat] text" / "[actionbar] text".
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer f_8924_;
    public final MinecraftServer server;
    public final ServerPlayerGameMode f_8941_;
    public final ServerPlayerGameMode gameMode;
    public ServerGamePacketListenerImpl f_8906_;
    public ServerGamePacketListenerImpl connection;
    private final PlayerAdvancements advancements;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, BlockPos.f_121853_).m_7495_(), 0.0F, profile);
        this.f_8924_ = this.server = server;
        this.f_8941_ = this.gameMode = new ServerPlayerGameMode(this);
        this.advancements = new PlayerAdvancements(this);
        this.f_8906_ = this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) this.m_9236_(); }
    public ServerLevel serverLevel() { return m_284548_(); }
    public PlayerAdvancements m_8960_() { return advancements; }
    public PlayerAdvancements getAdvancements() { return m_8960_(); }
    @Override public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }
    @Override public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
    public boolean m_143403_(GameType type) {
        // Unlike Minecraft, no Forge PlayerChangeGameModeEvent is posted first.
        boolean changed = f_8941_.m_143473_(type);
        if (changed) this.m_6885_();
        return changed;
    }
    public boolean setGameMode(GameType type) { return m_143403_(type); }
    @Override protected boolean hasPermissionLevel(int level) { return m_20310_(level); }
    @Override protected int m_8088_() { return f_8924_.m_129944_(this.m_36316_()); }
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return true; }

    @Override public void m_213846_(Component message) { this.m_240418_(message, false); }
    public void m_240418_(Component message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }
    @Override public void m_5661_(Component message, boolean actionBar) { this.m_240418_(message, actionBar); }
    /**
     * Does nothing here; Minecraft adds the amount to the player's stats.
     */
    @Override public void m_6278_(Stat<?> stat, int amount) {}
    /**
     * Empty here; Minecraft sends the changed abilities to the client.
     */
    @Override public void m_6885_() {}
    /** closeContainer from the server: closes the menu, then tells the client twin to close its screen. */
    @Override public void m_6915_() {
        this.m_7583_();
        net.minecraft.client.player.LocalPlayer.closeFromServer(this);
    }

    @Override public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        // Minecraft first closes any open menu, then sends the open-screen packet and posts
        // Forge's container Open event; the stub only swaps the menu in.
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(this.containerCounter, this.m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        this.f_36096_ = menu;
        return OptionalInt.of(this.containerCounter);
    }
    public int nextContainerCounter() { this.containerCounter = this.containerCounter % 100 + 1; return this.containerCounter; }
    public void m_9217_() { this.f_36096_.m_38946_(); }
    /**
     * Minecraft also posts Forge's container Close event here.
     */
    @Override public void m_7583_() { this.f_36096_.m_6877_(this); this.f_36096_ = this.f_36095_; }
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != this.m_9236_()) {
            ServerLevel from = (ServerLevel) this.m_9236_();
            from.removeEntity(this);
            this.m_284535_(level);
            this.m_7678_(x, y, z, yRot, xRot);
            level.m_7967_(this);
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
            return;
        }
        this.m_7678_(x, y, z, yRot, xRot);
    }
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) { m_8999_(level, x, y, z, yRot, xRot); }
    public Entity m_8954_() { return this; }

    @Override public void m_6667_(net.minecraft.world.damagesource.DamageSource source) {
        boolean wasDead = this.f_20890_;
        super.m_6667_(source);
        if (!wasDead && this.f_20890_ && this.m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46142_)) {
            this.f_8924_.m_6846_().m_240416_(source.m_6157_(this), false);
        }
    }

    /** Copies what survives a respawn (everything when keepEverything, e.g. returning from the End). */
    public void m_9015_(ServerPlayer that, boolean keepEverything) {
        // Minecraft also always carries over the ender chest contents; the stub does not.
        if (keepEverything || this.m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46133_)) {
            this.m_150109_().m_36006_(that.m_150109_());
            this.f_36078_ = that.f_36078_;
            this.f_36079_ = that.f_36079_;
            this.f_36080_ = that.f_36080_;
        }
        if (keepEverything) {
            this.m_21153_(that.m_21223_());
            this.f_36097_ = that.f_36097_;
        }
        this.f_8941_.m_143473_(that.f_8941_.m_9290_());
        net.minecraft.nbt.CompoundTag old = that.getPersistentData();
        if (old.m_128441_("PlayerPersisted")) this.getPersistentData().m_128365_("PlayerPersisted", old.m_128423_("PlayerPersisted"));
    }
    public void restoreFrom(ServerPlayer that, boolean keepEverything) { m_9015_(that, keepEverything); }
    public Level level() { return this.m_9236_(); }
}
