/*
 * Drives a charged super jump from key press and release packets. Each press packet raises
 * SuperJump in persistent data by 0.1 toward 5.0, marks Jump active, and plays an animation,
 * sounds and particles. A release launches the player along their look direction at twice the
 * stored charge, then resets the charge. Both paths refresh dimensions on the client and sync the
 * capability.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class CSuperJumpPacket {
   private boolean push;

   public CSuperJumpPacket() {
   }

   public CSuperJumpPacket(boolean push) {
      this.push = push;
   }

   public void encode(FriendlyByteBuf buf) {
      buf.writeBoolean(this.push);
   }

   public static CSuperJumpPacket decode(FriendlyByteBuf buffer) {
	  CSuperJumpPacket msg = new CSuperJumpPacket();
      msg.push = buffer.readBoolean();
      return msg;
   }

   public static boolean handle(final CSuperJumpPacket message, final Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         Level world =player.m_9236_();
         IEntityData prop = CapabilityRegistry.get(player);
         // A refused release still ends the charge; it only does not launch.
         boolean refused = player.m_21023_(ModEffects.DISABLE) || player.m_21023_(ModEffects.STUN) || !player.m_20096_()||
                 (SkillMath.getSkill(player).equals("deku")&&prop.getLevel()<3);
         if (refused && message.push) return;
         // Jump follows the push flag, so every release clears it, refused or not.
         SkillMath.setSkillActive(player,"Jump",message.push);
         WyNetwork.sendTo(new SyncRefreshDimensionsPacket(), player);
         if(message.push) {
            // A two-tick effect at amplifier 99 is renewed on every press packet, so it lasts only
            // while presses keep arriving.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99,false,false));
            double max = 5.0;
            double value = player.getPersistentData().m_128459_("SuperJump");
            double oldValue = value;
            if(SkillMath.getSkill(player).equals("mirko"))Ani.Animation(player,"animation.mhc.mirko_jump");
            else Ani.Animation(player,"animation.mhc.deku_jump");
            // Below 5.0 each press adds 0.1, and the step that first reaches or passes 5.0 is the
            // last. From then on, presses fall to the branch below.
            if(value < max) {
               value += 0.1;
               player.getPersistentData().m_128347_("SuperJump", value);
             
               // 整数部分が変化したときに音を鳴らす（例: 2.9→3.0、3.9→4.0など）
               int oldInt = (int)oldValue;
               int newInt = (int)value;
               // Crossing 1, 2, 3 or 4 plays a tone. The step reaching 5 is left out, because the
               // next press plays the full-charge sound instead.
               if(newInt > oldInt && newInt >= 1 && newInt <= 4) {
                  // 0.8, 1.0, 1.2, 1.4のピッチを割り当て
                  float pitch = 0.8f + (newInt - 1) * 0.2f;
                  player.m_6330_(SoundEvents.f_11669_, SoundSource.PLAYERS, 1f, pitch);
               }
            } else if(!player.getPersistentData().m_128471_("FullSuperJump")) {
               // 最大値到達時の音を鳴らす（一度だけ）
               player.m_6330_(SoundEvents.f_11669_, SoundSource.PLAYERS, 1f, 2.0f);
               // FullSuperJump limits the full-charge sound to one press per charge, until a
               // release clears it.
               player.getPersistentData().m_128379_("FullSuperJump", true);
            }
            
            // Every player in the level is sent the particles, with a count of charge times 10, so
            // a charge of 2.5 sends 25.
            if (world instanceof ServerLevel _level) {
        	    List<ServerPlayer> players = _level.m_6907_();
                for (ServerPlayer p : players)
                    _level.m_8624_(p, ParticleTypes.f_123797_, true,player.m_20185_(), player.m_20186_(),player.m_20189_(),(int)(player.getPersistentData().m_128459_("SuperJump")*10), 0.2, 0.2, 0.2, 0.01);
             }
         } else {
            if (!refused) {
            	// The launch sound's pitch is a random float times 2, so it falls between 0 and 2.
            	player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),SoundEvents.f_11913_, SoundSource.PLAYERS, 1f, player.m_9236_().f_46441_.m_188501_() * 2);
            	double speed = player.getPersistentData().m_128459_("SuperJump")*2;
            	if (SkillMath.getSkill(player).equals("mirko")) {
            	}
             	// The unit look vector is scaled by twice the charge, and only the vertical part
             	// is capped. A full 5.0 charge looking straight up gives 10, capped to 3.0, while
             	// horizontal parts can reach 10.
             	double dx = player.m_20154_().f_82479_;
             	double dy = player.m_20154_().f_82480_;
             	double dz = player.m_20154_().f_82481_;
             	player.m_20334_(dx * speed, Math.min(3.0, dy * speed), dz * speed);
                // The player is marked so the new velocity is sent to the client.
                player.f_19864_ = true;
                SkillMath.setSkillCount(player,"super_jump",20);
            }
            // The reset runs on every release, refused or not, so the next charge starts at 0 and
            // can play its full-charge sound again.
            player.getPersistentData().m_128379_("FullSuperJump", false);
            player.getPersistentData().m_128347_("SuperJump", 0.0);
         }
         CapabilityRegistry.EventHandler.syncPlayerCap(player);
      });
      return true;
   }
}
