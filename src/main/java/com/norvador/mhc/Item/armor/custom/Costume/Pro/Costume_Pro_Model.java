/*
 * Supplies GeckoLib with the geometry, texture and animation paths for a set of costume armor
 * items, choosing the model and texture by the item's class. One instance serves every costume
 * type. GeckoLib passes the item to each lookup, an instanceof chain picks the matching file, and
 * any item that matches nothing falls back to the togata assets. The model and texture chains list
 * the same ten classes in the same order. Costume_Pro_Renderer builds one of these models for its
 * armor rendering.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Pro;

import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Hojo;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Katsukame;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Kurono;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Nemoto;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Rappa;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Setsuno;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Tabe;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Tengai;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Pro_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {
    /**
     * The resource passed up here names the defaulted asset set, but all three lookups below are
     * overridden with explicit paths.
     */
    public Costume_Pro_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    /**
     * The checks run top to bottom and the first match returns, so if one costume class ever
     * extends another, the subclass test must come first. A null item fails every instanceof test
     * and gets the togata model, as does any armor item not listed here.
     */
    @Override
    public ResourceLocation getModelResource(T object) {
        if(object instanceof Costume_Eraser){
            return new ResourceLocation("mhc", "geo/costume_eraser.geo.json");
        }
        if(object instanceof Costume_PresentMic){
            return new ResourceLocation("mhc", "geo/costume_presentmic.geo.json");
        }
        if(object instanceof Costume_Rappa){
            return new ResourceLocation("mhc", "geo/costume_rappa.geo.json");
        }
        if(object instanceof Costume_Kurono){
            return new ResourceLocation("mhc", "geo/costume_kurono.geo.json");
        }
        if(object instanceof Costume_Tengai){
            return new ResourceLocation("mhc", "geo/costume_tengai.geo.json");
        }
        if(object instanceof Costume_Nemoto){
            return new ResourceLocation("mhc", "geo/costume_nemoto.geo.json");
        }
        if(object instanceof Costume_Katsukame){
            return new ResourceLocation("mhc", "geo/costume_katsukame.geo.json");
        }
        if(object instanceof Costume_Tabe){
            return new ResourceLocation("mhc", "geo/costume_tabe.geo.json");
        }
        if(object instanceof Costume_Hojo){
            return new ResourceLocation("mhc", "geo/costume_hojo.geo.json");
        }
        if(object instanceof Costume_Setsuno){
            return new ResourceLocation("mhc", "geo/costume_setsuno.geo.json");
        }

        return new ResourceLocation("mhc", "geo/costume_togata.geo.json");
    }

    /**
     * Mirrors the model chain: Pro costumes read from textures/pro and the Hassaikai ones from
     * textures/villan. A costume added to only one chain would pair its own model with the togata
     * texture, or the reverse.
     */
    @Override
    public ResourceLocation getTextureResource(T object) {
        if(object instanceof Costume_Eraser){
            return new ResourceLocation("mhc", "textures/pro/pro_eraser.png");
        }
        if(object instanceof Costume_PresentMic){
            return new ResourceLocation("mhc", "textures/pro/pro_presentmic.png");
        }
        if(object instanceof Costume_Rappa){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_rappa.png");
        }
        if(object instanceof Costume_Kurono){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_kurono.png");
        }
        if(object instanceof Costume_Tengai){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_tengai.png");
        }
        if(object instanceof Costume_Nemoto){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_nemoto.png");
        }
        if(object instanceof Costume_Katsukame){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_katsukame.png");
        }
        if(object instanceof Costume_Tabe){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_tabe.png");
        }
        if(object instanceof Costume_Hojo){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_hojo.png");
        }
        if(object instanceof Costume_Setsuno){
            return new ResourceLocation("mhc", "textures/villan/hassaikai_setsuno.png");
        }
        return new ResourceLocation("mhc", "textures/villan/togata.png");
    }

    /**
     * Every costume, listed or not, shares one animation file, so this lookup needs no per-class
     * branch.
     */
    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }

}
