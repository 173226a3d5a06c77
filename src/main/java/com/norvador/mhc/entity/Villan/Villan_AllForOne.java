/*
 * Villain mob that is dressed in a full costume, scaled up and given a large skill loadout as it
 * is built. The constructor fills all four armor slots, sets the scale, applies the "allforone"
 * entity stats at level 8, and then calls Skills on itself. Skills grants twenty stolen skills
 * through AllForOne.setAllForOne and registers five named skill combinations in slots 3 to 7. For
 * a Player, each combination is sent to the server in a CSetOriginalSkillPacket. Any other
 * LivingEntity is written directly with AllForOne.setOriginalSkill. All animation choices are
 * delegated to SkillMath.anime through one controller.
 */
package com.norvador.mhc.entity.Villan;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CSetOriginalSkillPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Villan_AllForOne extends VillanEntity implements GeoEntity {
    /**
     * Created once per instance and handed back by getAnimatableInstanceCache, so GeckoLib keeps
     * this entity's animation state in one place.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    IEntityData prop = CapabilityRegistry.get(this);

    public Villan_AllForOne(EntityType<? extends VillanEntity> entityType, Level world) {
        super(entityType, world);
        // Each m_8061_ call puts one costume piece into its matching equipment slot, from head to
        // feet.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_ALLFORONE_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_ALLFORONE_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_ALLFORONE_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_ALLFORONE_FEET.get()));

        setScale(1.2573f);
        // Skills runs after this call, and its stolen-skill grant depends on the capability skill
        // reading exactly "allforone" at that moment.
        SkillMath.SetEntityStats(this, "allforone", 8);
        Skills(this);
    }

    public static AttributeSupplier setAttributes() {
        // Starts from the PathfinderMob base attributes and overrides four of them with 999, 0.15,
        // 1 and 64. It also sets Forge's entity reach to 3.0.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 999)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22268_(ForgeMod.ENTITY_REACH.get(),3.0)
                .m_22265_();
    }

    /**
     * Static and typed to LivingEntity, so it serves both this mob and players. It reads the
     * entity's capability skill, grants stolen skills only for "allforone", and then always
     * registers the combinations, whichever branch ran.
     */
    public static void Skills(LivingEntity player){
        IEntityData prop = CapabilityRegistry.get(player);
        if (prop.getSkill().equals("allforone")){
            // Twenty skill ids, each granted once in this order.
            String[] skills = new String[]{"oshidasu","byototsu","bane","shunpatsu","ryoryoku","zoshoku","byo","sokotsu","hidaika","airwalk","tenso","kojin","darkball","kojun","kyoko","gyokasen","sessei","juka","hisho","kamaitachi"};
            for (String skill : skills){
                // The count resets to 1 on every pass, so only the two ids checked below differ.
                // For example, "shunpatsu" is granted with count 4, "ryoryoku" with 3, and
                // "kamaitachi" with 1.
                int count = 1;
                if (skill.equals("shunpatsu")){
                    count = 4;
                }
                if (skill.equals("ryoryoku")){
                    count = 3;
                }
                AllForOne.setAllForOne(player,skill,count);
            }
        }else {
            // After this message the method does not return, so the combinations below are still
            // registered for an entity without the "allforone" skill.
            player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.not_skill").getString()));
        }
        // Slot 3 holds a single skill, "byototsu".
        List<String> stock_list = new ArrayList<>();
        stock_list.add("byototsu");
        // The Player check decides the path. Players go through ModMessages.sendToServer, and
        // other entities are updated in place with the same slot number, name and list.
        if (player instanceof Player){
            // The combination name is resolved to a plain string with getString before it is sent,
            // so the packet carries text rather than a Component.
            ModMessages.INSTANCE.sendToServer(new CSetOriginalSkillPacket(3, Component.m_237115_("mhc.chat.message.allforone.skill.soso").getString(),stock_list));
        }else {
            AllForOne.setOriginalSkill(player,3, Component.m_237115_("mhc.chat.message.allforone.skill.soso").getString(),stock_list);
        }
        // Slot 4 combines four skills. "bane", "shunpatsu" and "ryoryoku" also appear in later
        // slots, so one skill may belong to several combinations.
        List<String> stock_list2 = new ArrayList<>();
        stock_list2.add("oshidasu");
        stock_list2.add("bane");
        stock_list2.add("shunpatsu");
        stock_list2.add("ryoryoku");
        if (player instanceof Player){
            ModMessages.INSTANCE.sendToServer(new CSetOriginalSkillPacket(4, Component.m_237115_("mhc.chat.message.allforone.skill.shugeki").getString(),stock_list2));
        }else {
            AllForOne.setOriginalSkill(player,4, Component.m_237115_("mhc.chat.message.allforone.skill.shugeki").getString(),stock_list2);
        }
        // Slot 5, like slot 3, has a one-skill list, "tenso".
        List<String> stock_list3 = new ArrayList<>();
        stock_list3.add("tenso");
        if (player instanceof Player){
            ModMessages.INSTANCE.sendToServer(new CSetOriginalSkillPacket(5, Component.m_237115_("mhc.chat.message.allforone.skill.tenso").getString(),stock_list3));
        }else {
            AllForOne.setOriginalSkill(player,5, Component.m_237115_("mhc.chat.message.allforone.skill.tenso").getString(),stock_list3);
        }
        // Slot 6 is the largest combination, with eight skill ids.
        List<String> stock_list4 = new ArrayList<>();
        stock_list4.add("byo");
        stock_list4.add("bane");
        stock_list4.add("shunpatsu");
        stock_list4.add("ryoryoku");
        stock_list4.add("hidaika");
        stock_list4.add("zoshoku");
        stock_list4.add("airwalk");
        stock_list4.add("sokotsu");
        if (player instanceof Player){
            ModMessages.INSTANCE.sendToServer(new CSetOriginalSkillPacket(6, Component.m_237115_("mhc.chat.message.allforone.skill.kimi").getString(),stock_list4));
        }else {
            AllForOne.setOriginalSkill(player,6, Component.m_237115_("mhc.chat.message.allforone.skill.kimi").getString(),stock_list4);
        }
        // Slot 7 takes five skills, mixing "darkball" and "kojin" with ones from slot 4.
        List<String> stock_list5 = new ArrayList<>();
        stock_list5.add("oshidasu");
        stock_list5.add("bane");
        stock_list5.add("darkball");
        stock_list5.add("ryoryoku");
        stock_list5.add("kojin");
        if (player instanceof Player){
            ModMessages.INSTANCE.sendToServer(new CSetOriginalSkillPacket(7, Component.m_237115_("mhc.chat.message.allforone.skill.zatsu").getString(),stock_list5));
        }else {
            AllForOne.setOriginalSkill(player,7, Component.m_237115_("mhc.chat.message.allforone.skill.zatsu").getString(),stock_list5);
        }
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Animation selection is left wholly to SkillMath.anime, which receives this entity and
        // the current state.
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "idle" with a transition time of 0 drives every animation through
        // predicate.
        controllers.add(new AnimationController(this, "idle", 0, this::predicate));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            if (this instanceof Villan_AllForOne && !m_9236_().m_5776_() && m_9236_().m_7654_() != null) {

            }
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
