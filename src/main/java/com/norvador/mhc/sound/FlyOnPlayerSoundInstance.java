/*
 * Plays a sound that follows the local player. Each tick it copies the player's position into
 * f_119575_, f_119576_ and f_119577_ and derives a level in f_119573_ from the player's movement.
 * It fades that level in between ticks 20 and 40 and raises f_119574_ above 1 once the level
 * passes 0.8. Up to DELAY ticks it keeps running whether or not the player has the ModEffects.FLY
 * effect; after that it needs the effect, and a true m_213877_ check ends it at any time.
 */
package com.norvador.mhc.sound;

import com.norvador.mhc.init.ModEffects;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FlyOnPlayerSoundInstance extends AbstractTickableSoundInstance {
   public static final int DELAY = 20;
   private final LocalPlayer player;
   private int time;

   public FlyOnPlayerSoundInstance(LocalPlayer pPlayer) {
      super(SoundEvents.f_11886_, SoundSource.PLAYERS, SoundInstance.m_235150_());
      this.player = pPlayer;
      this.f_119578_ = true;
      this.f_119579_ = 0;
      this.f_119573_ = 0.1F;
   }

   public void m_7788_() {
      ++this.time;
      // Once time passes DELAY, a tick without the FLY effect goes straight to m_119609_ instead
      // of updating anything.
      if (!this.player.m_213877_() && (this.time <= DELAY || player.m_21023_(ModEffects.FLY))) {
         this.f_119575_ = (float)this.player.m_20185_();
         this.f_119576_ = (float)this.player.m_20186_();
         this.f_119577_ = (float)this.player.m_20189_();
         float f = (float)this.player.m_20184_().m_82556_();
         if (f >= 1.0E-7D) {
            this.f_119573_ = Mth.m_14036_(f / 4.0F, 0.0F, 1.0F);
         } else {
            this.f_119573_ = 0.0F;
         }

         if (this.time < DELAY) {
            this.f_119573_ = 0.0F;
         } else if (this.time < 40) {
            // Example: f = 2 gives 2 / 4 = 0.5; at time 30 it is scaled by (30 - 20) / 20 = 0.5 to
            // 0.25. Tick 20 gives 0, and from tick 40 the unscaled value is kept.
            this.f_119573_ *= (float)(this.time - DELAY) / 20.0F;
         }

         if (this.f_119573_ > 0.8F) {
            // Only levels above 0.8 lift f_119574_, so a level of 0.9 gives 1.1 and the top level
            // of 1.0 gives 1.2.
            this.f_119574_ = 1.0F + (this.f_119573_ - 0.8F);
         } else {
            this.f_119574_ = 1.0F;
         }
      } else {
         this.m_119609_();
      }

   }
}
