/*
 * Changes the name component a player returns while the henshin skill is active and a skin UUID is
 * stored. The override looks that UUID up in the client's online player list and returns the
 * matching profile's name as plain literal text.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity {

    /**
     * Present only to satisfy the LivingEntity superclass constructor so the mixin class compiles.
     */
    protected PlayerMixin(EntityType<? extends LivingEntity> p_20966_, Level p_20967_) {
        super(p_20966_, p_20967_);
    }

    @Override
    public Component m_5446_() {
        Player player = (Player) (Object) this;

        IEntityData prop = CapabilityRegistry.get(player);

        // Both conditions must hold; with no stored skin or with the skill inactive, the name from
        // the superclass is returned.
        if(prop.getSkin() != null && SkillMath.isSkillActive(player, "henshin")){
            return Component.m_237113_(getNameFromUUID(prop.getSkin()));
        }else{
            return super.m_5446_();
        }
    }

    /**
     * Scans the online list in order and returns the first profile whose id equals the UUID; with
     * no server connection or no match it returns "Unknown".
     */
    public String getNameFromUUID(UUID uuid) {
        Minecraft mc = Minecraft.m_91087_();  // Minecraftのインスタンスを取得
        ClientPacketListener connection = mc.m_91403_();  // サーバーとの接続を取得
        if (connection != null) {
            Collection<PlayerInfo> playerInfos = connection.m_105142_();

            // プレイヤーリストからUUIDに一致するプレイヤー情報を取得
            for (PlayerInfo playerInfo : playerInfos) {
                if (playerInfo.m_105312_().getId().equals(uuid)) {
                    return playerInfo.m_105312_().getName();
                }
            }
        }
        return "Unknown";
    }
}
