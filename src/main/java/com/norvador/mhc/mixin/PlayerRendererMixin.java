/*
 * Replaces or adjusts how players are drawn. When the Dragon skill is active, player rendering is
 * cancelled at its start. A cached BaseMonsterIdentity wrapping a Dragon entity is then synced
 * from the player and drawn instead. The static cache is keyed by player UUID and pruned on a
 * level change, for players no longer in the level, and after a normal render of a dead or removed
 * player. A second injection adds pose-stack transforms after setupRotations for the cow and
 * centaurus forms, super jumping, flight and Rot.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.TransForm.BaseMonsterIdentity;
import com.norvador.mhc.entity.TransForm.Dragon;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerRenderer.class)
public abstract class PlayerRendererMixin<T extends LivingEntity, M extends EntityModel<T>> implements RenderLayerParent<T, M> {

    /**
     * Static, so it is shared by every PlayerRenderer instance; entries hold entities created in a
     * particular level, which is why cacheLevel is tracked.
     */
    private static final Map<UUID, BaseMonsterIdentity> IDENTITY_CACHE = new HashMap<>();

    /** Level the cached identities were created in; the cache is cleared when it changes. */
    private static Level cacheLevel;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void renderIdentity(AbstractClientPlayer player, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        // Levels are compared by reference, so any new level object empties the cache before it is
        // used.
        if (player.m_9236_() != cacheLevel) {
            IDENTITY_CACHE.clear();
            cacheLevel = player.m_9236_();
        }
        // Runs on every player render and drops entries whose UUID no longer resolves to a player
        // in the current level; its cost grows with the cache size.
        IDENTITY_CACHE.keySet().removeIf(id -> player.m_9236_().m_46003_(id) == null);
        if (SkillMath.isSkillActive(player, "Dragon")) {
            // The Dragon entity is created only on the first render for this UUID and reused on
            // later frames.
            BaseMonsterIdentity identity = IDENTITY_CACHE.computeIfAbsent(player.m_20148_(), uuid -> {
                // キャッシュがない場合、新しく作成
                Dragon entity = (Dragon) ((EntityType) ModEntityType.DRAGON.get()).m_20615_(player.m_9236_());
                return new BaseMonsterIdentity(entity);
            });

            // プレイヤーのデータを正しく同期
            identity.copyFromPlayerClient(player);

            // 描画処理
            identity.render(player, partialTicks, poseStack, buffer, packedLight);

            // 独自レンダリングが終わった後、元のプレイヤー描画をキャンセルする
            ci.cancel();
        }
    }

    /**
     * The HEAD injection above cancels by returning early, so this RETURN injection does not run
     * for Dragon renders; those entries leave the cache only through the level checks.
     */
    @Inject(method = "render", at = @At("RETURN"))
    private void cleanupCache(AbstractClientPlayer player, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        // プレイヤーが死んでいるか、削除されているかチェック
        if (!player.m_6084_() || player.m_213877_()) {
            // その場合はキャッシュをクリアする
            IDENTITY_CACHE.remove(player.m_20148_());
        }
    }

    @Inject(method = "setupRotations", at = @At("TAIL"), cancellable = true)
    private void onRender(AbstractClientPlayer player, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks, CallbackInfo ci) {
        CapabilityRegistry.get(player);

        if(Saigen.getSaigen(player).equals("cow") || Saigen.getSaigen(player).equals("centaurus")) {
            // Raises the whole model by 0.58 blocks for these two forms.
            poseStack.m_252880_(0.0F, 0.58F, 0.0F);
        }

        if (SkillMath.getSkillCount(player, "super_jump") > 0) {
            // プレイヤーの動きから移動方向と速度を計算
            Vec3 motion = player.m_272267_(partialTicks); // 動きベクトルを取得
            double horizontalSpeed = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);

            // Pitch is the climb angle in degrees. For example, vertical 0.5 against horizontal
            // 0.5 gives 45, and vertical 1.0 against horizontal 0.1 gives about 84, which is
            // clamped to 60.
            if (horizontalSpeed > 0.01 && motion.f_82480_ > 0) {
                // 上昇しているときだけピッチを調整
                double pitchAngle = Math.toDegrees(Math.atan2(motion.f_82480_, horizontalSpeed));

                // ピッチ角度を0度から60度の範囲内に収める
                pitchAngle = Mth.m_14008_(pitchAngle, 0.0, 60.0);

                // 姿勢のピッチ角度を調整
                poseStack.m_252781_(Axis.f_252529_.m_252977_((float) pitchAngle));
            }
        }

        if(SkillMath.isCanFly(player) || SkillMath.isSkillActive(player, "Rot")){
            float flyTicks = player.m_21256_() + partialTicks;
            if(SkillMath.isSkillActive(player, "Rot")){
                flyTicks = 100.0F;
            }
            // Ramps quadratically from 0 to 1 over the first ten ticks: 5 ticks give 0.25, and 10
            // or more give 1. The forced 100 under Rot gives 10000/100, clamped to 1.
            float flyProgress = Mth.m_14036_(flyTicks * flyTicks / 100.0F, 0.0F, 1.0F);
            float baseRot;
            if(SkillMath.getSkill(player).equals("hawks")){
                baseRot = 0.0F;
            }else{
                baseRot = 0.0F;
            }
            // With baseRot 0, the tilt is the negated pitch scaled by flyProgress, or the negated
            // XRot count when Rot is active and that count is nonzero. For example, pitch 30 at
            // progress 0.5 gives -15 degrees.
            float xRot = flyProgress * (baseRot - (SkillMath.isSkillActive(player, "Rot") && SkillMath.getSkillCount(player, "XRot") != 0 ? SkillMath.getSkillCount(player, "XRot") : player.m_146909_()));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(xRot));


            Vec3 look = player.m_20252_(partialTicks);   // プレイヤーの視線ベクトル
            Vec3 motion = player.m_272267_(partialTicks);  // プレイヤーの動きベクトル

            double d0 = motion.m_165925_();  // 動きベクトルの水平方向の長さの二乗
            double d1 = look.m_165925_();    // 視線ベクトルの水平方向の長さの二乗

            // 動きベクトルが無い (速度が0) 場合は、Rot中でなければ何もしない
            if (d0 > 0.0D && d1 > 0.0D || SkillMath.isSkillActive(player, "Rot")) {
                // d2 is the cosine of the horizontal angle between motion and look. With a zero
                // length it falls back to 1, so acos gives 0 and no yaw is added. The sign of d3
                // picks the turn direction: motion (1,0,0) and look (0,0,1) give d2 0, d3 1 and a
                // turn of π/2 radians about Y.
                double d2 = d0 * d1 > 0.0D ? (motion.f_82479_ * look.f_82479_ + motion.f_82481_ * look.f_82481_) / Math.sqrt(d0 * d1) : 1.0D;  // 視線と動きベクトルの内積
                double d3 = motion.f_82479_ * look.f_82481_ - motion.f_82481_ * look.f_82479_;  // 動きと視線のクロス部分（左右の回転方向）

                poseStack.m_252781_(Axis.f_252436_.m_252961_((float) (Math.signum(d3) * Math.acos(d2))));

            }
        }
    }

}
