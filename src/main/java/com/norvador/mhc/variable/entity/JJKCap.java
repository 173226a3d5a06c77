/*
 * Holds one living entity's ability state and converts all of it to and from a single CompoundTag.
 * That state covers numeric progress values, several selected-skill strings, a skin UUID and id, a
 * render scale, and seven entry lists. serializeNBT writes every scalar under an MHC_ key and
 * nests each list through its own serializeNBTX helper. deserializeNBT reads the same keys back,
 * and each deserializeNBTX replaces its list with a freshly built one. The same full tag is what
 * sync sends to the entity and its trackers in a PacketShrink, which setScale triggers on a change
 * and shrink triggers unless the posted event is canceled.
 */
package com.norvador.mhc.variable.entity;

import com.norvador.mhc.event.Size.ShrinkEvents;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.PacketShrink;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;

public class JJKCap implements IEntityData{

	/**
	 * alterExp adds a signed delta and setExp overwrites; neither clamps, so exp 2.5 with
	 * alterExp(-4) becomes -1.5.
	 */
	private float exp;
	
	@Override
	public float getExp() {
		return this.exp;
	}

	@Override
	public void alterExp(float value) {
		this.exp+=value;
	}

	@Override
	public void setExp(float value) {
		this.exp=value;
	}
	
	/**
	 * Each string field here starts empty rather than null, so a fresh instance serializes every
	 * string key with an empty value.
	 */
	private String skill="";

	@Override
	public String getSkill() {
		return this.skill;
	}

	@Override
	public void setSkill(String value) {
		this.skill=value;
	}
	
	private String copyskill="";

	@Override
	public String getNowCopySkill() {
		return this.copyskill;
	}

	@Override
	public void setNowCopySkill(String value) {
		this.copyskill=value;
	}
	
	private String now="";

	@Override
	public String getNowSkill() {
		return this.now;
	}

	@Override
	public void setNowSkill(String value) {
		this.now=value;
	}
	
	private String allforone_skill="";

	@Override
	public String getNowStockSkill() {
		return this.allforone_skill;
	}

	@Override
	public void setNowStockSkill(String value) {
		this.allforone_skill=value;
	}
	
	private String give="";

	@Override
	public String getGiveSkill() {
		return this.give;
	}

	@Override
	public void setGiveSkill(String value) {
		this.give=value;
	}
	
	private String twice_skill="";

	@Override
	public String getNowTwiceSkill() {
		return this.twice_skill;
	}

	@Override
	public void setNowTwiceSkill(String value) {
		this.twice_skill=value;
	}
	
	private String saigen="";

	@Override
	public String getSaigen() {
		return this.saigen;
	}

	@Override
	public void setSaigen(String value) {
		this.saigen=value;
	}
	
	private String skinid="";

	@Override
	public String getSkinID() {
		return this.skinid;
	}

	@Override
	public void setSkinID(String value) {
		this.skinid=value;
	}
	
	@Override
	public UUID getSkin() {
		return this.skin;
	}

	@Override
	public void setSkin(UUID value) {
		this.skin=value;
	}

	/**
	 * Starts at 1, not 0; alterLevel adds without clamping, e.g. level 1 with alterLevel(-3)
	 * becomes -2.
	 */
	private int level=1;

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void alterLevel(int value) {
		this.level+=value;
	}

	@Override
	public void setLevel(int value) {
		this.level=value;
	}
	
	/**
	 * Counter adjusted by alterPressCount deltas or replaced by setPressCount; stored under
	 * MHC_PressCount.
	 */
	private int press;

	@Override
	public int getPressCount() {
		return this.press;
	}

	@Override
	public void alterPressCount(int value) {
		this.press+=value;
	}

	@Override
	public void setPressCount(int value) {
		this.press=value;
	}
	
	private int scroll;

	@Override
	public int getNowCopyScroll() {
		return this.scroll;
	}

	@Override
	public void setNowCopyScroll(int value) {
		this.scroll=value;
	}
	
	private int twice_scroll;

	private boolean join;

	@Override
	public boolean isJoin() {
		return join;
	}

	@Override
	public void setJoin(boolean value) {
		this.join=value;
	}

	private boolean gage;

	@Override
	public boolean isGage() {
		return gage;
	}

	@Override
	public void setGage(boolean value) {
		this.gage=value;
	}

	/**
	 * Starts at 1 and, like level, accepts any signed delta through alterPercent.
	 */
	private int percent=1;

	@Override
	public void setPercent(int value) {
		this.percent=value;
	}
	
	@Override
	public int getPercent(){
		return this.percent;
	}
	
	@Override
	public void alterPercent(int value) {
		this.percent += value;
	}
	
	/**
	 * Each new instance gets its own random UUID, which stays until setSkin or deserializeNBT
	 * replaces it with the stored MHC_Skin value.
	 */
	private UUID skin=UUID.randomUUID();
	
	/**
	 * The owner entity, fixed at construction; setScale syncs to it, whereas shrink and sync act
	 * on the entity passed in.
	 */
	private final LivingEntity livingEntity;
	
	public JJKCap(@Nonnull LivingEntity livingEntity) {
		this.livingEntity = livingEntity;
	}
	
	/**
	 * Posts a PlayerShrinkEvent for the given entity on the Forge event bus first so listeners can
	 * cancel it; only an uncanceled event leads to sync. No field of this object is changed here.
	 */
	@Override
	public void shrink(@Nonnull LivingEntity livingEntity){
		ShrinkEvents.PlayerShrinkEvent event = new ShrinkEvents.PlayerShrinkEvent(livingEntity);
		  MinecraftForge.EVENT_BUS.post(event);
		  if(!event.isCanceled()){
			  this.sync(livingEntity);
		  }
	}
	
	/**
	 * Starts at 1f and is written as MHC_Scale; setScale is its only writer in this class.
	 */
	private float scale=1f;

	@Override
	public float getScale() {
		return this.scale;
	}

	@Override
	public void setScale(float scale) {
		// The inequality check suppresses redundant network sends: on a fresh instance
		// setScale(1f) sends nothing, while setScale(0.5f) stores the value and sends once.
		if(this.scale!=scale){
			this.scale=scale;
			sync(this.livingEntity);
        }
	}
	
	/**
	 * Packs the entity's id and the complete serializeNBT tag into one PacketShrink. It sends that
	 * to every client tracking the entity and to the entity itself, and a null entity sends
	 * nothing.
	 */
	@Override
	public void sync(LivingEntity livingEntity) {
		if (livingEntity!=null) {
			ModMessages.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() ->livingEntity), new PacketShrink(livingEntity.m_19879_(),this.serializeNBT()));
	    }
	  }
	
	/**
	 * getCopyEntries returns this list itself, so entries a caller adds to it are included in the
	 * next serializeNBTCopy.
	 */
	private List<CopyEntry> CopyEntries = new ArrayList<>();

	@Override
	public List<CopyEntry> getCopyEntries() {
		return this.CopyEntries;
	}

	@Override
	public void setCopyEntries(List<CopyEntry> CopyEntries) {
		this.CopyEntries=CopyEntries;
	}
	
	/**
	 * Each CopyEntry becomes a compound holding its integer Skill and Count, appended in list
	 * order under CopyEntries; an empty list yields an empty ListTag.
	 */
	@Override
	public CompoundTag serializeNBTCopy() {
	    ListTag entryList = new ListTag();

	    for (CopyEntry entry : CopyEntries) {
	        CompoundTag entryNBT = new CompoundTag();
	        entryNBT.m_128405_("Skill", entry.getSkill());
	        entryNBT.m_128405_("Count", entry.getCount());
	        entryList.add(entryNBT);
	    }

	    CompoundTag nbt = new CompoundTag();
	    nbt.m_128365_("CopyEntries", entryList);
	    

	    return nbt;
	}

	@Override
	public void deserializeNBTCopy(CompoundTag nbt) {
	    List<CopyEntry> entryList = new ArrayList<>();
	    // Each element read from the CopyEntries list is turned back into one CopyEntry,
	    // preserving order.
	    ListTag copyList = nbt.m_128437_("CopyEntries", 10);
	    for (int i = 0; i < copyList.size(); i++) {
	        CompoundTag entryNBT = copyList.m_128728_(i);
	        int skill = entryNBT.m_128451_("Skill");
	        // Constructed with a count of 0, then immediately given the stored Count, so the
	        // result matches what was serialized.
	        CopyEntry entry = new CopyEntry(skill,0);
	        entry.setCount(entryNBT.m_128451_("Count"));
	        entryList.add(entry);
	    }
	    // Replaces the list reference, so a list obtained earlier from getCopyEntries no longer
	    // reflects this object's state.
	    setCopyEntries(entryList);
	}
	
	private List<StockEntry> StockEntries = new ArrayList<>();

	@Override
	public List<StockEntry> getStockEntries() {
		return this.StockEntries;
	}

	@Override
	public void setStockEntries(List<StockEntry> StockEntries) {
		this.StockEntries=StockEntries;
	}
	
	@Override
	public CompoundTag serializeNBTStock() {
	    ListTag entryList = new ListTag();

	    for (StockEntry entry : StockEntries) {
	        CompoundTag entryNBT = new CompoundTag();
	        // Unlike CopyEntry, a StockEntry's skill is a string and is written with the string
	        // writer.
	        entryNBT.m_128359_("Skill", entry.getSkill());
	        entryNBT.m_128405_("Count", entry.getCount());
	        entryList.add(entryNBT);
	    }

	    CompoundTag nbt = new CompoundTag();
	    nbt.m_128365_("StockEntries", entryList);
	    

	    return nbt;
	}

	@Override
	public void deserializeNBTStock(CompoundTag nbt) {
	    List<StockEntry> entryList = new ArrayList<>();
	    ListTag stockList = nbt.m_128437_("StockEntries", 10);
	    for (int i = 0; i < stockList.size(); i++) {
	        CompoundTag entryNBT = stockList.m_128728_(i);
	        String skill = entryNBT.m_128461_("Skill");
	        // The skill is read as a string to match serializeNBTStock, and the count is then set
	        // from Count.
	        StockEntry entry = new StockEntry(skill,0);
	        entry.setCount(entryNBT.m_128451_("Count"));
	        entryList.add(entry);
	    }
	    // Swaps in the newly built list; previously held references keep the old contents.
	    setStockEntries(entryList);
	}
	
	private List<TwiceEntry> TwiceEntries = new ArrayList<>();

	@Override
	public List<TwiceEntry> getTwiceEntries() {
		return this.TwiceEntries;
	}

	@Override
	public void setTwiceEntries(List<TwiceEntry> TwiceEntries) {
		this.TwiceEntries=TwiceEntries;
	}
	
	@Override
	public CompoundTag serializeNBTTwice() {
	    ListTag entryList = new ListTag();

	    for (TwiceEntry entry : TwiceEntries) {
	        CompoundTag entryNBT = new CompoundTag();
	        // Each TwiceEntry keeps its entity id string plus the whole compound from getTag
	        // nested under Data.
	        entryNBT.m_128359_("EntityID", entry.getEntityID());
	        entryNBT.m_128365_("Data", entry.getTag());
	        entryList.add(entryNBT);
	    }

	    CompoundTag nbt = new CompoundTag();
	    nbt.m_128365_("TwiceEntries", entryList);
	    

	    return nbt;
	}

	@Override
	public void deserializeNBTTwice(CompoundTag nbt) {
	    List<TwiceEntry> entryList = new ArrayList<>();
	    ListTag twiceList = nbt.m_128437_("TwiceEntries", 10);
	    for (int i = 0; i < twiceList.size(); i++) {
	        CompoundTag entryNBT = twiceList.m_128728_(i);
	        String skill = entryNBT.m_128461_("EntityID");
	        // The nested Data compound is handed straight to the new entry along with its
	        // EntityID.
	        TwiceEntry entry = new TwiceEntry(skill,entryNBT.m_128469_("Data"));
	        entryList.add(entry);
	    }
	    setTwiceEntries(entryList);
	}
	
	private List<SkillCountEntry> SkillCountEntries = new ArrayList<>();

	@Override
	public List<SkillCountEntry> getSkillCountEntries() {
	    return this.SkillCountEntries;
	}

	@Override
	public void setSkillCountEntries(List<SkillCountEntry> SkillCountEntries) {
	    this.SkillCountEntries = SkillCountEntries;
	}

	@Override
	public CompoundTag serializeNBTSkillCount() {
	    CompoundTag tag = new CompoundTag();
	    ListTag listTag = new ListTag();

	    for (SkillCountEntry entry : getSkillCountEntries()) {
	        CompoundTag entryTag = new CompoundTag();
	        // Uses lowercase skill and count under an entries list; serializeNBTSkillActive reuses
	        // entries and skill, and the two stay apart only because serializeNBT nests them under
	        // different parent keys.
	        entryTag.m_128359_("skill", entry.getSkill());
	        entryTag.m_128405_("count", entry.getCount());
	        listTag.add(entryTag);
	    }

	    tag.m_128365_("entries", listTag);
	    return tag;
	}

	@Override
	public void deserializeNBTSkillCount(CompoundTag nbt) {
	    ListTag listTag = nbt.m_128437_("entries", 10);
	    List<SkillCountEntry> newEntries = new ArrayList<>();

	    for (Tag t : listTag) {
	        // The cast expects every element of the entries list to be a compound, as
	        // serializeNBTSkillCount produces.
	        CompoundTag entryTag = (CompoundTag) t;
	        String skill = entryTag.m_128461_("skill");
	        int count = entryTag.m_128451_("count");
	        newEntries.add(new SkillCountEntry(skill, count));
	    }

	    setSkillCountEntries(newEntries);
	}
	
	private List<SkillActiveEntry> SkillActiveEntries = new ArrayList<>();

	@Override
	public List<SkillActiveEntry> isSkillActiveEntries() {
	    return this.SkillActiveEntries;
	}

	@Override
	public void setSkillActiveEntries(List<SkillActiveEntry> SkillActiveEntries) {
	    this.SkillActiveEntries = SkillActiveEntries;
	}

	@Override
	public CompoundTag serializeNBTSkillActive() {
	    CompoundTag tag = new CompoundTag();
	    ListTag listTag = new ListTag();

	    for (SkillActiveEntry entry : isSkillActiveEntries()) {
	        CompoundTag entryTag = new CompoundTag();
	        entryTag.m_128359_("skill", entry.getSkill());
	        // Stores the active flag under Active beside the skill name, one compound per entry.
	        entryTag.m_128379_("Active", entry.isActive());
	        listTag.add(entryTag);
	    }

	    tag.m_128365_("entries", listTag);
	    return tag;
	}

	@Override
	public void deserializeNBTSkillActive(CompoundTag nbt) {
	    ListTag listTag = nbt.m_128437_("entries", 10);
	    List<SkillActiveEntry> newEntries = new ArrayList<>();

	    for (Tag t : listTag) {
	        CompoundTag entryTag = (CompoundTag) t;
	        String skill = entryTag.m_128461_("skill");
	        // Reads the Active flag back into the entry's boolean.
	        boolean count = entryTag.m_128471_("Active");
	        newEntries.add(new SkillActiveEntry(skill, count));
	    }

	    setSkillActiveEntries(newEntries);
	}
	
	private List<SaigenFoodEntry> SaigenFoodEntries = new ArrayList<>();

	@Override
	public List<SaigenFoodEntry> getSaigenFoodEntries() {
	    return this.SaigenFoodEntries;
	}

	@Override
	public void setSaigenFoodEntries(List<SaigenFoodEntry> SaigenFoodEntries) {
	    this.SaigenFoodEntries = SaigenFoodEntries;
	}

	@Override
	public CompoundTag serializeNBTSaigenFood() {
	    CompoundTag tag = new CompoundTag();
	    ListTag listTag = new ListTag();

	    for (SaigenFoodEntry entry : getSaigenFoodEntries()) {
	        CompoundTag entryTag = new CompoundTag();
	        // Saigen food entries use their own prefixed keys, Saigen_Food and Saigen_Active,
	        // under Saigen_Entries.
	        entryTag.m_128359_("Saigen_Food", entry.getFoodName());
	        entryTag.m_128379_("Saigen_Active", entry.isActive());
	        listTag.add(entryTag);
	    }

	    tag.m_128365_("Saigen_Entries", listTag);
	    return tag;
	}

	@Override
	public void deserializeNBTSaigenFood(CompoundTag nbt) {
	    ListTag listTag = nbt.m_128437_("Saigen_Entries", 10);
	    List<SaigenFoodEntry> newEntries = new ArrayList<>();

	    for (Tag t : listTag) {
	        CompoundTag entryTag = (CompoundTag) t;
	        String skill = entryTag.m_128461_("Saigen_Food");
	        boolean count = entryTag.m_128471_("Saigen_Active");
	        newEntries.add(new SaigenFoodEntry(skill, count));
	    }

	    setSaigenFoodEntries(newEntries);
	}

	private List<AllForOneEntry> AllForOneEntries = new ArrayList<>();

	@Override
	public List<AllForOneEntry> getAllForOneEntries() {
	    return this.AllForOneEntries;
	}

	@Override
	public void setAllForOneEntries(List<AllForOneEntry> AllForOneEntries) {
	    this.AllForOneEntries = AllForOneEntries;
	}

	@Override
	public CompoundTag serializeNBTAllForOne() {
	    CompoundTag tag = new CompoundTag();
	    ListTag entryList = new ListTag();

	    for (AllForOneEntry entry : getAllForOneEntries()) {
	        CompoundTag entryTag = new CompoundTag();
	        // Each entry writes its original skill id as an integer and its name as a string,
	        // followed by its stock skills.
	        entryTag.m_128405_("OriginalSkillId", entry.getOriginalSkillId());
	        entryTag.m_128359_("OriginalSkillName", entry.getOriginalSkillName());

	        // The stock skills become a nested list of string tags, keeping their order within the
	        // entry.
	        ListTag skillList = new ListTag();
	        for (String skill : entry.getStockSkills()) {
	            skillList.add(StringTag.m_129297_(skill));
	        }
	        entryTag.m_128365_("StockSkills", skillList);
	        entryList.add(entryTag);
	    }

	    tag.m_128365_("AllForOneEntries", entryList);
	    return tag;
	}

	@Override
	public void deserializeNBTAllForOne(CompoundTag tag) {
	    List<AllForOneEntry> entries = new ArrayList<>();
	    ListTag entryList = tag.m_128437_("AllForOneEntries", 10);

	    for (Tag t : entryList) {
	        CompoundTag entryTag = (CompoundTag) t;
	        int id = entryTag.m_128451_("OriginalSkillId");
	        String name = entryTag.m_128461_("OriginalSkillName");

	        List<String> stockSkills = new ArrayList<>();
	        // Only string elements of StockSkills are returned, so each one can be converted back
	        // to its string value below.
	        ListTag skillList = entryTag.m_128437_("StockSkills", 8); // 8 = String tag type
	        for (Tag s : skillList) {
	            stockSkills.add(s.m_7916_());
	        }

	        // Rebuilds each entry from its id, name and stock-skill list in the stored order.
	        entries.add(new AllForOneEntry(id, name, stockSkills));
	    }

	    setAllForOneEntries(entries);
	}

	/**
	 * Every key written here must match the key read in deserializeNBT; renaming it on one side
	 * only loses that value whenever the tag is read back. The tag also travels in PacketShrink
	 * through sync.
	 */
	@Override
	public CompoundTag serializeNBT() {
		CompoundTag props = new CompoundTag();
		props.m_128359_("MHC_Skill", this.getSkill());
		props.m_128405_("MHC_Level", this.getLevel());
        props.m_128350_("MHC_Exp", this.getExp());
		props.m_128379_("MHC_Join",this.isJoin());
		props.m_128379_("MHC_Gage",this.isGage());
		props.m_128359_("MHC_NowSkill", this.getNowSkill());
		props.m_128405_("MHC_PressCount", this.getPressCount());
		props.m_128350_("MHC_Scale", this.getScale());
		props.m_128405_("MHC_Percent", this.getPercent());
		props.m_128365_("CopyData", this.serializeNBTCopy());
		props.m_128405_("MHC_CopyScroll",this.getNowCopyScroll());
		props.m_128359_("MHC_CopySkill", this.getNowCopySkill());
		props.m_128359_("MHC_Saigen", this.getSaigen());
		props.m_128365_("SaigenFoodData", this.serializeNBTSaigenFood());
		props.m_128365_("StockData", this.serializeNBTStock());
		props.m_128359_("MHC_StockSkill", this.getNowStockSkill());
		props.m_128359_("MHC_GiveSkill", this.getGiveSkill());
		props.m_128365_("TwiceData", this.serializeNBTTwice());
		props.m_128359_("MHC_TwiceSkill", this.getNowTwiceSkill());
		props.m_128362_("MHC_Skin", this.getSkin());
		props.m_128359_("MHC_SkinID", this.getSkinID());
		props.m_128365_("SkillCountData", this.serializeNBTSkillCount());
		props.m_128365_("SkillActive", this.serializeNBTSkillActive());
		props.m_128365_("AllForOne", this.serializeNBTAllForOne());
		return props;
	}

	@Override
	public void deserializeNBT(CompoundTag tag) {
		CompoundTag props = tag;
		// setScale runs first and syncs when the stored scale differs from the current one. In
		// that case a packet is sent from inside this method, built from the fields as they stand
		// at that point.
		this.setScale(props.m_128457_("MHC_Scale"));
		this.setSkill(props.m_128461_("MHC_Skill"));
		this.setLevel(props.m_128451_("MHC_Level"));
        this.setExp(props.m_128457_("MHC_Exp"));
        this.setNowSkill(props.m_128461_("MHC_NowSkill"));
        this.setJoin(props.m_128471_("MHC_Join"));
        this.setGage(props.m_128471_("MHC_Gage"));
        this.setPressCount(props.m_128451_("MHC_PressCount"));
        this.setPercent(props.m_128451_("MHC_Percent"));
		this.deserializeNBTCopy(props.m_128469_("CopyData"));
		this.setNowCopyScroll(props.m_128451_("MHC_CopyScroll"));
		this.setNowCopySkill(props.m_128461_("MHC_CopySkill"));
		this.setSaigen(props.m_128461_("MHC_Saigen"));
		this.deserializeNBTSaigenFood(props.m_128469_("SaigenFoodData"));
		this.deserializeNBTStock(props.m_128469_("StockData"));
		this.setNowStockSkill(props.m_128461_("MHC_StockSkill"));
		this.setGiveSkill(props.m_128461_("MHC_GiveSkill"));
		this.deserializeNBTTwice(props.m_128469_("TwiceData"));
		this.setNowTwiceSkill(props.m_128461_("MHC_TwiceSkill"));
		// Read from the tag under the same key that serializeNBT wrote with the UUID writer.
		this.setSkin(tag.m_128342_("MHC_Skin"));
		this.setSkinID(tag.m_128461_("MHC_SkinID"));
		this.deserializeNBTSkillCount(tag.m_128469_("SkillCountData"));
		this.deserializeNBTSkillActive(tag.m_128469_("SkillActive"));
		this.deserializeNBTAllForOne(tag.m_128469_("AllForOne"));
	}
	
}
