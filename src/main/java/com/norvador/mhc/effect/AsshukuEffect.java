/*
 * A neutral MobEffect tied to an entity's IEntityData size and to an owner string kept in its
 * persistent data. m_6385_ sets scale 0.1 and calls shrink, and m_6386_ sets scale 0.0001 and
 * calls deShrink. Both change that data only where f_46443_ is false, then call m_6210_ on either
 * side. Server-side m_6742_ disables skills, re-adds short hidden effects and moves the entity to
 * the owner that findAsshukuOwner finds.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AsshukuEffect extends MobEffect {

    public AsshukuEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }


    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        IEntityData prop = CapabilityRegistry.get(player);
        float str = 0;
        float dex = 0;
        if(!player.m_9236_().f_46443_) {
            prop.setScale(0.1F);
            prop.shrink(player);
        }
        player.m_6210_();
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        if (!entity.m_9236_().f_46443_) {

            SkillMath.Disable(entity);
            // MobEffectInstance durations count down in ticks, and these are only 8 or 2, so the
            // effects hold only while m_6742_ keeps re-adding them.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 8, 2, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 2, 99, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 99, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 99, false, false));
            // An empty "Asshuku_UUID" string skips the lookup, so an entity with no stored owner
            // keeps its position.
            if(!entity.getPersistentData().m_128461_("Asshuku_UUID").isEmpty()) {
                LivingEntity owner = findAsshukuOwner(entity, entity.m_9236_(), entity.getPersistentData().m_128461_("Asshuku_UUID"));
                // Null means no LivingEntity within 900 of this one matched the string, so no move
                // happens.
                if (owner != null) {
                    entity.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
                }
            }
            // Reset on every server-side call, after any move.
            entity.f_19789_ = 0.0F;

        }
    }




    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        IEntityData prop = CapabilityRegistry.get(player);
        if(!player.m_9236_().f_46443_) {
            prop.setScale(0.0001F);
            prop.deShrink(player);
        }
        player.m_6210_();
    }

    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

    /**
     * Builds a cube reaching 900 in each direction from the entity; an entity at x = 100 gives an
     * x span of -800 to 1000. Returns the first LivingEntity in it whose m_20149_ string equals
     * uuidString, or null if none does.
     */
    public static LivingEntity findAsshukuOwner(LivingEntity entity, Level world, String uuidString) {
        double range = 900;
        AABB box = new AABB(entity.m_20185_() - range, entity.m_20186_() - range, entity.m_20189_() - range,
                entity.m_20185_() + range, entity.m_20186_() + range, entity.m_20189_() + range);

        for (LivingEntity player : world.m_45976_(LivingEntity.class, box)) {
            if (uuidString.equals(player.m_20149_())) {
                return player;
            }
        }
        return null;
    }

}
