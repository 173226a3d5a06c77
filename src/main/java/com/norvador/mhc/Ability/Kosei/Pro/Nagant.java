/*
 * Static skill steps for the Nagant ability. Shoot fires an Ab_Nagant_Ammo projectile whose damage
 * and type depend on the ammo number. Ammo gives a player a NAGANT_AMMO item tagged with that
 * number. AirWalk switches the AIRWALK effect on or off. Each method ends by clearing the skill
 * string of an MHCEntity caster and calling m_21195_ with ModEffects.START, so each call runs as a
 * single complete step. Ammo writes num to the item's AmmoType tag, and Shoot uses the same kind
 * of number to choose damage and projectile type.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.weapon.custom.Nagant_Ammo;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Nagant_Ammo;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Nagant {
    public static void Shoot(LivingEntity player, Level world,int num){
        SkillMath.Stop(player);
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        world.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.PISTOL_SHOOT.get(), SoundSource.PLAYERS, 2.0f, 0);//サウンド
        Ab_Nagant_Ammo obj = new Ab_Nagant_Ammo(ModEntityType.NAGANT_AMMO.get(), world);
        // Base damage is 15 for any num other than 3 or 4, so num 1 and num 5 both get 15. Num 3
        // uses 21 and num 4 uses 30, and each value is scaled through SkillMath.Damage.
        float damage= SkillMath.Damage(player,15);
        if(num == 3){ damage= SkillMath.Damage(player,21);}
        if(num == 4){ damage= SkillMath.Damage(player,30);}
        obj.setDamage(damage);
        // The spawn point is the entity position moved 0.3 along each component of its look
        // vector, using m_20188_ for Y rather than the m_20186_ used for the sound.
        obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
        obj.setProjectileType(num);
        // Launched from the entity's two rotation values with 0, 6 and 0.0f in the trailing slots;
        // the Voice shots pass 5 and SirNightEye passes 4 in the same slot.
        obj.m_37251_(player,player.m_146909_(), player.m_146908_(), 0, 6, 0.0f);
        obj.m_5602_(player);
        world.m_7967_(obj);
        // Only a Player uses up a cartridge, and only when the m_21206_ stack is NAGANT_AMMO, in
        // which case one item is taken. A non-player, or a player holding something else there,
        // still fires at no cost.
        if(player instanceof Player pl) {
            ItemStack stack = pl.m_21206_();
            if(stack.m_41720_() == ModItems.NAGANT_AMMO.get()){
                stack.m_41774_(1);
            }
        }
        if(player instanceof MHCEntity jujutsu) {
            jujutsu.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }
    public static void Ammo(LivingEntity player, Level world,int num){
        if(player instanceof Player pl) {
            world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() * 2.0F);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            ItemStack stack = ModItems.NAGANT_AMMO.get().m_7968_();
            // The ammo number is stored as an int under AmmoType in the new stack's tag, so each
            // call makes one cartridge of the requested kind.
            stack.m_41784_().m_128405_("AmmoType", num);
            // An empty m_21206_ stack receives the cartridge directly in the OFFHAND slot, which
            // is the stack Shoot checks. Otherwise m_36356_ is tried, and if it returns false the
            // stack goes to m_36176_.
            if (pl.m_21206_().m_41619_()) {
                pl.m_8061_(EquipmentSlot.OFFHAND, stack);
            } else {
                if (!pl.m_36356_(stack)) {
                    pl.m_36176_(stack, false);
                }
            }
        }
        // A non-player caster gets no item, but the skill string is still cleared below.
        if(player instanceof MHCEntity jujutsu) {
            jujutsu.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }
    public static void AirWalk(LivingEntity player){
        // Toggle: an AIRWALK effect that is already present is removed. Otherwise it is applied
        // for Integer.MAX_VALUE ticks at amplifier 0 with both flags false, so it lasts until the
        // next call. The sound pitch (2 for off, 1 for on) tells the two cases apart.
        if(player.m_21023_(ModEffects.AIRWALK)){
            player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, 2);
            player.m_21195_(ModEffects.AIRWALK);
        }else{
            player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, 1);
            player.m_7292_(new MobEffectInstance(ModEffects.AIRWALK,Integer.MAX_VALUE,0,false,false));
        }
        if(player instanceof MHCEntity mhc){
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }
}
