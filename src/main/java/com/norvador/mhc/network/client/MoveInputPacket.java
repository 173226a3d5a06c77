/*
 * Carries a player's forward and backward movement input from client to server, and applies it on
 * the server thread. A backward input plays a backstep animation and counts backsteps in the
 * player's persistent "JumpNum" value. A forward input can launch the player along their look
 * direction with a boost that depends on level and skill. The launch is done by sending an
 * SMovementPacket back to that player, after which any stored "Speed" bonus is taken off the
 * movement speed attribute.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class MoveInputPacket {
    private final boolean isMovingForward;
    private final boolean isMovingBackward;

    public MoveInputPacket(boolean isMovingForward, boolean isMovingBackward) {
        this.isMovingForward = isMovingForward;
        this.isMovingBackward = isMovingBackward;
    }

    /**
     * Reads the forward flag and then the backward flag, the same order encode writes them.
     */
    public static MoveInputPacket decode(FriendlyByteBuf buf) {
        return new MoveInputPacket(buf.readBoolean(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(isMovingForward);
        buf.writeBoolean(isMovingBackward);
    }

    public static void handle(MoveInputPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();

            if (player != null) {
                // Both flags may be true in one packet; the backward branch runs first and the
                // forward branch can still run after it.
                if (message.isMovingBackward) {
                    Ani.Animation(player,"animation.jjkk.backstep");
                    player.getPersistentData().m_128405_("JumpNum", player.getPersistentData().m_128451_("JumpNum") + 1);
                    // The count reaches 5 on the fifth backstep, which applies JUMPCOOLDOWN for
                    // 100 ticks at amplifier 0 with the ambient and visible flags off, then
                    // restarts the count at 0.
                    if (player.getPersistentData().m_128451_("JumpNum") >= 5) {
                        player.m_7292_(new MobEffectInstance(ModEffects.JUMPCOOLDOWN, 100, 0, false, false));
                        player.getPersistentData().m_128405_("JumpNum", 0);
                    }
                }
                if (message.isMovingForward) {
                    IEntityData prop = CapabilityRegistry.get(player);
                    float max = 0.12f;
                    // This returns from the whole queued task, so nothing below runs. With Speed
                    // 0.05 and skill "deku" the jump is skipped, while skill "pop" jumps at any
                    // Speed.
                    if (player.getPersistentData().m_128457_("Speed") < max && !SkillMath.getSkill(player).equals("pop")) return;
                    Ani.Animation(player,"animation.jjkk.jump");
                    Vec3 look = player.m_20252_(1.0f);
                    // Example: level 2 with skill "deku" gives 0.3 + 0.2 + 0.6 = 1.1, or 1.4 under
                    // NEWORDER. Each skill check names different skills, so at most one skill
                    // bonus is added.
                    double jumpboost = 0.300 + (prop.getLevel() * 0.1);
                    String Skill = SkillMath.getSkill(player);
                    if (Skill.equals("deku") || Skill.equals("allmight")) jumpboost += 0.6000;
                    if (Skill.equals("mirko") || Skill.equals("bane") || Skill.equals("pop")) jumpboost += 0.55000;
                    if (Skill.equals("shishido") || Skill.equals("hounddog")) jumpboost += 0.200;
                    if (Skill.equals("chimera")) {
                        jumpboost += 0.50;
                        if (player.m_21023_(ModEffects.CHIMERA)) jumpboost += 0.3;
                    }
                    if (player.m_21023_(ModEffects.NEWORDER)) jumpboost += 0.3;
                    WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), look.f_82479_ * jumpboost, look.f_82480_ * jumpboost, look.f_82481_ * jumpboost), player);
                    // Lowers the movement speed attribute by the stored Speed and then zeroes
                    // Speed, so the same bonus is removed only once.
                    if (player.getPersistentData().m_128457_("Speed") > 0) {
                        player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21172_(Attributes.f_22279_) - player.getPersistentData().m_128457_("Speed"));
                        player.getPersistentData().m_128350_("Speed", 0.0f);
                    }
                }
            }
        });
        // The packet is marked handled at once; the queued work runs later on the server thread.
        ctx.get().setPacketHandled(true);
    }
}
