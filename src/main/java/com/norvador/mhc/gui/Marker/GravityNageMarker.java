/*
 * Draws one marker above the entity the local player is targeting, shown only while the player's
 * sub-skill value is 63.
 */
package com.norvador.mhc.gui.Marker;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.gui.MarkerRenderer;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.JJKCap;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class GravityNageMarker extends MarkerRenderer {

	public GravityNageMarker(Minecraft mc) {
		super(0x800000, mc);
	}

	@Override
	protected boolean shouldRender() {
		// Without attached capability data, a fresh JJKCap stands in, so the check still yields a
		// value.
		IEntityData prop = CapabilityRegistry.getData(this.mc.player).orElse(new JJKCap(this.mc.player));
		return prop.getSubSkill() == 63;
	}

	@Override
	protected void updatePositions(List<MarkerInstance> list, float partialTicks) {
		mc.level.getEntitiesOfClass(LivingEntity.class, mc.player.getBoundingBox().inflate(10.0D));
		SkillMath.getTarget(SkillMath.targets(mc.player, 2F, true),mc.player).ifPresent(target->{
			if(mc.player != target) {
				// Height is 1.1 times eye height above the feet, so an eye height of 1.62 gives
				// 1.782.
				list.add(new MarkerInstance(target.position().add(0, target.getEyeHeight() * 1.1, 0),false));
			}
		});
	}
}
