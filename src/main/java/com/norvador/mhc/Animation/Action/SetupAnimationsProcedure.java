/*
 * Registers one server-to-client message during common setup, then decodes and applies it on the
 * client. The message carries an animation name, an entity id and a flag. encode writes them as
 * string, int and boolean, and the buffer constructor reads them back in that same order. The
 * handler finds the entity in the client level, takes the player's mhc:animation modifier layer
 * and plays the named animation from the player animation registry. When the flag is false and
 * that same animation is still active, it skips the restart.
 */
package com.norvador.mhc.Animation.Action;

import com.norvador.mhc.MyHeroCraftMod;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the player animations that Ani starts on the server to every client, where the named
 * animation is played on the entity's "animation" layer (the one PlayerAnimatorExample sets up).
 */
@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetupAnimationsProcedure {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // The message gets index 0 on the mod's channel, and each message on that channel needs a
        // distinct index.
        MyHeroCraftMod.PACKET_HANDLER.messageBuilder(AnimationModAnimationMessage.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(AnimationModAnimationMessage::encode).decoder(AnimationModAnimationMessage::new)
                .consumerMainThread(AnimationModAnimationMessage::handle).add();
    }

    public static class AnimationModAnimationMessage {
        private final Component animation;
        private final int target;
        private final boolean active;

        /**
         * active is Animations.ActiveAniamtion's flag: false marks a held animation (flying and
         * the like) that is not restarted while it already plays.
         */
        public AnimationModAnimationMessage(Component animation, int target, boolean active) {
            this.animation = animation;
            this.target = target;
            this.active = active;
        }

        public AnimationModAnimationMessage(FriendlyByteBuf buffer) {
            // Fields must be read in the order encode writes them: string, int, boolean.
            this(Component.m_237113_(buffer.m_130277_()), buffer.readInt(), buffer.readBoolean());
        }

        public void encode(FriendlyByteBuf buffer) {
            // Only the component's string form is sent, so the client rebuilds a component from
            // that plain text.
            buffer.m_130070_(this.animation.getString());
            buffer.writeInt(this.target);
            buffer.writeBoolean(this.active);
        }

        public static void handle(AnimationModAnimationMessage message, Supplier<NetworkEvent.Context> supplier) {
            // The work is queued to run on the client main thread, where the level and the
            // animation layers are accessed.
            supplier.get().enqueueWork(() -> {
                Minecraft mc = Minecraft.m_91087_();
                // With no client level loaded, the message is dropped.
                if (mc.f_91073_ == null)
                    return;
                // target is an entity id; an unknown id or a non-player entity does nothing.
                Entity entity = mc.f_91073_.m_6815_(message.target);
                if (entity instanceof AbstractClientPlayer player) {
                    ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(new ResourceLocation("mhc", "animation"));
                    // A player whose mhc:animation layer was never set up is skipped.
                    if (layer == null)
                        return;
                    // The name becomes a path under the mhc namespace: "fly" looks up mhc:fly.
                    var data = PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", message.animation.getString()));
                    // A restart is skipped only when the flag is false and the layer is already
                    // playing this same data and is still active; with the flag true the animation
                    // always starts over.
                    if (!message.active && layer.getAnimation() instanceof KeyframeAnimationPlayer playing && playing.getData() == data && playing.isActive())
                        return;
                    layer.setAnimation(new KeyframeAnimationPlayer(data));
                }
            });
            // The packet is marked handled at once, before the queued work runs.
            supplier.get().setPacketHandled(true);
        }
    }
}
