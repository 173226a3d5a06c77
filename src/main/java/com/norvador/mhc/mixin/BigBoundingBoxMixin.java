/*
 * Extends Entity.refreshDimensions with two hooks that share mhc$oldDimensions. The HEAD hook
 * records the current dimensions. The TAIL hook recomputes the size for the current pose, fires
 * the Forge size event against the recorded size, and stores the resulting size and eye height.
 * For a NewOrder_Earth on the server that grew in width or height while staying at most 10 in
 * both, it searches for a free spot that fits the new box and moves the entity there. It then
 * calls m_20090_ for every entity.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.entity.Obj.NewOrder_Earth;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class BigBoundingBoxMixin {
    @Shadow public EntityDimensions f_19815_;
    @Shadow public float f_19816_;
    @Shadow public boolean f_19803_;
    @Shadow protected abstract EntityDimensions m_6972_(Pose p_20271_);
    @Shadow protected abstract float m_6380_(Pose p_20370_, EntityDimensions p_20371_);
    @Shadow protected abstract void m_20090_();
    @Shadow public abstract Pose m_20089_();
    @Shadow public abstract Level m_9236_();
    @Shadow public abstract Vec3 m_20182_();
    @Shadow public abstract void m_146884_(Vec3 p_20049_);
    @Shadow protected abstract void m_20011_(AABB p_20240_);
    @Shadow public abstract AABB m_20191_();
    /**
     * Written at HEAD and read at TAIL of the same refreshDimensions call, so both hooks depend on
     * running as a pair.
     */
    @Unique private EntityDimensions mhc$oldDimensions;

    @Inject(method = "Lnet/minecraft/world/entity/Entity;refreshDimensions()V", at = @At("HEAD"))
    private void captureOldDimensions(CallbackInfo ci){
        this.mhc$oldDimensions = this.f_19815_;
    }
    /**
     * Runs at TAIL, so growth is measured against the size captured at HEAD, before vanilla set
     * the new one. The Forge size event is fired again below.
     */
    @Inject(
            method = "Lnet/minecraft/world/entity/Entity;refreshDimensions()V",
            at = @At("TAIL"),
            cancellable = true
    )
    private void injectFindFreePosition(CallbackInfo ci){
        Entity entity = (Entity)(Object) this;
        EntityDimensions entitydimensions = this.mhc$oldDimensions;
        Pose pose = this.m_20089_();
        EntityDimensions entitydimensions1 = this.m_6972_(pose);
        // The event gets the size captured at HEAD, the pose-based new size, and the eye height
        // computed for that new size; listeners may replace both values, which are then read back.
        EntityEvent.Size sizeEvent = ForgeEventFactory.getEntitySizeForge(entity, pose, entitydimensions, entitydimensions1, this.m_6380_(pose, entitydimensions1));
        entitydimensions1 = sizeEvent.getNewSize();
        this.f_19815_ = entitydimensions1;
        this.f_19816_ = sizeEvent.getNewEyeHeight();
        // Relocation is skipped when width or height exceeds 10. For example, growing to width 12
        // changes the size but never moves the entity.
        float maxSize = 10;
        boolean notTooBig = entitydimensions1.f_20377_ <= maxSize && entitydimensions1.f_20378_ <= maxSize;
        // Relocation only happens while the level's f_46443_ flag is false, for NewOrder_Earth,
        // and only when at least one dimension grew.
        if (!this.m_9236_().f_46443_ && entity instanceof NewOrder_Earth && notTooBig && (entitydimensions1.f_20377_ > entitydimensions.f_20377_ || entitydimensions1.f_20378_ > entitydimensions.f_20378_)) {
            // The search centre is the current position raised by half the old height; an old
            // height of 2 gives +1.
            Vec3 vec3 = this.m_20182_().m_82520_(0.0D, (double)(entitydimensions.f_20378_ / 2.0F), 0.0D);
            // Growth per axis is clamped at zero and padded by 1e-6. Width 1 to 3 gives d0 =
            // 2.000001, while a dimension that shrank contributes only 1e-6.
            double d0 = (double)Math.max(0.0F, entitydimensions1.f_20377_ - entitydimensions.f_20377_) + 1.0E-6D;
            double d1 = (double)Math.max(0.0F, entitydimensions1.f_20378_ - entitydimensions.f_20378_) + 1.0E-6D;
            VoxelShape voxelshape = Shapes.m_83064_(AABB.m_165882_(vec3, d0, d1, d0));
            EntityDimensions finalEntitydimensions1 = entitydimensions1;
            // A final copy is needed because entitydimensions1 is reassigned above. When a spot is
            // found, the returned centre is lowered by half the new height to get the foot
            // position the entity is moved to.
            this.m_9236_().m_151418_(entity, voxelshape, vec3, (double)entitydimensions1.f_20377_, (double)entitydimensions1.f_20378_, (double)entitydimensions1.f_20377_).ifPresent((posVec) -> {
                this.m_146884_(posVec.m_82520_(0.0D, (double) (-finalEntitydimensions1.f_20378_ / 2.0F), 0.0D));
            });
        }
        this.m_20090_();
    }
}
