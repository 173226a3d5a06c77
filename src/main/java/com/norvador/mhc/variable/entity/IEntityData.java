/*
 * Declares the contract for per-entity state that Forge's INBTSerializable lets be saved and
 * loaded as one CompoundTag. That state includes numeric values such as percent, experience,
 * level, press count and scale, selected skill names, two flags, a skin UUID and ID, and six lists
 * of small mutable records nested below. Each list also has its own serialize and deserialize
 * pair, so it can be written or read as a separate CompoundTag without the whole object. shrink
 * and sync take the living entity to act on as an argument.
 */
package com.norvador.mhc.variable.entity;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.INBTSerializable;

public interface IEntityData extends INBTSerializable<CompoundTag> {
    int getPercent();
    void alterPercent(int v);
    void setPercent(int v);

    float getExp();
    void alterExp(float v);
    void setExp(float v);

    int getLevel();
    void alterLevel(int v);
    void setLevel(int v);

    String getSkill();
    void setSkill(String v);

    boolean isGage();
    void setGage(boolean v);

    String getSaigen();
    void setSaigen(String v);

    boolean isJoin();
    void setJoin(boolean v);

    String getNowSkill();
    void setNowSkill(String v);

    int getPressCount();
    void alterPressCount(int v);
    void setPressCount(int v);

    void shrink(@Nonnull LivingEntity living);

    float getScale();
    void setScale(float v);

    void sync(@Nonnull LivingEntity living);

    List<CopyEntry> getCopyEntries();
    void setCopyEntries(List<CopyEntry> v);
    /**
     * Writes only the copy-entry list to its own CompoundTag, apart from the full serializeNBT
     * inherited from INBTSerializable; deserializeNBTCopy is the matching reader, and each list
     * type below follows the same pairing.
     */
    CompoundTag serializeNBTCopy();
    void deserializeNBTCopy(CompoundTag nbt);

    String getNowCopySkill();
    void setNowCopySkill(String v);

    int getNowCopyScroll();
    void setNowCopyScroll(int v);

    List<SkillCountEntry> getSkillCountEntries();
    void setSkillCountEntries(List<SkillCountEntry> v);
    CompoundTag serializeNBTSkillCount();
    void deserializeNBTSkillCount(CompoundTag nbt);

    /**
     * Returns the list of SkillActiveEntry records; it pairs with setSkillActiveEntries and the
     * SkillActive tag methods.
     */
    List<SkillActiveEntry> isSkillActiveEntries();
    void setSkillActiveEntries(List<SkillActiveEntry> v);
    CompoundTag serializeNBTSkillActive();
    void deserializeNBTSkillActive(CompoundTag nbt);

    List<SaigenFoodEntry> getSaigenFoodEntries();
    void setSaigenFoodEntries(List<SaigenFoodEntry> v);
    CompoundTag serializeNBTSaigenFood();
    void deserializeNBTSaigenFood(CompoundTag nbt);

    List<StockEntry> getStockEntries();
    void setStockEntries(List<StockEntry> v);
    CompoundTag serializeNBTStock();
    void deserializeNBTStock(CompoundTag nbt);

    String getNowStockSkill();
    void setNowStockSkill(String v);

    String getGiveSkill();
    void setGiveSkill(String v);

    List<AllForOneEntry> getAllForOneEntries();
    void setAllForOneEntries(List<AllForOneEntry> v);
    CompoundTag serializeNBTAllForOne();
    void deserializeNBTAllForOne(CompoundTag nbt);

    List<TwiceEntry> getTwiceEntries();
    void setTwiceEntries(List<TwiceEntry> v);
    CompoundTag serializeNBTTwice();
    void deserializeNBTTwice(CompoundTag nbt);

    String getNowTwiceSkill();
    void setNowTwiceSkill(String v);

    /**
     * The skin is held both as a UUID and, through getSkinID, as a String; the interface declares
     * no link between the two, so each has its own setter.
     */
    UUID getSkin();
    void setSkin(UUID v);

    String getSkinID();
    void setSkinID(String v);

    /**
     * Member classes of an interface are implicitly public and static, so each entry type below
     * can be built with new IEntityData.CopyEntry(...) without an IEntityData instance. Unlike the
     * other entries, CopyEntry keys its skill by int rather than by String name.
     */
    class CopyEntry {
        private int skill;
        private int count;
        public CopyEntry(int skill,int count) {
            this.skill=skill;
            this.count=count;
        }
        public int getSkill() {
            return skill;
        }
        public void setSkill(int v) {
            skill=v;
        }
        public int getCount() {
            return count;
        }
        public void setCount(int v) {
            count=v;
        }
    }
    /**
     * Pairs a skill name with an int count; the fields are mutable through setters, so an entry
     * already in a list can be updated in place.
     */
    class SkillCountEntry {
        private String skill;
        private int count;
        public SkillCountEntry(String skill,int count) {
            this.skill=skill;
            this.count=count;
        }
        public String getSkill() {
            return skill;
        }
        public void setSkill(String v) {
            skill=v;
        }
        public int getCount() {
            return count;
        }
        public void setCount(int v) {
            count=v;
        }
    }
    class SkillActiveEntry {
        private String skill;
        private boolean active;
        public SkillActiveEntry(String skill,boolean active) {
            this.skill=skill;
            this.active=active;
        }
        public String getSkill() {
            return skill;
        }
        public void setSkill(String v) {
            skill=v;
        }
        public boolean isActive() {
            return active;
        }
        public void setActive(boolean v) {
            active=v;
        }
    }
    /**
     * The constructor argument foodname is stored in field food and exposed through getFoodName
     * and setFoodName.
     */
    class SaigenFoodEntry {
        private String food;
        private boolean active;
        public SaigenFoodEntry(String foodname,boolean active) {
            food=foodname;
            this.active=active;
        }
        public String getFoodName() {
            return food;
        }
        public void setFoodName(String v) {
            food=v;
        }
        public boolean isActive() {
            return active;
        }
        public void setActive(boolean v) {
            active=v;
        }
    }
    /**
     * Same shape as SkillCountEntry but a distinct type, so a List<StockEntry> and a
     * List<SkillCountEntry> are not interchangeable at compile time.
     */
    class StockEntry {
        private String skill;
        private int count;
        public StockEntry(String skill,int count) {
            this.skill=skill;
            this.count=count;
        }
        public String getSkill() {
            return skill;
        }
        public void setSkill(String v) {
            skill=v;
        }
        public int getCount() {
            return count;
        }
        public void setCount(int v) {
            count=v;
        }
    }
    class AllForOneEntry {
        private int originalSkillId;
        private String originalSkillName;
        private List<String> stockSkills;

        /**
         * Stores the given list reference as is, with no copy, so later changes to the caller's
         * list show up in this entry and vice versa; getStockSkills returns that same reference.
         */
        public AllForOneEntry(int originalSkillId, String originalSkillName, List<String> stockSkills) {
            this.originalSkillId = originalSkillId;
            this.originalSkillName = originalSkillName;
            this.stockSkills = stockSkills;
        }

        public int getOriginalSkillId() {
            return originalSkillId;
        }

        public void setOriginalSkillId(int originalSkillId) {
            this.originalSkillId = originalSkillId;
        }

        public String getOriginalSkillName() {
            return originalSkillName;
        }

        public void setOriginalSkillName(String originalSkillName) {
            this.originalSkillName = originalSkillName;
        }

        public List<String> getStockSkills() {
            return stockSkills;
        }

        public void setStockSkills(List<String> stockSkills) {
            this.stockSkills = stockSkills;
        }
    }



    /**
     * Pairs an entity ID string with a CompoundTag; the tag reference is kept, not copied, so
     * edits to it after construction are visible through getTag.
     */
    class TwiceEntry {
        private String entity;
        private CompoundTag tag;

        public TwiceEntry(String entity,CompoundTag tag) {
            this.entity=entity;
            this.tag=tag;
        }

        public String getEntityID() {
            return entity;
        }
        public void setEntityID(String v) {
            entity=v;
        }
        public CompoundTag getTag() {
            return tag;
        }
        public void setTag(CompoundTag v) {
            tag=v;
        }
    }

}
