/*
 * On the server, resets a player's skill state when the player respawns. It zeroes cooldown slots,
 * resets the Saigen food value and the skill props, disables the player's skills, syncs the
 * capability and then calls Sessei_Heart.
 */
package com.norvador.mhc.event;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IPlayerData;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc")
public class RespawnEvent {
    @SubscribeEvent
    public static void Respawn(PlayerEvent.PlayerRespawnEvent event) {

        Player player = event.getEntity();
        CapabilityRegistry.get(player);
        IPlayerData plprop = CapabilityRegistry.playerget(player);
        // The reset runs only when m_5776_() on the player's level is false.
        if(!player.m_9236_().m_5776_()) {
        // Covers slots 1 through 10 inclusive, so slot 0 keeps its value.
        for(int i=1;i<11;i++){
            plprop.setCoolDown(i,0);
        }
            Saigen.ResetSaigenFood(player);
        SkillMath.ResetProps(player);
            SkillMath.Disable(player,true);
        // The sync happens before Sessei_Heart, so any change that call makes is not part of this
        // sync.
        CapabilityRegistry.EventHandler.syncPlayerCap(player);
            SkillMath.Sessei_Heart(player);
    }
}}
