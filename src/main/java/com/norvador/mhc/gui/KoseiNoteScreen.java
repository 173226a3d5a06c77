/*
 * Shows a paged reference for the player's current kosei, with every page's text coming from
 * translation keys. The constructor fixes the page counts once from SkillMath, MaxSkills,
 * AllForOne and the player's level, so changes while the screen is open do not alter them. m_7856_
 * adds two page buttons that keep currentPage between 0 and maxPage - 1, and m_88315_ hides
 * whichever button is at an end. m_7286_ chooses the page kind by comparing currentPage with
 * running sums of the counts.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/**
 * A paged note. Page 0 is the name, followed by Passive pages, one stock page if Stock is 1, the
 * Ability pages, then AllForOne list entries. Example: Passive 2, Stock 1, Ability 3 and a
 * four-entry list give maxPage 11. Page 3 is stock, pages 4 to 6 are abilities, and pages 7 to 10
 * are list entries 0 to 3.
 */
public class KoseiNoteScreen extends AbstractContainerScreen<KoseiNoteMenu>{
    private final static ResourceLocation BG_LOCATION = new ResourceLocation("mhc", "textures/gui/note.png");

    /**
     * Wrap width in pixels for every line on every page.
     */
    protected static final int TEXT_WIDTH = 114;

    /**
     * Every translation key on the pages is built from this name.
     */
    protected final String koseiName;
    private final Player player;

    /**
     * Zero-based page shown, kept between 0 and maxPage - 1 by the button handlers.
     */
    private int currentPage = 0;
    private final int maxPage;
    private Button nextPageButton;
    private Button prevPageButton;

    /**
     * Section page counts: Stock is 0 or 1, and AllForOneStock stays 0 unless koseiName is
     * "allforone".
     */
    private int Passive;
    private int Ability;
    private int Stock;
    private int AllForOneStock;

    /**
     * Empty body: this screen draws nothing in this hook.
     */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {

    }

    public KoseiNoteScreen(KoseiNoteMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        // Panel size 166x181. The background region and the button positions in m_7856_ derive
        // from it.
        this.f_97726_ = 166;
        this.f_97727_ = 181;
        this.player = container.entity;
        this.koseiName = SkillMath.getSkill(this.player);

        IEntityData prop = CapabilityRegistry.get(this.player);
        this.Passive = 0;
        this.Stock = 0;
        this.AllForOneStock = 0;
        // One fewer than MaxSkills reports. For "star", levels 7 and 8 each add one more, so a
        // level 8 player gets MaxSkills + 1 ability pages.
        this.Ability = MaxSkills.getMaxSkills(this.player) - 1;

        if(koseiName.equals("star")){
            if(prop.getLevel() >= 7)Ability++;
            if(prop.getLevel() >= 8)Ability++;
        }

        String[] pas = new String[]{"shigaraki", "deku", "bakugo"};
        // Probes passive1 to passive8 and stops at the first key with no translation, seen as text
        // equal to the key. Example: passive1 and passive2 translated but passive3 missing gives
        // 2. The names in pas skip the probe and use level-based counts.
        if(!Arrays.asList(pas).contains(koseiName)) {for(int i = 1;i < 9;i++){
            String key = "mhc.chat.message." + koseiName + ".passive" + i;

            Component passivecomponent = Component.m_237115_(key);
            String string = passivecomponent.getString();

            if(string.equals(key))break;
            Passive ++;
        }}
        else {
            // Example: deku has 3 passive pages from level 3 and 1 below it; shigaraki gets 2 from
            // level 6, and bakugo 3 from level 7.
            if(koseiName.equals("deku")){
                Passive = 1;
                if(prop.getLevel() >= 3)Passive+=2;
            }
            if(koseiName.equals("shigaraki")){
                Passive = 1;
                if(prop.getLevel() >= 6)Passive++;
            }
            if(koseiName.equals("bakugo")){
                Passive = 2;
                if(prop.getLevel() >= 7)Passive++;
            }
        }
        // Any stock capacity adds the one stock page, whatever the kosei.
        if(AllForOne.getMaxStockSkill(this.player) > 0){
            Stock ++;
            if(koseiName.equals("allforone")){
                List<String> kosei = AllForOne.getAllForOneList(this.player);
                // One page for each stocked quirk.
                AllForOneStock = kosei.size();
            }

        }


        // The + 1 is the name page 0.
        this.maxPage = Passive + Stock + Ability + 1 + AllForOneStock;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Both buttons sit 30 px above the panel bottom: next at leftPos + 116, previous at
        // leftPos + 15, each 15x15.
        int rightX = this.f_97735_ + this.f_97726_ - 50;
        int leftX = this.f_97735_ + 15;
        int bottomY = this.f_97736_ + this.f_97727_ - 30; // 本のページの下部に配置したいY座標

        this.nextPageButton = Button.m_253074_(Component.m_237113_(">"), (button) -> {
            // Stops on the last page, maxPage - 1.
            if (this.currentPage < this.maxPage - 1) {
                this.currentPage++;
            }

        }).m_252987_(rightX, bottomY, 15, 15).m_253136_(); // ボタンのサイズと座標を設定

        this.prevPageButton = Button.m_253074_(Component.m_237113_("<"), (button) -> {
            if (this.currentPage > 0) {
                this.currentPage--;
            }

        }).m_252987_(leftX, bottomY, 15, 15).m_253136_(); // ボタンのサイズと座標を設定

        // Both buttons are added once here; afterwards m_88315_ changes only their visibility.
        this.m_142416_(this.nextPageButton);
        this.m_142416_(this.prevPageButton);
    }

    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        this.m_280273_(graphics);
        int leftPos = this.f_97735_;
        int topPos = this.f_97736_;
        int leftX = this.f_97735_ + 16;
        // 背景画像の描画
        graphics.m_280218_(BG_LOCATION, leftPos, topPos, 20, 0, this.f_97726_, this.f_97727_);

        // テキスト描画位置を計算
        int centerOffset = (this.f_96543_ - 192) / 2;

        // Page 0 shows only the name. The later branches follow page order: passives, stock,
        // abilities, then list entries.
        if (currentPage == 0) {
            // 最初のページ
            // Kosei名の描画
            String translated = I18n.m_118938_("mhc.chat.message.kosei." + this.koseiName);

            // Keeps only the text inside the first square brackets, then wraps it in brackets
            // again. Example: "Fire [Blaze]" becomes "[Blaze]", and a name with no brackets such
            // as "Blaze" also becomes "[Blaze]".
            Pattern pattern = Pattern.compile("\\[(.*?)]");
            Matcher matcher = pattern.matcher(translated);
            String skill;
            if (matcher.find()) {
                skill = matcher.group(1);
            } else {
                skill = translated;
            }

            String displayText = "[" + skill + "]";

            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(displayText), TEXT_WIDTH); // Max width
            int y = this.f_97736_ + 28;

            // Each wrapped line is drawn black without shadow, one font line height below the
            // last.
            for (FormattedCharSequence line : lines) {
                graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                y += this.f_96547_.f_92714_;
            }
        } else if (currentPage <= Passive) {
            // 2ページ目以降：Passiveスキルの解説文を表示
            Component passivecomponent = Component.m_237115_("mhc.chat.message." + this.koseiName + ".passive" +currentPage);

            // Page n, for n from 1 to Passive, reads key passive<n>, the same keys the constructor
            // counted.
            String string = passivecomponent.getString();

            // The whole text must have the form "[title](description)". Otherwise all of it
            // becomes the title and the description stays empty. Example: "[Heat](Deals more
            // damage. Lasts long.)" gives the title "[Heat]".
            Pattern pattern = Pattern.compile("^\\[(.*?)]\\((.*?)\\)$");
            Matcher matcher = pattern.matcher(string);

            String title = string;
            String description = "";

            if (matcher.find()) {
                title = "[" + matcher.group(1) + "]";
                description = matcher.group(2).trim();
            }

            int y = this.f_97736_ + 18;

            List<FormattedCharSequence> titleLines = this.f_96547_.m_92923_(Component.m_237113_(title), TEXT_WIDTH);
            for (FormattedCharSequence line : titleLines) {
                graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                y += this.f_96547_.f_92714_;
            }

            // Splits after each 。 or . and keeps the mark, so every sentence starts its own line.
            // The example above draws "Deals more damage." and then "Lasts long.".
            String[] sentences = description.split("(?<=[。.])");

            for (String sentence : sentences) {
                sentence = sentence.trim();
                if (!sentence.isEmpty()) {
                    List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(sentence), TEXT_WIDTH);
                    for (FormattedCharSequence line : lines) {
                        graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                        y += this.f_96547_.f_92714_;
                    }
                }
            }
        } else if (Stock == 1 && currentPage == Passive + Stock){
            // Reached only on page Passive + 1 when Stock is 1. The text comes from one fixed key
            // for every kosei and is parsed the same way as a passive page.
            Component passivecomponent = Component.m_237115_("mhc.chat.message.stock_passive");

            String string = passivecomponent.getString();

            Pattern pattern = Pattern.compile("^\\[(.*?)]\\((.*?)\\)$");
            Matcher matcher = pattern.matcher(string);

            String title = string;
            String description = "";

            if (matcher.find()) {
                title = "[" + matcher.group(1) + "]";
                description = matcher.group(2).trim();
            }

            int y = this.f_97736_ + 18;

            List<FormattedCharSequence> titleLines = this.f_96547_.m_92923_(Component.m_237113_(title), TEXT_WIDTH);
            for (FormattedCharSequence line : titleLines) {
                graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                y += this.f_96547_.f_92714_;
            }

            String[] sentences = description.split("(?<=[。.])");

            for (String sentence : sentences) {
                sentence = sentence.trim();
                if (!sentence.isEmpty()) {
                    List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(sentence), TEXT_WIDTH);
                    for (FormattedCharSequence line : lines) {
                        graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                        y += this.f_96547_.f_92714_;
                    }
                }
            }
        } else if(currentPage > Passive + Stock && currentPage <= Passive + Stock + Ability) {
            // 2ページ目以降：Abilityスキルの解説文を表示
            Component passivecomponent = Component.m_237115_("mhc.chat.message." + this.koseiName + "." + (currentPage - (Passive + Stock)));

            // The key suffix runs from 1 to Ability. Example from the class comment: Passive 2 and
            // Stock 1 make page 5 read key <koseiName>.2.
            String string = passivecomponent.getString();

            Pattern pattern = Pattern.compile("^\\[(.*?)]\\((.*?)\\)$");
            Matcher matcher = pattern.matcher(string);

            String title = string;
            String description = "";
            if (matcher.find()) {
                title = "[" + matcher.group(1) + "]";
                description = matcher.group(2).trim();
            }

            int y = this.f_97736_ + 18;

            List<FormattedCharSequence> titleLines = this.f_96547_.m_92923_(Component.m_237113_(title), TEXT_WIDTH);
            for (FormattedCharSequence line : titleLines) {
                graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                y += this.f_96547_.f_92714_;
            }

            // descriptionの句点での分割と描画
            String[] sentences = description.split("(?<=。)");

            // The split here happens only after 。, so text that uses . stays in one block and
            // breaks only at the wrap width.
            for (String sentence : sentences) {
                sentence = sentence.trim();
                if (!sentence.isEmpty()) {
                    List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(sentence), TEXT_WIDTH);
                    for (FormattedCharSequence line : lines) {
                        graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                        y += this.f_96547_.f_92714_;
                    }
                }
            }
        } else {
            List<String> kosei = AllForOne.getAllForOneList(this.player);

            // Runs from 0 to list size - 1 on the pages counted by AllForOneStock. An out-of-range
            // index gives an empty name.
            int koseiIndex = currentPage - (Passive + Stock + Ability) - 1;
            String koseiname = "";
            if (koseiIndex >= 0 && koseiIndex < kosei.size()) {
                koseiname = kosei.get(koseiIndex);
            }

            // An out-of-range index leaves this key as the prefix alone.
            String key = "mhc.chat.message.allforone.kosei." + koseiname;

            Component passivecomponent = Component.m_237115_(key);
            String string = passivecomponent.getString();

            String nonKosei = "";

            // When the entry has no translation, the shared none text replaces it. nonKosei, from
            // SkillMath.getKoseiName on the entry's translated label, is then placed inside the
            // title brackets.
            if(string.equals(key)){
                Component label = Component.m_237115_("mhc.chat.message.kosei." + koseiname);
                String text = label.getString();
                nonKosei = SkillMath.getKoseiName(text);

                string = Component.m_237115_("mhc.chat.message.allforone.kosei.none").getString();
            }

            Pattern pattern = Pattern.compile("^\\[(.*?)]\\((.*?)\\)$");
            Matcher matcher = pattern.matcher(string);

            String title = string;
            String description = "";

            Component link = Component.m_237113_("Link").m_6270_(Style.f_131099_.m_131142_(
                    new ClickEvent(ClickEvent.Action.OPEN_URL, "https://chat.example/invite/community")
            ).m_131162_(true));

            if (matcher.find()) {
                // Example: none text "[No data](Unknown.)" with nonKosei "X" gives the title "[No
                // dataX]". For a translated entry, nonKosei is empty.
                title = "[" + matcher.group(1) + nonKosei + "]";
                description = matcher.group(2).trim();
            }

            // 現在の描画位置を保持
            int y = this.f_97736_ + 18;

            // タイトルの描画
            List<FormattedCharSequence> titleLines = this.f_96547_.m_92923_(Component.m_237113_(title), TEXT_WIDTH);
            for (FormattedCharSequence line : titleLines) {
                graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                y += this.f_96547_.f_92714_;
            }

            // descriptionの句点での分割と描画
            String[] sentences = description.split("(?<=。)");

            for (String sentence : sentences) {
                sentence = sentence.trim();
                if (!sentence.isEmpty()) {
                    List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(sentence), TEXT_WIDTH);
                    for (FormattedCharSequence line : lines) {
                        graphics.m_280649_(this.f_96547_, line, leftX, y, 0x000000, false);
                        y += this.f_96547_.f_92714_;
                    }
                }
            }
        }
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // ボタンの表示状態を更新
        this.prevPageButton.f_93624_ = (this.currentPage > 0);
        this.nextPageButton.f_93624_ = (this.currentPage < this.maxPage - 1);

        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return super.m_6375_(mouseX, mouseY, button);
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Returns the literal text "Style", not a translation key.
     */
    public Component m_96636_() {
        return Component.m_237113_("Style");
    }
}
