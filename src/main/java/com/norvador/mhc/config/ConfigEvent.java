/*
 * Vetoes mob spawns from the three spawn toggles in JJKKCommonConfigs: for each toggle that is
 * false, matching entities get a DENY result on the MobSpawnEvent. The three checks run
 * independently and each can only set DENY, so a later check never undoes an earlier one.
 */
package com.norvador.mhc.config;

import com.norvador.mhc.entity.HeroEntity;
import com.norvador.mhc.entity.VillanEntity;

import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ConfigEvent {
	
	/**
	 * Registered through the class-level subscriber annotation on the FORGE bus, which is why the
	 * handler is static.
	 */
	@SubscribeEvent
	public static void onEntityJoinWorld(MobSpawnEvent event) {
        if (event.getEntity() != null) {
        	if(!JJKKCommonConfigs.MONSTER.get()) {
		        if (event.getEntity() instanceof Monster) {
	        		// Only monsters whose m_20078_ string starts with the minecraft: namespace are
	        		// denied, so monsters under any other namespace are not blocked by the Monster
	        		// toggle.
	        		if(event.getEntity().m_20078_().startsWith("minecraft:")) {
	                    event.setResult(Event.Result.DENY);
	        		}
		        }
        	}
        	if(!JJKKCommonConfigs.VILLAIN.get()) {
		        if (event.getEntity() instanceof VillanEntity) {
                    event.setResult(Event.Result.DENY);
		        }
        	}
        	if(!JJKKCommonConfigs.HERO.get()) {
		        if (event.getEntity() instanceof HeroEntity) {
                    event.setResult(Event.Result.DENY);
		        }
        	}
        }
	}
}
