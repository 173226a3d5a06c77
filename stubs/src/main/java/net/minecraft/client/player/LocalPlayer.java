// Stand-in for the host class net.minecraft.client.player.LocalPlayer, not the real one: the client twin of the server
// player (same profile, UUID and entity id). Each client tick it takes over the server player's position, rotation,
// motion, health, effects and equipment, as the game's sync packets would. Closing a container closes the open screen.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends AbstractClientPlayer {
    /** minecraft */
    protected final Minecraft f_108619_;
    private Player serverTwin;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108619_ = minecraft;
    }

    /** Binds this player to its server twin (takes its entity id) and copies its state. */
    public void setServerTwin(Player serverPlayer) {
        this.serverTwin = serverPlayer;
        if (serverPlayer != null) {
            this.m_20234_(serverPlayer.m_19879_());
            syncFromServer();
        }
    }

    public Player getServerTwin() {
        return serverTwin;
    }

    /** The game's client moves its own player and reports the move; here the server twin takes the motion the client was given. */
    @Override
    public void m_20256_(net.minecraft.world.phys.Vec3 v) {
        super.m_20256_(v);
        if (serverTwin != null && serverTwin.m_20184_() != v) serverTwin.m_20256_(v);
    }

    /** The server twin moves by the motion and slows it; this copy takes both over at the next sync and does not slow it again. */
    @Override
    public void m_7023_(net.minecraft.world.phys.Vec3 input) {
        if (serverTwin == null) super.m_7023_(input);
    }

    /**
     * Copies the server twin's position, rotation, motion, health, effects and equipment; the sneak and sprint keys
     * set sneaking and sprinting on both, as the game's input and its command packets do.
     */
    public void syncFromServer() {
        Player twin = this.serverTwin;
        if (twin == null) {
            return;
        }
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();
        this.m_6034_(twin.m_20185_(), twin.m_20186_(), twin.m_20189_());
        this.m_146922_(twin.m_146908_());
        this.m_146926_(twin.m_146909_());
        this.m_5616_(twin.m_6080_());
        this.f_20883_ = twin.f_20883_;
        this.m_20256_(twin.m_20184_());
        boolean sneaking = f_108619_.f_91066_.f_92090_.m_90857_();
        boolean sprinting = f_108619_.f_91066_.f_92091_.m_90857_();
        twin.m_20260_(sneaking);
        twin.m_6858_(sprinting);
        this.m_20260_(sneaking);
        this.m_6858_(sprinting);
        this.f_19797_ = twin.f_19797_;
        this.m_21153_(twin.m_21223_());
        this.m_21221_().clear();
        for (MobEffectInstance effect : twin.m_21220_()) {
            this.m_21221_().put(effect.m_19544_(), new MobEffectInstance(effect));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_8061_(slot, twin.m_6844_(slot).m_41777_());
        }
        this.m_150109_().f_35977_ = twin.m_150109_().f_35977_;
    }

    /**
     * closeContainer(): the server twin closes its menu (what the game's container-close packet does there), then the
     * client side closes: its menu and the open screen go away.
     */
    @Override
    public void m_6915_() {
        if (serverTwin != null) {
            serverTwin.m_7583_();
        }
        m_108763_();
    }

    /** The server closed this player's container: the client twin of that player closes its screen too. */
    public static void closeFromServer(Player serverPlayer) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.serverTwin == serverPlayer) {
            player.m_108763_();
        }
    }

    /** The server's login packet: the client's player of that profile takes the server player's entity id, as the game's client does. */
    public static void loginFromServer(Player serverPlayer) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.m_20148_().equals(serverPlayer.m_20148_())) {
            player.m_20234_(serverPlayer.m_19879_());
        }
    }

    /** clientSideCloseContainer() */
    public void m_108763_() {
        this.f_36096_ = this.f_36095_;
        if (f_108619_.f_91080_ != null) {
            f_108619_.m_91152_(null);
        }
    }

    /** isLocalPlayer() */
    public boolean m_7578_() {
        return true;
    }
}
