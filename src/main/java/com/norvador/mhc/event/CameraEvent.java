/*
 * Locks the local player's rotation on the client while one of a set of listed skills is active in
 * third person. At the start of each render tick it checks the view mode, the current skill and
 * whether the skill is active. On the first locked frame it saves the yaw and pitch into static
 * fields, and it writes them back on every later locked frame. The static wasLocked flag links
 * frames, so any unlocked frame makes the next lock save the angles again.
 */
package com.norvador.mhc.event;

import com.norvador.mhc.Math.SkillMath;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CameraEvent {

    private static float lockedYaw = 0f;
    private static float lockedPitch = 0f;
    /**
     * Marks whether the previous render tick was locked; this is what separates saving the angles
     * from reapplying them.
     */
    private static boolean wasLocked = false;
    /**
     * This set can be changed at runtime through the add and remove methods, and each change takes
     * effect on the next render tick.
     */
    private static final Set<String> CAMERA_LOCK_SKILLS = new HashSet<>(Arrays.asList(
            "byototsu_1",
            "presentmic_2",
            "kaminari_2",
            "bakugo_5",
            "kirishima_4"
    ));

    // 添加锁定视角的技能
    public static void addCameraLockSkill(String skillName) {
        CAMERA_LOCK_SKILLS.add(skillName);
    }

    // 移除锁定视角的技能
    public static void removeCameraLockSkill(String skillName) {
        CAMERA_LOCK_SKILLS.remove(skillName);
    }

    // 检查是否是锁定视角的技能
    public static boolean isCameraLockSkill(String skillName) {
        return CAMERA_LOCK_SKILLS.contains(skillName);
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        // The END phase is skipped, so the angles are written once per frame.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // There is no local player before a world is joined, so nothing is locked then.
        if (player == null) {
            return;
        }

        // 检查是否为第三人称
        boolean isThirdPerson = !mc.f_91066_.m_92176_().m_90612_();

        // 获取当前使用的技能
        String currentSkill = SkillMath.getNowSkill(player);

        // 检查是否需要锁定视角
        boolean shouldLock = isThirdPerson && isCameraLockSkill(currentSkill) && SkillMath.isSkillActive(player, "skill");

        if (shouldLock) {
            // The angles are saved only on the change from unlocked to locked, so the view stays
            // at the angle held when the skill began.
            if (!wasLocked) {
                // 记录当前视角
                lockedYaw = player.m_146908_();
                lockedPitch = player.m_146909_();
            }

            // 强制锁定视角朝向
            player.m_146922_(lockedYaw);
            player.m_146926_(lockedPitch);
            // The setters and these fields all get the same saved values, so the previous-tick and
            // current angles agree and the view does not drift between them.
            player.f_19859_ = lockedYaw;
            player.f_19860_ = lockedPitch;

            // 强制锁定头部和身体朝向
            player.f_20885_ = lockedYaw;
            player.f_20886_ = lockedYaw;
            player.f_20883_ = lockedYaw;
            player.f_20884_ = lockedYaw;

            wasLocked = true;
        } else {
            // Clearing the flag means the next lock saves fresh angles and does not reuse old
            // ones.
            wasLocked = false;
        }
    }
}
