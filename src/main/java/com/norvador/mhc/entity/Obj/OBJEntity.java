/*
 * Defines a base entity that keeps a damage amount, a projectile flag, a text value, height and
 * width values and an integer type in synched entity data, and round-trips them through a
 * CompoundTag. m_8097_ gives each value its starting value, the getter and setter pairs read and
 * write that synched data, and m_7380_ and m_7378_ copy the same six values to and from tags under
 * fixed "MHC_" keys. The constructor calls m_21530_ once at creation, and setAttributes builds the
 * attribute set with 999 for f_22276_ and 0.0 for f_22279_.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class OBJEntity extends MHCEntity{
    /**
     * Each accessor is registered against OBJEntity, so every subclass shares these keys. The
     * serializer chosen here must match the value type used in m_8097_ and in the setters.
     */
    public final static EntityDataAccessor<Float> DAMAGE= SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135029_);
    public final static EntityDataAccessor<Float> SIZE= SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135029_);
    /**
     * OBJTYPE is private, so subclasses can reach it only through getObjType and setObjType.
     */
    private static final EntityDataAccessor<Integer> OBJTYPE =SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135028_);
    public final static EntityDataAccessor<Boolean> ProjectileType= SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135035_);
    public final static EntityDataAccessor<String> TOKATSU_NUM= SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135030_);
    public final static EntityDataAccessor<Float> HEIGHT_SIZE= SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135029_);
    public final static EntityDataAccessor<Float> WIGHT_SIZE= SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135029_);


    protected OBJEntity(EntityType<? extends MHCEntity> type, Level world) {
        super(type,world);
        this.m_21530_();
    }

    /**
     * Returns false for any distance passed in.
     */
    public boolean m_6785_(double distance) {
        return false;
    }

    /**
     * Starts from the m_21552_ builder so the parent's attributes are kept, overrides two of them,
     * and then builds the result with m_22265_.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 999D)
                .m_22268_(Attributes.f_22279_,0.0)
                .m_22265_();
    }

    @Override
    protected void m_8097_() {
        // super must run first so the parent's keys are defined before these. Every key read by a
        // getter needs a starting value here; for example, DAMAGE starts at 0 and ProjectileType
        // starts at false.
        super.m_8097_();
        this.f_19804_.m_135372_(DAMAGE, (float) 0);
        this.f_19804_.m_135372_(ProjectileType, (boolean) false);
        this.f_19804_.m_135372_(TOKATSU_NUM,"");
        this.f_19804_.m_135372_(HEIGHT_SIZE, (float) 0);
        this.f_19804_.m_135372_(WIGHT_SIZE, (float) 0);
        this.f_19804_.m_135372_(OBJTYPE, 0);
    }

    public float getDamage()
    {
        return f_19804_.m_135370_(DAMAGE);
    }

    public void setDamage(float set)
    {
        f_19804_.m_135381_(DAMAGE, set);
    }
    public boolean isProjectileType()
    {
        return f_19804_.m_135370_(ProjectileType);
    }
    public void setProjectileType(boolean set)
    {
        f_19804_.m_135381_(ProjectileType, set);
    }
    public String getTokatsuNum() {
        return f_19804_.m_135370_(TOKATSU_NUM);
    }
    public void setTokatsuNum(String set)
    {
        f_19804_.m_135381_(TOKATSU_NUM, set);
    }
    public float getHeightSize()
    {
        return f_19804_.m_135370_(HEIGHT_SIZE);
    }
    public void setHeightSize(float set)
    {
        f_19804_.m_135381_(HEIGHT_SIZE, set);
    }
    public float getWightSize()
    {
        return f_19804_.m_135370_(WIGHT_SIZE);
    }
    public void setWightSize(float set)
    {
        f_19804_.m_135381_(WIGHT_SIZE, set);
    }
    public int getObjType(){return this.f_19804_.m_135370_(OBJTYPE);}
    public void setObjType(int set){this.f_19804_.m_135381_(OBJTYPE,set);}


    /**
     * Writes after the parent so the MHC_ keys sit alongside its data. Each key written here must
     * match the one read in m_7378_, or a reload will not restore the saved value.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("MHC_Damage",this.getDamage());
        tag.m_128379_("MHC_isProjectileType",this.isProjectileType());
        tag.m_128359_("MHC_TokatsuNum",this.getTokatsuNum());
        tag.m_128350_("MHC_Height_Size",this.getHeightSize());
        tag.m_128350_("MHC_Wight_Size",this.getWightSize());
        tag.m_128405_("MHC_OBJTYPE",this.getObjType());
    }

    /**
     * Restores the six values before handing the tag to the parent, which is the reverse of the
     * order in m_7380_. The values go through the setters, so they land in synched data rather
     * than plain fields.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        this.setDamage(tag.m_128457_("MHC_Damage"));
        this.setProjectileType(tag.m_128471_("MHC_isProjectileType"));
        this.setTokatsuNum(tag.m_128461_("MHC_TokatsuNum"));
        this.setHeightSize(tag.m_128457_("MHC_Height_Size"));
        this.setWightSize(tag.m_128457_("MHC_Wight_Size"));
        this.setObjType(tag.m_128451_("MHC_OBJTYPE"));
        super.m_7378_(tag);
    }

    /**
     * Only a change reported for SIZE triggers m_6210_. Every key, SIZE included, is still passed
     * on to the parent.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        if (SIZE.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    /**
     * Returns false for every call.
     */
    protected boolean m_8028_() {
       return false;
    }

    /**
     * After the parent's handling finishes, the entity calls m_146870_ on itself.
     */
    @Override
    protected void m_6153_() {
        super.m_6153_();
        this.m_20185_();
        this.m_20186_();
        this.m_20189_();
        this.m_146870_();
    }
}
