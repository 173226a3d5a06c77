/*
 * A container screen for KochikuMenu. The constructor copies the menu's world, block position and
 * player, and fixes the panel at 176 by 166. m_7856_ builds one text box and one button and stores
 * both in the static guistate map it shares with KochikuMenu. m_88315_ draws the m_280073_ pass,
 * the superclass content and then the box, in that order. Keys go first to the code 256 check,
 * then to the box while m_93696_ reports true, and otherwise to the superclass. m_7856_ must run
 * before m_88315_, m_7933_ or m_181908_, because those methods use kochiku and only m_7856_
 * assigns it.
 */
package com.norvador.mhc.gui.KochikuGuis;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class KochikuGui extends AbstractContainerScreen<KochikuMenu> {
    /**
     * This aliases the menu's static map, so every widget stored here is visible through
     * KochikuMenu.guistate, and each screen that opens overwrites the same keys.
     */
    private final static HashMap<String, Object> guistate = KochikuMenu.guistate;
    private final Level world;
    private final int x, y, z;

    private final Player entity;
    EditBox kochiku;
    Button button_zuo_cheng;

    public KochikuGui(KochikuMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // m_7286_ passes these same two values as both the drawn size and the texture size, so the
        // whole image is drawn at 1:1.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    private static final ResourceLocation texture = new ResourceLocation("jujutsu:textures/screens/kochiku.png");

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Order matters here: the m_280073_ pass runs first, so the superclass output and then the
        // box are drawn over it, and m_280072_ comes last.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.kochiku.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
        // The shader colour is reset to opaque white and default blending is enabled so the
        // texture's alpha is applied; blending is turned off again afterwards so later drawing is
        // not affected.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The image is drawn from texture coordinate 0,0, placed at the panel's top-left corner
        // f_97735_, f_97736_.
        guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean m_7933_(int key, int b, int c) {
        // Code 256 is checked before the box, so it reaches the player's m_6915_ even while the
        // box has focus, and returning true ends handling of the key.
        if (key == 256) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        // While the box reports m_93696_, it gets the key alone and its result is returned, so the
        // superclass never sees those keys.
        if (kochiku.m_93696_())
            return kochiku.m_7933_(key, b, c);
        return super.m_7933_(key, b, c);
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        // This runs each tick and needs kochiku, which m_7856_ has already created.
        kochiku.m_94120_();
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // The box sits 27,14 from the panel corner and is 120 by 20. The anonymous subclass shows
        // the translated label as a hint whenever the text is empty.
        kochiku = new EditBox(this.f_96547_, this.f_97735_ + 27, this.f_97736_ + 14, 120, 20, Component.m_237115_("gui.jujutsu.kochiku.kochiku")) {
            {
                // The instance initializer sets the hint at once, because a new box starts empty.
                m_94167_(Component.m_237115_("gui.jujutsu.kochiku.kochiku").getString());
            }

            @Override
            public void m_94164_(String text) {
                super.m_94164_(text);
                // After the text changes, an empty result brings the hint back and any other text
                // clears it with null; m_94192_ applies the same rule, so both ways of changing
                // the text agree.
                if (m_94155_().isEmpty())
                    m_94167_(Component.m_237115_("gui.jujutsu.kochiku.kochiku").getString());
                else
                    m_94167_(null);
            }

            @Override
            public void m_94192_(int pos) {
                super.m_94192_(pos);
                if (m_94155_().isEmpty())
                    m_94167_(Component.m_237115_("gui.jujutsu.kochiku.kochiku").getString());
                else
                    m_94167_(null);
            }
        };
        kochiku.m_94199_(32767);
        // The "text:" and "button:" prefixes keep widget keys apart in the shared map; a later
        // screen replaces these entries.
        guistate.put("text:kochiku", kochiku);
        this.m_7787_(this.kochiku);
        // The button is placed 66,70 from the panel corner and is 35 by 20.
        button_zuo_cheng = Button.m_253074_(Component.m_237115_("gui.mhc.kochiku.button_zuo_cheng"), e -> {
        }).m_252987_(this.f_97735_ + 66, this.f_97736_ + 70, 35, 20).m_253136_();
        guistate.put("button:button_zuo_cheng", button_zuo_cheng);
        this.m_142416_(button_zuo_cheng);
    }
}
