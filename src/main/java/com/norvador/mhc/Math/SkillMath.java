package com.norvador.mhc.Math;

import com.norvador.mhc.Ability.Kosei.AClass.Uraraka;
import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Ability.Kosei.Hassaikai.Hassaikai;
import com.norvador.mhc.Ability.Kosei.Hassaikai.OverHaul;
import com.norvador.mhc.Ability.Kosei.Other2;
import com.norvador.mhc.Ability.Kosei.Pro.Aizawa;
import com.norvador.mhc.Ability.Kosei.Pro.NewOrder;
import com.norvador.mhc.Ability.Kosei.Rengo.Compress;
import com.norvador.mhc.Ability.Kosei.Rengo.Twice;
import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.weapon.Blunt_Item;
import com.norvador.mhc.Item.weapon.custom.Revolver;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.client.CSyncSkillActivePacket;
import com.norvador.mhc.network.client.CSyncSkillCountPacket;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The shared rules of every quirk: which quirk an entity has, its per-skill counters and flags,
 * how a skill starts, waits, ends and is cancelled, how damage and knock-back scale, and where an
 * entity aims. Players keep this state in their IEntityData capability (synced to clients);
 * MHCEntity mobs keep the running skill in their own SKILL field.
 *
 * Skill ids are "<quirk>_<number>" (deku_1). The quirk ids are the strings KoseiSkills, SkillCD
 * and MaxSkills compare against.
 */
public class SkillMath {

    // ------------------------------------------------------------------ quirk lists

    public static List<String> StudentList() {
        return new ArrayList<>(Arrays.asList("deku", "bakugo", "todoroki", "uraraka", "iida", "kirishima", "kaminari",
                "ashido", "aoyama", "hagakure", "jiro", "sato", "mineta", "tokoyami", "kendo", "tetsutetsu", "shiozaki",
                "shoda", "mirio", "amajiki", "hado", "shindo"));
    }

    public static List<String> HeroList() {
        return new ArrayList<>(Arrays.asList("allmight", "endeavor", "hawks", "aizawa", "ectoplasm", "mtlady", "ryukyu",
                "gangorca", "mirko", "grantorino", "shishido", "sirnighteye", "star", "nagant", "presentmic", "gunhead",
                "centipeder", "recoverygirl", "13", "uwabami", "exless", "banjo", "shirakumo", "fat", "captain", "hounddog"));
    }

    public static List<String> VillainList() {
        return new ArrayList<>(Arrays.asList("allforone", "shigaraki", "dabi", "toga", "twice", "compress", "magune",
                "muscular", "mustard", "kurogiri", "spinner", "machia", "overhaul", "chimera", "gentle", "gashly", "gil",
                "ugo", "rappa", "setsuno", "tabe", "tengai", "hojo", "katsukame", "sakaki", "doro"));
    }

    public static List<String> VigilanteList() {
        return new ArrayList<>(Arrays.asList("hisho", "pop", "samazu"));
    }

    /**
     * Minor quirks, also the pool the generic villain mob draws from.
     */
    public static List<String> OtherList() {
        return new ArrayList<>(Arrays.asList("oshidasu", "koichi_mother", "deku_mother", "deku_father", "byototsu",
                "bane", "shunpatsu", "ryoryoku", "zoshoku", "byo", "sokotsu", "hidaika", "airwalk", "tenso", "kojin",
                "darkball", "kojun", "kyoko", "gyokasen", "sessei", "juka", "kamaitachi", "chainsaw_man", "sekigaisen",
                "denpa", "hakko", "shimura", "shinomori", "chosaisei", "kyushu", "tsubasa", "takahiro", "namimaru"));
    }

    /**
     * Every quirk, with "random" in front (the choosers replace it with a drawn name).
     */
    public static List<String> KoseiList() {
        List<String> list = new ArrayList<>();
        list.add("random");
        list.addAll(StudentList());
        list.addAll(HeroList());
        list.addAll(VillainList());
        list.addAll(VigilanteList());
        list.addAll(OtherList());
        return list;
    }

    /**
     * Quirks that fly with the special key (FLY effect).
     */
    public static List<String> FlyingList() {
        return new ArrayList<>(Arrays.asList("hawks", "captain", "ryukyu", "hisho", "tsubasa", "takahiro", "endeavor", "dabi", "hado"));
    }

    /**
     * Skills that run only while the key is held: START comes on the press and goes on the
     * release (CSkillPacket), instead of waiting for the release.
     */
    public static List<String> PressSkill() {
        return new ArrayList<>(Arrays.asList("shirakumo_1", "grantorino_1", "kurogiri_1", "kurogiri_5", "compress_4", "kojun_1", "gyokasen_1", "mineta_2"));
    }

    /**
     * Skills that start on the press and run until the release sets "DONTPush" (each of them
     * ends on that flag).
     */
    public static List<String> ChargeSkill() {
        return new ArrayList<>(Arrays.asList("13_1", "allforone_9", "allmight_2", "allmight_4", "allmight_5", "allmight_8",
                "ashido_3", "ashido_4", "chimera_6", "chimera_8", "dabi_2", "dabi_4",
                "ectoplasm_1", "endeavor_1", "endeavor_3", "gangorca_3", "gentle_2", "hawks_1", "hawks_2",
                "hawks_4", "iida_1", "jiro_3", "kendo_3", "kirishima_3", "magune_2", "mirio_1",
                "mirko_1", "mirko_3", "mirko_4", "muscular_3", "sakaki_1", "shigaraki_6",
                "shishido_4", "star_6", "tetsutetsu_3", "ugo_1", "ugo_2", "rappa_1", "muscular_4", "overhaul_7", "overhaul_8", "bruce_1", "star_2", "centipeder_2"));
    }

    /**
     * Skills with a stronger form once the key was held 40 ticks before the release (they read
     * getPressCount() >= 40).
     */
    public static List<String> PressChangeSkill() {
        return new ArrayList<>(Arrays.asList("deku_1", "bakugo_1", "bakugo_6", "kirishima_1", "star_4", "allforone_1", "tenso_1", "tenso_2",
                "byototsu_1", "kojin_1", "overhaul_1", "kamaitachi_1", "compress_3"));
    }

    /**
     * Skills with another form while sneaking (they read "isShift" or the sneak state).
     */
    public static List<String> ShiftChangeSkill() {
        return new ArrayList<>(Arrays.asList("bruce_1", "banjo_1", "bakugo_4", "bakugo_6", "aizawa_1", "uraraka_1", "star_4", "compress_1",
                "todoroki_1", "recoverygirl_1", "kurogiri_1", "kurogiri_4", "overhaul_1", "twice_2", "gil_1",
                "gashly_1", "gentle_1"));
    }

    /**
     * A quirk's name as shown. Its callers pass the label the lang file already gives for
     * "mhc.chat.message.kosei." + the quirk, so the name is that label.
     */
    public static String getKoseiName(String label) {
        return label;
    }

    // ------------------------------------------------------------------ quirk and skill state

    /**
     * The quirk in use: the stocked quirk chosen on All For One's wheel (or by a mob) while it is
     * still stocked, else the entity's own quirk.
     */
    public static String getSkill(LivingEntity entity) {
        if (entity == null) {
            return "";
        }
        IEntityData prop = CapabilityRegistry.get(entity);
        String stock = prop.getNowStockSkill();
        return !stock.isEmpty() && AllForOne.isStock(entity, stock) ? stock : prop.getSkill();
    }

    /**
     * The running skill id: a mob's SKILL field, a player's stored now-skill.
     */
    public static String getNowSkill(LivingEntity entity) {
        if (entity instanceof MHCEntity mhc) {
            return mhc.getSkill();
        }
        return CapabilityRegistry.get(entity).getNowSkill();
    }

    public static boolean isSkillNow(LivingEntity entity, String skill) {
        return getNowSkill(entity).equals(skill);
    }

    /**
     * Counter of the quirk whose skill runs: the quirk in use, or the stocked quirk whose own skill
     * an All For One slot holding only it runs (CSkillPacket), as HealChakura refills it.
     */
    public static int getSkillCount(LivingEntity entity) {
        return getSkillCount(entity, getCountSkill(entity));
    }

    public static void setSkillCount(LivingEntity entity, int count) {
        setSkillCount(entity, getCountSkill(entity), count);
    }

    private static String getCountSkill(LivingEntity entity) {
        String now = getNowSkill(entity);
        String quirk = now.contains("_") ? now.substring(0, now.lastIndexOf('_')) : "";
        return AllForOne.isStock(entity, quirk) ? quirk : getSkill(entity);
    }

    /**
     * A named counter; one never set reads 0.
     */
    public static int getSkillCount(LivingEntity entity, String skill) {
        for (IEntityData.SkillCountEntry entry : CapabilityRegistry.get(entity).getSkillCountEntries()) {
            if (entry.getSkill().equals(skill)) {
                return entry.getCount();
            }
        }
        return 0;
    }

    public static void setSkillCount(LivingEntity entity, String skill, int count) {
        IEntityData data = CapabilityRegistry.get(entity);
        List<IEntityData.SkillCountEntry> list = data.getSkillCountEntries();
        boolean found = false;
        for (IEntityData.SkillCountEntry entry : list) {
            if (entry.getSkill().equals(skill)) {
                if (entry.getCount() == count) {
                    return;
                }
                entry.setCount(count);
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(new IEntityData.SkillCountEntry(skill, count));
        }
        data.setSkillCountEntries(list);
        if (!entity.m_9236_().f_46443_ && ModMessages.INSTANCE != null) {
            CSyncSkillCountPacket packet = new CSyncSkillCountPacket(entity.m_19879_(), skill, count);
            ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), packet);
            if (entity instanceof ServerPlayer serverPlayer) {
                ModMessages.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
            }
        }
    }

    public static int getMaxSkillCount(LivingEntity entity) {
        return getMaxSkillCount(entity, getCountSkill(entity));
    }

    /**
     * The ceiling of a quirk's counter (gauge, fuel, clone stock, weight capacity, ammunition),
     * growing with level. Quirks not listed get 100 + 10 per level. The mineta and ashido
     * ceilings are the ones the older HUD showed for them.
     */
    public static int getMaxSkillCount(LivingEntity entity, String skill) {
        int level = CapabilityRegistry.get(entity).getLevel();
        switch (skill) {
            case "ectoplasm":
            case "gashly":
                return 3 + level;
            case "uraraka":
                return 3 + level * 2;
            case "star":
                return 3 + level / 2;
            case "bruce":
                return 5 + level;
            case "mineta":
                return (int) (15 + level * 0.5);
            case "ashido":
                return 50 + level * 2;
            case "shinomori":
                return 1;
            case "chainsaw_man":
                return 200 + level * 20;
            case "dabi":
                return 100 + level * 20;
            default:
                return 100 + level * 10;
        }
    }

    public static boolean isSkillActive(LivingEntity entity, String skill) {
        for (IEntityData.SkillActiveEntry entry : CapabilityRegistry.get(entity).isSkillActiveEntries()) {
            if (entry.getSkill().equals(skill)) {
                return entry.isActive();
            }
        }
        return false;
    }

    public static void setSkillActive(LivingEntity entity, String skill, boolean active) {
        IEntityData data = CapabilityRegistry.get(entity);
        List<IEntityData.SkillActiveEntry> list = data.isSkillActiveEntries();
        boolean found = false;
        for (IEntityData.SkillActiveEntry entry : list) {
            if (entry.getSkill().equals(skill)) {
                if (entry.isActive() == active) {
                    return;
                }
                entry.setActive(active);
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(new IEntityData.SkillActiveEntry(skill, active));
        }
        data.setSkillActiveEntries(list);
        if (!entity.m_9236_().f_46443_ && ModMessages.INSTANCE != null) {
            CSyncSkillActivePacket packet = new CSyncSkillActivePacket(entity.m_19879_(), skill, active);
            ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), packet);
            if (entity instanceof ServerPlayer serverPlayer) {
                ModMessages.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
            }
        }
    }

    /**
     * Whether the entity holds that quirk: as its own, or stocked through All For One.
     */
    public static boolean isSkillStock(LivingEntity entity, String skill) {
        return getSkill(entity).equals(skill) || AllForOne.isStock(entity, skill);
    }

    public static boolean isPassive(LivingEntity entity, String skill) {
        return isSkillStock(entity, skill);
    }

    /**
     * With heroMode true a player's passive only works in hero mode; mobs always have theirs.
     */
    public static boolean isPassive(LivingEntity entity, String skill, boolean heroMode) {
        if (!isSkillStock(entity, skill)) {
            return false;
        }
        return !heroMode || entity instanceof MHCEntity || entity.m_21023_(ModEffects.HEROMODE);
    }

    // ------------------------------------------------------------------ skill life cycle

    /**
     * Held key before release: counts the press up. A mob lets go once it has charged fully.
     */
    public static void Wait(LivingEntity entity) {
        IEntityData prop = CapabilityRegistry.get(entity);
        prop.alterPressCount(1);
        if (entity instanceof MHCEntity mhc && prop.getPressCount() >= 40) {
            mhc.setPress(false);
        }
    }

    /**
     * Ends a skill: counters and flags reset, and a player's slot gets the skill's cool-down.
     * Mobs call this on every idle tick, so it must be cheap when nothing runs.
     */
    public static void EndSkill(LivingEntity entity) {
        IEntityData prop = CapabilityRegistry.get(entity);
        // The cool-down is read before the counters reset, as some skills' cool-downs follow
        // how long they ran (cnt1).
        if (entity instanceof Player player) {
            String now = prop.getNowSkill();
            if (!now.isEmpty()) {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                try {
                    // Chainsaw Man's form and star's fist cool down when they end (HealChakura,
                    // NewOrder.Fist_Kaijo), not when they are called up; a longer cool-down the skill
                    // gave its slot itself (aizawa's penalty) stands.
                    if (!(now.equals("chainsaw_man_1") && isSkillActive(player, "chainsaw_man")) && !(now.equals("star_5") && NewOrder.isFist(player))) {
                        int slot = skillSlot(player, now);
                        plprop.setCoolDown(slot, Math.max(plprop.getCoolDown(slot), SkillCD.CD(player, now)));
                    }
                } catch (NumberFormatException e) {
                    // A support item's skill (no "_<number>") runs on no slot, so no slot cools down.
                }
            }
            prop.setNowSkill("");
        }
        // What the skill kept on only while it ran goes off: its locked rotation, its beams and kyoko's bite,
        // and a form that a re-creation skill (Saigen) took on gives way to the one it saved.
        switchOff(entity, "Rot", "Navel", "SuperNova", "Exless", "Samazu", "Ray", "kyoko");
        String ran = entity.getPersistentData().m_128461_("skill");
        // A held shield (gyokasen, kojun) shows its gauge only while it is up; once down, the gauge refills.
        if (ran.equals("gyokasen_1") || ran.equals("kojun_1")) {
            prop.setGage(false);
        }
        // All For One's composed strike switches off the quirks it lent the blow at its last step; one cut short, here.
        if (ran.matches("allforone_[2-8]")) {
            int afoSlot = entity.getPersistentData().m_128451_("allforone_skill");
            if (AllForOne.getOriginalSkillType(entity, afoSlot).equals("none")) {
                AllForOne.PunchOnQuark(entity, afoSlot, false);
            }
        }
        if (entity.getPersistentData().m_128441_("Saigen")) {
            Saigen.ReSaigen(entity);
            entity.getPersistentData().m_128473_("Saigen");
        }
        entity.getPersistentData().m_128405_("cnt1", 0);
        entity.getPersistentData().m_128347_("cnt2", 0);
        entity.getPersistentData().m_128347_("cnt3", 0);
        entity.getPersistentData().m_128379_("DONTPush", false);
        setSkillActive(entity, "skill", false);
        prop.setPressCount(0);
    }

    /**
     * Switches those flags off, touching only the ones that are on (an entity keeps no entry for a
     * flag it never used).
     */
    private static void switchOff(LivingEntity entity, String... flags) {
        for (String flag : flags) {
            if (isSkillActive(entity, flag)) {
                setSkillActive(entity, flag, false);
            }
        }
    }

    /**
     * Stops the running skill at once (START removed; a mob's skill cleared).
     */
    public static void RemoveSkill(LivingEntity entity) {
        if (entity instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        entity.m_21195_(ModEffects.START);
        entity.getPersistentData().m_128405_("cnt1", 0);
    }

    /**
     * Stops the skill and gives a player's slot a cool-down of that many seconds instead of its
     * table value (a mob's step stores the table value once the skill has run).
     */
    public static void RemoveSkill(LivingEntity entity, double seconds) {
        // Read before EndSkill clears it: the cool-down goes to the slot the skill ran on.
        String now = CapabilityRegistry.get(entity).getNowSkill();
        RemoveSkill(entity);
        if (entity instanceof Player player) {
            IPlayerData plprop = CapabilityRegistry.playerget(player);
            plprop.setCoolDown(now.isEmpty() ? plprop.getMainScroll() : skillSlot(player, now), (int) (seconds * 20));
        }
    }

    /**
     * The slot a skill ran on, though the player may have scrolled on since: 1 for the strike,
     * n + 1 for "<quirk>_n", the stored slot for an All For One stock.
     */
    private static int skillSlot(Player player, String now) {
        String kosei = getSkill(player);
        if (now.matches("(dageki|zangeki|shageki)_1")) {
            return 1;
        } else if (now.startsWith(kosei + "_")) {
            return Integer.parseInt(now.substring(kosei.length() + 1)) + 1;
        } else if (kosei.equals("allforone") && player.getPersistentData().m_128451_("allforone_skill") > 1) {
            return player.getPersistentData().m_128451_("allforone_skill");
        }
        return CapabilityRegistry.playerget(player).getMainScroll();
    }

    /**
     * Whether a held skill should end now: a player let go of the key ("DONTPush"); a mob lost
     * its target or has it within the range (a dash that has arrived, a shot from afar that the
     * target has closed on). With orFar a mob stops once the target is out of the range instead
     * (a flurry with nothing left in reach).
     */
    public static boolean isCancelSkill(LivingEntity entity, double range) {
        return isCancelSkill(entity, range, false);
    }

    public static boolean isCancelSkill(LivingEntity entity, double range, boolean orFar) {
        if (entity instanceof Mob mob) {
            LivingEntity target = mob.m_5448_();
            if (target == null || !target.m_6084_()) {
                return true;
            }
            double dis = mob.m_20270_(target);
            return orFar ? dis > range : dis <= range;
        }
        return entity.getPersistentData().m_128471_("DONTPush");
    }

    /**
     * Holds the entity in place for the skill: no sideways motion, and with hover no fall either.
     */
    public static void Stop(LivingEntity entity) {
        Stop(entity, false);
    }

    public static void Stop(LivingEntity entity, boolean hover) {
        Vec3 motion = entity.m_20184_();
        double y = hover ? 0 : Math.min(motion.f_82480_, 0);
        if (hover) {
            entity.f_19789_ = 0;
        }
        setDeltaMovement(entity, 0, y, 0, "");
    }

    /**
     * Switches off what a quirk keeps running: toggled forms, flight and the objects it holds
     * weightless. With all, the running skill and its wait, the erasures it holds, its re-created form and
     * what it left standing end as well (death, respawn, a quirk change).
     */
    public static void Disable(LivingEntity entity) {
        Disable(entity, false);
    }

    public static void Disable(LivingEntity entity, boolean all) {
        switchOff(entity, "Dragon", "Rot", "chainsaw_man", "kendo", "flame_arrow", "byototsu",
                "byototsu_strong", "sokotsu", "hidaika", "zoshoku", "byo", "banjo", "kirishima", "tetsutetsu",
                "muscular", "kyoko", "rin", "Navel", "SuperNova", "Exless", "Cluster", "chimera", "Samazu",
                "namimaru", "juka", "uwabami", "Ray", "Jump");
        // A charged jump whose key release is lost (hero mode ended, death) ends uncharged.
        entity.getPersistentData().m_128347_("SuperJump", 0.0);
        entity.getPersistentData().m_128379_("FullSuperJump", false);
        // The forms an effect keeps (todoroki's flames, chimera's beast, nagant's scope, mtlady's size, mustard's gas,
        // star's new order, tokoyami's shadow and black ankh, the air walk) end with their effect.
        for (MobEffect form : List.of(ModEffects.RIN, ModEffects.CHIMERA, ModEffects.SCOPE, ModEffects.SIZE, ModEffects.GAS,
                ModEffects.NEWORDER, ModEffects.DARKSHADOW, ModEffects.BLACKANC, ModEffects.AIRWALK)) {
            entity.m_21195_(form);
        }
        if (entity.m_21023_(ModEffects.FLY)) {
            FlyStop(entity);
        }
        // Objects made weightless by this entity get their gravity back, and so does the entity
        // itself when it floated itself (a sneaking touch).
        if (!entity.m_9236_().f_46443_) {
            List<Entity> weightless = new ArrayList<>(entity.m_9236_().m_45933_(entity, entity.m_20191_().m_82400_(999.0)));
            weightless.add(entity);
            for (Entity target : weightless) {
                if (target.getPersistentData().m_128403_("ゼログラビティ")
                        && target.getPersistentData().m_128342_("ゼログラビティ").equals(entity.m_20148_())) {
                    target.getPersistentData().m_128473_("ゼログラビティ");
                    if (target instanceof LivingEntity living && living.m_21051_(ForgeMod.ENTITY_GRAVITY.get()) != null) {
                        living.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22100_(living.m_21133_(ForgeMod.ENTITY_GRAVITY.get()) + 0.076);
                    }
                }
            }
        }
        if (all) {
            // Those this entity erased get their quirks back; its drain, which lifts the erasure, stops with the quirk.
            Aizawa.Kaijo(entity);
            entity.m_21195_(ModEffects.START);
            entity.m_21195_(ModEffects.WAIT);
            if (entity instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            // A form re-created from food (amajiki's Saigen) ends as well, and what the quirk left
            // standing goes with it: star's fist, tengai's barrier.
            CapabilityRegistry.get(entity).setSaigen("");
            NewOrder.Fist_Kaijo(entity);
            Hassaikai.loadBlocksFromEntity(entity, entity.m_9236_());
        }
    }

    /**
     * Gives the entity another quirk; a player's old forms end and its counters start afresh, as on a quirk changer.
     */
    private static void changeQuirk(LivingEntity target, String quirk) {
        if (target instanceof Player) Disable(target, true);
        CapabilityRegistry.get(target).setSkill(quirk);
        if (target instanceof Player) ResetProps(target);
    }

    /**
     * What the skill key's release does when that release will not come through (a stun, an erasure, hero mode
     * ended): a skill that charges stops charging, a held skill ends, and a charge still waiting (WAIT) ends unfired.
     */
    public static void LetGo(LivingEntity entity) {
        String now = CapabilityRegistry.get(entity).getNowSkill();
        if (entity.m_21023_(ModEffects.START)) {
            if (ChargeSkill().contains(now)) entity.getPersistentData().m_128379_("DONTPush", true);
            if (PressSkill().contains(now)) entity.m_21195_(ModEffects.START);
        } else if (entity.m_21023_(ModEffects.WAIT)) {
            entity.m_21195_(ModEffects.WAIT);
            CapabilityRegistry.get(entity).setNowSkill("");
            CapabilityRegistry.get(entity).setPressCount(0);
        }
    }

    /**
     * Level-based stats of a player's first login: the health that level grants.
     */
    public static void SetStats(LivingEntity player) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (prop.getLevel() < 1) {
            prop.setLevel(1);
        }
        applyHealth(player);
        setSkillCount(player, getMaxSkillCount(player));
    }

    /**
     * After death: the running skill, its counters and the quirk's counter start afresh (star's
     * counts the slots in use, bakugo's, aoyama's and dabi's the heat that hurts past the maximum,
     * uwabami's the time her tracking waits out, kirishima's, tetsutetsu's and muscular's a
     * hardened or muscled form that is switched off, katsukame's the vitality drained, and mirio's
     * and sirnighteye's the time left going through things or foreseeing, so none), and the
     * level's health is given back to the new body.
     */
    public static void ResetProps(LivingEntity player) {
        IEntityData prop = CapabilityRegistry.get(player);
        prop.setNowSkill("");
        prop.setPressCount(0);
        prop.setGage(false);
        player.getPersistentData().m_128405_("cnt1", 0);
        player.getPersistentData().m_128347_("cnt2", 0);
        player.getPersistentData().m_128347_("cnt3", 0);
        player.getPersistentData().m_128379_("DONTPush", false);
        setSkillActive(player, "skill", false);
        // Every counter starts afresh: what an old form built up or a boost kept (hardening, sugar...) ends, though the
        // strikes read it whatever the quirk; the quirk now held gets its fresh count.
        for (IEntityData.SkillCountEntry entry : List.copyOf(CapabilityRegistry.get(player).getSkillCountEntries())) {
            if (entry.getCount() != 0) {
                setSkillCount(player, entry.getSkill(), 0);
            }
        }
        setSkillCount(player, freshSkillCount(player, getSkill(player)));
        applyHealth(player);
    }

    private static int freshSkillCount(LivingEntity entity, String skill) {
        return List.of("star", "bakugo", "aoyama", "dabi", "uwabami", "kirishima", "tetsutetsu", "muscular", "katsukame",
                "mirio", "sirnighteye").contains(skill) ? 0 : getMaxSkillCount(entity, skill);
    }

    /**
     * 20 health plus 2.5 per level above 1 (5 with sessei), as LevelUp adds it.
     */
    private static void applyHealth(LivingEntity player) {
        int level = CapabilityRegistry.get(player).getLevel();
        double per = isSkillStock(player, "sessei") ? 5.0 : 2.5;
        if (player.m_21051_(Attributes.f_22276_) != null) {
            player.m_21051_(Attributes.f_22276_).m_22100_(20.0 + per * Math.max(0, level - 1));
        }
    }

    /**
     * A respawned player starts at full health.
     */
    public static void Sessei_Heart(LivingEntity player) {
        player.m_21153_(player.m_21233_());
    }

    /**
     * A mob's quirk and level, as its constructor picks them; its counter starts as a player's does
     * after death.
     */
    public static void SetEntityStats(LivingEntity entity, String skill, int level) {
        IEntityData prop = CapabilityRegistry.get(entity);
        prop.setSkill(skill);
        prop.setLevel(level);
        // Written straight into the data: the mob is not in a level yet, so there is no one to
        // sync to.
        prop.getSkillCountEntries().removeIf(entry -> entry.getSkill().equals(skill));
        prop.getSkillCountEntries().add(new IEntityData.SkillCountEntry(skill, freshSkillCount(entity, skill)));
    }

    /**
     * All For One's give slot: steps through the stocked quirks by the scroll's sign.
     */
    public static void ChangeGive(LivingEntity player, double scroll) {
        IEntityData prop = CapabilityRegistry.get(player);
        List<String> list = AllForOne.getAllForOneList(player);
        if (list.isEmpty()) {
            prop.setGiveSkill("");
            return;
        }
        int index = list.indexOf(prop.getGiveSkill());
        // With nothing chosen yet, a step back lands on the last quirk and a step on on the first.
        if (index < 0) {
            index = scroll < 0 ? 0 : -1;
        }
        index += scroll < 0 ? -1 : 1;
        index = Math.floorMod(index, list.size());
        prop.setGiveSkill(list.get(index));
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_240418_(Component.m_237115_("mhc.chat.message.kosei." + list.get(index)), true);
            CapabilityRegistry.EventHandler.syncPlayerCap(serverPlayer);
        }
    }

    // ------------------------------------------------------------------ flight

    public static boolean isFly(LivingEntity entity) {
        if (entity instanceof MHCEntity mhc) {
            return mhc.isFly();
        }
        return entity.m_21023_(ModEffects.FLY) && isSkillActive(entity, "fly");
    }

    /**
     * Flying fast (sprinting in the air): the pose that lies the body flat.
     */
    public static boolean isCanFly(LivingEntity entity) {
        return isFly(entity) && entity.m_20142_() && !entity.m_20096_();
    }

    public static void FlyStop(LivingEntity entity) {
        entity.m_21195_(ModEffects.FLY);
        setSkillActive(entity, "fly", false);
        if (entity instanceof MHCEntity mhc) {
            mhc.setFly(false);
        }
    }

    // ------------------------------------------------------------------ damage and knock-back

    private static double levelFactor(LivingEntity entity) {
        return 1.0 + 0.1 * Math.max(0, CapabilityRegistry.get(entity).getLevel() - 1);
    }

    /**
     * Quirk damage: the base grows 10% per level above 1 (level 3 turns 10 into 12).
     */
    public static float Damage(LivingEntity entity, double base) {
        return (float) (base * levelFactor(entity));
    }

    /**
     * Bodily blows add the entity's attack strength above 1 to the scaled base.
     */
    public static float TaijutsuDamage(LivingEntity entity, double base) {
        double attack = entity.m_21051_(Attributes.f_22281_) != null ? entity.m_21133_(Attributes.f_22281_) : 1.0;
        return (float) (base * levelFactor(entity) + Math.max(0, attack - 1.0));
    }

    /**
     * Blade blows: the factor times the attack strength (at least 1), scaled by level.
     */
    public static float KenjutsuDamage(LivingEntity entity, double factor) {
        double attack = entity.m_21051_(Attributes.f_22281_) != null ? entity.m_21133_(Attributes.f_22281_) : 1.0;
        return (float) (factor * Math.max(1.0, attack) * levelFactor(entity));
    }

    public static double KnockBackMath(LivingEntity entity, double knockback) {
        return knockback * (1.0 + 0.05 * Math.max(0, CapabilityRegistry.get(entity).getLevel() - 1));
    }

    public static double DamageKnockBack(LivingEntity entity, double knockback) {
        return KnockBackMath(entity, knockback);
    }

    /**
     * Fire's power to burn blocks away, growing with level.
     */
    public static double FireStrength(LivingEntity entity, double base) {
        return base * levelFactor(entity) * 0.1;
    }

    /**
     * A source of the given type; attacker is the one credited, direct the entity that struck
     * (the attacker itself when direct is null).
     */
    public static DamageSource source(Level world, ResourceKey<DamageType> type, Entity attacker, Entity direct) {
        return new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type),
                direct != null ? direct : attacker, attacker);
    }

    /**
     * Pushes an entity away from a point, aimed at its middle: (0, 0, 0) to a target whose
     * middle is at (3, 0, 4) with strength 2 adds (1.2, 0.2, 1.6).
     */
    public static void KnockBack(double x, double y, double z, Entity target, double knockback) {
        Vec3 dir = new Vec3(target.m_20185_() - x, target.m_20186_() + target.m_20206_() / 2 - y, target.m_20189_() - z);
        if (dir.m_82553_() < 1.0E-4) {
            return;
        }
        dir = dir.m_82541_().m_82490_(knockback);
        push(target, dir.f_82479_, dir.f_82480_ + 0.2 * Math.min(knockback, 1.0), dir.f_82481_, "add");
    }

    /**
     * A blow in front of the entity at the given point, through DamageMath.
     */
    public static void PhysicalAttack(LivingEntity entity, double damage, double knockback, double range, double x, double y, double z, String effect) {
        DamageMath.DAMAGE(entity, entity.m_9236_(), x, y, z, TaijutsuDamage(entity, damage), DamageKnockBack(entity, knockback), range, effect, -1);
    }

    /**
     * A plain punch with the held item.
     */
    public static void Punch(LivingEntity entity) {
        Taijutsu.Punch(entity, 5F);
    }

    /**
     * Whether the entity may harm the target: never itself, its owner, or what shares its owner;
     * and, as Logic judges sides, a hero's side spares heroes and a villain's side villains.
     */
    public static boolean isLog(Entity entity, LivingEntity target) {
        if (target == null || target == entity) {
            return false;
        }
        Entity owner = getOwner(entity);
        if (target == owner) {
            return false;
        }
        Entity targetOwner = getOwner(target);
        if (targetOwner == owner) {
            return false;
        }
        for (String side : new String[] {"Hero", "Villain"}) {
            if (owner.getPersistentData().m_128471_(side) && targetOwner.getPersistentData().m_128471_(side)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The topmost owner: a projectile's shooter, a summon's or object's owner, else the entity.
     */
    public static Entity getOwner(Entity entity) {
        Entity current = entity;
        for (int i = 0; i < 8 && current != null; i++) {
            Entity next = null;
            if (current instanceof Projectile projectile) {
                next = projectile.m_19749_();
            } else if (current instanceof MHCEntity mhc) {
                next = mhc.getOwner();
            }
            if (next == null || next == current) {
                return current;
            }
            current = next;
        }
        return current;
    }

    public static String getPunchType(LivingEntity entity) {
        if (entity instanceof MHCEntity mhc) {
            if (mhc.isPistol()) {
                return "shageki";
            }
            if (mhc.isKnife()) {
                return "zangeki";
            }
        }
        // The held weapon picks the strike: a gun shoots, a blade or club slashes, anything else
        // punches.
        if (entity.m_21205_().m_41720_() instanceof Revolver) {
            return "shageki";
        }
        if (entity.m_21205_().m_41720_() instanceof SwordItem || entity.m_21205_().m_41720_() instanceof Blunt_Item) {
            return "zangeki";
        }
        return "dageki";
    }

    /**
     * A touch at close range: the quirk acts on the entity the user is looking at, or, with none
     * in reach, on the block in front (decay starts there; compression takes the blocks round it).
     */
    public static void TouchEffect(LivingEntity entity, String effect, float range) {
        Optional<LivingEntity> touched = getTarget(targets(entity, range, true), entity);
        if (touched.isEmpty()) {
            Vec3 eye = entity.m_20299_(1F);
            BlockPos pos = entity.m_9236_().m_45547_(new ClipContext(eye, eye.m_82549_(entity.m_20154_().m_82490_(range)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).m_82425_();
            if (!entity.m_9236_().m_8055_(pos).m_60795_()) {
                if (effect.equals("崩壊")) {
                    entity.getPersistentData().m_128405_("Break_X", pos.m_123341_());
                    entity.getPersistentData().m_128405_("Break_Y", pos.m_123342_());
                    entity.getPersistentData().m_128405_("Break_Z", pos.m_123343_());
                } else if (effect.equals("圧縮") && entity instanceof Player player) {
                    Compress.Asshuku(pos, player, 3);
                }
            }
        }
        touched.ifPresent(target -> {
            switch (effect) {
                case "ゼログラビティ" -> Uraraka.Gravity(entity, target);
                case "修復" -> OverHaul.Shufuku(entity, target);
                case "分解" -> OverHaul.Bunkai(entity, target);
                case "癒し" -> Other2.TargetHeal(entity, target);
                case "トゥワイス" -> Twice.setTwice(entity, target);
                case "窃盗" -> Hassaikai.Target(entity, target);
                case "圧縮" -> {
                    // The touched entity goes into a ball: it waits in the compress dimension, where the ball finds it by its UUID.
                    if (entity instanceof Player player && entity.m_9236_() instanceof ServerLevel level) {
                        ItemStack stack = ModItems.BALL.get().m_7968_();
                        stack.m_41784_().m_128359_("Asshuku_UUID", target.m_20149_());
                        player.m_36356_(stack);
                        CommandSourceStack source = target.m_20203_().m_81325_(4).m_81324_();
                        level.m_7654_().m_129892_().m_230957_(source, "execute in mhc:compress run forceload add 0 0");
                        level.m_7654_().m_129892_().m_230957_(source, "execute in mhc:compress run tp 0 -0 0");
                    }
                }
                case "引き寄せる" -> {
                    Vec3 dir = entity.m_20182_().m_82546_(target.m_20182_()).m_82541_();
                    push(target, dir.f_82479_ * 1.5, 0.4, dir.f_82481_ * 1.5, "add");
                }
                case "ハエ叩き" -> {
                    target.m_6469_(source(entity.m_9236_(), com.norvador.mhc.data.MHCDamageTypes.DAGEKI, entity, entity), Damage(entity, 4));
                    push(target, 0, -1.5, 0, "");
                }
                case "磁力付与" -> target.m_7292_(new MobEffectInstance(ModEffects.MAGNET, 200 + 20 * CapabilityRegistry.get(entity).getLevel(), 0, false, false));
                case "奪う" -> {
                    String skill = CapabilityRegistry.get(target).getSkill();
                    if (!skill.isEmpty() && !skill.equals("allforone")) {
                        AllForOne.setAllForOne(entity, skill, AllForOne.getAllForOne(entity, skill) + 1);
                        if (target instanceof Player) {
                            changeQuirk(target, "");
                        }
                    }
                }
                case "与える" -> {
                    String give = CapabilityRegistry.get(entity).getGiveSkill();
                    if (!give.isEmpty() && AllForOne.getAllForOne(entity, give) > 0) {
                        changeQuirk(target, give);
                        AllForOne.setAllForOne(entity, give, AllForOne.getAllForOne(entity, give) - 1);
                    }
                }
                default -> DamageEffects.effect(entity, target, entity.m_9236_(), effect);
            }
            if (target instanceof Player player) {
                CapabilityRegistry.EventHandler.syncPlayerCap(player);
            }
        });
    }

    /**
     * Through-wall walking: while mirio's counter runs, every block but bedrock loses its
     * collision, the ground under the feet too.
     */
    public static void Toka(LivingEntity entity, BlockState state, CallbackInfoReturnable<VoxelShape> cir) {
        if (getSkillCount(entity, "mirio") > 0 && state != Blocks.f_50752_.m_49966_()) {
            cir.setReturnValue(Shapes.m_83040_());
        }
    }

    // ------------------------------------------------------------------ terrain

    /**
     * Breaks the blocks within range of a point that are no harder than strength; fire sets
     * the broken ground alight; ratio is the share that drops as items.
     */
    public static void Break(Entity entity, int x, int y, int z, int range, double strength, boolean fire) {
        Break(entity, x, y, z, range, strength, fire, 0.0F);
    }

    public static void Break(Entity entity, int x, int y, int z, int range, double strength, boolean fire, float ratio) {
        breakBlocks(entity.m_9236_(), x, y, z, range, strength, fire, ratio);
    }

    public static void Break(Entity entity, double x, double y, double z, int range, double strength, boolean fire, float ratio) {
        breakBlocks(entity.m_9236_(), Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z), range, strength, fire, ratio);
    }

    public static void Break(int x, int y, int z, Level world, int range, double strength, boolean fire, boolean drop, boolean sound) {
        breakBlocks(world, x, y, z, range, strength, fire, drop ? 1.0F : 0.0F);
    }

    public static void Break(LivingEntity entity, Level world, int x, int y, int z, int range, double strength, boolean fire, boolean drop, boolean sound) {
        breakBlocks(world, x, y, z, range, strength, fire, drop ? 1.0F : 0.0F);
    }

    private static void breakBlocks(Level world, int x, int y, int z, int range, double strength, boolean fire, float ratio) {
        if (world.f_46443_ || range < 0) {
            return;
        }
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -range; dy <= range; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    if (dx * dx + dy * dy + dz * dz > range * range) {
                        continue;
                    }
                    BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
                    BlockState state = world.m_8055_(pos);
                    if (state.m_60795_()) {
                        continue;
                    }
                    float hardness = state.m_60800_(world, pos);
                    if (hardness < 0 || hardness > strength) {
                        continue;
                    }
                    world.m_46961_(pos, world.f_46441_.m_188501_() < ratio);
                    if (fire && world.f_46441_.m_188501_() < 0.2F && world.m_8055_(pos).m_60795_()) {
                        world.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    /**
     * An explosion: area damage around the point and a crater.
     */
    public static void Bomb(LivingEntity entity, double x, double y, double z, float power, int range) {
        DamageMath.DAMAGE(entity, entity.m_9236_(), x, y, z, power, 2.0, range * 2.0, "", -1);
        breakBlocks(entity.m_9236_(), Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z), range, power * 0.1, true, 0.0F);
    }

    /**
     * Freezes the ground: every air block above a solid block within the radius turns to ice.
     */
    public static void Ice(LivingEntity entity, Level world, double x, double y, double z, double radius) {
        if (world.f_46443_) {
            return;
        }
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                if (dx * dx + dz * dz > r * r) {
                    continue;
                }
                for (int dy = -3; dy <= 3; dy++) {
                    BlockPos pos = new BlockPos(Mth.m_14107_(x) + dx, Mth.m_14107_(y) + dy, Mth.m_14107_(z) + dz);
                    if (world.m_8055_(pos).m_60795_() && world.m_8055_(pos.m_7495_()).m_280296_()) {
                        world.m_7731_(pos, Blocks.f_50126_.m_49966_(), 3);
                        break;
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ aiming and motion

    private static void storePower(Entity entity, double x, double y, double z) {
        entity.getPersistentData().m_128347_("x_power", x);
        entity.getPersistentData().m_128347_("y_power", y);
        entity.getPersistentData().m_128347_("z_power", z);
    }

    private static double storeDirection(Entity entity, Vec3 from, Vec3 to, boolean flat) {
        Vec3 dir = to.m_82546_(from);
        if (flat) {
            dir = new Vec3(dir.f_82479_, 0, dir.f_82481_);
        }
        double length = dir.m_82553_();
        if (length < 1.0E-6) {
            storePower(entity, 0, 0, 0);
            return 0;
        }
        dir = dir.m_82490_(1.0 / length);
        storePower(entity, dir.f_82479_, dir.f_82480_, dir.f_82481_);
        return 1.0;
    }

    /**
     * Stores the look direction as a unit vector in "x_power", "y_power", "z_power".
     */
    public static double getPower(LivingEntity entity, Level world) {
        Vec3 look = entity.m_20154_();
        return storeDirection(entity, Vec3.f_82478_, look, false);
    }

    /**
     * The look direction with the vertical part taken out, as a horizontal unit vector.
     */
    public static double getPowerXZ(LivingEntity entity, Level world) {
        return storeDirection(entity, Vec3.f_82478_, entity.m_20154_(), true);
    }

    /**
     * Direction from the entity's eyes to a point.
     */
    public static double getPower(Entity entity, double x, double y, double z) {
        return storeDirection(entity, new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()), new Vec3(x, y, z), false);
    }

    /**
     * Direction from the entity's feet to a point.
     */
    public static double getPowerPos(Entity entity, double x, double y, double z) {
        return storeDirection(entity, entity.m_20182_(), new Vec3(x, y, z), false);
    }

    /**
     * Direction to a target's middle.
     */
    public static double getTargetPower(LivingEntity entity, LivingEntity target, Level world) {
        if (target == null) {
            return getPower(entity, world);
        }
        return getPower(entity, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_());
    }

    public static double getTargetPowerXZ(LivingEntity entity, LivingEntity target, Level world) {
        if (target == null) {
            return getPowerXZ(entity, world);
        }
        return storeDirection(entity, entity.m_20182_(), target.m_20182_(), true);
    }

    /**
     * Yaw in degrees of a horizontal direction, in the game's convention (south 0, west 90).
     */
    public static float getVectorYaw(double x, double z) {
        return (float) (Math.atan2(-x, z) * 180.0 / Math.PI);
    }

    /**
     * Pitch in degrees (up is negative, as the game counts it).
     */
    public static float getVectorPitch(double x, double y, double z) {
        return (float) (-Math.atan2(y, Math.sqrt(x * x + z * z)) * 180.0 / Math.PI);
    }

    public static void lookAtTarget(LivingEntity entity, double x, double y, double z) {
        double dx = x - entity.m_20185_();
        double dy = y - entity.m_20188_();
        double dz = z - entity.m_20189_();
        float yaw = getVectorYaw(dx, dz);
        float pitch = getVectorPitch(dx, dy, dz);
        entity.m_146922_(yaw);
        entity.m_146926_(pitch);
        entity.m_5616_(yaw);
        entity.f_20883_ = yaw;
    }

    /**
     * Turns an object to face where it is moving.
     */
    public static void lookAtVector(Entity entity) {
        Vec3 motion = entity.m_20184_();
        if (motion.m_82553_() < 1.0E-6) {
            return;
        }
        entity.m_146922_(getVectorYaw(motion.f_82479_, motion.f_82481_));
        entity.m_146926_(getVectorPitch(motion.f_82479_, motion.f_82480_, motion.f_82481_));
    }

    /**
     * The firing point 1.5 blocks ahead of the eyes along the look.
     */
    public static Vec3 lookPos(LivingEntity entity) {
        return new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()).m_82549_(entity.m_20154_().m_82490_(1.5));
    }

    /**
     * How far the user's sight-based quirks reach.
     */
    public static float getKoseiDistance(LivingEntity entity) {
        return 10.0F + CapabilityRegistry.get(entity).getLevel();
    }

    /**
     * Living entities in front of the entity within range (inside a narrow cone around its
     * look); with sight only those it can see.
     */
    public static List<LivingEntity> targets(LivingEntity entity, double range, boolean sight) {
        Vec3 eye = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        Vec3 look = entity.m_20154_();
        List<LivingEntity> list = new ArrayList<>();
        for (LivingEntity target : entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(range + 1), e -> e != entity && e.m_6084_())) {
            Vec3 to = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_()).m_82546_(eye);
            double dis = to.m_82553_();
            if (dis > range + target.m_20205_() / 2) {
                continue;
            }
            double dot = dis < 1.0E-6 ? 1.0 : to.m_82490_(1.0 / dis).m_82526_(look);
            if (dot < 0.9 && dis > 1.5) {
                continue;
            }
            if (sight && !entity.m_142582_(target)) {
                continue;
            }
            list.add(target);
        }
        return list;
    }

    /**
     * Of the candidates, the one nearest the line of sight (then the nearest).
     */
    public static Optional<LivingEntity> getTarget(List<LivingEntity> list, LivingEntity entity) {
        Vec3 eye = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        Vec3 look = entity.m_20154_();
        return list.stream().max(Comparator.<LivingEntity>comparingDouble(t -> {
            Vec3 to = new Vec3(t.m_20185_(), t.m_20186_() + t.m_20206_() / 2, t.m_20189_()).m_82546_(eye);
            double dis = to.m_82553_();
            return dis < 1.0E-6 ? 1.0 : to.m_82490_(1.0 / dis).m_82526_(look);
        }).thenComparingDouble(t -> -t.m_20270_(entity)));
    }

    /**
     * Every living entity within range, nearest first.
     */
    public static List<LivingEntity> targetsList(LivingEntity entity, double range) {
        List<LivingEntity> list = new ArrayList<>(entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(range),
                e -> e != entity && e.m_6084_() && e.m_20270_(entity) <= range));
        list.sort(Comparator.comparingDouble(e -> e.m_20270_(entity)));
        return list;
    }

    /**
     * Sets ("") or adds ("add") motion. A player moves itself on its client, so it is sent there.
     */
    public static void setDeltaMovement(LivingEntity entity, double x, double y, double z, String mode) {
        push(entity, x, y, z, mode);
    }

    public static void setDeltaMovement(LivingEntity entity, double x, double y, double z, String mode, boolean hurtMarked) {
        push(entity, x, y, z, mode);
        if (hurtMarked) {
            entity.f_19812_ = true;
        }
    }

    private static void push(Entity entity, double x, double y, double z, String mode) {
        Vec3 motion = mode.equals("add") ? entity.m_20184_().m_82520_(x, y, z) : new Vec3(x, y, z);
        entity.m_20256_(motion);
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            WyNetwork.sendTo(new SPushPacket(player.m_19879_(), x, y, z, mode), player);
        }
    }

    // ------------------------------------------------------------------ particles

    /**
     * One particle at (x, y, z) flying towards (tx, ty, tz) at the given speed; the particle is
     * given as its id with optional arguments ("minecraft:end_rod"), of which plain types are
     * drawn.
     */
    public static void ParticleVector(Level world, double speed, double tx, double ty, double tz, double x, double y, double z, String particle) {
        Vec3 dir = new Vec3(tx - x, ty - y, tz - z);
        if (dir.m_82553_() > 1.0E-6) {
            dir = dir.m_82541_();
        }
        spawn(world, particle, x, y, z, dir.f_82479_, dir.f_82480_, dir.f_82481_, speed, 0);
    }

    /**
     * Particles along the segment from (x1, y1, z1) towards (x2, y2, z2): spread is the random
     * offset, count how many, speed how fast they move along it.
     */
    public static void ParticleVector2(Level world, double spread, double count, double unused, double speed,
            double x1, double x2, double y1, double y2, double z1, double z2, String particle) {
        Vec3 dir = new Vec3(x2 - x1, y2 - y1, z2 - z1);
        if (dir.m_82553_() > 1.0E-6) {
            dir = dir.m_82541_();
        }
        for (int i = 0; i < Math.max(1, (int) count); i++) {
            double ox = (world.f_46441_.m_188500_() - 0.5) * spread;
            double oy = (world.f_46441_.m_188500_() - 0.5) * spread;
            double oz = (world.f_46441_.m_188500_() - 0.5) * spread;
            spawn(world, particle, x1 + ox, y1 + oy, z1 + oz, dir.f_82479_, dir.f_82480_, dir.f_82481_, speed, 0);
        }
    }

    private static void spawn(Level world, String particle, double x, double y, double z, double vx, double vy, double vz, double speed, int count) {
        if (!(world instanceof ServerLevel server)) {
            return;
        }
        String id = particle.split(" ")[0];
        ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(id));
        if (type instanceof SimpleParticleType simple) {
            for (ServerPlayer player : server.m_6907_()) {
                server.m_8624_(player, simple, true, x, y, z, count, vx, vy, vz, speed);
            }
        }
    }

    // ------------------------------------------------------------------ mob animation

    /**
     * A mob's animation: the running skill's step ("animation.mhc.deku_1_2"), else walking or
     * standing.
     */
    public static <T extends GeoAnimatable> PlayState anime(MHCEntity entity, AnimationState<T> event) {
        String skill = entity.getSkill();
        String name;
        if (!skill.isEmpty()) {
            name = "animation.mhc." + skill + (entity.getSkillTick() > 0 ? "_" + entity.getSkillTick() : "");
        } else if (event.isMoving()) {
            name = entity.m_20142_() ? "animation.mhc.run" : "animation.mhc.walk";
        } else {
            name = "animation.mhc.idle";
        }
        event.getController().setAnimation(RawAnimation.begin().thenLoop(name));
        return PlayState.CONTINUE;
    }
}
