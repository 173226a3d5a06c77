/*
 * Declares the mod's sound events under the "mhc" namespace through a Forge DeferredRegister. Each
 * static field calls registerSoundEvent while the class initializes, which queues a supplier on
 * SOUND_EVENTS and returns a RegistryObject handle. The SoundEvent objects themselves are built
 * only when Forge runs registration, after register(IEventBus) has attached SOUND_EVENTS to the
 * mod event bus.
 */
package com.norvador.mhc.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * SOUND_EVENTS has to stay above the fields that call registerSoundEvent: static initializers
     * run in text order, and an earlier field would find it still null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mhc");





    /**
     * The string is both the registry entry name and the ResourceLocation path, so "ball_open"
     * becomes mhc:ball_open.
     */
    public static final RegistryObject<SoundEvent> BALL_OPEN = registerSoundEvent("ball_open");
    public static final RegistryObject<SoundEvent> CHAINSAW = registerSoundEvent("chainsaw");
    public static final RegistryObject<SoundEvent> DECAY = registerSoundEvent("decay");
    public static final RegistryObject<SoundEvent> BITE = registerSoundEvent("bite");
    public static final RegistryObject<SoundEvent> BLOOD_1 = registerSoundEvent("blood_1");
    public static final RegistryObject<SoundEvent> BLOOD_2 = registerSoundEvent("blood_2");
    public static final RegistryObject<SoundEvent> BITE_STRONG = registerSoundEvent("bite_strong");
    public static final RegistryObject<SoundEvent> LIGHTNING_STRIKE = registerSoundEvent("lightning_strike");
    public static final RegistryObject<SoundEvent> HEARDENING = registerSoundEvent("heardening");


    public static final RegistryObject<SoundEvent> HAMMER = registerSoundEvent("hammer");
    /**
     * The id comes only from the string, so this entry is mhc:machinegun; the field name
     * MACHINEGUNE plays no part in it.
     */
    public static final RegistryObject<SoundEvent> MACHINEGUNE = registerSoundEvent("machinegun");
    public static final RegistryObject<SoundEvent> MUCHI_SWING = registerSoundEvent("muchi_swing");
    public static final RegistryObject<SoundEvent> PUNCH = registerSoundEvent("punch");
    public static final RegistryObject<SoundEvent> HEAVYPUNCH = registerSoundEvent("heavypunch");
    public static final RegistryObject<SoundEvent> DASH = registerSoundEvent("dash");
    public static final RegistryObject<SoundEvent> SWORD = registerSoundEvent("sword");
    public static final RegistryObject<SoundEvent> FIRE = registerSoundEvent("fire");
    public static final RegistryObject<SoundEvent> BREAK = registerSoundEvent("break");

    public static final RegistryObject<SoundEvent> MOGI_GROUND = registerSoundEvent("mogi_ground");
    public static final RegistryObject<SoundEvent> MOGI_THROW = registerSoundEvent("mogi_throw");

    public static final RegistryObject<SoundEvent> THUNDER = registerSoundEvent("thunder");

    public static final RegistryObject<SoundEvent> PISTOL_SHOOT = registerSoundEvent("pistol_shoot");
    public static final RegistryObject<SoundEvent> PISTOL_EMPTY = registerSoundEvent("pistol_empty");
    public static final RegistryObject<SoundEvent> PISTOL_RELOAD = registerSoundEvent("pistol_reload");

    public static final RegistryObject<SoundEvent> ICE = registerSoundEvent("ice");
    public static final RegistryObject<SoundEvent> ICE2 = registerSoundEvent("ice2");

    public static final RegistryObject<SoundEvent> ROCK = registerSoundEvent("rock");
    public static final RegistryObject<SoundEvent> KINZOKU1 = registerSoundEvent("kinzoku1");
    public static final RegistryObject<SoundEvent> SWING = registerSoundEvent("swing");
    public static final RegistryObject<SoundEvent> LASER = registerSoundEvent("laser");

    public static final RegistryObject<SoundEvent> DAGEKI = registerSoundEvent("dageki");
    public static final RegistryObject<SoundEvent> HEAVYSWING = registerSoundEvent("heavyswing");

    public static final RegistryObject<SoundEvent> EFFECT = registerSoundEvent("effect");

    public static final RegistryObject<SoundEvent> ONPA = registerSoundEvent("onpa");
    /**
     * Likewise SUISHIN is registered as mhc:hisho.
     */
    public static final RegistryObject<SoundEvent> SUISHIN = registerSoundEvent("hisho");



    
    private static RegistryObject<SoundEvent> registerSoundEvent(String name){
        ResourceLocation id = new ResourceLocation("mhc", name);
        // The lambda captures id and calls SoundEvent.m_262824_ only when the registry asks for
        // the value, so no SoundEvent exists before registration; the name given to register and
        // the path of id are the same string, so both agree.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }

    /**
     * Has to be called with the mod event bus before registration runs; otherwise the
     * RegistryObject fields above are never filled and calling get on them fails.
     */
    public static void register(IEventBus eventBus){
        SOUND_EVENTS.register(eventBus);
    }
}
