/*
 * Replaces Camera.move when the camera's entity is a Player whose scale is above 1, or who has the
 * "Dragon" skill active. Each of the three offsets is multiplied by 5 and weighted onto the
 * camera's three axis vectors. The sum is added to the current position and applied through
 * m_90581_, and vanilla move is cancelled. Non-player cameras, and players meeting neither
 * condition, keep vanilla movement.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {
    /**
     * The three shadowed vectors serve as axes: f_90554_ is weighted by the first move argument,
     * f_90555_ by the second and f_90556_ by the third.
     */
    @Shadow private final Vector3f f_90554_ = new Vector3f(0.0F, 0.0F, 1.0F);

    @Shadow private final Vector3f f_90555_ = new Vector3f(0.0F, 1.0F, 0.0F);

    @Shadow private final Vector3f f_90556_ = new Vector3f(1.0F, 0.0F, 0.0F);

    /**
     * The position the computed offset is added to.
     */
    @Shadow private Vec3 f_90552_ = Vec3.f_82478_;

    @Shadow private Entity f_90551_;
    @Shadow protected abstract void m_90581_(Vec3 pos);
    @Inject(
            method = "Lnet/minecraft/client/Camera;move(DDD)V",
            at = @At("HEAD"),
            cancellable = true
    )
    protected void move(double pInwardsDistance, double pUpDistance, double pForwardsDistance,CallbackInfo callback) {
        if(this.f_90551_ instanceof Player player) {
            IEntityData prop = CapabilityRegistry.get(player);
            if (prop.getScale() > 1){
                // 通常の移動ベクトル計算の式をベースに、倍率を掛ける
                // 倍率は引数自体に掛ける（下の Dragon 判定とは重ならない）
                double forward = pInwardsDistance *= 5;
                double right   = pUpDistance *= 5;
                double up      = pForwardsDistance *= 5;

                // Each component sums the three axis vectors scaled by their offsets. With
                // f_90554_ = (0,0,1), move(-4,0,0) yields dx = 0, dy = 0, dz = -20.
                double dx = this.f_90554_.x() * forward + this.f_90555_.x() * right + this.f_90556_.x() * up;
                double dy = this.f_90554_.y() * forward + this.f_90555_.y() * right + this.f_90556_.y() * up;
                double dz = this.f_90554_.z() * forward + this.f_90555_.z() * right + this.f_90556_.z() * up;

                // 位置を手動で書き換え
                this.m_90581_(new Vec3(this.f_90552_.f_82479_ + dx, this.f_90552_.f_82480_ + dy, this.f_90552_.f_82481_ + dz));

                // Cancelling stops vanilla from moving the camera a second time by the unscaled
                // offsets.
                callback.cancel(); // 通常の移動計算をキャンセル
            }
            // Checked only when the scale branch did not apply, so the factor is applied once.
            else if (SkillMath.isSkillActive(player, "Dragon")) {
                // Same factor of 5 and the same axis weighting as the scale branch above.
                double forward = pInwardsDistance *= 5;
                double right   = pUpDistance *= 5;
                double up      = pForwardsDistance *= 5;

                double dx = this.f_90554_.x() * forward + this.f_90555_.x() * right + this.f_90556_.x() * up;
                double dy = this.f_90554_.y() * forward + this.f_90555_.y() * right + this.f_90556_.y() * up;
                double dz = this.f_90554_.z() * forward + this.f_90555_.z() * right + this.f_90556_.z() * up;

                // 位置を手動で書き換え
                this.m_90581_(new Vec3(this.f_90552_.f_82479_ + dx, this.f_90552_.f_82480_ + dy, this.f_90552_.f_82481_ + dz));

                callback.cancel(); // 通常の移動計算をキャンセル
            }
        }
    }
}
