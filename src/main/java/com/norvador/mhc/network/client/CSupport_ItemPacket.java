/*
 * Handles, on the server, a client's press or release of a support key for one armor slot, and
 * turns it into a current skill and START or FLY effect changes for the sending player. encode and
 * decode carry the slot name and the press flag in that order. handle queues its work. It drops
 * the event for a player with STUN, or when the named slot's item passes the
 * player.m_36335_().m_41519_ test. Otherwise it tracks press timing in the player's persistent
 * data to tell a double tap from a single one, picks a skill name from the worn costume, and then
 * either keeps the running skill or stores the new one and adds or removes START.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Armored_AllMight;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.network.NetworkEvent;

public class CSupport_ItemPacket  {
	/**
	 * Slot name compared against Helmet, Chest, Leg and Feet; any other value matches no slot
	 * branch and leaves the current skill as it is.
	 */
	private String type;
	/**
	 * true for a key press, false for its release.
	 */
	private boolean press;
	/**
	 * No-arg constructor for decode, which fills the fields directly.
	 */
	public CSupport_ItemPacket() {}
	public CSupport_ItemPacket(String type,boolean press) {
		this.type = type;
		this.press = press;
	}
	/**
	 * Writes type, then press; decode must read them back in this same order.
	 */
	public void encode(FriendlyByteBuf buf) {
		buf.m_130070_(this.type);
		buf.writeBoolean(this.press);
	}

	public static CSupport_ItemPacket decode(FriendlyByteBuf buffer) {
		CSupport_ItemPacket msg=new CSupport_ItemPacket();
    	msg.type=buffer.m_130277_();
    	msg.press=buffer.readBoolean();
		return msg;
	}

	/**
	 * Queues the work and returns true at once; the sender is read only when the queued task runs,
	 * and a null sender ends it.
	 */
	public static boolean handle(CSupport_ItemPacket message, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			if (player == null) return;
			IEntityData prop = CapabilityRegistry.get(player);
			// A player with STUN gets no change at all, not even the press timing below.
			if(player.m_21023_(ModEffects.STUN)) return;
			// Each slot name returns early when its slot's item passes the m_36335_().m_41519_
			// test, so neither timing nor skill is touched for that slot.
			if(message.type.equals("Helmet")) {
				if(player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.HEAD).m_41720_())) return;
			}else if(message.type.equals("Chest")) {
				if(player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.CHEST).m_41720_())) return;
			}else if(message.type.equals("Leg")) {
				if(player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.LEGS).m_41720_())) return;
			}else if(message.type.equals("Feet")) {
				if(player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.FEET).m_41720_())) return;
			}

			String[] pressSkill= {"bakugo_chest",""};//こっちの操作を受け付けない
			CompoundTag tag = player.getPersistentData();
			if (message.press) {
				long now = System.currentTimeMillis();
				// lastPress is stamped on release, so interval runs from the previous release to
				// this press.
				long last = (long) tag.m_128459_("lastPress");
				long interval = now - last;

				// Example: a release at 1000 ms and a press at 1200 ms give 200, so pressCount
				// goes from 1 to 2; a press at 1300 ms gives 300 and starts again at 1.
				if (interval <= 250) {
					int count = tag.m_128451_("pressCount");
					tag.m_128405_("pressCount", count + 1);
				} else {
					tag.m_128405_("pressCount", 1);
				}

				// pressStart, pressing and longFired are reset on every press; longFired is read
				// back on release below.
				tag.m_128347_("pressStart", now);
				tag.m_128405_("pressing", 1);
				tag.m_128405_("longFired", 0);
			} else {
				tag.m_128405_("pressing", 0);
				// Once "longFired" is 1, the release stops here, without stamping "lastPress" or
				// choosing a press type; a skill that follows the held key still ends.
				if (tag.m_128451_("longFired") == 1) {
					if (!SkillMath.getNowSkill(player).isEmpty() && Arrays.asList(pressSkill).contains(SkillMath.getNowSkill(player))) player.m_21195_(ModEffects.START);
					return;
				}

				long now = System.currentTimeMillis();
				tag.m_128347_("lastPress", now);
				int count = tag.m_128451_("pressCount");
				// Only counts 1 and 2 set Support_Type. A third tap within 250 ms makes 3 and
				// leaves the previous Support_Type in place.
				if (count == 2) {
					// 2連押し
					tag.m_128359_("Support_Type", "2連押し");
				} else if (count == 1) {
					// 単押し
					tag.m_128359_("Support_Type", "単押し");
				}
			}
			// now starts as the current skill, so a slot with no matching costume leaves it
			// unchanged and the later comparison lets it through.
			String now=SkillMath.getNowSkill(player);

			if(message.type.equals("Helmet")) {
				if(!player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.HEAD).m_41720_())){
					if(player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof Costume_Armored_AllMight) {
						//とりあえずピンキーにしましょう
						if(!message.press) now="armored_allmight_helmet_pinky";

					}
				}


			}else if(message.type.equals("Chest")) {
				if(player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.CHEST).m_41720_())) return;
				// On release the armored chest reads the Support_Type written just above: 2連押し
				// picks shoto_flame, anything else blackwhip.
				if(player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof Costume_Armored_AllMight) {
					if(!message.press) {
						if(tag.m_128461_("Support_Type").equals("2連押し")) {
							now="armored_allmight_chest_shoto_flame";
						}else {
							now="armored_allmight_chest_blackwhip";
						}
					}
				}
				// Checked after the armored chest, so on release a kaminari chest item sets its
				// own skill. On press, now changes only for the bakugo chest worn by a player
				// whose skill is bakugo.
				if(!message.press) {
					if(player.m_6844_(EquipmentSlot.CHEST).m_41720_()==ModItemsClothes.COSTUME_KAMINARI_CHEST_VER2.get()) now="kaminari_chest";
				}else {
					if(player.m_6844_(EquipmentSlot.CHEST).m_41720_()==ModItemsClothes.COSTUME_BAKUGO_CHEST_VER3.get()&&SkillMath.getSkill(player).equals("bakugo")) now="bakugo_chest";
				}
			}else if(message.type.equals("Leg")) {
				if(player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.LEGS).m_41720_())) return;

			}else if(message.type.equals("Feet")) {
				if(player.m_36335_().m_41519_(player.m_6844_(EquipmentSlot.FEET).m_41720_())) return;

				//ステップ形態
				if(!message.press) {
					if(player.m_6844_(EquipmentSlot.FEET).m_41720_()==ModItemsClothes.COSTUME_ARMORED_ALLMIGHT_FEET.get()) {
						// When both m_20096_() and m_150110_().f_35935_ are false, FLY toggles. If
						// FLY is present, it is removed and the sound plays with last argument 2F.
						// If it is absent, the sound plays with 1F, an SPushPacket is sent and FLY
						// is added for Integer.MAX_VALUE ticks.
						if(!player.m_20096_()&&!player.m_150110_().f_35935_) {
							player.f_19789_=0.0F;
							if(player.m_21023_(ModEffects.FLY)) {
								player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1F, 2F);
								player.m_21195_(ModEffects.FLY);
							}else {
								player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1F, 1F);
								// The motion is kept, its second component clamped to 0 or above.
								WyNetwork.sendTo(new SPushPacket(player.m_19879_(),player.m_20184_().f_82479_,Math.max(0.0, player.m_20184_().f_82480_),player.m_20184_().f_82481_,""), player);
								player.m_7292_(new MobEffectInstance(ModEffects.FLY, Integer.MAX_VALUE, 0, false, false));
							}
						}
					}
				}
			}
			// A different running skill blocks the change. For example, a current blackwhip with
			// now kaminari_chest gives rt true and the handler returns. An empty current skill, or
			// one equal to now, lets the handler continue.
			boolean rt = !SkillMath.getNowSkill(player).isEmpty() && !SkillMath.getNowSkill(player).equals(now);
			// The one allowed switch: blackwhip to shoto_flame is stored directly and returns
			// before any START change, leaving START as it was.
			if(now.equals("armored_allmight_chest_shoto_flame")&&SkillMath.getNowSkill(player).equals("armored_allmight_chest_blackwhip")) {
				rt = false;
				prop.setNowSkill(now);
				return;
			}
			if(rt) return;

			//プロパティを同期
			prop.setNowSkill(now);
			//エフェクトを同期
			boolean isPress=false;
			// pressSkill holds an empty string, so an empty current skill also sets isPress. A
			// release then removes START, and a press adds nothing because of the empty check.
			for(String skill:pressSkill) {
				if(SkillMath.getNowSkill(player).equals(skill)) {
					isPress=true;
				}
			}
			// Press skills hold START only while the key is down: it is added on press and removed
			// on release.
			if(isPress) {
				if(!message.press) {
					player.m_21195_(ModEffects.START);
				}else {
					if(!SkillMath.getNowSkill(player).isEmpty()) {
						player.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
					}
				}
			}else {
				// A skill already running is left to run; START added again would restart it. One
				// still charging (WAIT) starts on the mouse's release (CSkillPacket).
				if(!message.press) {
					if(!SkillMath.getNowSkill(player).isEmpty() && !player.m_21023_(ModEffects.START) && !player.m_21023_(ModEffects.WAIT)) {
						player.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
					}
				}
			}
		});
		return true;
	}
}
