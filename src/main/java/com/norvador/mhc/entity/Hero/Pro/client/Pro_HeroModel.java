/*
 * Picks, for each entity, the GeckoLib geometry, texture and animation files and adjusts bone
 * poses each frame for the mod's MHCEntity characters. getModelResource and getTextureResource
 * each walk an instanceof chain where the first match wins, with a fixed fallback for anything
 * unmatched. Twice_Player entities instead use their owner's profile: isSlimSkin picks slim or
 * wide player geometry, and getPlayerSkin fetches, downloads and registers the owner's skin.
 * setCustomAnimations runs after the parent's handling and sets head, arm and leg rotations, scale
 * and visibility from skill state, the Saigen value, the chest item, movement and attack progress.
 * Skin locations and slim flags are kept in per-instance maps keyed by UUID, and downloaded skins
 * are stored as PNG files under the game directory.
 */
package com.norvador.mhc.entity.Hero.Pro.client;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Hero.Pro.Pro_Endeavor;
import com.norvador.mhc.entity.Hero.Pro.Pro_EraserHead;
import com.norvador.mhc.entity.Hero.Pro.Pro_Exless;
import com.norvador.mhc.entity.Hero.Pro.Pro_GangOrca;
import com.norvador.mhc.entity.Hero.Pro.Pro_GunHead;
import com.norvador.mhc.entity.Hero.Pro.Pro_Hawks;
import com.norvador.mhc.entity.Hero.Pro.Pro_LadyNagant;
import com.norvador.mhc.entity.Hero.Pro.Pro_Mirko;
import com.norvador.mhc.entity.Hero.Pro.Pro_MtLady;
import com.norvador.mhc.entity.Hero.Pro.Pro_PresentMic;
import com.norvador.mhc.entity.Hero.Pro.Pro_Shishido;
import com.norvador.mhc.entity.Hero.Pro.Pro_SirNightEye;
import com.norvador.mhc.entity.Hero.Pro.Pro_Star;
import com.norvador.mhc.entity.Hero.Pro.Pro_Thirteen;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Aoyama;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Ashido;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Bakugo;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Hagakure;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Kirishima;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Midoriya;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Mineta;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Todoroki;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Uraraka;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Amajiki;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Hado;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Togata;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.entity.Other.Student_Hatsume;
import com.norvador.mhc.entity.Villan.Hassaikai.Hassaikai_OverHaul;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Compress;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi_Ino;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi_Saishu;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Kurogiri;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Magune;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Muscular;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Mustard;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Shigaraki;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Shigaraki_Ino;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Spinner;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Toga;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice_Ino;
import com.norvador.mhc.entity.Villan.Villan_AllForOne;
import com.norvador.mhc.entity.Villan.Villan_GigantoMachia;
import com.norvador.mhc.entity.Villan.Villan_Mob;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.HttpTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.fml.loading.FMLPaths;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * T must be both an MHCEntity, for the skill, Saigen and attack queries used below, and a
 * GeoEntity, as the GeckoLib base model requires; branching on the runtime class lets one model
 * class serve many entity types.
 */
public class Pro_HeroModel<T extends MHCEntity & GeoEntity>  extends DefaultedEntityGeoModel<T> {

	public Pro_HeroModel() {
		// The id given to the defaulted parent is only a base name, since the model, texture and
		// animation getters below return their own paths.
		super(new ResourceLocation("mhc", "jutsushi_itadori"));
	}

    @Override
    public ResourceLocation getModelResource(T object) {
    	//モデル設定用
   		if(object instanceof Pro_Mirko ) {
			return new ResourceLocation("mhc","geo/pro_mirko.geo.json");
		}else if(object instanceof Pro_Hawks ) {
			return new ResourceLocation("mhc","geo/pro_hawks.geo.json");
		}else if(object instanceof Pro_Shishido ) {
			return new ResourceLocation("mhc","geo/pro_shishido.geo.json");
		}else if(object instanceof Pro_GangOrca ) {
			return new ResourceLocation("mhc","geo/pro_gangorca.geo.json");
		}else if(object instanceof Pro_LadyNagant ) {
			return new ResourceLocation("mhc","geo/pro_lady_nagant.geo.json");
		}else if(object instanceof Pro_Star ) {
			return new ResourceLocation("mhc","geo/pro_star.geo.json");
		}else if(object instanceof Pro_MtLady ) {
			return new ResourceLocation("mhc","geo/pro_mtlady.geo.json");
		}else if(object instanceof Pro_GunHead ) {
			return new ResourceLocation("mhc","geo/pro_gunhead.geo.json");
		}else if(object instanceof Pro_Endeavor ) {
			return new ResourceLocation("mhc","geo/endeavor.geo.json");
		}else if(object instanceof Pro_PresentMic ) {
			return new ResourceLocation("mhc","geo/pro_presentmic.geo.json");
		}else if(object instanceof Pro_EraserHead ) {
			return new ResourceLocation("mhc","geo/pro_eraserhead.geo.json");
		}else if(object instanceof Student_Ashido) {
			return new ResourceLocation("mhc","geo/student_ashido.geo.json");
		}else if(object instanceof Student_Bakugo) {
			return new ResourceLocation("mhc","geo/student_bakugo.geo.json");
		}else if(object instanceof Student_Hagakure) {
			return new ResourceLocation("mhc","geo/student_hagakure.geo.json");
		}else if(object instanceof Student_Kirishima) {
			return new ResourceLocation("mhc","geo/student_kirishima.geo.json");
		}else if(object instanceof Student_Midoriya || object instanceof Villan_Compress || object instanceof Villan_Shigaraki) {
			return new ResourceLocation("mhc","geo/student_midoriya.geo.json");
		}else if(object instanceof Student_Mineta) {
			return new ResourceLocation("mhc","geo/student_mineta.geo.json");
		}else if(object instanceof Student_Togata) {
			return new ResourceLocation("mhc","geo/student_togata.geo.json");
		}else if(object instanceof Student_Hado) {
			return new ResourceLocation("mhc","geo/student_nejire.geo.json");
		}else if(object instanceof Student_Amajiki) {
			return new ResourceLocation("mhc","geo/student_amajiki.geo.json");
		}else if(object instanceof Villan_Kurogiri) {
			return new ResourceLocation("mhc","geo/rengo_kurogiri.geo.json");
		}else if(object instanceof Villan_Spinner) {
			return new ResourceLocation("mhc","geo/rengo_spinner.geo.json");
		}else if(object instanceof Villan_Twice) {
			return new ResourceLocation("mhc","geo/rengo_twice.geo.json");
		}else if(object instanceof Villan_Shigaraki_Ino) {
			return new ResourceLocation("mhc","geo/rengo_shigaraki.geo.json");
		}else if(object instanceof Villan_AllForOne) {
			return new ResourceLocation("mhc","geo/rengo_shigaraki.geo.json");
		}else if(object instanceof Villan_Twice_Ino) {
			return new ResourceLocation("mhc","geo/rengo_twice.geo.json");
		}else if(object instanceof Villan_GigantoMachia) {
			return new ResourceLocation("mhc","geo/gigantomachia.geo.json");
		}else if(object instanceof Villan_Dabi || object instanceof Villan_Dabi_Ino || object instanceof Villan_Dabi_Saishu) {
			return new ResourceLocation("mhc","geo/rengo_dabi.geo.json");
		}else if(object instanceof Villan_Toga) {
			return new ResourceLocation("mhc","geo/rengo_toga.geo.json");
		}else if(object instanceof Villan_Magune) {
			return new ResourceLocation("mhc","geo/rengo_magune.geo.json");
		}else if(object instanceof Student_Hatsume) {
			return new ResourceLocation("mhc","geo/student_hatsume.geo.json");
		}else if(object instanceof Twice_Player || object instanceof Villan_Mob){
			// Only a Twice_Player can get the slim geometry; a Villan_Mob, or a Twice_Player whose
			// owner isSlimSkin reports as wide (including a null owner UUID), gets
			// player.geo.json.
			if (object instanceof Twice_Player cp) {
				if (isSlimSkin(cp.getOwnerUUID())) {
					return new ResourceLocation("mhc", "geo/player_slim.geo.json");
				}
			}
			return new ResourceLocation("mhc", "geo/player.geo.json");
		}else {
			// Any entity that matches none of the tests above gets this geometry.
			return new ResourceLocation("mhc","geo/student_iida.geo.json");
		}
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
    	//テクスチャ設定用
		if(object instanceof Pro_Mirko ) {
			return new ResourceLocation("mhc","textures/pro/mirko.png");
		}else if(object instanceof Pro_Hawks ) {
			return new ResourceLocation("mhc","textures/pro/hawks.png");
		}else if(object instanceof Pro_Shishido ) {
			return new ResourceLocation("mhc","textures/pro/shishido.png");
		}else if(object instanceof Pro_GangOrca ) {
			return new ResourceLocation("mhc","textures/pro/gangorca.png");
		}else if(object instanceof Pro_LadyNagant ) {
			return new ResourceLocation("mhc","textures/pro/lady_nagant.png");
		}else if(object instanceof Pro_Star ) {
			return new ResourceLocation("mhc","textures/pro/star.png");
		}else if(object instanceof Pro_MtLady ) {
			return new ResourceLocation("mhc","textures/pro/mtlady.png");
		}else if(object instanceof Pro_GunHead ) {
			return new ResourceLocation("mhc","textures/pro/gunhead.png");
		}else if(object instanceof Pro_Thirteen ) {
			return new ResourceLocation("mhc","textures/pro/thirteen.png");
		}else if(object instanceof Pro_SirNightEye ) {
			return new ResourceLocation("mhc","textures/pro/sirnighteye.png");
		}else if(object instanceof Pro_Endeavor ) {
			return new ResourceLocation("mhc","textures/pro/endeavor.png");
		}else if(object instanceof Pro_PresentMic ) {
			return new ResourceLocation("mhc","textures/pro/presentmic.png");
		}else if(object instanceof Pro_EraserHead ) {
			return new ResourceLocation("mhc","textures/pro/eraser.png");
		}else if(object instanceof Student_Uraraka ) {
			return new ResourceLocation("mhc","textures/student/uraraka.png");
		}else if(object instanceof Student_Ashido) {
			return new ResourceLocation("mhc","textures/student/ashido.png");
		}else if(object instanceof Student_Bakugo) {
			return new ResourceLocation("mhc","textures/student/bakugo.png");
		}else if(object instanceof Student_Hagakure) {
			return new ResourceLocation("mhc","textures/student/hagakure.png");
		}else if(object instanceof Student_Kirishima) {
			return new ResourceLocation("mhc","textures/student/kirishima.png");
		}else if(object instanceof Student_Midoriya) {
			return new ResourceLocation("mhc","textures/student/midoriya.png");
		}else if(object instanceof Student_Aoyama) {
			return new ResourceLocation("mhc","textures/student/aoyama.png");
		}else if(object instanceof Student_Mineta) {
			return new ResourceLocation("mhc","textures/student/mineta.png");
		}else if(object instanceof Student_Todoroki) {
			return new ResourceLocation("mhc","textures/student/todoroki.png");
		}else if(object instanceof Student_Iida) {
			return new ResourceLocation("mhc","textures/student/iida.png");
		}else if(object instanceof Student_Togata) {
			return new ResourceLocation("mhc","textures/student/togata.png");
		}else if(object instanceof Student_Hado) {
			return new ResourceLocation("mhc","textures/student/nejire.png");
		}else if(object instanceof Student_Amajiki) {
			return new ResourceLocation("mhc","textures/student/amajiki.png");
		}else if(object instanceof Villan_Compress) {
			return new ResourceLocation("mhc","textures/villan/rengo_compress.png");
		}else if(object instanceof Villan_Dabi || object instanceof Villan_Dabi_Ino) {
			return new ResourceLocation("mhc","textures/villan/rengo_dabi.png");
		}else if(object instanceof Villan_Dabi_Saishu) {
			return new ResourceLocation("mhc","textures/villan/rengo_dabi_2.png");
		}else if(object instanceof Villan_Magune) {
			return new ResourceLocation("mhc","textures/villan/rengo_magune.png");
		}else if(object instanceof Villan_Kurogiri) {
			return new ResourceLocation("mhc","textures/villan/rengo_kurogiri.png");
		}else if(object instanceof Villan_Spinner) {
			return new ResourceLocation("mhc","textures/villan/rengo_spinner.png");
		}else if(object instanceof Villan_Twice|| object instanceof Villan_Twice_Ino) {
			return new ResourceLocation("mhc","textures/villan/rengo_twice.png");
		}else if(object instanceof Villan_Muscular) {
			return new ResourceLocation("mhc","textures/villan/rengo_muscular.png");
		}else if(object instanceof Villan_Mustard) {
			return new ResourceLocation("mhc","textures/villan/rengo_mustard.png");
		}else if(object instanceof Villan_Shigaraki_Ino) {
			return new ResourceLocation("mhc","textures/villan/rengo_shigaraki_2.png");
		}else if(object instanceof Villan_AllForOne ) {
			return new ResourceLocation("mhc","textures/villan/all_for_one.png");
		}else if(object instanceof Villan_GigantoMachia ) {
			return new ResourceLocation("mhc","textures/villan/gigantomachia.png");
		}else if(object instanceof Villan_Toga ) {
			return new ResourceLocation("mhc","textures/villan/rengo_toga.png");
		}else if(object instanceof Villan_Shigaraki) {
			return new ResourceLocation("mhc","textures/villan/rengo_shigaraki.png");
		}else if(object instanceof Hassaikai_OverHaul) {
			return new ResourceLocation("mhc","textures/villan/hassaikai_overhaul.png");
		}else if(object instanceof Villan_Mob) {
			// Villan_Mob gets this fixed texture while its geometry is the shared player one.
			return new ResourceLocation("mhc","textures/villan/vindicator.png");
		}else if(object instanceof Student_Hatsume) {
			return new ResourceLocation("mhc","textures/student/hatsume.png");
		}else if(object instanceof Twice_Player) {
			Twice_Player cp = (Twice_Player) object;
			UUID playerUUID = cp.getOwnerUUID();
			// With an owner UUID the owner's skin comes from getPlayerSkin, whose first call for
			// that UUID may do a profile lookup and a download; without one, a fixed texture from
			// the mod's own namespace is used.
			if (playerUUID != null) {
				return getPlayerSkin(playerUUID);
			} else {
				return new ResourceLocation("mhc", "textures/entity/alex.png");
			}
		} else if(object instanceof Pro_Exless ) {
			return new ResourceLocation("mhc","textures/pro/exless.png");
		}else {
			// Any entity that matches none of the tests above gets this texture.
			return new ResourceLocation("mhc","textures/pro/mtlady.png");
		}
    }

    @Override
    public ResourceLocation getAnimationResource(T player) {
    	//アニメーション設定用
        return new ResourceLocation("mhc","animations/mhc2.animation.json");
    }

	/**
	 * A single session service shared by all instances, taken from the client when the class
	 * initializes; getPlayerSkin and isSlimSkin use it for profile and texture lookups.
	 */
	private static final MinecraftSessionService sessionService = Minecraft.m_91087_().m_91108_();
	/**
	 * Texture manager with which getPlayerSkin registers downloaded skins under their skins/
	 * locations.
	 */
	private final TextureManager textureManager = Minecraft.m_91087_().m_91097_();

    @Override
    public void setCustomAnimations(T player, long instanceId, AnimationState<T> animationState) {
        // The parent's handling runs first; everything set below replaces or adds to the bone
        // values it and the keyframes left.
        super.setCustomAnimations(player, instanceId, animationState);

        CoreGeoBone head = getAnimationProcessor().getBone("RotHead");
        // Villan_GigantoMachia gets no custom poses here, so its bones keep what the parent call
        // and keyframes set.
        if(player instanceof Villan_GigantoMachia) {

        }else {
        	// Head angles from the model data are scaled into bone rotations; for example a head
        	// pitch of 30 gives rotX 0.3136, and a net yaw of 30 gives rotY 0.4636.
        	EntityModelData extraData = (EntityModelData) animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
        	head.setRotX(extraData.headPitch() * 0.010453292f);
        	head.setRotY(extraData.netHeadYaw() * 0.015453292f);

        	CoreGeoBone right_leg = getAnimationProcessor().getBone("right_leg");
        	CoreGeoBone left_leg = getAnimationProcessor().getBone("left_leg");
        	CoreGeoBone right_arm = getAnimationProcessor().getBone("right_arm");
        	CoreGeoBone left_arm = getAnimationProcessor().getBone("left_arm");
        	CoreGeoBone body = getAnimationProcessor().getBone("body");

        	// The arm pose reads the head rotation just set, so it must come after it: with a
        	// level head rotX is PI/2, about 1.571, so the arm points forward and follows where
        	// the head looks.
        	if(SkillMath.isSkillActive(player,"byototsu") || SkillMath.getNowSkill(player).equals("gyokasen_1") || SkillMath.getNowSkill(player).equals("kyoko_2") || SkillMath.getNowSkill(player).equals("kyoko_3")) {
        		right_arm.setRotY(-0.1F + head.getRotY());
        		right_arm.setRotX((float) (Math.PI / 2F) + head.getRotX());
        	}

			// Both arms take the same forward pose when the "skill" skill is active and the
			// current skill is twice_4.
			if(SkillMath.isSkillActive(player,"skill") 
					&& SkillMath.getNowSkill(player).equals("twice_4")
				) {
            	right_arm.setRotY(-0.1F + head.getRotY());
        		right_arm.setRotX((float) (Math.PI / 2F) + head.getRotX());

 
            	left_arm.setRotY(-0.1F + head.getRotY());
        		left_arm.setRotX((float) (Math.PI / 2F) + head.getRotX());

				
			}

        	// Under hidaika the right arm is drawn at double size on every axis, and the left arm
        	// too when kendo is also active.
        	if(SkillMath.isSkillActive(player,"hidaika")) {
        		float f1 = 2F;
        		right_arm.setScaleX(f1);
        		right_arm.setScaleY(f1);
        		right_arm.setScaleZ(f1);
            	if(SkillMath.isSkillActive(player,"kendo")) {
            		left_arm.setScaleX(f1);
            		left_arm.setScaleY(f1);
            		left_arm.setScaleZ(f1);
            	}
        	}

			// Every condition below only sets hidden to true, so these resets are needed each
			// frame or a bone once hidden would stay hidden after the condition ends.
			right_arm.setHidden(false);
        	left_arm.setHidden(false);
			right_leg.setHidden(false);
        	left_leg.setHidden(false);
			head.setHidden(false);

			//腕消し
        	if(player.m_6844_(EquipmentSlot.CHEST).m_41720_() == ModItemsClothes.COSTUME_ECTOPLASM_CHEST.get() ||
        		Saigen.getSaigen(player).equals("kraken") ||
				Saigen.getSaigen(player).equals("clam_armor")
				) {
        		// The item in the chest slot is compared by reference with the registered costume
        		// item; that item, or the kraken or clam_armor Saigen value, hides both arms.
        		right_arm.setHidden(true);
				left_arm.setHidden(true);
        	}

			//四足
			if(
				Saigen.getSaigen(player).equals("cow") ||
				Saigen.getSaigen(player).equals("centaurus") ||
				Saigen.getSaigen(player).equals("clam_armor")
			){
				// cow, centaurus and clam_armor hide both legs; with clam_armor the arms, legs and
				// head all end up hidden, while the body stays visible.
				right_leg.setHidden(true);
				left_leg.setHidden(true);
			}

			if(Saigen.getSaigen(player).equals("clam_armor")) head.setHidden(true);

            // モデルの移動
            if(player.getSkill().isEmpty() || player.isPress()) {
            	// f divides every swing below; it stays 1, giving full swing, unless the flag on
            	// the next line holds.
            	float f = 1.0F;
        		// When the counter from m_21256_ is above 4, f becomes the value from
        		// m_20184_().m_82556_() divided by 0.2 and cubed; for example 0.4 gives 2, then 8,
        		// so every swing is cut to an eighth.
        		boolean flag = player.m_21256_() > 4;
            	if (flag) {
            		f = (float)player.m_20184_().m_82556_();
            		f /= 0.2F;
            		f = f * f * f;
            	}

            	// f is floored at 1, so a small value such as 0.1, which gives 0.125 after the
            	// cube, never amplifies the swing.
            	if (f < 1.0F) {
            		f = 1.0F;
            	}

            	// Legs get amplitude 1.4 times limbSwingAmount and arms 2.0 times 0.5, so 1.0
            	// times it; the PI offset puts each leg opposite the other and each arm in step
            	// with the opposite leg. When this block runs, it overwrites any arm rotX set by
            	// the skill poses above.
            	right_leg.setRotX(Mth.m_14089_(animationState.getLimbSwing() * 0.6662F) * 1.4F * animationState.getLimbSwingAmount() / f);
            	left_leg.setRotX(Mth.m_14089_(animationState.getLimbSwing() * 0.6662F + (float)Math.PI) * 1.4F * animationState.getLimbSwingAmount() / f);
            	right_arm.setRotX(Mth.m_14089_(animationState.getLimbSwing() * 0.6662F + (float)Math.PI) * 2.0F * animationState.getLimbSwingAmount() * 0.5F / f);
            	left_arm.setRotX(Mth.m_14089_(animationState.getLimbSwing() * 0.6662F) * 2.0F * animationState.getLimbSwingAmount() * 0.5F / f);
            }

            //攻撃
            float attackTime = player.getAttackProgress(animationState.getPartialTick());
            // attackTime of 0 means no swing in progress; otherwise the offsets below are added to
            // the current arm rotation, so they layer on top of the walk swing or skill pose.
            if (attackTime > 0.0F) {
            	float f = attackTime;
                float f1 = Mth.m_14031_(Mth.m_14116_(f) * ((float)Math.PI * 2F)) * 0.2F;
                // f2 is 1 - (1 - f)^3, which rises fast early: f of 0.5 gives 1 - 0.125 = 0.875,
                // and f of 0.2 gives 1 - 0.512 = 0.488.
                float f2 = 1.0F - f;
                f2 = f2 * f2 * f2;
                f2 = 1.0F - f2;
                float f3 = Mth.m_14031_(f2 * (float)Math.PI);
                // The f4 term scales with how far head rotX is below 0.7: a level head gives a
                // factor of -(0 - 0.7) times 0.75, which is 0.525.
                float f4 = Mth.m_14031_(attackTime * (float)Math.PI) * -(head.getRotX() - 0.7F) * 0.75F;
                right_arm.setRotX(right_arm.getRotX() + (f3 * 1.2F + f4));
                right_arm.setRotY(right_arm.getRotY() + f1 * 2.0F);
                right_arm.setRotZ(right_arm.getRotZ() + Mth.m_14031_(attackTime * (float)Math.PI) * -0.4F);
            }
        }
    }

	/**
	 * Owner UUID to registered skin location, per model instance; entries are added only after a
	 * SKIN texture is found and are never removed.
	 */
	private final Map<UUID, ResourceLocation> skinCache = new HashMap<>();

	/**
	 * Resolves the owner's skin through the session service, reuses or downloads the PNG,
	 * registers it with the texture manager and caches the location; the lookup and any download
	 * run on the calling thread until a result is cached.
	 */
	private ResourceLocation getPlayerSkin(UUID playerUUID) {
	    if (playerUUID == null) {
	        // A null UUID gets the default skin for a fresh random UUID, so the result can differ
	        // from call to call.
	        return DefaultPlayerSkin.m_118627_(UUID.randomUUID());
	    }

	    // A cached location skips both the profile lookup and the file check.
	    if (skinCache.containsKey(playerUUID)) {
	        return skinCache.get(playerUUID);
	    }

	    // The profile is built from the UUID alone with no name, and both authlib calls pass false
	    // for requiring signed data.
	    GameProfile profile = new GameProfile(playerUUID, null);
	    Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = sessionService.getTextures(
	        sessionService.fillProfileProperties(profile, false), false
	    );

	    if (textures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
	        MinecraftProfileTexture texture = textures.get(MinecraftProfileTexture.Type.SKIN);
	        String url = texture.getUrl();
	        String playerNameHash = texture.getHash();
	        // The one-argument ResourceLocation falls in the minecraft namespace, and the name
	        // comes from the texture hash, so two owners with the same skin hash share one
	        // location and one file.
	        ResourceLocation skinLocation = new ResourceLocation("skins/" + playerNameHash);

	        // Downloaded skins are stored as <hash>.png in a cached_skins folder under the game
	        // directory.
	        File cacheDir = new File(FMLPaths.GAMEDIR.get().toFile(), "cached_skins");
	        File cachedSkinFile = new File(cacheDir, playerNameHash + ".png");

	        if (!cacheDir.exists()) {
	            cacheDir.mkdirs();
	        }

	        // A file that already exists, for example from an earlier session, is reused without
	        // another request.
	        if (!cachedSkinFile.exists()) {
	            try {
	                downloadSkin(url, cachedSkinFile);
	            } catch (IOException e) {
	                e.printStackTrace();
	                // A failed download returns the default skin without caching anything, so the
	                // next call repeats the lookup and the download.
	                return DefaultPlayerSkin.m_118627_(playerUUID);
	            }
	        }

	        // HttpTexture を使う
	        HttpTexture httpTexture = new HttpTexture(cachedSkinFile, url, DefaultPlayerSkin.m_118627_(playerUUID), false, null);
	        // The texture is registered under the skins/ location and built from the cached file,
	        // with the owner's default skin passed as its fallback.
	        textureManager.m_118495_(skinLocation, httpTexture);

	        skinCache.put(playerUUID, skinLocation);  // キャッシュに保存
	        return skinLocation;
	    }

	    // With no SKIN texture in the profile, the owner's default skin is returned and nothing is
	    // cached, so the lookup is repeated on the next call.
	    return DefaultPlayerSkin.m_118627_(playerUUID);
	}

	/**
	 * Fetches url with a GET request and writes the body to targetFile; any IOException, such as a
	 * timeout or an error status when the body is read, goes to the caller.
	 */
	private void downloadSkin(String url, File targetFile) throws IOException {
	    URL skinUrl = new URL(url);
	    HttpURLConnection connection = (HttpURLConnection) skinUrl.openConnection();
	    connection.setRequestMethod("GET");
	    // Connecting and reading each give up after 5000 ms.
	    connection.setConnectTimeout(5000);
	    connection.setReadTimeout(5000);

	    try (InputStream in = connection.getInputStream()) {
	        // REPLACE_EXISTING lets the copy overwrite a file already at the target path instead
	        // of failing.
	        Files.copy(in, targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	    } finally {
	        // The connection is disconnected in finally, so this happens whether the copy succeeds
	        // or throws.
	        connection.disconnect();
	    }
	}

	/**
	 * Owner UUID to slim flag, per model instance; filled only when a SKIN texture is found and
	 * never cleared.
	 */
	private final Map<UUID, Boolean> slimCache = new HashMap<>();

	private boolean isSlimSkin(UUID playerUUID) {
	    if (playerUUID == null) {
	        return false;
	    }

	    // A Boolean is used so that a missing entry reads as null, which tells "not looked up"
	    // apart from a cached false.
	    Boolean cached = slimCache.get(playerUUID);
	    if (cached != null) {
	        return cached;
	    }
	    
	    // The arm width comes from the "model" metadata of the profile's SKIN texture. Without a
	    // SKIN texture, the default-skin model for this UUID is used. Both a null UUID and any
	    // value other than "slim" give the wide model. As in getPlayerSkin, only a found SKIN
	    // texture is cached, so a failed lookup repeats on the next call.
	    Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = sessionService.getTextures(
	        sessionService.fillProfileProperties(new GameProfile(playerUUID, null), false), false
	    );
	    String model;
	    if (textures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
	        model = textures.get(MinecraftProfileTexture.Type.SKIN).getMetadata("model");
	        slimCache.put(playerUUID, "slim".equals(model));
	    } else {
	        model = DefaultPlayerSkin.m_118629_(playerUUID);
	    }
	    return "slim".equals(model);
	}

}
