/*
 * Mirrors a player onto an optional monster entity so the monster can be drawn in the player's
 * place. Both copy methods start with copyRotationPoseAndEquip, then move the entity to the
 * player's position and velocity and push animation state. The server side and the local client
 * player read that state straight from the player through copyPlayerStateToEntity. Other players
 * on the client read it from ClientAnimationCache, keyed by UUID. The entity's "Rot" skill flag is
 * shared across these methods: while it is set, body and head angles are not overwritten from the
 * player, and render takes its yaw from the stored YRot counts.
 */
package com.norvador.mhc.entity.TransForm;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.Animation.ClientAnimationCache;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * 怪物身份的基础类
 * 提供怪物身份的通用逻辑和默认实现
 */
public class BaseMonsterIdentity {
    /**
     * Holds the entity type's string form, or "unknown" when built without an entity; it is fixed
     * at construction.
     */
    protected final String id; // 身份ID
    @Nullable
    protected final MHCEntity entity; // 怪物实体(可能为null)

    /**
     * 构造函数
     * @param entity 怪物实体
     */
    public BaseMonsterIdentity(@Nullable MHCEntity entity) {
        this.entity = entity;
        // entity可能为null，此时使用默认ID
        this.id = entity != null ? entity.m_6095_().toString() : "unknown";
    }

    // ===================== 核心属性 ===================== //
    /**
     * 获取怪物身份ID
     */
    public String getId() {
        return id;
    }

    /**
     * 获取怪物实体实例
     */
    @Nullable
    public MHCEntity getEntity() {
        return this.entity;
    }

    // ===================== 数据交换核心方法 ===================== //
    /**
     * 服务端：将玩家状态完整复制到怪物实体
     * @param player 原玩家实例
     */
    public void copyFromPlayerServer(Player player) {
        if (entity == null) return;
        
        // Rotation runs before copyPlayerStateToEntity, so its Rot check sees the flag left by the
        // previous call rather than the one about to be copied.
        copyRotationPoseAndEquip(player);
        entity.m_20256_(player.m_20184_());
        entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        copyPlayerStateToEntity(player);
        
        // 特殊处理移动动画状态
        boolean isMoving = player.f_267362_.m_267731_() > 0.01;
        // At 0.01 or below the walk animation is fed zero, so tiny drift doesn't keep the legs
        // moving; e.g. a speed of 0.005 becomes 0.
        if (isMoving) {
            entity.f_267362_.m_267566_(player.f_267362_.m_267731_(), 1.0F);
        } else {
            entity.f_267362_.m_267566_(0.0F, 1.0F);
        }
    }

    /**
     * 客户端：将玩家状态完整复制到怪物实体
     * @param player 原玩家实例
     */
    public void copyFromPlayerClient(Player player) {
        if (entity == null) return;
        copyRotationPoseAndEquip(player);
        entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        entity.m_20256_(player.m_20184_());
        
        // 处理动画状态同步
        if (player == Minecraft.m_91087_().f_91074_) {
            // 本地玩家：直接从玩家复制状态
            copyPlayerStateToEntity(player);
        } else {
            // 其他玩家：从缓存获取状态
            ClientAnimationCache.AnimationState state = ClientAnimationCache.getAnimationState(player.m_20148_());
            // With no cache entry (null), skill, flags and angles keep their last values instead
            // of being cleared.
            if (state != null) {
                entity.setSkill(state.skill);
                entity.setSkillTick(state.skillTick);
                entity.setPunchType(state.punchType);
                entity.setFly(state.isFlying);
                entity.m_6858_(state.isSprinting);
                entity.setPress(state.isPress);
                entity.setStun(state.isStun);
                if (entity instanceof Dragon dragon) {
                    dragon.setMove(state.move); // 设置移动速度
                }
                
                // 设置头部旋转数据（仅当技能使用Rot标签时）
                if (SkillMath.isSkillActive(entity, "Rot")) {
                    entity.m_146926_(state.xRot);
                    entity.m_146922_(state.yRot);
                    entity.f_19860_ = state.xRotO;
                    entity.f_19859_ = state.yRotO;
                }
            }
        }
        
        // 直接复制玩家的walkAnimation状态到实体
        try {
            // 使用反射访问玩家walkAnimation的position和speed字段
            Field posField = player.f_267362_.getClass().getDeclaredField("position");
            Field speedField = player.f_267362_.getClass().getDeclaredField("speed");
            posField.setAccessible(true);
            speedField.setAccessible(true);
            
            float playerPos = posField.getFloat(player.f_267362_);
            float playerSpeed = speedField.getFloat(player.f_267362_);
            
            // 将玩家的动画状态复制到怪物实体
            posField.setFloat(entity.f_267362_, playerPos);
            speedField.setFloat(entity.f_267362_, playerSpeed);
            
        } catch (Exception e) {
            // 如果反射失败，则使用备选方案
            // 直接根据速度设置目标位置
            double horizontalSpeed = player.m_20184_().m_165924_();
            // The horizontal length of the velocity drives the animation; e.g. velocity (0.3,
            // -0.1, 0.4) gives 0.5. Anything at or below 0.001 stops it.
            if (horizontalSpeed > 0.001) {
                entity.f_267362_.m_267566_((float)horizontalSpeed, 1.0F);
            } else {
                entity.f_267362_.m_267566_(0.0F, 1.0F);
            }
        }
        // Copying tickCount keeps tick-driven animation timing in step with the player. Sprinting
        // is set last, so it overrides the value taken from the cache above.
        entity.f_19797_ = player.f_19797_;
        entity.m_6858_(player.m_20142_());
    }

    /**
     * 计算实体 3D 空间中的移动速率
     * @param entity 需要计算的实体
     * @return 本刻移动距离（标量）
     */
    private float calculateMovementSpeed(LivingEntity entity) {
        // Measures the distance between the current position and the previous-tick position
        // fields, vertical movement included; e.g. moving from (0,0,0) to (0.3,0,0.4) gives 0.5.
        Vec3 currentPos = entity.m_20182_();
        Vec3 oldPos = new Vec3(entity.f_19790_, entity.f_19791_, entity.f_19792_);
        
        // 计算三维坐标分量的差值
        double dx = currentPos.f_82479_ - oldPos.f_82479_;
        double dy = currentPos.f_82480_ - oldPos.f_82480_;
        double dz = currentPos.f_82481_ - oldPos.f_82481_;
        
        // 计算欧几里得距离（3D 速率）
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
    
    /**
     * 复制玩家状态到实体
     * @param player 原玩家实例
     */
    private void copyPlayerStateToEntity(Player player) {
        if (entity == null) return;
        // Only a Dragon gets the player's displacement as MOVE, which its animation predicate
        // compares against zero.
        if (entity instanceof Dragon dragon) {
            dragon.setMove(calculateMovementSpeed(player));
        }
        boolean isFlying = player.m_21023_(ModEffects.FLY);
        IEntityData prop = CapabilityRegistry.get(player);
        entity.setFly(isFlying);
        // The skill name is copied only while the player has the START effect; otherwise the empty
        // string sends Dragon's predicate into its movement branch.
        if (player.m_21023_(ModEffects.START)) {
            entity.setSkill(prop.getNowSkill());
        } else {
            entity.setSkill(""); // 未发动技能时清空
        }
        entity.f_267362_.m_267771_(player.f_267362_.m_267731_());
        // The entity's Rot flag mirrors the player's on each call. While it is set, angles are
        // stored as integer skill counts, truncated toward zero; e.g. yaw 91.7 becomes 91 and -0.4
        // becomes 0.
        SkillMath.setSkillActive(entity, "Rot", SkillMath.isSkillActive(player, "Rot"));
        if (SkillMath.isSkillActive(entity, "Rot")) {
            SkillMath.setSkillCount(entity, "XRot", (int) player.m_146909_());
            SkillMath.setSkillCount(entity, "YRot", (int) player.m_146908_());
            SkillMath.setSkillCount(entity, "XRotO", (int) player.f_19860_);
            SkillMath.setSkillCount(entity, "YRotO", (int) player.f_19859_);

        }
        // Punch type is always 1 when the player has the Right flag and 2 otherwise, the two
        // values Dragon's predicate recognises.
        entity.setPunchType(SkillMath.isSkillActive(player, "Right") ? 1 : 2);

    }

    /**
     * 复制玩家的旋转、姿态和装备到怪物实体
     * @param player 原玩家实例
     */
    private void copyRotationPoseAndEquip(Player player) {
        if (entity == null) return;

        // 使用Rot技能时不覆盖旋转
        if (!SkillMath.isSkillActive(entity, "Rot")) {
            // 基础角度同步
            entity.f_20883_ = player.f_20883_;
            entity.f_20884_ = player.f_20884_;
            // Entity yaw follows the player's body yaw, not the head, so head turning is applied
            // separately below.
            entity.m_146922_(player.f_20883_);
            entity.m_146926_(player.m_146909_());

            // 相对角度计算（已扣除身体朝向）
            float relativeHeadYaw = Mth.m_14177_(player.m_6080_() - player.f_20883_);

            // 头部旋转（世界绝对角度）
            entity.m_5616_(player.f_20883_ + relativeHeadYaw);

            // 上一帧角度同步
            entity.f_19859_ = player.f_20884_;
            entity.f_19860_ = player.f_19860_;

            // 绝对角度转换
            float relativeHeadYawO = Mth.m_14177_(player.f_20886_ - player.f_20884_);
            // Head yaw is rebuilt as body yaw plus a difference wrapped into -180..180. For
            // example, body 350 and head 10 give a relative 20 and an absolute 370, which avoids a
            // near-360 swing between frames.
            entity.f_20886_ = player.f_20884_ + relativeHeadYawO;

        }

        
        // 姿态与完整的装备复制
        entity.m_20124_(player.m_20089_());
        // Pose and every equipment slot are copied even while Rot is active, so worn and held
        // items always match the player.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            entity.m_8061_(slot, player.m_6844_(slot));
        }
    }

    // ===================== 客户端渲染方法 ===================== //
    /**
     * 客户端渲染方法
     * @param player 原玩家实例
     * @param partialTicks 部分刻
     * @param poseStack 渲染堆栈
     * @param buffer 渲染缓冲区
     * @param light 光照等级
     */
    public void render(Player player, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Nothing is drawn without an entity. Otherwise body yaw is interpolated by partialTicks,
        // using the stored YRotO and YRot counts while Rot is active; e.g. 90 and 100 at 0.5 give
        // 95.
        if (entity == null) {
            return;
        }
        
        // 根据技能状态选择渲染角度逻辑
        // 初始化默认渲染角度为常规计算
        float bodyYaw = Mth.m_14179_(partialTicks, entity.f_20884_, entity.f_20883_);
        // 使用Rot技能时采用技能记录的朝向
        if (SkillMath.isSkillActive(entity, "Rot")) {
            // 插值计算上一帧与当前帧的角度差异（用于平滑过渡）
            bodyYaw = Mth.m_14189_(partialTicks, SkillMath.getSkillCount(entity, "YRotO"), SkillMath.getSkillCount(entity, "YRot"));
        }
        // Pushing before the renderer call and popping after it keeps any transforms the renderer
        // applies out of the caller's pose stack.
        poseStack.m_85836_();
        Minecraft.m_91087_().m_91290_()
                .m_114382_(entity).m_7392_(entity, bodyYaw, partialTicks, poseStack, buffer, light);
        poseStack.m_85849_();
    }
}
