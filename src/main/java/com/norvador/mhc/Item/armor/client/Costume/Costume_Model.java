/*
 * Picks the GeckoLib geometry and texture for a costume armor item by testing the item's runtime
 * class in a fixed chain of instanceof checks, and gives every item the same animation file.
 * getModelResource and getTextureResource run parallel chains over the same classes, so a costume
 * added to only one of them ends up with its own file on one side and the togata fallback on the
 * other. Items matching no branch fall through to the togata files, and so does a null argument.
 * No state is kept between calls; each result is a fresh location in the mhc namespace.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_AllMight;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Armored_AllMight;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Cementoss;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Ectoplasm;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Exless;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Gentle;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Hatsume;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Kaminari;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Kaminari_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_LunchRush;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_PowerLoader;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Ryukyu;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Snipe;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Hojo;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Katsukame;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Kurono;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Nemoto;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_OverHaul;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Rappa;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Sakaki;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Setsuno;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Tabe;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Tengai;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Edgeshot;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Eraser;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Grantorino;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Jeanist;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_PresentMic;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Toga_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Bakugo_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Bakugo_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Student.B.Costume_Shiozaki;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Generic over any armor item that is also a GeoItem, so one model can serve many costume classes;
 * the files returned depend only on the runtime class of the item passed in, not on T.
 */
public class Costume_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {

    /**
     * The base location is only handed to the superclass; the three resource getters below are
     * overridden and build their paths explicitly rather than taking them from it.
     */
    public Costume_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    /**
     * Checks run top to bottom and the first match wins, so if one listed costume class ever
     * extends another, its branch must sit above the parent's branch or it will get the parent's
     * geometry.
     */
    @Override
    public ResourceLocation getModelResource(T object) {
        // Each path must match an asset file name exactly; nothing here checks that the file
        // exists.
        if (object instanceof Costume_Eraser) {
            return new ResourceLocation("mhc", "geo/costume_eraser.geo.json");
        } else if (object instanceof Costume_PresentMic) {
            return new ResourceLocation("mhc", "geo/costume_presentmic.geo.json");
        } else if (object instanceof Costume_Rappa) {
            return new ResourceLocation("mhc", "geo/costume_rappa.geo.json");
        } else if (object instanceof Costume_Kurono) {
            return new ResourceLocation("mhc", "geo/costume_kurono.geo.json");
        } else if (object instanceof Costume_Tengai) {
            return new ResourceLocation("mhc", "geo/costume_tengai.geo.json");
        } else if (object instanceof Costume_Nemoto) {
            return new ResourceLocation("mhc", "geo/costume_nemoto.geo.json");
        } else if (object instanceof Costume_Katsukame) {
            return new ResourceLocation("mhc", "geo/costume_katsukame.geo.json");
        } else if (object instanceof Costume_Tabe) {
            return new ResourceLocation("mhc", "geo/costume_tabe.geo.json");
        } else if (object instanceof Costume_Hojo) {
            return new ResourceLocation("mhc", "geo/costume_hojo.geo.json");
        } else if (object instanceof Costume_Setsuno) {
            return new ResourceLocation("mhc", "geo/costume_setsuno.geo.json");
        } else if (object instanceof Costume_AllMight) {
            return new ResourceLocation("mhc", "geo/costume_allmight.geo.json");
        } else if (object instanceof Costume_OverHaul) {
            return new ResourceLocation("mhc", "geo/costume_overhaul.geo.json");
        } else if (object instanceof Costume_Sakaki) {
            return new ResourceLocation("mhc", "geo/costume_sakaki.geo.json");
        } else if (object instanceof Costume_Gentle) {
            return new ResourceLocation("mhc", "geo/costume_gentle.geo.json");
        } else if (object instanceof Costume_Shiozaki) {
            return new ResourceLocation("mhc", "geo/costume_shiozaki.geo.json");
        } else if (object instanceof Costume_Grantorino) {
            return new ResourceLocation("mhc", "geo/costume_grantorino.geo.json");
        } else if (object instanceof Costume_Midoriya_ver3) {
            return new ResourceLocation("mhc", "geo/costume_midoriya_ver3.geo.json");
        } else if (object instanceof Costume_Edgeshot) {
            return new ResourceLocation("mhc", "geo/costume_edgeshot.geo.json");
        } else if (object instanceof Costume_Jeanist) {
            return new ResourceLocation("mhc", "geo/costume_jeanist.geo.json");
        } else if (object instanceof Costume_Ectoplasm) {
            return new ResourceLocation("mhc", "geo/costume_ectoplasm.geo.json");
        } else if (object instanceof Costume_PowerLoader) {
            return new ResourceLocation("mhc", "geo/costume_powerloader.geo.json");
        } else if (object instanceof Costume_Snipe) {
            return new ResourceLocation("mhc", "geo/costume_snipe.geo.json");
        } else if (object instanceof Costume_Cementoss) {
            return new ResourceLocation("mhc", "geo/costume_cementoss.geo.json");
        } else if (object instanceof Costume_Bakugo_ver2) {
            return new ResourceLocation("mhc", "geo/costume_bakugo_ver2.geo.json");
        } else if (object instanceof Costume_Bakugo_ver3) {
            return new ResourceLocation("mhc", "geo/costume_bakugo_ver3.geo.json");
        } else if (object instanceof Costume_Toga_ver3) {
            return new ResourceLocation("mhc", "geo/costume_toga_ver3.geo.json");
        } else if (object instanceof Costume_Exless) {
            return new ResourceLocation("mhc", "geo/costume_exless.geo.json");
        } else if (object instanceof Costume_Ryukyu) {
            return new ResourceLocation("mhc", "geo/costume_ryukyu.geo.json");
        } else if (object instanceof Costume_Kaminari) {
            return new ResourceLocation("mhc", "geo/costume_kaminari.geo.json");
        } else if (object instanceof Costume_Kaminari_ver2) {
            return new ResourceLocation("mhc", "geo/costume_kaminari_ver2.geo.json");
        } else if (object instanceof Costume_Armored_AllMight) {
            return new ResourceLocation("mhc", "geo/armored_allmight.geo.json");
        } else if (object instanceof Costume_Hatsume) {
            return new ResourceLocation("mhc", "geo/costume_hatsume.geo.json");
        } else if (object instanceof Costume_LunchRush) {
            return new ResourceLocation("mhc", "geo/costume_lunch_rush.geo.json");
        }
        // Fallback for any item matching no branch above, and for null, since instanceof is false
        // for null. For example, an item of an unlisted costume class is drawn with the togata
        // geometry instead of failing.
        return new ResourceLocation("mhc", "geo/costume_togata.geo.json");
    }

    /**
     * Mirrors the chain in getModelResource, with the same classes in the same order and the same
     * first-match rule. The files sit in two folders: textures/armor for most entries, and
     * textures/villan for the fallback and most of the Hassaikai-package classes.
     */
    @Override
    public ResourceLocation getTextureResource(T object) {
        if (object instanceof Costume_Eraser) {
            return new ResourceLocation("mhc", "textures/armor/eraser_head.png");
        } else if (object instanceof Costume_PresentMic) {
            return new ResourceLocation("mhc", "textures/armor/presentmic.png");
        } else if (object instanceof Costume_Rappa) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_rappa.png");
        } else if (object instanceof Costume_Kurono) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_kurono.png");
        } else if (object instanceof Costume_Tengai) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_tengai.png");
        } else if (object instanceof Costume_Nemoto) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_nemoto.png");
        } else if (object instanceof Costume_Katsukame) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_katsukame.png");
        } else if (object instanceof Costume_Tabe) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_tabe.png");
        } else if (object instanceof Costume_Hojo) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_hojo.png");
        } else if (object instanceof Costume_Setsuno) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_setsuno.png");
        } else if (object instanceof Costume_AllMight) {
            return new ResourceLocation("mhc", "textures/armor/allmight.png");
        } else if (object instanceof Costume_OverHaul) {
            return new ResourceLocation("mhc", "textures/armor/overhaul.png");
        } else if (object instanceof Costume_Sakaki) {
            return new ResourceLocation("mhc", "textures/villan/hassaikai_sakaki.png");
        } else if (object instanceof Costume_Gentle) {
            return new ResourceLocation("mhc", "textures/armor/gentle.png");
        } else if (object instanceof Costume_Shiozaki) {
            return new ResourceLocation("mhc", "textures/armor/shiozaki.png");
        } else if (object instanceof Costume_Grantorino) {
            return new ResourceLocation("mhc", "textures/armor/grantorino.png");
        } else if (object instanceof Costume_Midoriya_ver3) {
            return new ResourceLocation("mhc", "textures/armor/midoriya_ver3.png");
        } else if (object instanceof Costume_Edgeshot) {
            return new ResourceLocation("mhc", "textures/armor/edgeshot.png");
        } else if (object instanceof Costume_Jeanist) {
            return new ResourceLocation("mhc", "textures/armor/jeanist.png");
        } else if (object instanceof Costume_Ectoplasm) {
            return new ResourceLocation("mhc", "textures/armor/ectoplasm.png");
        } else if (object instanceof Costume_PowerLoader) {
            return new ResourceLocation("mhc", "textures/armor/powerloader.png");
        } else if (object instanceof Costume_Snipe) {
            return new ResourceLocation("mhc", "textures/armor/snipe.png");
        } else if (object instanceof Costume_Cementoss) {
            return new ResourceLocation("mhc", "textures/armor/cementoss.png");
        } else if (object instanceof Costume_Bakugo_ver2 || object instanceof Costume_Bakugo_ver3) {
            return new ResourceLocation("mhc", "textures/armor/bakugo.png");
        } else if (object instanceof Costume_Toga_ver3) {
            return new ResourceLocation("mhc", "textures/armor/toga.png");
        } else if (object instanceof Costume_Exless) {
            return new ResourceLocation("mhc", "textures/armor/exless.png");
        } else if (object instanceof Costume_Ryukyu) {
            return new ResourceLocation("mhc", "textures/armor/ryukyu.png");
        } else if (object instanceof Costume_Kaminari) {
            return new ResourceLocation("mhc", "textures/armor/kaminari.png");
        } else if (object instanceof Costume_Kaminari_ver2) {
            return new ResourceLocation("mhc", "textures/armor/kaminari_2.png");
        } else if (object instanceof Costume_Armored_AllMight) {
            return new ResourceLocation("mhc", "textures/armor/armored_allmight.png");
        } else if (object instanceof Costume_Hatsume) {
            return new ResourceLocation("mhc", "textures/armor/hatsume.png");
        } else if (object instanceof Costume_LunchRush) {
            return new ResourceLocation("mhc", "textures/armor/lunch_rush.png");
        }
        // Fallback texture, paired with the togata geometry fallback above; unlike most costume
        // textures, it lives in textures/villan.
        return new ResourceLocation("mhc", "textures/villan/togata.png");
    }

    /**
     * Every item handled here, whatever its class, uses this one animation file, the same one the
     * single-costume models in this package return.
     */
    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
