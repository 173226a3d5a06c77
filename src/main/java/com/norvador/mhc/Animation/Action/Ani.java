/*
 * Plays a named player animation. On the client it sets the animation on the player's
 * "mhc:animation" modifier layer. On the server it sends a message with the name, an identifier
 * from the entity and a flag from Animations.ActiveAniamtion to every connection that passes two
 * connection checks. Both branches test the same level flag with opposite results, so one call
 * takes at most one path.
 */
package com.norvador.mhc.Animation.Action;

import com.norvador.mhc.MyHeroCraftMod;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkDirection;

public class Ani {

    public static void Animation(Player entity, String animations){
        LevelAccessor world = entity.m_9236_();
        if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
            ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get((new ResourceLocation("mhc", "animation")));
            // If the "animation" layer was never set up for this player, nothing plays on
            // the client.
            if (animation != null) {
                // The name is resolved under the "mhc" namespace, so callers pass only the path,
                // such as "animation.mhc.skill_91".
                animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", animations))));

            }
        }
        if (!world.m_5776_() && world instanceof ServerLevel _level) {
            List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
            // Holds the lock on the shared connection list for the whole loop, so code that
            // synchronizes on the same list cannot change it during iteration.
            synchronized (connections) {
                for (Connection connection : connections) {
                    if (!connection.m_129537_() && connection.m_129536_()) {
                        // The flag is recomputed for each connection from the same name. It is
                        // false only for the names listed in Animations.
                        MyHeroCraftMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.AnimationModAnimationMessage(Component.m_237113_(animations), entity.m_19879_(), Animations.ActiveAniamtion(animations)),connection,NetworkDirection.PLAY_TO_CLIENT);
                    }
                }
            }
        }

    }

}
