/*
 * Zero-gravity skills built around the persistent-data key "ゼログラビティ", which holds the caster's
 * UUID. Gravity stores it on a target it has lightened, and Volley, HomeRun, Space and Stage store
 * it on each FallingBlock they spawn. GravityTouch either applies Gravity to the caster or calls
 * SkillMath.TouchEffect with the reach value. The block skills copy the state of nearby ground
 * blocks into FallingBlock entities that carry an owner, damage and scale. Stage moves a point
 * forward along the ground on each call and raises blocks around it until its press-count limit.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeMod;

public class Uraraka {

    public static void GravityTouch(LivingEntity player,Level world){
        // Sound, swing and gravity all happen only on the call where cnt1 is exactly 2, and the
        // skill ends from count 7.
        if(player.getPersistentData().m_128451_("cnt1") == 2){
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_(
                    null,                           // 音を聞くプレイヤー (nullは全プレイヤー)
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), // 音の発生源座標
                    SoundEvents.f_12317_,
                    SoundSource.PLAYERS,            // 音のカテゴリ
                    1.0F,                           // ボリューム
                    world.f_46441_.m_188501_() + 1.0F // ピッチ
            );
            // When m_6047_() holds, the caster lightens itself. Otherwise the "ゼログラビティ" key and
            // the current reach attribute value go to SkillMath.TouchEffect.
            if(player.m_6047_()){
                Gravity(player,player);
            }else {
                SkillMath.TouchEffect(player,"ゼログラビティ",(float)player.m_21133_(ForgeMod.ENTITY_REACH.get()));
            }
        }

        if(player.getPersistentData().m_128451_("cnt1") >= 7){
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhcEntity) {
                mhcEntity.setSkill("");
            }
        }

    }
    public static void Gravity(LivingEntity player,LivingEntity target){
        CapabilityRegistry.get(player);
        // The check for a stored key keeps the reduction from stacking: a target that already
        // carries the key is left unchanged, so no more is taken off.
        if(!target.getPersistentData().m_128403_("ゼログラビティ")){
            // Sets the base value to the current attribute value minus 0.076. For a value of 0.08
            // the new base is about 0.004.
            target.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22100_(target.m_21133_(ForgeMod.ENTITY_GRAVITY.get())-0.076);
            player.m_9236_().m_6263_(
                    null,                           // 音を聞くプレイヤー (nullは全プレイヤー)
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), // 音の発生源座標
                    SoundEvents.f_11739_,
                    SoundSource.PLAYERS,            // 音のカテゴリ
                    1.0F,                           // ボリューム
                    player.m_9236_().f_46441_.m_188501_() + 1.0F // ピッチ
            );
            target.getPersistentData().m_128362_("ゼログラビティ",player.m_20148_());
            // Adds 0.3 of upward motion to whatever velocity the target already has.
            SkillMath.setDeltaMovement(target,0,0.3,0,"add");


        }
    }
    public static void Volley(LivingEntity player,Level world){
        CapabilityRegistry.get(player);
        // Reads cnt1 as a double, unlike the other routines, and compares it to 1.
        if(player.getPersistentData().m_128459_("cnt1") == 1){
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            {
                world.m_6263_(
                        null,                           // 音を聞くプレイヤー (nullは全プレイヤー)
                        player.m_20185_(), player.m_20186_() + player.m_20206_()/2, player.m_20189_(), // 音の発生源座標
                        SoundEvents.f_11739_,
                        SoundSource.PLAYERS,            // 音のカテゴリ
                        1.0F,                           // ボリューム
                        world.f_46441_.m_188501_() + 1.0F // ピッチ
                );
                // Copies the state of the block at m_20097_() into the new FallingBlock, then
                // moves it to one block above the caster's feet.
                FallingBlock obj = new FallingBlock(
                        world, player.m_20185_(),player.m_20097_().m_123342_(),player.m_20189_(),world.m_8055_(player.m_20097_())
                );
                obj.m_6027_(player.m_20185_(),player.m_20186_()+1,player.m_20189_());
                obj.setOwner(player);
                // Volley's block deals SkillMath.Damage(player, 10), while the multi-block skills
                // in this class use 7.
                obj.setDamage(SkillMath.Damage(player,10));
                obj.getPersistentData().m_128362_("ゼログラビティ",player.m_20148_());

                obj.setScale(1.1f);
                world.m_7967_(obj);


            }
        }
        // Called on every call, whatever the value of cnt1.
        SkillMath.RemoveSkill(player);
    }
    public static void HomeRun(LivingEntity player,Level world){
        CapabilityRegistry.get(player);
        SkillMath.Stop(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1){
            {
                for(int i = 0;i<10;i++){
                    // Each of the 10 blocks is placed at a random x and z offset of up to 5 around
                    // the block at m_20097_(), at that block's height.
                    int x = world.f_46441_.m_216339_(-5,5);
                    int z = world.f_46441_.m_216339_(-5,5);
                    BlockPos pos = new BlockPos(
                            player.m_20097_().m_123341_() + x,
                            player.m_20097_().m_123342_(),
                            player.m_20097_().m_123343_() + z
                    );
                    // If the chosen spot is air, the position drops one block once, so the copied
                    // state comes from the block below. The result can still be air.
                    if(world.m_8055_(pos).m_60795_()){pos = pos.m_7495_(); }
                    world.m_6263_(
                            null,                           // 音を聞くプレイヤー (nullは全プレイヤー)
                            pos.m_123341_(), pos.m_123342_() , pos.m_123343_(), // 音の発生源座標
                            SoundEvents.f_11739_,
                            SoundSource.PLAYERS,            // 音のカテゴリ
                            1.0F,                           // ボリューム
                            world.f_46441_.m_188501_() + 1.0F // ピッチ
                    );
                    FallingBlock obj = new FallingBlock(
                            world, pos.m_123341_(),pos.m_123342_(),pos.m_123343_(),world.m_8055_(pos)
                    );
                    // Each block is raised to between 0 and 2 blocks above the caster's y
                    // position, and m_20242_(true) is set just after.
                    obj.m_6027_(pos.m_123341_(),player.m_20186_()+world.f_46441_.m_188501_()*2.f,pos.m_123343_());
                    obj.setOwner(player);
                    obj.m_20242_(true);

                    obj.setDamage(SkillMath.Damage(player,7));
                    obj.getPersistentData().m_128362_("ゼログラビティ",player.m_20148_());

                    obj.setScale(1.1f);
                    world.m_7967_(obj);
                }

            }
        }
        SkillMath.RemoveSkill(player);
    }
    public static void Space(LivingEntity player,Level world){
        CapabilityRegistry.get(player);
        SkillMath.Stop(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1){
            {
                // Spawns twice as many blocks as HomeRun in the same way, adding the "星雲スペース" flag
                // and an initial velocity of 0.7 upward.
                for(int i = 0;i<20;i++){
                    int x = world.f_46441_.m_216339_(-5,5);
                    int z = world.f_46441_.m_216339_(-5,5);
                    BlockPos pos = new BlockPos(
                            player.m_20097_().m_123341_() + x,
                            player.m_20097_().m_123342_(),
                            player.m_20097_().m_123343_() + z
                    );
                    if(world.m_8055_(pos).m_60795_()){pos = pos.m_7495_(); }
                    world.m_6263_(
                            null,                           // 音を聞くプレイヤー (nullは全プレイヤー)
                            pos.m_123341_(), pos.m_123342_() , pos.m_123343_(), // 音の発生源座標
                            SoundEvents.f_11739_,
                            SoundSource.PLAYERS,            // 音のカテゴリ
                            1.0F,                           // ボリューム
                            world.f_46441_.m_188501_() + 1.0F // ピッチ
                    );
                    FallingBlock obj = new FallingBlock(
                            world, pos.m_123341_(),pos.m_123342_(),pos.m_123343_(),world.m_8055_(pos)
                    );
                    obj.m_6027_(pos.m_123341_(),player.m_20186_()+world.f_46441_.m_188501_()*2.f,pos.m_123343_());
                    obj.setOwner(player);
                    obj.m_20242_(true);

                    obj.setDamage(SkillMath.Damage(player,7));
                    obj.getPersistentData().m_128379_("星雲スペース",true);
                    obj.m_20334_(0,0.7,0);
                    obj.getPersistentData().m_128362_("ゼログラビティ",player.m_20148_());

                    obj.setScale(1.1f);
                    world.m_7967_(obj);
                }

            }
        }
        SkillMath.RemoveSkill(player);
    }
    public static void Stage(LivingEntity player,Level world){
        SkillMath.Stop(player);
        IEntityData prop = CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1){
            // The skill is dropped at once if m_20096_() is false on the first count, so it starts
            // only from the ground.
            if(!player.m_20096_()){SkillMath.RemoveSkill(player);return;}
            // A mob aims at its current target and a player aims by SkillMath.getPowerXZ; these
            // fill the "x_power" and "z_power" read below.
            if(player instanceof MHCEntity mhcEntity && mhcEntity.m_5448_() != null){
                SkillMath.getTargetPowerXZ(player,mhcEntity.m_5448_(),world);
            }else if(player instanceof Player){
                SkillMath.getPowerXZ(player,world);
            }
                // The starting point of the moving point, saved once on the first count and
                // advanced on every call after.
                player.getPersistentData().m_128347_("x_pos", player.m_20185_());
                player.getPersistentData().m_128347_("y_pos", player.m_20186_() );
                player.getPersistentData().m_128347_("z_pos", player.m_20189_());
        }
        double speed = 0.5;
        // Dividing by speed = 0.5 doubles the step. An "x_power" of 0.3 moves the point by 0.6 on
        // each call.
        player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / speed);
        player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / speed);
        // The stored positions are read back with the integer getter, so the block position comes
        // from their integer parts.
        BlockPos playerPos = new BlockPos(
                player.getPersistentData().m_128451_("x_pos"),
                player.getPersistentData().m_128451_("y_pos"),
                player.getPersistentData().m_128451_("z_pos")
        );

        // currentTop is filled from the collision shape but never read later in this method.
        double currentTop = 0;
        BlockPos checkPos = playerPos; // 確認を開始する現在のXZの座標

        // ループで真下へ走査
        do {
            BlockPos nextPos = checkPos.m_7495_(); // 1つ下の座標

            BlockState nextState = world.m_8055_(nextPos);

            // 直下のブロックが UP 方向に頑丈な面を持っているか確認
            if (nextState.m_60783_(world, nextPos, Direction.UP)) {

                // 足場の上のブロックの形状の上端を取得
                if (!world.m_46859_(checkPos)) {
                    BlockState blockBelow = world.m_8055_(checkPos);

                    VoxelShape shape = blockBelow.m_60812_(world, checkPos);

                    if (!shape.m_83281_()) {
                        currentTop = shape.m_83297_(Direction.Axis.Y);
                    }
                }
                // checkPos stays on the block above the sturdy face that was found. If none is
                // found, the loop ends with checkPos two blocks below its start.
                break;
            }
            // 足場が見つからない場合は次のブロックへ進む
            checkPos = checkPos.m_7495_();
        } while (checkPos.m_123342_() >= Mth.m_14143_(player.getPersistentData().m_128451_("y_pos")) - 1);
        // Every call raises three blocks within 3 blocks of checkPos on x and z, taken from one
        // level below checkPos, which is the footing block when one was found.
        for(int i = 0;i<3;i++){
            int range = 3;
            int x = world.f_46441_.m_216339_(-range,range);
            int z = world.f_46441_.m_216339_(-range,range);
            BlockPos pos = new BlockPos(
                    checkPos.m_123341_() + x,
                    checkPos.m_123342_() - 1,
                    checkPos.m_123343_() + z
            );

            world.m_6263_(
                    null,                           // 音を聞くプレイヤー (nullは全プレイヤー)
                    pos.m_123341_(), pos.m_123342_() , pos.m_123343_(), // 音の発生源座標
                    SoundEvents.f_11739_,
                    SoundSource.PLAYERS,            // 音のカテゴリ
                    1.0F,                           // ボリューム
                    world.f_46441_.m_188501_() + 1.0F // ピッチ
            );
            FallingBlock obj = new FallingBlock(
                    world, pos.m_123341_(),pos.m_123342_(),pos.m_123343_(),world.m_8055_(pos)
            );
            // Unlike HomeRun and Space, the height is measured from the copied block itself, not
            // from the caster.
            obj.m_6027_(pos.m_123341_(),pos.m_123342_()+world.f_46441_.m_188501_()*2.f,pos.m_123343_());
            obj.setOwner(player);
            obj.m_20242_(true);

            obj.setDamage(SkillMath.Damage(player,7));
            obj.getPersistentData().m_128379_("星雲スペース",true);
            obj.m_20334_(0,0.7,0);
            obj.getPersistentData().m_128362_("ゼログラビティ",player.m_20148_());

            obj.setScale(1.1f);
            world.m_7967_(obj);
        }


        // The skill lasts longer with more presses. With getPressCount() = 10 it ends once cnt1
        // reaches 14.
        if(player.getPersistentData().m_128451_("cnt1") >= 12+prop.getPressCount()*0.2) {
            SkillMath.RemoveSkill(player);
        }
    }
}
