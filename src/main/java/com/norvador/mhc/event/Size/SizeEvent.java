/*
 * Forge event handlers that set a living entity's dimensions and eye height from its skill state
 * and a stored scale, and that send capability data to a player who starts tracking an entity.
 * changeSize works in a fixed order: a flight shape for players, then a Dragon or
 * "cow"/"centaurus" shape, then the scale multiplier, then halving for "mtlady_2" or Jump. Each
 * later step reads the size the earlier steps left in the event, so the order decides the final
 * values.
 */
package com.norvador.mhc.event.Size;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SizeEvent {

	@SubscribeEvent
	public static void joinWorldEvent(EntityJoinLevelEvent event) {
		// Only acts when m_5776_ is false, and only on living entities.
		if(!event.getLevel().m_5776_()) {
			if(event.getEntity() instanceof LivingEntity creature) {
				creature.m_6210_();
			}
		}
	}

	@SubscribeEvent
	public static void playerStartTracking(PlayerEvent.StartTracking event) {
		Entity target = event.getTarget();
		Player player = event.getEntity();

		// Only a ServerPlayer tracker with a living target triggers a sync; if the target lacks
		// the capability, ifPresent does nothing.
		if (player instanceof ServerPlayer && target instanceof LivingEntity) {
			((LivingEntity)target).getCapability(CapabilityRegistry.MANA_CAPABILITY)
				.ifPresent(data -> {
					IEntityData cap = data;
					cap.sync((LivingEntity)target);
				});
		}
	}

	@SubscribeEvent
	public static void changeSize(EntityEvent.Size event) {

		if(event.getEntity() instanceof LivingEntity entity) {

			if(entity instanceof Player) {
				//	飛行時の挙動
				if(SkillMath.isCanFly(entity)) {
					// Flying players get 0.6 by 0.6 with eye height at 60% of f_20378_, so 0.36
					// when f_20378_ is 0.6. A Dragon shape below can still replace it.
					event.setNewSize(EntityDimensions.m_20395_(0.6F, 0.6F));
					event.setNewEyeHeight(event.getNewSize().f_20378_ * 0.6F);
				}
			}

			// Fetched before the branches because its scale is applied after whichever shape is
			// chosen.
			IEntityData prop = CapabilityRegistry.get(entity);

			//	ドラゴン化時のサイズ
			if(SkillMath.isSkillActive(entity, "Dragon")) {
				// Grounded Dragon use gets 6.0 by 12.5; flying or "ryukyu_2" gets half that second
				// value, 6.25. Eye height is 90% of f_20378_ in both cases.
				if(!SkillMath.isCanFly(entity) && !SkillMath.getNowSkill(entity).equals("ryukyu_2")) {
					event.setNewSize(EntityDimensions.m_20395_(6.0F, 12.5F));
					event.setNewEyeHeight(event.getNewSize().f_20378_ * 0.9F);
				} else {
					event.setNewSize(EntityDimensions.m_20395_(6.0F, 6.25F));
					event.setNewEyeHeight(event.getNewSize().f_20378_ * 0.9F);
				}
			} else if(Saigen.getSaigen(entity).equals("cow") || Saigen.getSaigen(entity).equals("centaurus")){
				//	牛・ケンタウロス再現時
				event.setNewSize(EntityDimensions.m_20395_(0.6F, 2.4F));
				// Reached only when Dragon is inactive.
				event.setNewEyeHeight(event.getNewSize().f_20378_ * 0.9F);
			}
			float scale = prop.getScale();
			// The scale multiplies whatever size is set by now, including one no branch changed.
			// Exactly 1.0 skips the step.
			if(scale != 1.0F) {
				event.setNewSize(event.getNewSize().m_20388_(scale));
				event.setNewEyeHeight(event.getNewEyeHeight() * scale);
			}

			// "mtlady_2" is checked before Jump, so both never apply. Each halves f_20378_ of the
			// scaled size and resets the eye to 60% of it, e.g. 12.5 becomes 6.25 with eye 3.75.
			if(SkillMath.getNowSkill(entity).equals("mtlady_2")) {
				event.setNewSize(EntityDimensions.m_20395_(event.getNewSize().f_20377_, event.getNewSize().f_20378_ / 2));
				event.setNewEyeHeight(event.getNewSize().f_20378_ * 0.6F);
			}else if(SkillMath.isSkillActive(entity, "Jump")){
				event.setNewSize(EntityDimensions.m_20395_(event.getNewSize().f_20377_, event.getNewSize().f_20378_ / 2));
				event.setNewEyeHeight(event.getNewSize().f_20378_ * 0.6F);
			}

		}
	}
}
