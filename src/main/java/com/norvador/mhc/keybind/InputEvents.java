/*
 * Client-side Forge-bus listeners that turn key presses, mouse buttons, scrolling and per-tick
 * state into packets sent to the server through ModMessages. Every handler returns early while
 * mc.f_91080_ is set or the player's m_5833_() is true; the key, mouse and scroll handlers also
 * return while f_91073_ is null. Apart from the hero-mode toggle and the two menu keys, actions
 * need the HEROMODE effect, and the skill string from SkillMath.getSkill or the capability decides
 * which packet is sent. The static pressedKeys set is shared by onKeyPress and onClientTick: while
 * it holds W (87), both send CFlyPacket("w"), so flight input repeats every tick until a W release
 * clears it.
 */
package com.norvador.mhc.keybind;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Cloud;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CBlinkPacket;
import com.norvador.mhc.network.client.CBombBlinkPacket;
import com.norvador.mhc.network.client.CChangeGivePacket;
import com.norvador.mhc.network.client.CChangeMainSkillPacket;
import com.norvador.mhc.network.client.CChangePercentPacket;
import com.norvador.mhc.network.client.CChangeSubSkillPacket;
import com.norvador.mhc.network.client.CChangeTwicePacket;
import com.norvador.mhc.network.client.CFlyPacket;
import com.norvador.mhc.network.client.CHeroModePacket;
import com.norvador.mhc.network.client.COpenAllForOnePacket;
import com.norvador.mhc.network.client.COpenNotePacket;
import com.norvador.mhc.network.client.COpenStatusPacket;
import com.norvador.mhc.network.client.CSkillPacket;
import com.norvador.mhc.network.client.CSpecialPacket;
import com.norvador.mhc.network.client.CSuperJumpPacket;
import com.norvador.mhc.network.client.CSupport_ItemPacket;
import com.norvador.mhc.network.client.SprintKeyPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "mhc",bus = Mod.EventBusSubscriber.Bus.FORGE,value= Dist.CLIENT)
public class InputEvents
{
    /**
     * In this code it only ever holds 87. W is added only on a press in hero mode, but it is
     * removed on any W release, even with a screen open or hero mode off. That way a release is
     * never lost and flight packets never keep going.
     */
    private static final Set<Integer> pressedKeys = new HashSet<>();

    /**
     * HIGHEST priority, so these packets go out before other key listeners see the event. Every
     * key event except a W release is dropped while mc.f_91080_ is set, and every key event is
     * dropped while mc.f_91073_ is null.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKeyPress(InputEvent.Key event)
    {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if(mc.f_91080_!=null)
        {
            if (event.getKey() == 87 && event.getAction() == GLFW.GLFW_RELEASE)
            {
                pressedKeys.remove(87);
            }
            return;
        }
        if(mc.f_91073_==null)
        {
            return;
        }
        if(player.m_5833_())
        {
            return;
        }
        int key = event.getKey();
        int action = event.getAction();

        CapabilityRegistry.get(player);
        IPlayerData plprop=CapabilityRegistry.playerget(player);


        // The toggle matches the mapping's bound key code against the raw event key and fires on
        // release. It sits outside the HEROMODE check so it can also switch hero mode on.
        if(KeybindsInit.HEROMODE.getKey().m_84873_()==key&&action== GLFW.GLFW_RELEASE)
        {
            ModMessages.sendToServer(new CHeroModePacket());
        }
        // These two mappings are tested through m_90859_ on the mapping itself, not by comparing
        // event.getKey(), and the test runs on every key event that gets this far.
        if(KeybindsInit.OpenGUI.m_90859_())
        {
            ModMessages.sendToServer(new COpenStatusPacket());
        }
        if(KeybindsInit.NOTE.m_90859_())
        {
            ModMessages.sendToServer(new COpenNotePacket());
        }
        // W's release ends the held flight input whether or not hero mode is still on.
        if (key == 87 && action == GLFW.GLFW_RELEASE)
        {
            pressedKeys.remove(key);
        }
        if (player.m_21023_(ModEffects.HEROMODE))
        {

            // W, A, S, D
            if(key== 87||key==65||key== 83||key==68)
            {
                // Only the press edge sends a blink; repeats and releases of W, A, S or D send
                // nothing here.
                if(action==GLFW.GLFW_PRESS)
                {
                    // The axes come from the current state of four option mappings, not from the
                    // key just pressed. In each ternary the first mapping wins: if f_92085_ and
                    // f_92087_ are both down, forward is 1.0. If neither is down, the value is 0.
                    float forward = mc.f_91066_.f_92085_.m_90857_() ? 1.0f : mc.f_91066_.f_92087_.m_90857_() ? -1:0;
                    float strafe = mc.f_91066_.f_92086_.m_90857_() ? 1.0f : mc.f_91066_.f_92088_.m_90857_() ? -1:0;
                    // If both axes are 0, for example when those option mappings are bound to keys
                    // other than WASD, no blink is sent.
                    if(forward!=0||strafe!=0)
                    {
                        // The skill string must equal "bakugo" exactly, including case. Both
                        // packets carry the entity id, the two axes and the key code turned into
                        // text, so W gives "87" before it passes through Component.m_237113_ and
                        // getString.
                        if(SkillMath.getSkill(player).equals("bakugo"))
                        {
                            ModMessages.sendToServer(new CBombBlinkPacket(player.m_19879_(), forward, strafe, Component.m_237113_(key+"").getString()));
                        }
                        else
                        {
                            ModMessages.sendToServer(new CBlinkPacket(player.m_19879_(), forward, strafe, Component.m_237113_(key + "").getString()));
                        }
                    }
                }
            }
            // W is tracked while held for flying
            if(87 == event.getKey())
            {
                // A GLFW_REPEAT action leaves the set unchanged, so holding W keeps exactly one
                // entry.
                if (event.getAction() == GLFW.GLFW_PRESS)
                {
                    pressedKeys.add(key);
                }
                else if (event.getAction() == GLFW.GLFW_RELEASE)
                {
                    pressedKeys.remove(key);
                }
            }
            // Bound key codes are compared with the keyboard key here. onMouseClick runs the same
            // Chest/Helmet/Leg/Feet logic against mouse button codes, so a support mapping works
            // whether it is bound to a key or a button.
            if ((KeybindsInit.SUPPORT_ITEM_1.getKey().m_84873_() == event.getKey()) || (KeybindsInit.SUPPORT_ITEM_2.getKey().m_84873_() == event.getKey()))
            {
                String type = "";
                // m_6144_ swaps Chest to Helmet and Leg to Feet. A press sends true and a release
                // sends false. Repeats send nothing, so the server sees only the edges.
                if (KeybindsInit.SUPPORT_ITEM_1.getKey().m_84873_() == event.getKey())
                {
                    type="Chest";
                    if(player.m_6144_())
                    {
                        type="Helmet";
                    }
                }
                else
                {
                    type="Leg";
                    if(player.m_6144_())
                    {
                        type="Feet";
                    }
                }
                if (action == GLFW.GLFW_RELEASE)
                {
                    ModMessages.sendToServer(new CSupport_ItemPacket(type, false));
                }
                else if (action == GLFW.GLFW_PRESS)
                {
                    ModMessages.sendToServer(new CSupport_ItemPacket(type, true));
                }
            }

            if (KeybindsInit.Special.getKey().m_84873_() == event.getKey())
            {
                // For these three skills the first press is ignored. Each GLFW_REPEAT sends
                // CSuperJumpPacket(true) and the release sends one CSuperJumpPacket(false), so
                // holding the key gives a stream of true values closed by a single false. Every
                // other skill acts only on the press.
                if (SkillMath.getSkill(player).equals("mirko") || SkillMath.getSkill(player).equals("deku") || SkillMath.getSkill(player).equals("allmight"))
                {
                    if (action == GLFW.GLFW_REPEAT || action == GLFW.GLFW_RELEASE)
                    {
                        ModMessages.sendToServer(new CSuperJumpPacket(action == GLFW.GLFW_REPEAT));
                    }
                }
                else if (action == GLFW.GLFW_PRESS)
                {
                    if(SkillMath.getSkill(player).equals("allforone"))
                    {
                        // On the stock slots 3 to 9 the menu packet is sent. Otherwise m_6144_
                        // picks direction -1, else +1.
                        if(plprop.getMainScroll()>2 && plprop.getMainScroll()<10)
                        {
                            ModMessages.sendToServer(new COpenAllForOnePacket());
                        }
                        else
                        {
                            ModMessages.sendToServer(new CChangeGivePacket(player.m_6144_()?-1:1));
                        }
                    }
                    else
                    {
                        // For "twice", m_6144_ gives direction -1, otherwise +1. Any skill not
                        // matched above sends the plain CSpecialPacket.
                        if(SkillMath.getSkill(player).equals("twice"))
                        {
                            ModMessages.sendToServer(new CChangeTwicePacket(player.m_6144_()?-1:1));
                        }
                        else
                        {
                            ModMessages.sendToServer(new CSpecialPacket());
                        }
                    }

                }
            }

        }
        // This runs on every key event that gets past the early returns, whatever key it is and
        // whether or not hero mode is on. So a tick that also has a key event can send two fly
        // packets.
        if(pressedKeys.contains(87))
        {
            ModMessages.sendToServer(new CFlyPacket("w"));
        }
    }

    /**
     * Runs once per client tick, in the END phase only. It resends the held-W flight input and the
     * sprint state, so the server gets both continuously rather than only on key edges.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
        {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if(minecraft.f_91080_!=null)
        {
            return;
        }

        Player player = minecraft.f_91074_;

        if(player==null||player.m_5833_())
        {
            return;
        }

        if(pressedKeys.contains(87))
        {
            ModMessages.sendToServer(new CFlyPacket("w"));
        }

        // While m_20202_ returns a Cloud, the sprint mapping's state is sent every tick, both true
        // and false. The server therefore always has the current value, not just changes.
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_20202_() instanceof Cloud)
        {
            boolean sprinting = minecraft.f_91066_.f_92091_.m_90857_();
            ModMessages.INSTANCE.sendToServer(new SprintKeyPacket(sprinting));
        }
    }

    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton event)
    {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if(mc.f_91080_!=null)
        {
            return;
        }
        if(mc.f_91073_==null)
        {
            return;
        }
        if(player.m_5833_())
        {
            return;
        }
        if (player.m_21023_(ModEffects.HEROMODE))
        {
            CapabilityRegistry.get(player);
            CapabilityRegistry.playerget(player);
            int action = event.getAction();

            // Cancelling is tried only when the event type allows it. When it succeeds, other
            // listeners and the game's own handling do not act on a click consumed as a
            // support-item input.
            if ((KeybindsInit.SUPPORT_ITEM_1.getKey().m_84873_() == event.getButton()) || (KeybindsInit.SUPPORT_ITEM_2.getKey().m_84873_() == event.getButton()))
            {
                String type = "";
                if (KeybindsInit.SUPPORT_ITEM_1.getKey().m_84873_() == event.getButton())
                {
                    type="Chest";
                    if(player.m_6144_())
                    {
                        type="Helmet";
                    }
                }
                else
                {
                    type="Leg";
                    if(player.m_6144_())
                    {
                        type="Feet";
                    }
                }
                if (action == GLFW.GLFW_RELEASE)
                {
                    ModMessages.sendToServer(new CSupport_ItemPacket(type, false));
                }
                else if (action == GLFW.GLFW_PRESS)
                {
                    ModMessages.sendToServer(new CSupport_ItemPacket(type, true));
                }
                if(event.isCancelable())
                {
                    event.setCanceled(true);
                }
            }

            // The first CSkillPacket argument is always true here, and the second follows the
            // press/release edge. The event is cancelled for any action on this button, including
            // repeats that send nothing.
            if (KeybindsInit.SkillRight.getKey().m_84873_() == event.getButton())
            {
                if (action == GLFW.GLFW_RELEASE)
                {
                    ModMessages.sendToServer(new CSkillPacket(true, false));
                }
                else if (action == GLFW.GLFW_PRESS)
                {
                    ModMessages.sendToServer(new CSkillPacket(true, true));
                }
                if(event.isCancelable())
                {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event)
    {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        double scrollDelta = event.getScrollDelta();
        if(mc.f_91080_!=null)
        {
            return;
        }
        if(mc.f_91073_==null)
        {
            return;
        }
        if(player.m_5833_())
        {
            return;
        }
        if (player.m_21023_(ModEffects.HEROMODE))
        {
            IEntityData prop = CapabilityRegistry.get(player);
            // Scrolling while this mapping is held changes skills and cancels the event. With
            // maxStockSkill above 0 and m_6144_ true, the sub skill changes; otherwise the main
            // skill changes. For example, with maxStockSkill 0 the main skill changes even when
            // m_6144_ is true.
            if (KeybindsInit.SkillChange_Right.m_90857_())
            {
                if (event.isCancelable())
                {
                    event.setCanceled(true);
                }
                int maxStockSkill = AllForOne.getMaxStockSkill(player);
                if(maxStockSkill>0&&player.m_6144_())
                {
                    ModMessages.sendToServer(new CChangeSubSkillPacket(scrollDelta));
                }
                else
                {
                    ModMessages.sendToServer(new CChangeMainSkillPacket(scrollDelta, false));
                }
            }
            String Skill = SkillMath.getSkill(player);
            // A skill string that contains "nagant" anywhere, or equals "hatsume" exactly, sends
            // the raw scroll delta as a percent change when m_6144_ is true.
            if((player.m_21023_(ModEffects.HEROMODE)&&Skill.contains("nagant")&&player.m_6144_())||(player.m_21023_(ModEffects.HEROMODE)&&Skill.equals("hatsume")&&player.m_6144_()))
            {
                if (event.isCancelable())
                {
                    event.setCanceled(true);
                }
                ModMessages.sendToServer(new CChangePercentPacket(scrollDelta));
            }


            IPlayerData plprop=CapabilityRegistry.playerget(player);
            plprop.getMainScroll();
            // This branch reads the skill from the IEntityData capability rather than SkillMath
            // and needs getNowSkill() to be empty. The three scroll branches are independent, so
            // one scroll can send several packets: for a "twice" player holding the change mapping
            // with m_6144_ true, both a skill-change packet and a CChangeTwicePacket go out.
            if(player.m_21023_(ModEffects.HEROMODE)&&prop.getSkill().equals("twice")&&prop.getNowSkill().isEmpty()&&player.m_6144_())
            {
                    if (event.isCancelable())
                    {
                        event.setCanceled(true);
                    }
                    ModMessages.sendToServer(new CChangeTwicePacket(scrollDelta));
            }
            // Runs on every scroll event that reaches the hero-mode block, whether or not any
            // packet was sent.
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        }
    }
}
