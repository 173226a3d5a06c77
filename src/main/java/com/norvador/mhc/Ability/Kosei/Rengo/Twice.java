/*
 * Spawns copies of the user or of a chosen entity kind, throws knives or runs a touch effect, each
 * routine driven by the integer cnt1 in the user's persistent data and each ending the skill once
 * cnt1 passes a threshold. Each copy is tagged in its persistent data with a Twice flag, the
 * summoner's m_20149_ string under Twice_UUID and a Twice_Num counter that the parade raises per
 * copy level, and getTwice counts those tags to cap copies per summoner. getEntity builds a fresh,
 * not yet added entity from a name, either a Twice_Player or a registry lookup, as its flag
 * selects. The setTwice, getTwice and ResetTwice overloads keep a per-entity list of saved NBT
 * templates in the IEntityData capability and push it to clients.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Knife;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CSyncTwicePacket;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Vector3f;

/**
 * Holds no instance state: every member is static, and all state read or written lives in entity
 * persistent data or in the IEntityData capability.
 */
public class Twice {
    public static final String ENTITY_TYPE_TAG = "EntityType"; // Entityに保存されたデータ名を指定

    //双子の数を調べる
    public static int getTwice(LivingEntity player,LivingEntity TwiceEntity) {
        // Counts copies tied to player that share TwiceEntity's kind, scanning a cube reaching
        // 1000 from player on each axis, 2000 wide; Twice and SadMunsParade end the skill when
        // this reaches 2.
        double range = 1000.0; // 検索範囲
        AABB area = new AABB(player.m_20185_() - range, player.m_20186_() - range, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + range, player.m_20189_() + range);


        List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, area, entity -> {
            // The flag is tested first, so ordinary entities are rejected before any kind or owner
            // comparison.
            if(!entity.getPersistentData().m_128471_("Twice")){
                return false;
            }
            // Only entities whose m_6095_ equals TwiceEntity's count, so one summoner's copies of
            // other kinds do not use up this kind's limit.
            if(TwiceEntity == entity || !TwiceEntity.m_6095_().equals(entity.m_6095_())){
                return false;
            }

            //オーナーの判別

            return entity.getPersistentData().m_128461_("Twice_UUID").equals(player.m_20149_());
        });

        return entities.size();
    }

    //名前が一致する個体を取得する
    public static LivingEntity getOrigin(LivingEntity player,String Player_Name) {
        // Returns the first entity within 900 on each axis whose m_5446_ text equals Player_Name,
        // skipping player itself; when several match, the level's list order decides, and null
        // means none matched.
        double range = 900.0; // 検索範囲
        AABB area = new AABB(player.m_20185_() - range, player.m_20186_() - range, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + range, player.m_20189_() + range);

        List<LivingEntity> entities = player.m_9236_().m_45976_(LivingEntity.class, area);
        for (LivingEntity e : entities) {
            if(e.m_5446_().getString().equals(Player_Name)){
                if(e!=player){
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * True only when an entity named Twice_Name is found near p2 and its m_5647_ result is the
     * very same object as p1's, since == compares references; two null results also match.
     */
    public static boolean isTwiceTeam(LivingEntity p1, LivingEntity p2,String Twice_Name) {
        boolean log = false;

        LivingEntity owner = getOrigin(p2,Twice_Name);
        if(owner != null){
            if(p1.m_5647_() == owner.m_5647_()){
                log = true;
            }
        }

        return log;
    }

    //送還
    public static LivingEntity Alive(LivingEntity player) {
        // Finds the first other entity within 1000 whose m_20149_ equals the Twice_UUID string
        // stored on player; since both spawn routines store the summoner's m_20149_ there, calling
        // this on a copy yields its summoner, or null when none is in range.
        double range = 1000.0; // 検索範囲
        AABB area = new AABB(player.m_20185_() - range, player.m_20186_() - range, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + range, player.m_20189_() + range);


        List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, area, entity -> {
            if(player == entity){
                return false;
            }

            //オーナーの判別

            return entity.m_20149_().equals(player.getPersistentData().m_128461_("Twice_UUID"));
        });

        if(!entities.isEmpty()){

            return entities.get(0);

        }

        return null;
    }

    /**
     * At cnt1 1 it plays f_12317_ at the user with pitch 1 plus Math.random(), so in [1.0, 2.0),
     * and calls SkillMath.TouchEffect with the m_21133_ value of ForgeMod.ENTITY_REACH as a float.
     */
    public static void Hakari(LivingEntity player,Level world){

        if(player.getPersistentData().m_128451_("cnt1") == 1){
            player.m_21011_(InteractionHand.MAIN_HAND,true);

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));
            SkillMath.TouchEffect(player,"トゥワイス",(float) player.m_21133_(ForgeMod.ENTITY_REACH.get()));
        }

        // The check is >= rather than ==, so the end step repeats on every call once cnt1 is 7 or
        // more, even if 7 itself was skipped.
        if(player.getPersistentData().m_128451_("cnt1") >= 7){
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity){
                ((MHCEntity) player).setSkill("");
            }
        }

    }
    //トゥワイス
    public static void Twice(LivingEntity player,Level world) {

        // The chosen copy target is getNowTwiceSkill from the capability; cnt1 1 checks the copy
        // limit, cnt1 2 spawns one copy, and cnt1 5 or more ends the skill.
        IEntityData prop = CapabilityRegistry.get(player);


        if(player.getPersistentData().m_128451_("cnt1")==1){
            //発動者
            // With no choice, a mob counts copies of its own kind, the kind it spawns below.
            String kind = prop.getNowTwiceSkill().isEmpty() ? ((player instanceof Player || player instanceof Twice_Player) ? player.m_5446_().getString() : player.m_20078_()) : (player.m_6144_() || player instanceof Twice_Player) ? player.m_5446_().getString() : prop.getNowTwiceSkill();
            // A name containing ':' is built through the registry and anything else as a
            // Twice_Player; the spawn step at cnt1 2 resolves the kind by the same rules, so the
            // count matches what would be spawned. Example: two tagged copies already present give
            // 2, and the end step runs here at cnt1 1.
            if(getTwice(player,getEntity(kind,world,!kind.contains(":"))) >= 2){
                player.m_21195_(ModEffects.START);
                if (player instanceof MHCEntity) {
                    ((MHCEntity) player).setSkill("");
                }
            }
        }



        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);

            //自身が選ばれている場合は自身のデータを保存する
            if(prop.getNowTwiceSkill().equals(player.m_5446_().getString())){
                // Saves the user's own NBT under its name through the entity overload, which
                // strips inventory, experience and similar keys for players.
                setTwice(player,player);
            }

            //トゥワイスの招来させる個体
            //しゃがみ中またはTwice_Playerなら自身の名前を使う
            //未設定の場合は自身を元にする

            String Spon = prop.getNowTwiceSkill();
            // Order matters: crouching or being a Twice_Player overrides the choice, and the empty
            // check runs last so it overrides both. Example: a player with no choice copies its
            // own name, a non-player with none uses m_20078_.
            if (player.m_6144_() || player instanceof Twice_Player) {
                Spon = player.m_5446_().getString();
            }
            if (prop.getNowTwiceSkill().isEmpty()) {
                Spon = (player instanceof Twice_Player || player instanceof Player) ? player.m_5446_().getString() : player.m_20078_();
            }

            //Npc召喚の場合
            LivingEntity Twice_View = getEntity(Spon,world,!Spon.contains(":"));


            //プレイヤーの回転方向を代入
            Twice_View.m_146922_(player.m_6080_());
            // The same m_6080_ value goes to both setters and both fields, so all four start
            // equal.
            Twice_View.m_5616_(player.m_6080_());
            Twice_View.f_19859_ = player.m_6080_();
            Twice_View.f_20886_ = player.m_6080_();

            // The copy stands at the user's height, offset by 1.1 times the first and third
            // components of m_20154_; a vector of (0, y, 1) puts it 1.1 along the third axis and 0
            // along the first.
            Twice_View.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 1.1f, player.m_20186_(), player.m_20189_() + player.m_20154_().f_82481_ * 1.1f);

            //ホーネン
            if (world instanceof ServerLevel) {
                // サーバーのすべてのプレイヤーを取得
                List<ServerPlayer> players = ((ServerLevel) world).m_6907_();

                // 各プレイヤーにパーティクルを送信します。
                for (ServerPlayer serverPlayer : players) {
                    ((ServerLevel) world).m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.396F, 0.263F, 0.129F), 1.0f, 2.0f), true, Twice_View.m_20185_(), Twice_View.m_20186_() + Twice_View.m_20206_() / 2, Twice_View.m_20189_(), 50, Twice_View.m_20205_() * 0.2d, Twice_View.m_20206_() * 0.2d, Twice_View.m_20205_() * 0.2d, 0.01d);

                }
            }

            // Sound and the particle burst above share one point, half of m_20206_ above the
            // copy's base; the burst sends 50 particles to every server player, spread 0.2 times
            // m_20205_ and m_20206_, and the pitch lies in [1.0, 2.0).
            player.m_9236_().m_6263_(null, Twice_View.m_20185_(), Twice_View.m_20186_() + Twice_View.m_20206_() / 2, Twice_View.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));

            //付属品
            if(Twice_View instanceof MHCEntity){
                ((MHCEntity) Twice_View).m_6518_((ServerLevel) world, world.m_6436_(((MHCEntity) Twice_View).m_20183_()), MobSpawnType.SPAWN_EGG, null,null);

                    // Only Twice_Player copies are renamed, given an owner and given capability
                    // values; other MHCEntity kinds get just the m_6518_ call above, whose cast
                    // needs world to be a ServerLevel.
                    if(Twice_View instanceof Twice_Player twice){
                        // The name test below reads this name back, so the copy counts as the
                        // user's own only when Spon equals the user's m_5446_ text.
                        twice.m_6593_(Component.m_237113_(Spon));
                        //双子チーム
                        if(isTwiceTeam(player,Twice_View,Spon)){
                            ((MHCEntity) Twice_View).setOwner(player);
                            // After isTwiceTeam passed and the user became owner, an MHCEntity
                            // user that has an owner hands that owner down, so the copy records
                            // the user's owner rather than the user.
                            if (player instanceof MHCEntity) {
                                if (((MHCEntity) player).getOwner() != null) {
                                    ((MHCEntity) Twice_View).setOwner(((MHCEntity)player).getOwner());
                                }
                            }
                        }

                        //エンティティと同期
                        if(twice.m_5446_().getString().equals(player.m_5446_().getString())){
                            ((MHCEntity) Twice_View).setOwner(player);
                            // Same owner rule for a copy of the user itself; when both blocks run,
                            // they set the same owner.
                            if (player instanceof MHCEntity) {
                                if (((MHCEntity) player).getOwner() != null) {
                                    ((MHCEntity) Twice_View).setOwner(((MHCEntity)player).getOwner());
                                }
                            }

                            //外装
                            EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
                            // All six slots are filled from m_41777_ of the user's stack in that
                            // slot, empty ones included, so the copy's gear mirrors the user's.
                            for (EquipmentSlot slot : slots) {
                                ItemStack itemStack1 = player.m_6844_(slot);
                                Twice_View.m_8061_(slot, itemStack1.m_41777_());
                            }

                            //ポーション
                            for(MobEffectInstance e : player.m_21220_()){
                                // Each effect is rebuilt through the MobEffectInstance copy
                                // constructor, a new instance per effect rather than the user's
                                // own.
                                Twice_View.m_7292_(new MobEffectInstance(e));
                            }

                            //アトリビュート
                            for(AttributeInstance e : player.m_21204_().m_22170_()){
                                // Only attributes the copy already has are touched; a null from
                                // m_21051_ skips that attribute.
                                AttributeInstance old_e = Twice_View.m_21051_(e.m_22099_());
                                if(old_e != null) {
                                    // The base comes from the user first, then two attributes are
                                    // overridden below.
                                    old_e.m_22100_(e.m_22115_());

                                    if (e.m_22099_().equals(Attributes.f_22279_)) {
                                        // f_22279_ is pinned to 0.3 whatever the user has, and its
                                        // modifiers are not copied.
                                        old_e.m_22100_(0.3);
                                    } else if (e.m_22099_().equals(Attributes.f_22276_)) {
                                        // f_22276_ becomes half the copy's own m_21133_ value,
                                        // read after its base was set from the user; a base of 20
                                        // with no modifiers on the copy gives 10.
                                        old_e.m_22100_(Twice_View.m_21133_(Attributes.f_22276_) * 0.5f);
                                    } else {
                                        old_e.m_22100_(e.m_22115_());


                                        //同期
                                        for (AttributeModifier m : e.m_22122_()) {
                                            // Modifiers are added only when the copy has none with
                                            // the same m_22209_ id, and the catch lets the loop go
                                            // on past a rejected one.
                                            if(old_e.m_22111_(m.m_22209_()) == null){
                                                try {
                                                    old_e.m_22125_(m);
                                                }catch (IllegalArgumentException ignored){
                                                    //重複(適用済み)
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }

                        // Skill and level come from the first entity named Spon near the copy, not
                        // from the user, so a copy of another entity takes that entity's
                        // capability values; with none within 900 they stay as they are.
                        IEntityData props = CapabilityRegistry.get(Twice_View);
                        LivingEntity Origin = getOrigin(Twice_View,Spon);
                        if(Origin != null){
                            IEntityData props_O = CapabilityRegistry.get(Origin);
                            props.setSkill(props_O.getSkill());
                            props.setLevel(props_O.getLevel());
                        }

                    }

            }


            // These tags are what getTwice filters on: Twice marks a copy, Twice_UUID holds the
            // summoner's m_20149_, and Twice_Num starts at 1; the copy also gets a fresh random
            // UUID.
            Twice_View.getPersistentData().m_128359_("Twice_UUID", player.m_20149_());
            Twice_View.m_20084_(UUID.randomUUID());
            Twice_View.getPersistentData().m_128379_("Twice", true);
            Twice_View.getPersistentData().m_128405_("Twice_Num", 1);

            // Adding comes last, after every tag is written, so a later getTwice scan already sees
            // the copy as tagged.
            world.m_7967_(Twice_View);
        }
        // As in Hakari, >= makes the end step run on every call from cnt1 5 on.
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                ((MHCEntity) player).setSkill("");

            }
        }
    }

    //悲スパ
    public static void SadMunsParade(LivingEntity player, Level world) {

        // Copies only the user: unlike Twice it ignores the chosen name and crouching, building a
        // Twice_Player for players and Twice_Players and a registry entity from m_20078_
        // otherwise.
        IEntityData prop = CapabilityRegistry.get(player);

        //トゥワイスの招来させる個体
        //プレイヤーならプレイヤー名、それ以外はエンティティIDを使う
        String Spon = (player instanceof Twice_Player || player instanceof Player) ? player.m_5446_().getString() : player.m_20078_();

        if(player.getPersistentData().m_128451_("cnt1") == 1){
            //発動者
            // The parade copies the user (Spon), so the limit counts copies of the user.
            if(getTwice(player,getEntity(Spon,world, player instanceof Twice_Player || player instanceof Player)) >= 2){
                player.m_21195_(ModEffects.START);
                if (player instanceof MHCEntity) {
                    ((MHCEntity) player).setSkill("");
                }
            }
        }


        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            player.m_21011_(InteractionHand.MAIN_HAND,false);

            //個体数判定
            int num = getTwice(player,getEntity(Spon,world, player instanceof Twice_Player || player instanceof Player));

            // Each copy's Twice_Num is the user's plus one. Example: a user holding 2 gives copies
            // 3, and a user holding 4 gives copies 5, which can no longer spawn.
            int Twice_num = player.getPersistentData().m_128451_("Twice_Num") + 1;

            // The cap reads the user's own Twice_Num, so an entity at 5 or more only clears its
            // skill and returns without spawning.
            if(player.getPersistentData().m_128451_("Twice_Num") >= 5){

                if ((player instanceof MHCEntity)) {
                    ((MHCEntity) player).setSkill("");
                }

                return;
            }

            // Tops the user's copies up to two: num 0 spawns two, num 1 spawns one, 2 or more
            // spawns none. num is counted once before the loop, so copies added inside it are not
            // recounted.
            for(int i = 0;i<2 - num;i++){

                //Npc召喚の場合
                LivingEntity Twice_View = getEntity(Spon,world,player instanceof Twice_Player || player instanceof Player);

                // プレイヤーの回転方向
                Twice_View.m_146922_(player.m_6080_());
                Twice_View.m_5616_(player.m_6080_());
                Twice_View.f_19859_ = player.m_6080_();
                Twice_View.f_20886_ = player.m_6080_();

                // 視線方向を左右45度回転させる
                float angle = (i == 0) ? 45 : -45;
                // i 0 turns the direction by +45 degrees and i 1 by -45, so two copies flank the
                // user; with num 1 only the +45 side is filled.
                double theta = Math.toRadians(angle);
                // A 2D rotation of the first and third m_20154_ components by theta. Example: (1,
                // 0) at +45 becomes about (0.707, 0.707), and times 1.1 the copy sits about 0.78
                // out on each axis.
                double x = player.m_20154_().f_82479_ * Math.cos(theta) - player.m_20154_().f_82481_ * Math.sin(theta);
                double z = player.m_20154_().f_82479_ * Math.sin(theta) + player.m_20154_().f_82481_ * Math.cos(theta);

                // 回転後の座標
                Twice_View.m_6027_(player.m_20185_() + x * 1.1f, player.m_20186_(), player.m_20189_() + z * 1.1f);


                //ホーネン
                if (world instanceof ServerLevel) {
                    // サーバーのすべてのプレイヤーを取得
                    List<ServerPlayer> players = ((ServerLevel) world).m_6907_();

                    // 各プレイヤーにパーティクルを送信します。
                    for (ServerPlayer serverPlayer : players) {
                            ((ServerLevel) world).m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.396F, 0.263F, 0.129F), 1.0f, 2.0f), true, Twice_View.m_20185_(), Twice_View.m_20186_() + Twice_View.m_20206_() / 2, Twice_View.m_20189_(), 50, Twice_View.m_20205_() * 0.2d, Twice_View.m_20206_() * 0.2d, Twice_View.m_20205_() * 0.2d, 0.1d);

                    }
                }

                // The particles above use speed 0.1, ten times Twice's 0.01; the pitch again lies
                // in [1.0, 2.0).
                player.m_9236_().m_6263_(null, Twice_View.m_20185_(), Twice_View.m_20186_() + Twice_View.m_20206_() / 2, Twice_View.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));


                //付属品
                if (Twice_View instanceof MHCEntity) {
                    ((MHCEntity) Twice_View).setOwner(player);
                    // Unlike Twice, the owner is set before m_6518_ and for every MHCEntity copy,
                    // not only Twice_Player ones, with the user's owner replacing the user when
                    // there is one.
                    if (player instanceof MHCEntity) {
                        if (((MHCEntity) player).getOwner() != null) {
                            ((MHCEntity) Twice_View).setOwner(((MHCEntity) player).getOwner());
                        }
                    }
                    ((MHCEntity) Twice_View).m_6518_((ServerLevel) world, world.m_6436_(((MHCEntity) Twice_View).m_20183_()), MobSpawnType.SPAWN_EGG, null,null);

                    // The copy takes the user's name only when the user is a Player or
                    // Twice_Player; otherwise no name is set here.
                    if (player instanceof Player || player instanceof Twice_Player) {
                        ((MHCEntity) Twice_View).m_6593_(Component.m_237113_(player.m_5446_().getString()));
                    }
                    //エンティティと同期

                    //外装
                    EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
                    // Gear, effects and attributes are copied for every MHCEntity copy, with none
                    // of the name check Twice makes.
                    for (EquipmentSlot slot : slots) {
                        ItemStack itemStack1 = player.m_6844_(slot);
                        Twice_View.m_8061_(slot, itemStack1.m_41777_());
                    }

                    //ポーション
                    for (
                            MobEffectInstance e : player.m_21220_()) {
                        Twice_View.m_7292_(new MobEffectInstance(e));
                    }

                    //アトリビュート
                    for (
                            AttributeInstance e : player.m_21204_().m_22170_()) {
                        AttributeInstance old_e = Twice_View.m_21051_(e.m_22099_());
                        if (old_e != null) {
                           old_e.m_22100_(e.m_22115_());

                            if (e.m_22099_().equals(Attributes.f_22279_)) {
                                old_e.m_22100_(0.3);
                            } else if (e.m_22099_().equals(Attributes.f_22276_)) {
                                // Here f_22276_ is half of the user's computed value rather than
                                // the copy's; a user at 20 gives 10.
                                old_e.m_22100_(player.m_21133_(Attributes.f_22276_) * 0.5f);
                            } else {
                                old_e.m_22100_(e.m_22115_());

                                for (AttributeModifier m : e.m_22122_()) {
                                    // Same rule as in Twice: only modifiers whose m_22209_ id is
                                    // absent are added, and a rejected one is skipped.
                                    if(old_e.m_22111_(m.m_22209_()) == null){
                                        try {
                                            old_e.m_22125_(m);
                                        }catch (IllegalArgumentException ignored){
                                            //重複(適用済み)
                                        }
                                    }
                                }
                            }
                        }
                    }



                        ((MHCEntity) Twice_View).setSkill("twice_4");
                }

                // Tags match those in Twice, except that Twice_Num carries the raised count and
                // skill and level come straight from the user's capability.
                Twice_View.getPersistentData().m_128359_("Twice_UUID", player.m_20149_());
                Twice_View.m_20084_(UUID.randomUUID());


                IEntityData props = CapabilityRegistry.get(Twice_View);

                props.setSkill(prop.getSkill());
                props.setLevel(prop.getLevel());

                Twice_View.getPersistentData().m_128379_("Twice", true);
                Twice_View.getPersistentData().m_128405_("Twice_Num", Twice_num);

                world.m_7967_(Twice_View);


            }

        }
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                ((MHCEntity) player).setSkill("");

            }
        }
    }



    public static LivingEntity getEntity(String Entity_Name,Level world,boolean Player){
        LivingEntity Ent = null;
        // With Player true the name is ignored and a fresh Twice_Player is made, which the caller
        // must name; otherwise Entity_Name is parsed as a ResourceLocation, whose constructor
        // throws on characters it rejects such as upper case, and the entity is made from the
        // f_256780_ registry.
        if(Player){
            Ent = (LivingEntity) ModEntityType.TWICE_PLAYER.get().m_20615_(world);
        }else{
            ResourceLocation loc = new ResourceLocation(Entity_Name);
            Ent = (LivingEntity) BuiltInRegistries.f_256780_.m_7745_(loc).m_20615_(world);
        }


        return Ent;
    }


    public static String getEntityID(CompoundTag nbt){
        return nbt.m_128461_("id");
    }



    /**
     * Keys the template by m_5446_ text for players and m_20078_ otherwise, the same scheme Twice
     * uses to pick what to spawn, then stores it through the list overload.
     */
    public static void setTwice(LivingEntity player, LivingEntity target) {
        // エンティティのIDを取得する
        String id = target instanceof Player ? (target).m_5446_().getString() : target.m_20078_().toString();

        // 保存用のタグを作成する
        CompoundTag nbt = new CompoundTag();

        if (target instanceof Player) {
            // プレイヤーの場合、保存するデータからいらないものを削除する
            ((Player) target).m_20240_(nbt);

            // After m_20240_ writes a player's data, the inventory, experience, score, ender item,
            // shoulder, death location and food keys are dropped, so only the other keys reach the
            // template.
            nbt.m_128473_("Inventory");
            nbt.m_128473_("SelectedItemSlot");
            nbt.m_128473_("SleepTimer");
            nbt.m_128473_("XpP");
            nbt.m_128473_("XpLevel");
            nbt.m_128473_("XpTotal");
            nbt.m_128473_("XpSeed");
            nbt.m_128473_("Score");
            nbt.m_128473_("EnderItems");
            nbt.m_128473_("ShoulderEntityLeft");
            nbt.m_128473_("ShoulderEntityRight");
            nbt.m_128473_("LastDeathLocation");
            nbt.m_128473_("foodData"); // フードデータも削除する
        } else {
            // プレイヤーでない場合は全てのデータを保存する
            target.m_20240_(nbt);
        }

        setTwice(player, id, nbt);

    }
    public static void ResetTwice(LivingEntity player) {
        // Clears the list object returned by getTwiceEntries and syncs only player holders; other
        // holders get no packet here, unlike setTwice.
        IEntityData prop = CapabilityRegistry.get(player);

            List<IEntityData.TwiceEntry> skillcountEntries = prop.getTwiceEntries();
            skillcountEntries.clear(); // Clear the skill list
            if (player instanceof Player) {
                CapabilityRegistry.EventHandler.syncPlayerCap((Player)player);
            }

    }

    /**
     * A null id gives an empty tag, a holder without the capability gives null, and an id with no
     * entry makes Objects.requireNonNull throw NullPointerException; duplicate ids resolve to the
     * first entry.
     */
    public static CompoundTag getTwice(LivingEntity player, String id) {
        // プレイヤーのCapabilityに保存されたデータを取得する
        if (id == null) {
            return new CompoundTag();
        }
        return CapabilityRegistry.getData(player).map(data -> {
            return Objects.requireNonNull(data.getTwiceEntries().stream()
                    .filter(entry -> entry.getEntityID().equals(id))
                    .map(IEntityData.TwiceEntry::getTag)
                    .findFirst().orElse(null));
        }).orElse(null);
    }

    public static void setTwice(LivingEntity player, String id, CompoundTag tag) {
        IEntityData data = CapabilityRegistry.get(player);
        // Works on a new ArrayList of the entries, updates the first entry with a matching id or
        // appends one, then writes the list back before syncing it.
        List<IEntityData.TwiceEntry> list = new ArrayList<>(data.getTwiceEntries());
        boolean found = false;

        // リストの中に同じIDのエントリーがすでに存在するかどうかを確認し、存在する場合はそのエントリーのタグを更新する
        for (IEntityData.TwiceEntry entry : list) {
            // Only the first match is updated; break ends the scan, so later duplicates keep their
            // old tag.
            if (entry.getEntityID().equals(id)) {
                entry.setTag(tag);
                found = true;
                break;
            }
        }

        // 同じIDのエントリーがリストの中に存在しない場合は、新しいエントリーを作成してリストに追加する
        if (!found) {
            list.add(new IEntityData.TwiceEntry(id, tag));
        }

        // データを更新または追加したら、プレイヤーとその周囲にいるプレイヤーにデータを同期する
        data.setTwiceEntries(list);
        // Sent only while f_46443_ is false. TRACKING_ENTITY reaches players tracking the holder
        // but not the holder itself, so a ServerPlayer holder gets its own send below.
        if (!player.m_9236_().f_46443_) {
            ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), new CSyncTwicePacket(player.m_19879_(), list));
        }
        if (player instanceof ServerPlayer) {
            ModMessages.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new CSyncTwicePacket(player.m_19879_(), list));
        }
    }


    //ナイフ
    public static void ThrowKnife(LivingEntity player, Level world) {
        // Fires whenever cnt1 is a multiple of 4, 0 included. Example: if cnt1 takes the values 4
        // and 8, a knife is thrown at each, and at 8 the end check below runs in the same call.
        if (player.getPersistentData().m_128451_("cnt1") % 4 == 0) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            Ab_Knife spear = new Ab_Knife(world, player);
            spear.m_37251_(player, player.m_146909_(), player.m_6080_(), 0.0F, 2.0F, 0.0F);
            // Damage comes from SkillMath.Damage with base 4.0 and is set before m_7967_ adds the
            // knife.
            spear.setDamage(SkillMath.Damage(player,4.0));
            world.m_7967_(spear);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 8) {
            if(player instanceof MHCEntity){
                ((MHCEntity) player).setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

}
