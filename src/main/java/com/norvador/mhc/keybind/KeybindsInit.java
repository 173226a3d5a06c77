/*
 * Declares the mod's eight key mappings, each with the IN_GAME conflict context, one shared
 * category and a default key or mouse button, and registers them with Forge on the client-side mod
 * bus. InputEvents reads these mappings' bound key codes at event time, so rebinding a control
 * changes what its handlers match, with no change needed there. The strings are translation keys
 * for the category and the mapping names.
 */
package com.norvador.mhc.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

public class KeybindsInit {
    /**
     * Translation key for the category shared by all eight mappings.
     */
    private static final String CATEGORY = "key.category.mhc.key_settings";
    /**
     * Each of these name keys is passed to exactly one mapping below.
     */
    public static final String SkillChange_ST = "key.mhc.SkillChange";
    public static final String SkillActive_ST = "key.mhc.Skill";
    public static final String Special_ST = "key.mhc.Special";
    public static final String Note_ST = "key.mhc.Note";


    public static final String OpenGUI_ST = "key.mhc.OpenGUI";
    public static final String HEROMODE_ST = "key.mhc.HeroMode";
    public static final String SUPPORT_ITEM_1_ST = "key.mhc.Support_Item_1";
    public static final String SUPPORT_ITEM_2_ST = "key.mhc.Support_Item_2";

    /**
     * Default R. InputEvents checks whether it is held while scrolling, so it works as a modifier
     * rather than firing on its own.
     */
    public static final KeyMapping SkillChange_Right = new KeyMapping(SkillChange_ST, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);
    /**
     * Its type is MOUSE, so its bound code is matched against mouse button codes in onMouseClick.
     */
    public static final KeyMapping SkillRight = new KeyMapping(SkillActive_ST, KeyConflictContext.IN_GAME, InputConstants.Type.MOUSE,  GLFW.GLFW_MOUSE_BUTTON_1, CATEGORY);
    public static final KeyMapping NOTE = new KeyMapping(Note_ST, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, CATEGORY);
    public static final KeyMapping Special = new KeyMapping(Special_ST, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, CATEGORY);
    public static final KeyMapping OpenGUI = new KeyMapping(OpenGUI_ST, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, CATEGORY);
    public static final KeyMapping HEROMODE = new KeyMapping(HEROMODE_ST, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, CATEGORY);
    /**
     * The two support mappings take an InputConstants.m_84827_ result instead of a type and code,
     * with defaults X and Z. Both key and mouse handlers compare their bound code.
     */
    public static final KeyMapping SUPPORT_ITEM_1 = new KeyMapping(SUPPORT_ITEM_1_ST, KeyConflictContext.IN_GAME,  InputConstants.m_84827_(GLFW.GLFW_KEY_X, -1), CATEGORY);
    public static final KeyMapping SUPPORT_ITEM_2 = new KeyMapping(SUPPORT_ITEM_2_ST, KeyConflictContext.IN_GAME, InputConstants.m_84827_(GLFW.GLFW_KEY_Z,-1), CATEGORY);

    /**
     * A mapping must be passed to event.register here to be added to the game's controls, and all
     * eight are. The listener is on the mod bus and client side only.
     */
    @Mod.EventBusSubscriber(modid = "mhc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModBusEvents
    {
        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event)
        {
            event.register(SkillChange_Right);
            event.register(SkillRight);
            event.register(HEROMODE);
            event.register(OpenGUI);
            event.register(Special);
            event.register(NOTE);
            event.register(SUPPORT_ITEM_1);
            event.register(SUPPORT_ITEM_2);
        }
    }

}
