/*
 * Two timed attacks for an entity whose progress is kept in its persistent data under "cnt1".
 * CentiCoil spawns two gravity-free Ab_CentiPeder projectiles on one tick and then waits until the
 * tick count or a cancel check ends the skill. NagiHarau runs while "cnt1" is at most 20. On each
 * of those calls it traces two random spiral arcs of dust particles around the body and deals
 * damage at every point. Both hand control back through SkillMath.RemoveSkill.
 */
package com.norvador.mhc.Ability.Kosei.Pro.Animal;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_CentiPeder;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class CentiPeder {
    /**
     * Called repeatedly while the skill is active; the spawning branch and the ending check are
     * independent, so the same call can do both.
     */
    public static void CentiCoil(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        // The exact equality makes the projectiles spawn once, on the tick where "cnt1" is 1,
        // rather than on every call.
        if (player.getPersistentData().m_128459_("cnt1") == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_() + player.m_20206_() / 2,
                    player.m_20189_(),
                    SoundEvents.f_12317_,
                    SoundSource.PLAYERS,
                    1.0F,
                    world.f_46441_.m_188501_() * 2f
            );
            // The two projectiles differ only in the middle rotation argument. The first takes
            // m_146908_ minus 90 and the second plus 90, placing them 180 degrees apart on either
            // side of that angle.
            for (int i = 0; i < 2; i++) {
                Ab_CentiPeder hammer = new Ab_CentiPeder(world, player);
                hammer.m_37251_(
                        player,
                        player.m_146909_(),
                        i == 0 ? player.m_146908_() - 90 : player.m_146908_() + 90, 0.0F, 0.6F, 0.0F
                );
                hammer.m_5602_(player);
                // Damage is computed once at spawn through SkillMath.Damage with a base of 0, so
                // any scaling comes from that helper.
                hammer.setDamage(SkillMath.Damage(player,0));
                // Start point is the entity's position raised by m_20192_, set after the rotation
                // call.
                hammer.m_6027_(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
                hammer.m_20242_(true);
                world.m_7967_(hammer); // ワールドに追加
            }
        }
        // The skill ends once "cnt1" reaches 200, or earlier when SkillMath.isCancelSkill with
        // argument 4 reports a cancel.
        if(player.getPersistentData().m_128459_("cnt1") >= 200 || (SkillMath.isCancelSkill(player,4))){
            SkillMath.RemoveSkill(player);
        }

    }

    /**
     * Each call while "cnt1" is 20 or less draws the full effect again with fresh random angles;
     * past 20 the skill is removed instead.
     */
    public static void NagiHarau(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128459_("cnt1") <= 20) {
            double x_pos = 0, y_pos = 0, z_pos = 0;
            double x_center = 0;
            double y_center = 0;
            double z_center = 0;
            double yaw_now = 0;
            double rad_now = 0;
            double rad = 0;
            double dis = 0;
            // "cnt3" is the running angle in degrees. It is reset only once per call, so the
            // second arc continues from where the first stopped: plus or minus 320 after 64 steps
            // of 5.
            player.getPersistentData().m_128347_("cnt3", 0);
            // A random boolean stored as "R" fixes the sweep direction (plus or minus 5 degrees
            // per point) for both arcs of this call.
            player.getPersistentData().m_128379_("R", world.f_46441_.m_188499_());
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, (float) (1 + Math.random()));

            for (int i = 0; i < 2; i++) {
                // Random starting angle in degrees (0 to 360) for this arc, stored as "ZANGEKI_r"
                // and added to "cnt3" for every point.
                player.getPersistentData().m_128347_("ZANGEKI_r", (Math.random() * 360));
                // Tilt of the arc, from -90 to 90 degrees converted to radians. The heading
                // yaw_now ranges over 0 to 360 degrees.
                rad_now = Math.toRadians((Math.random() - 0.5) * 180);
                yaw_now = Math.toRadians((Math.random() * 360));
                x_center = player.m_20185_();
                y_center = player.m_20186_() + player.m_20206_() / 2;
                z_center = player.m_20189_();
                // Starting radius between 0.3 and 0.8, reassigned for each arc.
                dis = world.f_46441_.m_188500_() * 0.5 + 0.3;
                {
                    for (int index0 = 0; index0 < 64; index0++) {

                        // Worked example: with ZANGEKI_r 0, rad_now 0 and cnt3 0, the first point
                        // is x_center plus dis and z_center, at body mid-height. Later points
                        // rotate around the body in a flat widening spiral.
                        rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
                        for (int index1 = 0; index1 < 1; index1++) {
                            x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs(Math.sin(yaw_now) * Math.sin(rad_now))) * dis;
                            // The vertical offset uses only "cnt3", not ZANGEKI_r, scaled by the
                            // sine of the tilt. A tilt of 0 keeps the arc level.
                            y_pos = y_center + Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1 * dis;
                            z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs(Math.cos(yaw_now) * Math.sin(rad_now))) * dis;
                            if (world instanceof ServerLevel _level) {
                                List<ServerPlayer> players = _level.m_6907_(); // 全プレイヤー取得

                                for (ServerPlayer serverPlayer : players) {
                                    _level.m_8624_(
                                            serverPlayer,
                                            new DustParticleOptions(new Vector3f(0.2f, 0.2f, 0.2f), 0.7f),
                                            true, // 遠距離でも見える
                                            x_pos, y_pos, z_pos,
                                            6,
                                            0.1, 0.1, 0.1,
                                            0.1
                                    );
                                }
                            }

                            // Radius grows 0.2 per point. An arc starting at 0.5 reaches 13.1
                            // after 64 points, so the spiral spreads well past the body.
                            dis += 0.2;
                            // パラメータ設定
                            double knockback = 2.0;    // 押し出し量
                            float damage = 10.0f;      // ダメージ量
                            // Damage is applied at every particle point, 64 per arc, with the base
                            // 10 scaled through SkillMath.Damage.
                            DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player,damage), knockback, 2.0, "", 5);
                        }
                        // Step of 5 or -5 degrees chosen by the stored "R" flag.
                        double g = player.getPersistentData().m_128471_("R") ? 5 : -5;
                        player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + g);

                    }
                }
            }


        }else{
            // Past 20 counts the skill is handed off for removal.
            SkillMath.RemoveSkill(player);
        }

    }
}
