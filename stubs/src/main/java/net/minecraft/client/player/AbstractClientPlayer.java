// Stand-in for the host class net.minecraft.client.player.AbstractClientPlayer, not the real one: a client-side player
// with its profile; skins are the default ones.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** clientLevel */
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108545_ = level;
    }

    /** isSpectator() */
    @Override
    public boolean m_5833_() {
        return false;
    }

    /** isCreative() */
    @Override
    public boolean m_7500_() {
        return false;
    }

    /** isSkinLoaded() */
    public boolean m_108555_() {
        return false;
    }

    /** getSkinTextureLocation() */
    public ResourceLocation m_108560_() {
        return DefaultPlayerSkin.m_118627_(this.m_20148_());
    }

    /** getCloakTextureLocation() */
    public ResourceLocation m_108561_() {
        return null;
    }

    /** getModelName(): "slim" or "default", from the UUID as the game picks the default skin. */
    public String m_108564_() {
        return DefaultPlayerSkin.m_118629_(this.m_20148_());
    }
}
