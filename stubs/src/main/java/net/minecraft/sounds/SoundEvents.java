// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (not the real class): the vanilla sound events the mod names.
// Ids the stand-in does not know are named "stand_in.<field>"; sounds are never played.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the sound events listed here, while Minecraft's class defines one for every vanilla
 * sound.
 */
public class SoundEvents {
    public static final SoundEvent f_11669_ = register("stand_in.f_11669");
    public static final SoundEvent f_11671_ = register("stand_in.f_11671");
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11739_ = register("stand_in.f_11739");
    public static final SoundEvent f_11886_ = register("stand_in.f_11886");
    public static final SoundEvent f_11893_ = register("stand_in.f_11893");
    public static final SoundEvent f_11909_ = register("stand_in.f_11909");
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11913_ = register("stand_in.f_11913");
    public static final SoundEvent f_11914_ = register("stand_in.f_11914");
    public static final SoundEvent f_11918_ = register("stand_in.f_11918");
    public static final SoundEvent f_11937_ = register("stand_in.f_11937");
    public static final SoundEvent f_11983_ = register("stand_in.f_11983");
    public static final SoundEvent f_11988_ = register("stand_in.f_11988");
    public static final SoundEvent f_12019_ = register("stand_in.f_12019");
    public static final SoundEvent f_12090_ = register("stand_in.f_12090");
    public static final SoundEvent f_12275_ = register("stand_in.f_12275");
    public static final SoundEvent f_12317_ = register("stand_in.f_12317");
    public static final SoundEvent f_12346_ = register("stand_in.f_12346");
    public static final SoundEvent f_12495_ = register("stand_in.f_12495");
    public static final SoundEvent f_12513_ = register("stand_in.f_12513");
    public static final SoundEvent f_144108_ = register("stand_in.f_144108");
    public static final SoundEvent f_144242_ = register("stand_in.f_144242");
    public static final SoundEvent f_215675_ = register("stand_in.f_215675");
    public static final SoundEvent f_215676_ = register("stand_in.f_215676");
    public static final SoundEvent f_11885_ = register("entity.generic.hurt");
    public static final SoundEvent f_11884_ = register("entity.generic.death");
    public static final SoundEvent ARMOR_EQUIP_LEATHER = f_11678_;
    public static final SoundEvent GENERIC_EAT = f_11912_;
    public static final SoundEvent GENERIC_DRINK = f_11911_;
    public static final Holder.Reference<SoundEvent> f_12490_ = registerForHolder("stand_in.f_12490");

    private static SoundEvent register(String id) { return Registry.m_122961_(BuiltInRegistries.f_256894_, id, SoundEvent.m_262824_(new ResourceLocation(id))); }
    private static Holder.Reference<SoundEvent> registerForHolder(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        return ((MappedRegistry<SoundEvent>) BuiltInRegistries.f_256894_).m_255290_(ResourceKey.m_135785_(BuiltInRegistries.f_256894_.m_123023_(), rl), SoundEvent.m_262824_(rl));
    }
}
