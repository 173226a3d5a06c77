/*
 * Client-only stats screen for the player. Inside a centred 256x256 area it shows the skill, level
 * and experience, followed by the points and five attributes. The values come from IEntityData,
 * which is read from the local player when the screen is created. When m_7856_ runs with unspent
 * points, a "+" button is placed beside each attribute row. Clicking a button sends a
 * CStatusUpPacket with that attribute's id to the server. Drawing happens in m_88315_, which
 * renders labels on each frame and then hands off to the superclass so the buttons appear.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CStatusUpPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.HashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerStatsScreen extends Screen {

    private Player player;
    /**
     * Both capability objects come from the client's local player when the screen is built, not
     * from the player passed to the constructor.
     */
    private IEntityData entityStatsProps = CapabilityRegistry.get(Minecraft.m_91087_().f_91074_);
    private IPlayerData plprop = CapabilityRegistry.playerget(Minecraft.m_91087_().f_91074_);

    public PlayerStatsScreen(Player player) {
        super(Component.m_237113_(""));
        this.player = player;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int i, int j, float partialTicks) {
        guiGraphics.m_280168_();
        this.m_280273_(guiGraphics);

        // The top-left corner of a centred 256x256 area. A width of 480 gives posX 112, so the
        // labels start at x 82 and the buttons at x 132.
        int posX = (f_96543_ - 256) / 2;
        int posY = (f_96544_ - 256) / 2;

        String skillGUI = I18n.m_118938_("mhc.chat.message.kosei");
        String levelGUI = I18n.m_118938_("mhc.chat.message.level");
        String expGUI = I18n.m_118938_("mhc.chat.message.exp");
        String pointGUI = I18n.m_118938_("Points");
        String strGUI = I18n.m_118938_("Str");
        String dexGUI = I18n.m_118938_("Dex");
        String conGUI = I18n.m_118938_("Con");
        String jumGUI = I18n.m_118938_("Jum");
        String defGUI = I18n.m_118938_("Def");

        int skillname = entityStatsProps.getSkill();
        // The skill key is "mhc.chat.message.kosei" followed by the skill number. It is passed
        // through Helper.getResourceName and falls back to the kosei0 key when the result is null
        // or empty.
        String skill = Helper.getResourceName(Component.m_237113_("mhc.chat.message.kosei" + skillname).getString());
        if (Helper.isNullOrEmpty(skill))
            skill = "mhc.chat.message.kosei0";
        String level = Helper.getResourceName(Component.m_237113_("" + entityStatsProps.getLevel()).getString());
        if (Helper.isNullOrEmpty(level))
            level = "mhc.chat.message.rank0";
        String exp = Helper.getResourceName(Component.m_237113_("" + (int) entityStatsProps.getExp()).getString());
        if (Helper.isNullOrEmpty(exp))
            exp = "mhc.chat.message.rank0";
        // The experience needed for the next level is shown as level × 1000. For example, level 3
        // displays "/3000".
        String nextexp = Helper.getResourceName(Component.m_237113_("" + entityStatsProps.getLevel() * 1000).getString());
        if (Helper.isNullOrEmpty(nextexp))
            nextexp = "mhc.chat.message.rank0";

        String skillActual = I18n.m_118938_(skill);
        String levelActual = I18n.m_118938_(level);
        String expActual = I18n.m_118938_(exp);
        String nextexpActual = I18n.m_118938_(nextexp);

        // The three header rows are 10 pixels apart, starting 60 pixels below posY. The colour -1
        // is opaque white.
        guiGraphics.m_280488_(this.f_96547_, "" + skillGUI + ": " + ChatFormatting.RESET + skillActual, posX - 30, posY + 60, -1);
        guiGraphics.m_280488_(this.f_96547_, "" + levelGUI + ": " + ChatFormatting.RESET + levelActual, posX - 30, posY + 70, -1);
        guiGraphics.m_280488_(this.f_96547_, "" + expGUI + ": " + ChatFormatting.RESET + expActual + "/" + nextexpActual, posX - 30, posY + 80, -1);

        guiGraphics.m_280488_(this.f_96547_, "" + "Stats" + "", posX - 0, posY + 150, -1);
        // The points and attribute rows start at posY + 170 and are 10 pixels apart. They line up
        // with the "+" buttons placed in m_7856_.
        guiGraphics.m_280488_(this.f_96547_, "" + pointGUI + ": " + ChatFormatting.RESET + entityStatsProps.getPoint(), posX - 30, posY + 170, -1);
        guiGraphics.m_280488_(this.f_96547_, "" + strGUI + ": " + ChatFormatting.RESET + entityStatsProps.getStr(), posX - 30, posY + 180, -1);
        guiGraphics.m_280488_(this.f_96547_, "" + dexGUI + ": " + ChatFormatting.RESET + entityStatsProps.getDex(), posX - 30, posY + 190, -1);
        guiGraphics.m_280488_(this.f_96547_, "" + conGUI + ": " + ChatFormatting.RESET + entityStatsProps.getCon(), posX - 30, posY + 200, -1);
        guiGraphics.m_280488_(this.f_96547_, "" + jumGUI + ": " + ChatFormatting.RESET + entityStatsProps.getJum(), posX - 30, posY + 210, -1);
        guiGraphics.m_280488_(this.f_96547_, "" + defGUI + ": " + ChatFormatting.RESET + entityStatsProps.getDef(), posX - 30, posY + 220, -1);
        super.m_88315_(guiGraphics, i, j, partialTicks);
    }

    Button button_str;
    Button button_def;
    Button button_jum;
    Button button_dex;
    Button button_con;
    /**
     * This map is shared with PlayerStatusMenu. Each button is stored under the same key, so the
     * button added last is the one left in the map.
     */
    private static final HashMap<String, Object> guistate = PlayerStatusMenu.guistate;

    @Override
    public void m_7856_() {
        super.m_7856_();
         int posX = (f_96543_ - 256) / 2;
        int posY = (f_96544_ - 256) / 2;
        // Buttons are made only if points are available when the screen is initialised. Each click
        // checks the local point count again before sending, so a click with no points left sends
        // nothing.
        if (entityStatsProps.getPoint() > 0) {
            button_str = Button.m_253074_(Component.m_237113_("+"), (e) -> {
                if (entityStatsProps.getPoint() > 0) {
                    // The packet ids are 1 for Str, 2 for Jum, 3 for Def, 4 for Dex and 5 for Con.
                    // The button order on screen differs from this numbering.
                    ModMessages.sendToServer(new CStatusUpPacket(1));
                }
            }).m_252987_(posX + 20, posY + 180, 10, 10).m_253136_();
            guistate.put("button:button_zuo_cheng", button_str);
            this.m_142416_(button_str);

            button_dex = Button.m_253074_(Component.m_237113_("+"), (e) -> {
                if (entityStatsProps.getPoint() > 0) {
                    ModMessages.sendToServer(new CStatusUpPacket(4));
                }
            }).m_252987_(posX + 20, posY + 190, 10, 10).m_253136_();
            guistate.put("button:button_zuo_cheng", button_dex);
            this.m_142416_(button_dex);
            button_con = Button.m_253074_(Component.m_237113_("+"), (e) -> {
                if (entityStatsProps.getPoint() > 0) {
                    ModMessages.sendToServer(new CStatusUpPacket(5));
                }
            }).m_252987_(posX + 20, posY + 200, 10, 10).m_253136_();
            guistate.put("button:button_zuo_cheng", button_con);
            this.m_142416_(button_con);

            button_jum = Button.m_253074_(Component.m_237113_("+"), (e) -> {
                if (entityStatsProps.getPoint() > 0) {
                    ModMessages.sendToServer(new CStatusUpPacket(2));
                }
            }).m_252987_(posX + 20, posY + 210, 10, 10).m_253136_();
            guistate.put("button:button_zuo_cheng", button_jum);
            this.m_142416_(button_jum);

            button_def = Button.m_253074_(Component.m_237113_("+"), (e) -> {
                if (entityStatsProps.getPoint() > 0) {
                    ModMessages.sendToServer(new CStatusUpPacket(3));
                }
            }).m_252987_(posX + 20, posY + 220, 10, 10).m_253136_();
            guistate.put("button:button_zuo_cheng", button_def);
            this.m_142416_(button_def);

        }
    }

    @Override
    public boolean m_7043_() {
        // Returns false whatever the game state.
        return false;
    }
}
