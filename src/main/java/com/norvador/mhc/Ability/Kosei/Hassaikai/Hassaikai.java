/*
 * Static skill handlers that act on a living entity each time they are called. Most read the
 * integer "cnt1" from the entity's persistent NBT to decide on which call an effect fires and when
 * the skill ends. They finish either through SkillMath.RemoveSkill or by removing the START effect
 * and clearing the MHCEntity skill name. Target and takeRandomEquipment move an item from a victim
 * into the caster's main hand. Barrier branches on the "SavedBlocks" list in persistent data: with
 * no entries it snapshots nearby blocks and builds a barrier shell, otherwise it restores the
 * snapshot.
 */
package com.norvador.mhc.Ability.Kosei.Hassaikai;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Hassaikai {
    /**
     * Only when cnt1 is 1 and the main hand is empty does this put a fresh crystal item into the
     * main hand, so an item already held is never overwritten. The sound pitch is 1 minus a float
     * in [0,1), giving a pitch in (0,1].
     */
    static public void Crystal(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player.m_21205_().m_41619_()) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                player.m_8061_(EquipmentSlot.MAINHAND, ModItems.CRYStAL.get().m_7968_());
                world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_144242_, SoundSource.PLAYERS, 1, 1 - world.f_46441_.m_188501_());

            }
        }
        // The skill is removed on every call, whatever cnt1 is, so the crystal can only be
        // produced on a call that already sees cnt1 equal to 1.
        SkillMath.RemoveSkill(player);

    }

    /**
     * Acts on two separate cnt1 values: the bite attack happens only on the call where cnt1 is
     * exactly 2, and the skill ends on any call where cnt1 is 5 or more.
     */
    static public void Tabe(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1") == 2) {

            if (player instanceof Player pl)
                Ani.Animation(pl, "animation.mhc.tabe_1");
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            // Pitch is a random float plus 1, so it falls in [1,2).
            player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.BITE.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1);
            // Delivers the bite as a punch with the value 9 passed to Taijutsu.Punch.
            Taijutsu.Punch(player, 9);
        }
        // Ending clears both the START effect and the skill name, so nothing further runs for this
        // skill.
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc)
                mhc.setSkill("");
        }
    }

    /**
     * The steal is attempted only with an empty main hand, because the stolen item is later placed
     * into that hand; a held item makes the skill end at once.
     */
    static public void Ubau(LivingEntity player, Level world) {
        if (!player.m_21205_().m_41619_()) {
            SkillMath.RemoveSkill(player);
            return;
        }

        IEntityData prop = CapabilityRegistry.get(player);
        {
            if (player.getPersistentData().m_128451_("cnt1") == 1) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, 1 + world.f_46441_.m_188501_());
                // The touch effect is keyed by the string given here, with strength 5 plus the
                // caster's level, e.g. level 3 gives 8.0.
                SkillMath.TouchEffect(player, "窃盗", 5.0F + prop.getLevel());
            }
        }


        // Like Crystal, the skill is removed on every call, so the touch fires only if this call
        // sees cnt1 equal to 1.
        SkillMath.RemoveSkill(player);

    }

    /**
     * Steals one item from the target into the caster's main hand, then plays a swing sound and
     * sends particles at a random point on the target's body.
     */
    static public void Target(LivingEntity player, LivingEntity target) {
        Level world = player.m_9236_();
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1, (float) (Math.random() + 1.2));
        if (target instanceof Player pl) {
            Inventory inventory = pl.m_150109_();
            int size = inventory.m_6643_();

            // A fresh RandomSource is created for each steal; nextInt(size) picks a slot from 0 to
            // size - 1 across the whole container, not just the hotbar.
            RandomSource random = RandomSource.m_216327_();
            int randomSlot = random.m_188503_(size);  // ランダムなスロット番号を生成


            ItemStack itemStack = inventory.m_8020_(randomSlot);


            // An empty slot is a miss: nothing is stolen and the caster's hand is left unchanged.
            if (!itemStack.m_41619_()) {
                player.m_21008_(InteractionHand.MAIN_HAND, itemStack);
                // The slot is emptied after the same stack object has been handed to the caster.
                inventory.m_6836_(randomSlot, ItemStack.f_41583_);

            }
        } else {
            // For non-player targets the result goes into the caster's hand even when it is the
            // empty stack, so a miss clears the main hand, which Ubau has already checked is
            // empty.
            ItemStack stolenItem = takeRandomEquipment(target);
            player.m_21008_(InteractionHand.MAIN_HAND, stolenItem);
        }


        // width and height are random fractions of the target's bounding box. width is used for
        // both the x and z offsets, so the particle point lies on the diagonal in that plane.
        float width = world.f_46441_.m_188501_() * target.m_20205_();
        float height = world.f_46441_.m_188501_() * target.m_20206_();
        player.m_9236_().m_6263_((Player) null, target.m_20185_(), target.m_20186_(), target.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1, (float) (Math.random() * 2));
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();

            for (ServerPlayer serverPlayer : players) {
                // Sent once per player in the level with long-distance rendering forced on: 30
                // particles, no spread, speed 0.5.
                serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123797_,
                        true, target.m_20185_() + width, target.m_20186_() + height, target.m_20189_() + width, 30, 0, 0, 0, 0.5);
            }

        }

    }


    /**
     * Picks one of the six slots uniformly and takes only from that slot; if it is empty, the
     * empty stack is returned without trying the others, so one slot in six is checked per call.
     */
    public static ItemStack takeRandomEquipment(LivingEntity entity) {
        RandomSource random = RandomSource.m_216327_();
        EquipmentSlot[] slots = {
                EquipmentSlot.MAINHAND,
                EquipmentSlot.OFFHAND,
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
        };

        EquipmentSlot selectedSlot = slots[random.m_188503_(slots.length)];
        ItemStack item = entity.m_6844_(selectedSlot);

        if (!item.m_41619_()) {
            entity.m_8061_(selectedSlot, ItemStack.f_41583_);
            return item;
        }

        return ItemStack.f_41583_;
    }

    public static void Rush(LivingEntity player, Level world) {


        // Refreshes a short slowness effect (2 ticks, amplifier 2) on every call, so it lasts only
        // while the rush keeps running.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        IEntityData prop = CapabilityRegistry.get(player);
        Taijutsu.DagekiAnimation(player);
        double dis = 0, knockback = 0.1F;
        Vec3 look = player.m_20154_().m_82541_(); // 視線方向のベクトル
        // The cross product of the look vector and world up gives a horizontal right vector; it is
        // normalized because its length shrinks as the look tilts toward vertical.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_(); // 右方向のベクトル
        Vec3 left = right.m_82490_(-1); // 左方向のベクトル
        Vec3 up = new Vec3(0, 1, 0); // 上方向のベクトル

        double width = 2; // オフセットの幅
        // Both random offsets fall in [-1,1); since they can be negative, "right" and "left"
        // entries may point either way and simply mirror each other.
        double randomOffsetRight = Math.random() * width - width / 2;
        double randomOffsetUp = Math.random() * width - width / 2;

        // 6通りのオフセットベクトル
        Vec3[] offsets = {

                new Vec3(0, 0, 0),  // 中央
                right.m_82490_(randomOffsetRight), left.m_82490_(randomOffsetRight),       // 右と左
                up.m_82490_(randomOffsetUp),                                      // 上
                right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),  // 右上
                left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),   // 左上
        };
        // Index is floor(random * 6), giving 0 to 5, so each of the six offsets is equally likely,
        // including no offset.
        Vec3 offset = offsets[(int) (Math.random() * offsets.length)];
        dis = 10;


        Vec3 start = new Vec3(
                player.m_20185_() + offset.f_82479_,
                player.m_20188_() + offset.f_82480_,
                player.m_20189_() + offset.f_82481_);
        Vec3 end = new Vec3(
                player.m_20185_() + offset.f_82479_ + (look.f_82479_ * dis),
                player.m_20188_() + offset.f_82480_ + (look.f_82480_ * dis),
                player.m_20189_() + offset.f_82481_ + (look.f_82481_ * dis) // 終点を計算
        );

        // Knockback rises from 0.1 to 1 once cnt1 reaches 10 plus half the press count, e.g. press
        // count 4 makes that 12.
        if (player.getPersistentData().m_128451_("cnt1") >= 10 + prop.getPressCount() * 0.5) {
            knockback = 1;
        }


        // Punch gets power 5, the chosen knockback, false, and the segment from start to end as
        // its hit line.
        Taijutsu.Punch(player, 5, knockback, false, start, end);

        // The rush stops when cnt1 reaches 20 plus 15 per level, e.g. level 2 stops at 50, or
        // earlier when SkillMath.isCancelSkill reports a cancel.
        if (player.getPersistentData().m_128451_("cnt1") >= 20 + prop.getLevel() * 15
                || SkillMath.isCancelSkill(player, 8, true)) {
            if (player instanceof MHCEntity mhc)
                mhc.setSkill("");
            player.m_21195_(ModEffects.START);

        }

    }

    /**
     * Holds the entity nearly immobile with slowness amplifier 99, refreshed each call for 5
     * ticks, while dealing area damage of 10 plus level at its own position on every call.
     */
    public static void Deisui(LivingEntity player, Level world) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        IEntityData prop = CapabilityRegistry.get(player);
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), 0, 0,
                10 + prop.getLevel(), "泥酔", 2);
        // Ends once cnt1 exceeds 40 plus level, e.g. level 3 ends on cnt1 44, or as soon as the
        // persistent boolean "DONTPush" is true.
        if (player.getPersistentData().m_128451_("cnt1") > 40 + prop.getLevel() || player.getPersistentData().m_128471_("DONTPush")) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc)
                mhc.setSkill("");
        }


    }

    /**
     * A one-shot burst: it damages around the entity once and ends the skill in the same call,
     * with no cnt1 check.
     */
    public static void Katsuryoku(LivingEntity player, Level world) {

        player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, (float) (1.5 + (Math.random())));
        IEntityData prop = CapabilityRegistry.get(player);

        // Damage is (10 + level * 0.5) * (1 + press count * 0.1); for level 4 and press count 5
        // that is 12 * 1.5 = 18.
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), 0, 0, (10 + prop.getLevel() * 0.5) * (prop.getPressCount() * 0.1 + 1), "活力吸収", 2);
        // Resets the separate counter cnt2 to 0 before the skill ends.
        player.getPersistentData().m_128405_("cnt2", 0);
        player.m_21195_(ModEffects.START);
        if (player instanceof MHCEntity mhc)
            mhc.setSkill("");

    }

    static public void Barrier(LivingEntity player, Level world) {


        CapabilityRegistry.get(player);
        CompoundTag entityData = player.getPersistentData();
        // Type 10 asks for a list of compound tags; when the key is absent this returns an empty
        // list, which selects the build branch.
        ListTag blockList = entityData.m_128437_("SavedBlocks", 10);
        if (blockList.isEmpty()) {


            world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, (float) (Math.random() * 2));
            int max = 10;

            // The snapshot is taken before any barrier block is placed, so it records the blocks
            // as they were, air included.
            saveBlocksToEntity(player, max);


            double x = player.m_20185_();
            double y = player.m_20186_();
            double z = player.m_20189_();
            double RANGE = max;

            double x_pos = x - RANGE;
            double y_pos = 0;
            double z_pos = 0;
            double x_dis = 0;
            double y_dis = 0;
            double z_dis = 0;
            // RANGE becomes 20, so each axis runs 20 steps from the entity's coordinate minus 10
            // up to minus 10 plus 19.
            RANGE = Math.round(RANGE * 2);
            for (int index0 = 0; index0 < (int) RANGE; index0++) {

                x_dis = Math.pow(x_pos - x, 2);
                y_pos = y - max;

                for (int index1 = 0; index1 < (int) RANGE; index1++) {

                    y_dis = Math.pow(y_pos - y, 2);
                    z_pos = z - max;

                    for (int index2 = 0; index2 < (int) RANGE; index2++) {


                        z_dis = Math.pow(z_pos - z, 2);

                        double distance = (Math.sqrt(x_dis + y_dis + z_dis));


                        // Of the cube, only points within 10 blocks of the entity count.
                        if (distance <= max) {


                            BlockPos pos = BlockPos.m_274561_(x_pos, y_pos, z_pos);
                            // The center-to-center squared distance must lie between 64 and 100,
                            // which keeps a shell roughly 2 blocks thick between radius 8 and 10
                            // rather than a solid ball.
                            if (pos.m_203202_(x, y, z) >= (max - 2) * (max - 2) && pos.m_203202_(x, y, z) <= max * max) {


                                // Only air is replaced, so existing terrain inside the shell is
                                // not overwritten.
                                if (world.m_8055_(pos).m_60795_()) {
                                    world.m_7731_(pos, ModBlock.BARRIER.get().m_49966_(), 3);

                                }
                            }
                        }



                        // The z position restarts at z - max for every y row and y restarts for
                        // every x slice; these increments step each axis by one block.
                        z_pos += 1;
                    }
                    y_pos += 1;
                }
                x_pos += 1;
            }
        } else {

            loadBlocksFromEntity(player, world);

        }
        // START is removed in both branches, so building and restoring each take a single call.
        player.m_21195_(ModEffects.START);


    }


    /**
     * Records every block state in the cube from -radius to +radius around the entity's block
     * position, e.g. 21 * 21 * 21 = 9261 entries for radius 10, replacing any earlier
     * "SavedBlocks" list.
     */
    public static void saveBlocksToEntity(LivingEntity entity, int radius) {
        CompoundTag entityData = entity.getPersistentData();

        ListTag blockList = new ListTag();
        Level world = entity.m_20193_();
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // 構造体で座標を再利用
                    mutableBlockPos.m_122190_(entity.m_20183_()).m_122184_(x, y, z);

                    // ブロック情報を取得
                    BlockState blockState = world.m_8055_(mutableBlockPos);

                    // 座標と状態のペアで保存用タグを作成
                    CompoundTag blockData = new CompoundTag();
                    blockData.m_128365_("Pos", NbtUtils.m_129224_(mutableBlockPos));  // 座標をNBTとして保存
                    blockData.m_128365_("BlockState", NbtUtils.m_129202_(blockState));  // ブロック状態をNBTとして保存

                    // ブロックデータをリストに追加
                    blockList.add(blockData);
                }
            }
        }

        // エンティティのデータにリストを保存
        entityData.m_128365_("SavedBlocks", blockList);
    }

    /**
     * Writes saved blocks back only where a barrier block still stands; other blocks in the
     * cube are left as they are.
     */
    public static void loadBlocksFromEntity(LivingEntity entity, Level world) {
        CompoundTag entityData = entity.getPersistentData();

        // "SavedBlocks" リストが存在するか確認
        if (!entityData.m_128425_("SavedBlocks", 9)) {
            return;
        }

        // "SavedBlocks" リストを取得
        ListTag blockList = entityData.m_128437_("SavedBlocks", 10);

        // 各ブロックデータをループして復元
        for (int i = 0; i < blockList.size(); i++) {
            // Each entry is a compound holding a "Pos" tag and a "BlockState" tag, as written by
            // saveBlocksToEntity.
            CompoundTag blockData = blockList.m_128728_(i);

            // Pos（座標）とBlockState（ブロックの状態）を取得
            BlockPos pos = NbtUtils.m_129239_(blockData.m_128469_("Pos"));
            // The state is read through the level's block registry lookup, so the stored block
            // name is resolved against the blocks registered in that level.
            BlockState blockState = NbtUtils.m_247651_(
                    world.m_246945_(Registries.f_256747_), blockData.m_128469_("BlockState")
            );

            // ブロックを設定
            if (world.m_8055_(pos).m_60734_() == ModBlock.BARRIER.get()) {
                // Flag 3 both notifies neighbors and sends the change to clients.
                world.m_7731_(pos, blockState, 3);

                // One sound per restored block.
                world.m_6263_((Player) null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                        SoundEvents.f_11983_, SoundSource.PLAYERS, 1, (float) (Math.random() * 2));
            }
        }

        // ブロックデータをクリア
        blockList.clear();

    }

}
