/*
 * Computes a true/false verdict for an entity and the entity that its Mob method m_5448_ returns
 * (called the target). The verdict is built from persistent-data flags and numbers, tag checks and
 * owner links. JutsushiLogic and execute first resolve each side to the last living entity
 * reachable through OWNER_UUID strings. They then run a fixed sequence of rules that overwrite one
 * shared boolean, so the last rule that matches decides the result. Log is a separate threshold
 * test on cnt_target. No state survives between calls; every input is read from the entities and
 * the world passed in.
 */
package com.norvador.mhc.entity;

import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.UUID;
import java.util.function.BiFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class Logic {
    /**
     * Starts from true, and each rule below can overwrite that value. A null entity gives false. A
     * world where m_5776_() is true, or an entity with no living m_5448_ target, gives true
     * without any rule being checked.
     */
    public static boolean JutsushiLogic(LevelAccessor world, LivingEntity entity) {
        if (entity == null)
            return false;
        boolean logic_a = true;
        if (!world.m_5776_()) {

            Entity event_owner = null;
            Entity target_owner = null;
            Entity entity_a = null;
            // The returned value is not kept, so this call has no effect on the verdict computed
            // here.
            CapabilityRegistry.get(entity);

            // The target is taken twice through the same Mob pattern: once to test that it is a
            // LivingEntity, and once to bind it for the rest of the method.
            if ((entity instanceof Mob _mobSrc0 ? _mobSrc0.m_5448_() : null) instanceof LivingEntity) {
                LivingEntity target = (entity instanceof Mob _mobSrc0 ? _mobSrc0.m_5448_() : null);
                // A non-zero fri_num that equals the target's fri_num gives false. A zero fri_num
                // on the entity disables this rule. Later rules can still turn the result back to
                // true.
                if (entity.getPersistentData().m_128459_("fri_num") != 0.0
                        && (target.getPersistentData().m_128459_("fri_num")
                        == entity.getPersistentData().m_128459_("fri_num")))
                    logic_a = false;

                CapabilityRegistry.get(target);
                // Follow the OWNER_UUID chain up to the topmost living owner
                event_owner = entity;
                // Walks up the OWNER_UUID chain. For example, if A holds B's UUID, B holds C's and
                // C's string is empty, event_owner ends as C. The loop stops at an empty string or
                // at a lookup that does not yield a LivingEntity. The cap of 100 steps ends the
                // walk even when two entities name each other.
                for (int index0 = 0; index0 < 100; index0++) {
                    if (event_owner.getPersistentData().m_128461_("OWNER_UUID").isEmpty())
                        break;
                    entity_a = new BiFunction<LevelAccessor, String, Entity>() {
                        @Override
                        public Entity apply(LevelAccessor levelAccessor, String id) {
                            if (levelAccessor instanceof ServerLevel _servLevel) {
                                // A malformed UUID string makes UUID.fromString throw. The lookup
                                // then returns null, which ends the walk at the last entity that
                                // resolved.
                                try {
                                    return _servLevel.m_8791_(UUID.fromString(id));
                                } catch (Exception e) {
                                    return null;
                                }
                            } else
                                return null;
                        }
                    }.apply(world, event_owner.getPersistentData().m_128461_("OWNER_UUID"));
                    if (!(entity_a instanceof LivingEntity)) {
                        break;
                    }
                    event_owner = entity_a;
                }
                // Same walk for the target side, starting from the target itself, so an unowned
                // target is its own target_owner.
                target_owner = target;
                for (int index1 = 0; index1 < 100; index1++) {
                    if (target_owner.getPersistentData().m_128461_("OWNER_UUID").isEmpty())
                        break;
                    entity_a = new BiFunction<LevelAccessor, String, Entity>() {
                        @Override
                        public Entity apply(LevelAccessor levelAccessor, String id) {
                            if (levelAccessor instanceof ServerLevel _servLevel) {
                                try {
                                    return _servLevel.m_8791_(UUID.fromString(id));
                                } catch (Exception e) {
                                    return null;
                                }
                            } else
                                return null;
                        }
                    }.apply(world, target_owner.getPersistentData().m_128461_("OWNER_UUID"));
                    if (!(entity_a instanceof LivingEntity)) {
                        break;
                    }
                    target_owner = entity_a;
                }
                // The Sorcerer test looks at the resolved owner and at the entity itself, so a
                // summon carrying the flag directly still counts. Only the first matching faction
                // branch in this if/else chain runs.
                if (event_owner.getPersistentData().m_128471_("JujutsuSorcerer")
                        || entity.getPersistentData().m_128471_("JujutsuSorcerer")) {
                    if (target_owner.getPersistentData().m_128471_("JujutsuSorcerer")
                            || target.getPersistentData().m_128471_("JujutsuSorcerer")) {
                        logic_a = false;
                    }
                } else {
                    // Pairs where both resolved owners are CursedSpirit-flagged or carry the
                    // transfigured_human tag give false.
                    if (event_owner.getPersistentData().m_128471_("CursedSpirit") || event_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft:transfigured_human")))) {
                        if (target_owner.getPersistentData().m_128471_("CursedSpirit") || target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft:transfigured_human")))) {
                            logic_a = false;
                        }
                        // This runs after the line above, so it overrides it. A target_owner that
                        // is a Player or has the Player flag, and lacks CursedSpirit, forces true.
                        if ((target_owner instanceof Player || target_owner.getPersistentData().m_128471_("Player")) && !target_owner.getPersistentData().m_128471_("CursedSpirit")) {
                            logic_a = true;
                        }
                    } else {
                        if (event_owner.getPersistentData().m_128471_("CurseUser") || entity.getPersistentData().m_128471_("CurseUser")) {
                            // A CurseUser side gives false unless the target owner is a Sorcerer
                            // or carries the curseuser or cursedspirit tag.
                            if (!target_owner.getPersistentData().m_128471_("JujutsuSorcerer") && !target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("curseuser"))) && !target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("cursedspirit")))) {
                                logic_a = false;
                            }
                        } else {
                            // For Hero sources, a Hero target or target owner gives false, and so
                            // does a target with neither Hero nor Villain set. Only Villain
                            // targets outside a Hero chain keep true.
                            if (event_owner.getPersistentData().m_128471_("Hero") || entity.getPersistentData().m_128471_("Hero")) {
                                if (target_owner.getPersistentData().m_128471_("Hero") || target.getPersistentData().m_128471_("Hero")) {
                                    logic_a = false;
                                }
                                if (!target.getPersistentData().m_128471_("Hero") && !target.getPersistentData().m_128471_("Villain")) {
                                    logic_a = false;
                                }
                            } else {
                                // The Villain branch mirrors the Hero one. It gives false for
                                // Villain or tagged target owners and for targets with no
                                // Hero/Villain flag.
                                if (event_owner.getPersistentData().m_128471_("Villain") || event_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft:transfigured_human")))) {
                                    if (target_owner.getPersistentData().m_128471_("Villain") || target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft:transfigured_human")))) {
                                        logic_a = false;
                                    }
                                    if (!target.getPersistentData().m_128471_("Hero") && !target.getPersistentData().m_128471_("Villain")) {
                                        logic_a = false;
                                    }
                                    // A Player target owner without the Villain flag overrides
                                    // both rules above and gives true.
                                    if ((target_owner instanceof Player || target_owner.getPersistentData().m_128471_("Player")) && !target_owner.getPersistentData().m_128471_("Villain")) {
                                        logic_a = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // When both resolved owners share any one of the three forge tags, the result is
                // false, whatever the faction branch decided.
                if ((event_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:rengo"))) && target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:rengo"))))
                        || (event_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:kaihogun"))) && target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:kaihogun"))))
                        || (event_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:kaihosensen"))) && target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:kaihosensen"))))) {
                    logic_a = false;
                }
                // When the target has a cnt_target above 10.0 and its own m_5448_ result is this
                // entity, the result becomes true. For example, cnt_target 12 while aiming back
                // gives true even for two Sorcerers.
                if ((target instanceof Mob _mobSrc2 ? _mobSrc2.m_5448_() : null) != null) {
                    if (target.getPersistentData().m_128459_("cnt_target") > 10.0) {
                        if (target instanceof Mob target1)
                            if (target1.m_5448_() == entity)
                                logic_a = true;
                    }
                }
                // For an MHCEntity, the result is true when m_21214_ of its owner returns the
                // target. This overrides every earlier false.
                if (entity instanceof MHCEntity SpawnerMonstor) {
                    if (SpawnerMonstor.getOwner() != null) {
                        if (SpawnerMonstor.getOwner().m_21214_() == target)
                            logic_a = true;
                    }
                }

                // This runs last, so an OBJEntity target always gives false, regardless of any
                // rule above.
                if (target instanceof OBJEntity) {
                    logic_a = false;
                }

                return logic_a;
            }
        }
        // Reached when there is no living target, or when m_5776_ was true. Either way the value
        // is still the initial true.
        return logic_a;
    }

    /**
     * Returns true only when the entity's cnt_target is greater than 10.0. For example, 10.0 gives
     * false and 10.5 gives true. A null entity gives false.
     */
    public static boolean Log(LivingEntity entity) {
        if (entity == null)
            return false;
        boolean logic_a = false;
        logic_a = true;
        if (entity.getPersistentData().m_128459_("cnt_target") <= 10.0) {
            logic_a = false;
        }
        return logic_a;
    }

    /**
     * This is a reduced form of JutsushiLogic. It uses friend_num instead of fri_num and has early
     * returns. It skips the Hero/Villain, forge-tag, MHCEntity and OBJEntity rules, and it adds a
     * same-owner rule. A null entity gives false. A non-Mob entity, or one without a living
     * m_5448_ target, gives true.
     */
    public static boolean execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return false;
        boolean logic_a = false;
        Entity event_owner = null;
        Entity target_owner = null;
        Entity entity_a = null;
        logic_a = true;
        if ((entity instanceof Mob target0 ? target0.m_5448_() : null) instanceof LivingEntity) {
            // Unlike JutsushiLogic, matching non-zero friend_num values return false at once, so
            // no later rule can override them.
            if (entity.getPersistentData().m_128459_("friend_num") != 0.0) {
                if (entity.getPersistentData().m_128459_("friend_num") == (entity instanceof Mob _mobSrc1 ? _mobSrc1.m_5448_() : null)
                        .getPersistentData().m_128459_("friend_num")) {
                    return false;
                }
            }
            // When the stored TARGET_UUID equals the target's m_20149_ string, the method returns
            // true before any owner or faction rule runs.
            if (entity.getPersistentData().m_128461_("TARGET_UUID").equals((entity instanceof Mob _mobSrc2 ? _mobSrc2.m_5448_() : null).m_20149_()))
                return true;

            // Follow the OWNER_UUID chain up to the topmost living owner
            event_owner = entity;
            // This uses the same capped OWNER_UUID walk as JutsushiLogic. A bad UUID or a
            // non-ServerLevel world stops the walk at the last resolved entity.
            for (int index0 = 0; index0 < 100; index0++) {
                if (event_owner.getPersistentData().m_128461_("OWNER_UUID").isEmpty())
                    break;
                entity_a = new BiFunction<LevelAccessor, String, Entity>() {
                    @Override
                    public Entity apply(LevelAccessor levelAccessor, String id) {
                        if (levelAccessor instanceof ServerLevel _servLevel) {
                            try {
                                return _servLevel.m_8791_(UUID.fromString(id));
                            } catch (Exception e) {
                                return null;
                            }
                        } else
                            return null;
                    }
                }.apply(world, event_owner.getPersistentData().m_128461_("OWNER_UUID"));
                if (!(entity_a instanceof LivingEntity)) {
                    break;
                }
                event_owner = entity_a;
            }
            // The target side is re-fetched from the mob. The walk starts at the target itself, so
            // an unowned target stays its own target_owner.
            target_owner = (entity instanceof Mob _mobSrc3 ? _mobSrc3.m_5448_() : null);
            for (int index1 = 0; index1 < 100; index1++) {
                if (target_owner.getPersistentData().m_128461_("OWNER_UUID").isEmpty())
                    break;
                entity_a = new BiFunction<LevelAccessor, String, Entity>() {
                    @Override
                    public Entity apply(LevelAccessor levelAccessor, String id) {
                        if (levelAccessor instanceof ServerLevel _servLevel) {
                            try {
                                return _servLevel.m_8791_(UUID.fromString(id));
                            } catch (Exception e) {
                                return null;
                            }
                        } else
                            return null;
                    }
                }.apply(world, target_owner.getPersistentData().m_128461_("OWNER_UUID"));
                if (!(entity_a instanceof LivingEntity)) {
                    break;
                }
                target_owner = entity_a;
            }


            // The faction checks here cover only Sorcerer, CursedSpirit/transfigured_human and
            // CurseUser. An entity with none of these flags keeps true at this stage.
            if (event_owner.getPersistentData().m_128471_("JujutsuSorcerer") || entity.getPersistentData().m_128471_("JujutsuSorcerer")) {
                if (target_owner.getPersistentData().m_128471_("JujutsuSorcerer")
                        || (entity instanceof Mob _mobSrc6 ? _mobSrc6.m_5448_() : null
                ).getPersistentData().m_128471_("JujutsuSorcerer")) {
                    logic_a = false;
                }
            } else {
                if (event_owner.getPersistentData().m_128471_("CursedSpirit")
                        || event_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft:transfigured_human")))) {
                    if (target_owner.getPersistentData().m_128471_("CursedSpirit")
                            || target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft:transfigured_human")))) {
                        logic_a = false;
                    }
                    // A Player or Player-flagged target owner without CursedSpirit overrides the
                    // same-faction false set just above.
                    if ((target_owner instanceof Player || target_owner.getPersistentData().m_128471_("Player")) && !target_owner.getPersistentData().m_128471_("CursedSpirit")) {
                        logic_a = true;
                    }
                } else {
                    if (event_owner.getPersistentData().m_128471_("CurseUser")
                            || entity.getPersistentData().m_128471_("CurseUser")) {
                        if (!target_owner.getPersistentData().m_128471_("JujutsuSorcerer")
                                && !target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("curseuser")))
                                && !target_owner.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("cursedspirit")))) {
                            logic_a = false;
                        }
                    }
                }
            }
            // Restores true when the target has cnt_target above 10.0 and the entity the target
            // itself aims at shares the entity's non-zero friend_num.
            if (entity.getPersistentData().m_128459_("friend_num") != 0.0) {
                if (((entity instanceof Mob _mobSrc8 ? _mobSrc8.m_5448_() : null) instanceof Mob _mobSrc0 ? _mobSrc0.m_5448_() : null) instanceof LivingEntity) {
                    if ((entity instanceof Mob _mobSrc9 ? _mobSrc9.m_5448_() : null).getPersistentData().m_128459_("cnt_target") > 10.0) {
                        if (entity.getPersistentData().m_128459_("friend_num") == ((entity instanceof Mob _mobSrc10 ? _mobSrc10.m_5448_() : null) instanceof Mob _mobSrc1 ? _mobSrc1.m_5448_() : null).getPersistentData().m_128459_("friend_num")) {
                            logic_a = true;
                        }
                    }
                }
            }
            // Sharing one resolved owner gives false. For example, two summons whose chains both
            // end at the same player compare equal here, as does a target that is the entity's own
            // top owner.
            if (event_owner == target_owner) {
                logic_a = false;
            }
            // This is checked after the same-owner rule, so a target with cnt_target above 10.0
            // that aims back at this entity gives true even under a shared owner.
            if (((entity instanceof Mob _mobSrc11 ? _mobSrc11.m_5448_() : null) instanceof Mob _mobSrc2 ? _mobSrc2.m_5448_() : null) instanceof LivingEntity) {
                if ((entity instanceof Mob _mobSrc12 ? _mobSrc12.m_5448_() : null).getPersistentData().m_128459_("cnt_target") > 10.0) {
                    if (((entity instanceof Mob _mobSrc13 ? _mobSrc13.m_5448_() : null) instanceof Mob _mobSrc3 ? _mobSrc3.m_5448_() : null) == entity) {
                        logic_a = true;
                    }
                }
            }

            return logic_a;
        }
        // Reached only when the entity has no living m_5448_ target. The value is then the true
        // set before the branch.
        return logic_a;
    }
}
