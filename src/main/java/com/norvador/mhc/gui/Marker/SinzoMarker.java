/*
 * Draws a dark-red marker above the player's current target, but only while the player has the
 * hero mode effect, skill 11 and main scroll 6. The search range grows with level: 3 plus half a
 * block per level, so level 4 gives 5 blocks.
 */
package com.norvador.mhc.gui.Marker;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.gui.MarkerRenderer;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;
import com.norvador.mhc.variable.entity.JJKCap;

import java.util.List;

import net.minecraft.client.Minecraft;

public class SinzoMarker extends MarkerRenderer {



	 public SinzoMarker(Minecraft mc) {
	        super(0x800000, mc);
	    }

	    @Override
	    protected boolean shouldRender() {
	        // When no data is attached, a fresh JJKCap for the player is used so the skill check
	        // still has a value.
	        final IEntityData prop = CapabilityRegistry.getData(mc.player).orElse(new JJKCap(mc.player));
	        final IPlayerData plprop = CapabilityRegistry.playerget(mc.player);
	        return mc.player.hasEffect(ModEffects.HEROMODE) && prop.getSkill() == 11 && plprop.getMainScroll() == 6;
	    }

	    @Override
	    protected void updatePositions(List<MarkerInstance> list,final float pt) {
	    	final IEntityData prop = CapabilityRegistry.get(mc.player);
	    	final float dis = 3.0f+(float)prop.getLevel()*0.5f;
	    	SkillMath.getTarget(SkillMath.targets(mc.player, dis, true),mc.player).ifPresent(target->{
	    		// The marker sits at 1.1 times the target's eye height above its feet, and the
	    		// player itself is never marked.
	    		if(mc.player!=target)list.add(new MarkerInstance(target.position().add(0d, target.getEyeHeight() * 1.1d, 0d), false));
	    	});
	    }


}
