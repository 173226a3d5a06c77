/*
 * Runs on the server's main thread when the special key is pressed. A sender who is not in hero
 * mode, or has DISABLE, is ignored. The skill name picks the action: flying skills toggle FLY,
 * skills containing nagant toggle SCOPE, and the player's capability is synced at the end either
 * way.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

/**
 * The special key in hero mode, for quirks that have no packet of their own: a flying quirk
 * takes off or lands (FLY), ryukyu on the ground turns into or out of its dragon form first,
 * a sniper quirk raises or lowers its scope (SCOPE).
 */
public class CSpecialPacket {

    public CSpecialPacket() {
    }

    public CSpecialPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || !player.m_21023_(ModEffects.HEROMODE) || player.m_21023_(ModEffects.DISABLE)) {
                return;
            }
            String skill = SkillMath.getSkill(player);
            // Dragon is toggled only while not flying and before the flight branch, so if ryukyu
            // is also in FlyingList one press both changes form and takes off.
            if (skill.equals("ryukyu") && !player.m_21023_(ModEffects.FLY)) SkillMath.setSkillActive(player, "Dragon", !SkillMath.isSkillActive(player, "Dragon"));
            if (SkillMath.FlyingList().contains(skill)) {
                if (player.m_21023_(ModEffects.FLY)) {
                    // Landing plays the effect sound at pitch 2, take-off below at pitch 1.
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1F, 2F);
                    SkillMath.FlyStop(player);
                } else {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1F, 1F);
                    // The upward push of 0.6 goes to the player's own client, which runs its
                    // movement.
                    WyNetwork.sendTo(new SPushPacket(player.m_19879_(), 0, 0.6, 0, "add"), player);
                    player.m_7292_(new MobEffectInstance(ModEffects.FLY, Integer.MAX_VALUE, 0, false, false));
                }
            } else if (skill.contains("nagant")) {
                if (player.m_21023_(ModEffects.SCOPE)) {
                    player.m_21195_(ModEffects.SCOPE);
                } else {
                    player.m_7292_(new MobEffectInstance(ModEffects.SCOPE, Integer.MAX_VALUE, 0, false, false));
                }
            }
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
