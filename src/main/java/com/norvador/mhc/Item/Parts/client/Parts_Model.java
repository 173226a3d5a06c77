/*
 * Supplies GeckoLib with the geometry, texture and animation files for every wearable part item,
 * and adjusts a few bones on each frame. Each of the three resource getters tests the item's class
 * in a fixed if-else chain, so the first branch that matches wins, and every path is in the "mhc"
 * namespace. When no branch matches, the model and texture getters build a path from the last
 * dot-separated piece of the item's m_5524_ string, while animations fall back to one shared file.
 * setCustomAnimations then reads the wearing player from the animation state and moves or rescales
 * arm bones according to the skin model and SkillMath skill state.
 */
package com.norvador.mhc.Item.Parts.client;

import com.norvador.mhc.Item.Parts.Parts_Bokuto;
import com.norvador.mhc.Item.Parts.Parts_Byo;
import com.norvador.mhc.Item.Parts.Parts_Byototsu;
import com.norvador.mhc.Item.Parts.Parts_Byototsu_Strong;
import com.norvador.mhc.Item.Parts.Parts_CentiPeder;
import com.norvador.mhc.Item.Parts.Parts_ChainsawMan;
import com.norvador.mhc.Item.Parts.Parts_Chimera;
import com.norvador.mhc.Item.Parts.Parts_Chimera_Kakusei;
import com.norvador.mhc.Item.Parts.Parts_EarPhone;
import com.norvador.mhc.Item.Parts.Parts_Endeavor_Mask;
import com.norvador.mhc.Item.Parts.Parts_Endeavor_Ver1;
import com.norvador.mhc.Item.Parts.Parts_Engine;
import com.norvador.mhc.Item.Parts.Parts_FlameBoots;
import com.norvador.mhc.Item.Parts.Parts_HadoBoots;
import com.norvador.mhc.Item.Parts.Parts_HawksWing;
import com.norvador.mhc.Item.Parts.Parts_Ignited_Arrow;
import com.norvador.mhc.Item.Parts.Parts_Koka;
import com.norvador.mhc.Item.Parts.Parts_Koka_Unbreakable;
import com.norvador.mhc.Item.Parts.Parts_Kokusa;
import com.norvador.mhc.Item.Parts.Parts_Kuromuchi;
import com.norvador.mhc.Item.Parts.Parts_Kyoko;
import com.norvador.mhc.Item.Parts.Parts_Mirko;
import com.norvador.mhc.Item.Parts.Parts_Muscle;
import com.norvador.mhc.Item.Parts.Parts_Orca;
import com.norvador.mhc.Item.Parts.Parts_Rifle;
import com.norvador.mhc.Item.Parts.Parts_Rifle_Scope;
import com.norvador.mhc.Item.Parts.Parts_Rin_Dabi;
import com.norvador.mhc.Item.Parts.Parts_Rin_Todoroki;
import com.norvador.mhc.Item.Parts.Parts_SneakHair;
import com.norvador.mhc.Item.Parts.Parts_Sokotsu;
import com.norvador.mhc.Item.Parts.Parts_Sokotsu2;
import com.norvador.mhc.Item.Parts.Parts_TakahiroWing;
import com.norvador.mhc.Item.Parts.Parts_TsubasaWing;
import com.norvador.mhc.Item.Parts.Parts_Vine;
import com.norvador.mhc.Item.Parts.Parts_Zoshoku;
import com.norvador.mhc.Item.manifest.Parts_Chicken;
import com.norvador.mhc.Item.manifest.Parts_Clam;
import com.norvador.mhc.Item.manifest.Parts_Clam_Armor;
import com.norvador.mhc.Item.manifest.Parts_Cow;
import com.norvador.mhc.Item.manifest.Parts_Crab;
import com.norvador.mhc.Item.manifest.Parts_Kraken;
import com.norvador.mhc.Item.manifest.Parts_Marlin;
import com.norvador.mhc.Item.manifest.Parts_Octopus;
import com.norvador.mhc.Item.manifest.Parts_Octopus_Crab;
import com.norvador.mhc.Item.manifest.Parts_Octopus_Crab_Glove;
import com.norvador.mhc.Item.manifest.Parts_Pineapple;
import com.norvador.mhc.Item.manifest.Parts_Scorpion;
import com.norvador.mhc.Math.SkillMath;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Generic over items that are both armor and GeckoLib-animated, so one model class can serve every
 * part type; the concrete item type is only told apart at runtime through instanceof checks.
 */
public class Parts_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {


    public Parts_Model() {
        // The base location feeds the defaulted paths of DefaultedEntityGeoModel, but all three
        // resource getters below are overridden and never call super, so none of them returns
        // those defaulted paths.
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        // First match wins, so if an item satisfies more than one instanceof test, the branch
        // higher up decides its geometry; moving branches can change which file a subclass gets.
        if (object instanceof Parts_Chimera){
            return new ResourceLocation("mhc", "geo/parts_chimera.geo.json");
        }else if (object instanceof Parts_Chimera_Kakusei){
            return new ResourceLocation("mhc", "geo/parts_chimera_kakusei.geo.json");
        }else if (object instanceof Parts_Engine){
            return new ResourceLocation("mhc", "geo/parts_engine.geo.json");
        }else if (object instanceof Parts_HadoBoots){
            return new ResourceLocation("mhc", "geo/parts_hado_boots.geo.json");
        }else if (object instanceof Parts_HawksWing){
            return new ResourceLocation("mhc", "geo/hawks_wing.geo.json");
        }else if (object instanceof Parts_Orca){
            return new ResourceLocation("mhc", "geo/parts_orca.geo.json");
        }else if (object instanceof Parts_Mirko){
            return new ResourceLocation("mhc", "geo/parts_rabbit.geo.json");
        }else if (object instanceof Parts_Koka){
            return new ResourceLocation("mhc", "geo/parts_koka.geo.json");
        }else if (object instanceof Parts_Koka_Unbreakable){
            return new ResourceLocation("mhc", "geo/parts_koka_unbreakable.geo.json");
        } else if (object instanceof Parts_Rin_Todoroki || object instanceof Parts_Rin_Dabi) {
            return new ResourceLocation("mhc", "geo/parts_rin.geo.json");
        }else if (object instanceof Parts_Rifle){
            return new ResourceLocation("mhc", "geo/parts_rifle.geo.json");
        }else if (object instanceof Parts_Rifle_Scope){
            return new ResourceLocation("mhc", "geo/parts_rifle_scope.geo.json");
        }
        else if (object instanceof Parts_FlameBoots){
            return new ResourceLocation("mhc", "geo/parts_flame.geo.json");
        }
        else if (object instanceof Parts_Endeavor_Ver1){
            // Parts_Endeavor_Ver1 is the only branch pointing at a costume glow geometry; its
            // texture comes from the textures/armor folder rather than textures/entity.
            return new ResourceLocation("mhc", "geo/costume_endeavor_ver1_glow.geo.json");
        }else if (object instanceof Parts_Ignited_Arrow){
            return new ResourceLocation("mhc", "geo/parts_ignited_arrow.geo.json");
        }
        else if (object instanceof Parts_Endeavor_Mask){
            return new ResourceLocation("mhc", "geo/endeavor_mask.geo.json");
        }else if (object instanceof Parts_Muscle){
            return new ResourceLocation("mhc", "geo/parts_muscle.geo.json");
        }else if (object instanceof Parts_EarPhone){
            return new ResourceLocation("mhc", "geo/parts_earphones.geo.json");
        }else if (object instanceof Parts_SneakHair){
            return new ResourceLocation("mhc", "geo/parts_sneak_hair.geo.json");
        }else if (object instanceof Parts_Sokotsu){
            return new ResourceLocation("mhc", "geo/parts_sokotsu.geo.json");
        }else  if (object instanceof Parts_Sokotsu2){
            return new ResourceLocation("mhc", "geo/parts_sokotsu2.geo.json");
        }else if (object instanceof Parts_Byo){
            return new ResourceLocation("mhc", "geo/parts_byo.geo.json");
        }else if (object instanceof Parts_Zoshoku){
            return new ResourceLocation("mhc", "geo/parts_zoshoku.geo.json");
        }else if (object instanceof Parts_Byototsu){
            return new ResourceLocation("mhc", "geo/parts_byototsu.geo.json");
        }else if (object instanceof Parts_Byototsu_Strong){
            return new ResourceLocation("mhc", "geo/parts_byototsu_strong.geo.json");
        }else if (object instanceof Parts_Kyoko){
            return new ResourceLocation("mhc", "geo/parts_kyoko.geo.json");
        }

        // Only the else branch below uses fullId; Parts_Kokusa is sent to the kuromuchi geometry
        // instead of one named after itself.
        String fullId = object.m_5524_();
        if (object instanceof Parts_Kokusa){
            return new ResourceLocation("mhc", "geo/parts_kuromuchi.geo.json");
        }else {
            // split takes a regular expression, and an unescaped dot would match every character,
            // leaving an empty array, so indexing parts.length - 1 would throw.
            String[] parts = fullId.split("\\."); // "." をエスケープしてから分割
            String entityName = parts[parts.length - 1]; // 最後の要素がエンティティ名
            // For an id such as "item.mhc.parts_vine" the split yields three pieces, the last one,
            // "parts_vine", gives "geo/parts_vine.geo.json"; an id with no dot is used whole as
            // the file name.
            String path = "geo/" + entityName + ".geo.json";
            return new ResourceLocation("mhc", path);
        }
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // Several types share one image, for example Parts_Koka, Parts_Koka_Unbreakable and
        // Parts_Zoshoku all map to kuziraaaa.png, and Parts_Renderer swaps that for the wearer's
        // own texture when it knows the entity. Types that have a model branch but no texture
        // branch, such as Parts_Chimera_Kakusei or Parts_Kokusa, reach the name-derived path at
        // the end.
        if (object instanceof Parts_Chimera){
            return new ResourceLocation("mhc", "textures/entity/chimera.png");
        }else if (object instanceof Parts_Engine){
            return new ResourceLocation("mhc", "textures/entity/parts_engine.png");
        }else if (object instanceof Parts_HadoBoots){
            return new ResourceLocation("mhc", "textures/entity/wave.png");
        }else if (object instanceof Parts_HawksWing){
            return new ResourceLocation("mhc", "textures/entity/parts_wing.png");
        } else if (object instanceof Parts_Orca) {
            return new ResourceLocation("mhc", "textures/entity/parts_orca.png");
        }else if (object instanceof Parts_Mirko){
            return new ResourceLocation("mhc", "textures/entity/parts_rabbit.png");
        }else if (object instanceof Parts_Rin_Dabi) {
            return new ResourceLocation("mhc", "textures/entity/rin_dabi.png");
        } else if (object instanceof Parts_Rin_Todoroki) {
            return new ResourceLocation("mhc", "textures/entity/rin.png");
        }else if (object instanceof Parts_Koka){
            return new ResourceLocation("mhc", "textures/entity/kuziraaaa.png");
        }else if (object instanceof Parts_Koka_Unbreakable){
            return new ResourceLocation("mhc", "textures/entity/kuziraaaa.png");
        }else if (object instanceof Parts_Rifle || object instanceof  Parts_Rifle_Scope){
            return new ResourceLocation("mhc", "textures/entity/parts_rifle.png");
        }else if (object instanceof Parts_Zoshoku){
            return new ResourceLocation("mhc", "textures/entity/kuziraaaa.png");
        } else if (object instanceof Parts_Endeavor_Ver1){
            return new ResourceLocation("mhc", "textures/armor/endeavor_armor_ver1_glow.png");
        }
        else if (object instanceof Parts_Ignited_Arrow || object instanceof Parts_FlameBoots || object instanceof Parts_Endeavor_Mask){
            // All three flame-based parts share flame.png here; for Parts_FlameBoots,
            // Parts_Renderer may replace it with a blue flame image depending on the wearer's
            // skill.
            return new ResourceLocation("mhc", "textures/entity/flame.png");
        }
        else if (object instanceof Parts_Muscle){
            return new ResourceLocation("mhc", "textures/entity/muscle.png");
        }else if (object instanceof Parts_EarPhone){
            return new ResourceLocation("mhc", "textures/entity/earphones.png");
        }else if (object instanceof Parts_Byototsu || object instanceof Parts_Byototsu_Strong ){
            return new ResourceLocation("mhc", "textures/entity/byototsu.png");
        }else if (object instanceof Parts_SneakHair){
            return new ResourceLocation("mhc", "textures/entity/parts_sneak_hair.png");
        } else if (object instanceof Parts_Kyoko) {
            return new ResourceLocation("mhc", "textures/entity/kyoko.png");
        } else if (object instanceof Parts_Sokotsu || object instanceof Parts_Sokotsu2 || object instanceof Parts_Byo) {
            // Parts_Byo has its own geometry in getModelResource yet shares the sokotsu texture
            // with both Sokotsu types.
            return new ResourceLocation("mhc", "textures/entity/sokotsu.png");
        } else if (object instanceof Parts_Kuromuchi) {
            return new ResourceLocation("mhc", "textures/entity/kuromuchi.png");
        } else if (object instanceof Parts_Crab || object instanceof Parts_Octopus || object instanceof Parts_Octopus_Crab ||object instanceof Parts_Octopus_Crab_Glove || object instanceof Parts_Kraken) {
            return new ResourceLocation("mhc", "textures/entity/crab.png");
        } else if (object instanceof Parts_Marlin) {
            return new ResourceLocation("mhc", "textures/entity/marlin.png");
        } else if (object instanceof Parts_Clam || object instanceof Parts_Clam_Armor) {
            return new ResourceLocation("mhc", "textures/entity/clam.png");
        }else if (object instanceof Parts_Chicken) {
            return new ResourceLocation("mhc", "textures/entity/parts_chicken.png");
        }else if (object instanceof Parts_Scorpion) {
            return new ResourceLocation("mhc", "textures/entity/parts_scorpion.png");
        }else if (object instanceof Parts_Pineapple) {
            return new ResourceLocation("mhc", "textures/entity/parts_pineapple.png");
        } else if (object instanceof Parts_Cow) {
            return new ResourceLocation("mhc", "textures/entity/parts_cow.png");
        }else if (object instanceof Parts_Bokuto){
            return new ResourceLocation("mhc", "textures/entity/wood_board.png");
        }

        // The same last-piece rule as the model fallback, so an id like "item.mhc.parts_vine"
        // resolves to "textures/entity/parts_vine.png".
        String fullId = object.m_5524_();
        String[] parts = fullId.split("\\."); // "." をエスケープしてから分割
        String entityName = parts[parts.length - 1]; // 最後の要素がエンティティ名
        String path = "textures/entity/" + entityName + ".png";
        return new ResourceLocation("mhc", path);
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        // Unlike the other two getters, there is no name-derived fallback here: every type not
        // matched, including ones with their own geometry such as Parts_Orca or Parts_Rifle, uses
        // animations/parts.animation.json.
        if (animatable instanceof Parts_HadoBoots){
            return new ResourceLocation("mhc", "animations/wave.animation.json");
        }else if (animatable instanceof Parts_Chimera || animatable instanceof Parts_Chimera_Kakusei){
            return new ResourceLocation("mhc", "animations/parts_chimera.animation.json");
        }else if (animatable instanceof  Parts_Mirko){
            return new ResourceLocation("mhc", "animations/parts_mirko.animation.json");
        }else if (animatable instanceof Parts_FlameBoots) {
            return new ResourceLocation("mhc", "animations/parts_flame.animation.json");
        }else if (animatable instanceof Parts_EarPhone) {
            return new ResourceLocation("mhc", "animations/parts_earphones.animation.json");
        }else if (animatable instanceof Parts_SneakHair) {
            return new ResourceLocation("mhc", "animations/parts_sneak_hair.animation.json");
        } else if (animatable instanceof Parts_Byototsu || animatable instanceof Parts_Byototsu_Strong) {
            return new ResourceLocation("mhc", "animations/parts_byototsu.animation.json");
        } else if (animatable instanceof Parts_Engine) {
            return new ResourceLocation("mhc", "animations/parts_engine.animation.json");
        } else if (animatable instanceof Parts_HawksWing) {
            return new ResourceLocation("mhc", "animations/hawks_wing.animation.json");
        } else if (animatable instanceof Parts_Sokotsu2) {
            // Only Parts_Sokotsu2 gets the sokotsu animation; plain Parts_Sokotsu is not matched
            // and falls to the shared default.
            return new ResourceLocation("mhc", "animations/parts_sokotsu.animation.json");
        } else if (animatable instanceof Parts_Kyoko) {
            // Kyoko's file sits in an entity subfolder, unlike the other part animations.
            return new ResourceLocation("mhc", "animations/entity/kyoko.animation.json");
        }else if (animatable instanceof Parts_ChainsawMan){
            return new ResourceLocation("mhc", "animations/parts_chainsaw_man.animation.json");
        } else if (animatable instanceof Parts_Vine) {
            return new ResourceLocation("mhc", "animations/parts_vine.animation.json");
        } else if (animatable instanceof Parts_TakahiroWing) {
            // Parts_TakahiroWing reuses the Hawks wing animation file rather than one of its own.
            return new ResourceLocation("mhc", "animations/hawks_wing.animation.json");
        } else if (animatable instanceof Parts_TsubasaWing) {
            return new ResourceLocation("mhc", "animations/parts_tsubasa.animation.json");
        } else if (animatable instanceof Parts_Octopus || animatable instanceof Parts_Octopus_Crab) {
            // Octopus and octopus-crab share an animation, while Parts_Octopus_Crab_Glove and
            // Parts_Crab are not matched and get the default.
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_octopus.animation.json");
        } else if (animatable instanceof  Parts_Marlin) {
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_marlin.animation.json");
        } else if (animatable instanceof  Parts_Clam_Armor) {
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_clam.animation.json");
        } else if (animatable instanceof  Parts_Chicken) {
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_chicken.animation.json");
        } else if (animatable instanceof  Parts_Scorpion) {
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_scorpion.animation.json");
        } else if (animatable instanceof  Parts_Cow) {
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_cow.animation.json");
        } else if (animatable instanceof  Parts_Kraken) {
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_kraken.animation.json");
        } else if (animatable instanceof  Parts_Pineapple) {
            return new ResourceLocation("mhc", "animations/manifest/parts_manifest_pineapple.animation.json");
        }else if (animatable instanceof Parts_CentiPeder) {
            return new ResourceLocation("mhc", "animations/parts_centipeder.animation.json");
        }
        else {
            return new ResourceLocation("mhc", "animations/parts.animation.json");
        }
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // The inherited step runs first so the bone edits below are applied on top of whatever it
        // sets. getBone looks bones up by name and can return null when the current geometry lacks
        // that bone, which is why most uses below are guarded.
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone armorRightArm = this.getAnimationProcessor().getBone("armorRightArm");
        CoreGeoBone armorLeftArm = this.getAnimationProcessor().getBone("armorLeftArm");
        CoreGeoBone wing = this.getAnimationProcessor().getBone("wings");

        // The entity rendered for this frame; when it is null or not a Player, none of the bones
        // is touched here.
        Entity entity = animationState.getData(DataTickets.ENTITY);
        if (entity instanceof Player player) {
            // Only these four manifest types get the skin-model arm offset; every other part
            // leaves the arm X position alone.
            if (animatable instanceof Parts_Octopus || animatable instanceof Parts_Octopus_Crab || animatable instanceof Parts_Octopus_Crab_Glove || animatable instanceof Parts_Clam) {
                if (player instanceof AbstractClientPlayer abstractClientPlayer) {
                    String modelId = abstractClientPlayer.m_108564_();
                    // The constant is compared first, so a null model id simply counts as not slim
                    // and takes the default-offset branch.
                    boolean isSlim = "slim".equals(modelId);
                    if (isSlim) {
                        armorRightArm.setPosX(1);
                        armorLeftArm.setPosX(-1);
                    } else {
                        // The bones are reused between wearers, so other skin models get the
                        // default offset back.
                        if (armorRightArm != null) armorRightArm.setPosX(0);
                        if (armorLeftArm != null) armorLeftArm.setPosX(0);
                    }
                }
            }

            // The right-arm armor bone is doubled on all three axes while the "hidaika" skill is
            // active; the else branch puts it back to 1, otherwise it would stay doubled after the
            // skill ends.
            if (armorRightArm != null && SkillMath.isSkillActive(player, "hidaika")) {
                float scale = 2.0f;
                armorRightArm.setScaleX(scale);
                armorRightArm.setScaleY(scale);
                armorRightArm.setScaleZ(scale);
            } else if (armorRightArm != null) {
                float scale = 1.0f;
                armorRightArm.setScaleX(scale);
                armorRightArm.setScaleY(scale);
                armorRightArm.setScaleZ(scale);
            }

            if (wing != null && SkillMath.getSkill(player) .equals("hawks")) {
                float max = SkillMath.getMaxSkillCount(player, "hawks");
                float count = SkillMath.getSkillCount(player, "hawks");
                float ratio = count / max;
                ratio = Math.max(0, Math.min(1, ratio));
                ratio = 1;
                wing.setScaleX(ratio);
                wing.setScaleY(ratio);
                wing.setScaleZ(ratio);
            }
        }

    }
}
