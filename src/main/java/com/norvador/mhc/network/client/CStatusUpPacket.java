/*
 * Carries a stat choice from client to server, where it spends one stat point on that stat. The
 * encode and decode methods move a single int, in the same order. The handle method queues its
 * work on the server thread, returns early if no points remain, and applies the status 1–5 branch.
 * It then takes one point and syncs the capability back to the client.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

public class CStatusUpPacket {

	private int status;

	public CStatusUpPacket() {

	}

	public CStatusUpPacket(int status) {
		this.status = status;
	}

	public void encode(FriendlyByteBuf buf) {
		buf.writeInt(status);
	}

	public static CStatusUpPacket decode(FriendlyByteBuf buffer) {
		CStatusUpPacket msg = new CStatusUpPacket();
		msg.status = buffer.readInt();
		return msg;
	}

	public static boolean handle(CStatusUpPacket message, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();

		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			final IEntityData prop = CapabilityRegistry.get(player);
			// With no points left, nothing changes and no sync is sent.
			if (prop.getPoint() <= 0) {
				return;
			}
			if (message.status == 1) {
				float num = 0.5f;
				// Skill 23 halves the damage gain, from 0.5 to 0.25 per point.
				if (prop.getSkill() == 23) {
					num = num / 2;
				}
				// The attribute bonus applies only during hero mode, but Str still rises either
				// way.
				if (player.hasEffect(ModEffects.HEROMODE))
					player.getAttribute(Attributes.ATTACK_DAMAGE)
							.setBaseValue(player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() + num);
				prop.setStr(prop.getStr() + 1f);
			}
			if (message.status == 2) {
				prop.setJum(prop.getJum() + 1f);
			}
			if (message.status == 3) {
				player.getAttribute(Attributes.ARMOR)
						.setBaseValue(player.getAttribute(Attributes.ARMOR).getBaseValue() + 0.5);
				player.getAttribute(Attributes.ARMOR_TOUGHNESS)
						.setBaseValue(player.getAttribute(Attributes.ARMOR_TOUGHNESS).getBaseValue() + 0.1);
				// Uses Def before this increment. At Def 20, (20−10)/5 rounds to 2, minus 1 gives
				// amplifier 1, clamped to 0–3. At Def 11, 0.2 rounds to 0, and the −1 result
				// clamps to 0.
				if (prop.getDef() > 10) {
					player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, Integer.MAX_VALUE,
							Math.min(3, Math.max(0, Math.round((prop.getDef() - 10f) / 5f) - 1)), false, false));
				}
				prop.setDef(prop.getDef() + 1f);
			}
			if (message.status == 4) {
				float num = 0.001f;
				if (prop.getSkill() == 23) {
					num = num / 2;
				}
				if (player.hasEffect(ModEffects.HEROMODE))
					player.getAttribute(Attributes.MOVEMENT_SPEED)
							.setBaseValue(player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue() + num);
				prop.setDex(prop.getDex() + 1f);
			}
			if (message.status == 5) {
				float num = 1f;
				// Skill 23 doubles the health gain to 2, and Con rises by the same amount.
				if (prop.getSkill() == 23) {
					num = 2f;
				}
				player.getAttribute(Attributes.MAX_HEALTH)
						.setBaseValue(player.getAttribute(Attributes.MAX_HEALTH).getBaseValue() + num);
				prop.setCon(prop.getCon() + num);
			}
			prop.setPoint(prop.getPoint() - 1);
			// Pushes the new point and stat values to the client copy of the capability.
			CapabilityRegistry.EventHandler.syncPlayerCap(player);
		});
		return true;
	}

}
