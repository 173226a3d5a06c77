/*
 * Gun skills: Shoot fires Nagant_Ammo projectiles once its fire condition holds, and Ammo gives a
 * player a Nagant_Ammo item tagged with "AmmoType". In Shoot, num 0 cancels the skill and 2 fires
 * a 20-pellet spread. Any other num fires one round with base damage 15, raised to 20, 30 or 40
 * for 5, 6 and 7. Both methods end by calling setSkill(0) on an MHCEntity and m_21195_ with
 * ModEffects.START.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Nagant_Ammo;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Rifle {



    /**
     * Runs once per call. Until it fires, each call plays the aim animation, applies a
     * MobEffectInstance lasting 5 and raises press count, capped at 60: 59 becomes 60, and 60
     * stays 60.
     */
    public static void Shoot(LivingEntity player, Level world, int num) {

        // num 0 ends the skill at once, with no animation, effect or shot.
        if (num == 0) {
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
            player.m_21195_(ModEffects.START);

            return;
        }
        if (player instanceof Player playerEntity) {
            Ani.Animation(playerEntity, "animation.mhc.skill_12");
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));

        IEntityData prop = CapabilityRegistry.get(player);
        if (prop.getPressCount() < 60)
            prop.alterPressCount(1);

        // cnt1 is read as a double here. An MHCEntity fires once cnt1 reaches 3, while any entity,
        // players included, also fires whenever "DONTPush" is set.
        boolean shouldFire = (player.getPersistentData().m_128459_("cnt1") >= 3 && player instanceof MHCEntity)
                || player.getPersistentData().m_128471_("DONTPush");

        if (shouldFire) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.PISTOL_SHOOT.get(), SoundSource.PLAYERS, 2, 0);


            if (num == 2) {

                // Each of the 20 pellets gets its own Damage(player, 2) and its own spread: (r -
                // 0.5) * 50 shifts pitch and yaw within [-25, 25), so r = 0.9 gives +20.
                for (int i = 0; i < 20; i++) {
                    Nagant_Ammo ammo = new Nagant_Ammo(ModEntityType.NAGANT_AMMO.get(), world);
                    float damage = (float) SkillMath.Damage(player, 2);
                    ammo.setDamage(damage);
                    // The spawn point is offset by 1.1 times the m_20154_ vector, with the height
                    // taken from m_20188_.
                    ammo.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 1.1,
                            player.m_20188_() + player.m_20154_().f_82480_ * 1.1,
                            player.m_20189_() + player.m_20154_().f_82481_ * 1.1);
                    ammo.setProjectileType(num);
                    ammo.m_37251_(player, player.m_146909_() + (world.f_46441_.m_188501_() - 0.5F) * 50.0F, player.m_146908_() + (world.f_46441_.m_188501_() - 0.5F) * 50.0F, 0.0F, 4.0F, 1.0F);
                    ammo.m_5602_(player);
                    world.m_7967_(ammo);
                }

            } else {
                Nagant_Ammo ammo = new Nagant_Ammo(ModEntityType.NAGANT_AMMO.get(), world);
                // Base 15 applies to every num except 2, 5, 6 and 7, for example 1, 3 or 4.
                float damage = (float) SkillMath.Damage(player, 15);
                if (num == 5)
                    damage = (float) SkillMath.Damage(player, 20);
                if (num == 6)
                    damage = (float) SkillMath.Damage(player, 30);
                if (num == 7)
                    damage = (float) SkillMath.Damage(player, 40);
                ammo.setDamage(damage);
                ammo.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 1.1,
                        player.m_20188_() + player.m_20154_().f_82480_ * 1.1,
                        player.m_20189_() + player.m_20154_().f_82481_ * 1.1);
                ammo.setProjectileType(num);
                ammo.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4.0F, 1.0F);
                ammo.m_5602_(player);
                world.m_7967_(ammo);
            }
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }

            player.m_21195_(ModEffects.START);
            // Only one item leaves a player's offhand per shot, even for the 20-pellet spread.
            if (player instanceof Player playerEntity) {
                ItemStack stack = playerEntity.m_21206_();
                stack.m_41774_(1);
            }

        }

    }

    /**
     * For players only, plays a sound, swings the main hand and builds a Nagant_Ammo item whose
     * "AmmoType" tag stores num. Every caller has the skill ended afterwards.
     */
    public static void Ammo(LivingEntity player, Level world, int num) {
        if (player instanceof Player playerEntity) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() * 2.0F);

            player.m_21011_(InteractionHand.MAIN_HAND, true);
            ItemStack stack =((com.norvador.mhc.Item.weapon.custom.Nagant_Ammo) ModItems.NAGANT_AMMO.get()).m_7968_();
            stack.m_41784_().m_128405_("AmmoType", num);
            // Goes to OFFHAND only when that slot's stack passes m_41619_; otherwise it is handed
            // over through m_36356_, or dropped when that fails.
            if (playerEntity.m_21206_().m_41619_()) {
                playerEntity.m_8061_(EquipmentSlot.OFFHAND, stack);
            } else {
                if (!playerEntity.m_36356_(stack)) {
                    playerEntity.m_36176_(stack, false);
                }

            }
        }
        if (player instanceof MHCEntity jujutsu) {
            jujutsu.setSkill(0);
        }
        player.m_21195_(ModEffects.START);
    }

}
