/*
 * Draws players with either the slim-armed or the standard player model, picking one on every
 * render call. Both models are built once in the constructor. Before each call to the parent
 * render, the inherited model field is pointed at one of them. The slim model is used only when
 * the player's stored skin UUID is set, the "henshin" skill is active and the default skin name
 * for that UUID is "slim"; every other case gets the standard model.
 */
package com.norvador.mhc.PlayerModel.Renderer;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;

public class DynamicPlayerRenderer extends PlayerRenderer {
    
    private final PlayerModel<AbstractClientPlayer> slimModel;      // Alex (薄手)
    private final PlayerModel<AbstractClientPlayer> defaultModel;   // Steve (通常)
    
    /**
     * Both models are baked from the context's player model layers, and the boolean passed to
     * PlayerModel marks the slim-armed one.
     */
    public DynamicPlayerRenderer(EntityRendererProvider.Context context) {
        super(context, false);  // 初期はデフォルトモデル
        
        // 両方のモデルを事前に用意
        this.defaultModel = new PlayerModel<>(
            context.m_174023_(ModelLayers.f_171162_), false);
        this.slimModel = new PlayerModel<>(
            context.m_174023_(ModelLayers.f_171166_), true);
    }
    
    @Override
    public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTicks, 
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        
        // The skin UUID comes from the player's capability data and may be null, which forces the
        // standard model.
        IEntityData prop = CapabilityRegistry.get(player);
        UUID skinUUID = prop.getSkin();

        // Every branch assigns the model field because one renderer instance draws every player,
        // so a slim choice made for one player would otherwise carry over to the next.
        if (skinUUID != null && SkillMath.isSkillActive(player, "henshin")) {
            if (isSlimSkin(skinUUID)) {
                this.f_115290_ = this.slimModel;
            } else {
                this.f_115290_ = this.defaultModel;
            }
        }else {
            this.f_115290_ = this.defaultModel;
        }
        
        // 親クラスのレンダリング処理を実行
        super.m_7392_(player, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
    
    
    /**
     * A null UUID gives false. Otherwise the result is true only when the default skin lookup
     * names the UUID's model "slim".
     */
    private boolean isSlimSkin(UUID uuid) {
        if(uuid == null) {
            return false;
        }
        String modelName = DefaultPlayerSkin.m_118629_(uuid);
        return "slim".equals(modelName);
    }
}
