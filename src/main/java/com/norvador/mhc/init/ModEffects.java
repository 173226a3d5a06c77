/*
 * Builds every custom mob effect as an eagerly constructed object, then hands each one with its
 * registry name to Registry.registerEffect in a static block. Unlike the DeferredRegister holders
 * beside it, these fields hold the effect instances themselves, so they can be used directly. The
 * registration calls run once, when the class is first initialized.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.effect.AcidEffect;
import com.norvador.mhc.effect.AcidManEffect;
import com.norvador.mhc.effect.AirWalkEffect;
import com.norvador.mhc.effect.BlackAncEffect;
import com.norvador.mhc.effect.ChimeraEffect;
import com.norvador.mhc.effect.CoolDownEffect;
import com.norvador.mhc.effect.CoolDown_JumpEffect;
import com.norvador.mhc.effect.DarkShadowEffect;
import com.norvador.mhc.effect.DisableEffect;
import com.norvador.mhc.effect.ElectricEffect;
import com.norvador.mhc.effect.FlyEffect;
import com.norvador.mhc.effect.GasEffect;
import com.norvador.mhc.effect.HeroModeEffect;
import com.norvador.mhc.effect.HokaiEffect;
import com.norvador.mhc.effect.JumpCoolDownEffect;
import com.norvador.mhc.effect.KinnikuEffect;
import com.norvador.mhc.effect.MagnetEffect;
import com.norvador.mhc.effect.MasshoEffect;
import com.norvador.mhc.effect.NewOrderEffect;
import com.norvador.mhc.effect.RinEffect;
import com.norvador.mhc.effect.ScopeEffect;
import com.norvador.mhc.effect.SizeEffect;
import com.norvador.mhc.effect.SkillEffect;
import com.norvador.mhc.effect.SlowEffect;
import com.norvador.mhc.effect.StunEffect;
import com.norvador.mhc.effect.SuperInvisibleEffect;
import com.norvador.mhc.effect.TransFormEffect;
import com.norvador.mhc.effect.VibrateEffect;
import com.norvador.mhc.effect.WaitEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.fml.common.Mod;

/**
 * No method here is subscribed, so the static initializer below is the only code this class runs.
 */
@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEffects {
    /**
     * Static initializers run in textual order, so all 29 fields are set before the static block
     * reads them. Moving that block above the fields would pass null to registerEffect.
     */
    public static final MobEffect TRANSFORM = new TransFormEffect();
    public static final MobEffect GAS = new GasEffect();
    public static final MobEffect COOLDOWN = new CoolDownEffect();
    public static final MobEffect SCOPE = new ScopeEffect();
    public static final MobEffect VIBRATE = new VibrateEffect();
    public static final MobEffect SIZE = new SizeEffect();
    public static final MobEffect ACID = new AcidEffect();
    /**
     * START holds a SkillEffect and is registered as "start", so field, class and registry names
     * need not match.
     */
    public static final MobEffect START = new SkillEffect();
    public static final MobEffect WAIT = new WaitEffect();
    public static final MobEffect DISABLE = new DisableEffect();
    /**
     * CD_JUMP and JUMPCOOLDOWN are two separate effects of different classes, registered as
     * "cd_jump" and "jumpcooldown".
     */
    public static final MobEffect CD_JUMP = new CoolDown_JumpEffect();
    public static final MobEffect HEROMODE = new HeroModeEffect();
    public static final MobEffect MASSHO = new MasshoEffect();
    /**
     * DECAY holds a HokaiEffect and is registered under "decay".
     */
    public static final MobEffect DECAY = new HokaiEffect();
    public static final MobEffect NEWORDER = new NewOrderEffect();
    public static final MobEffect KINNIKU = new KinnikuEffect();
    public static final MobEffect MAGNET = new MagnetEffect();
    public static final MobEffect STUN = new StunEffect();
    public static final MobEffect RIN = new RinEffect();
    public static final MobEffect ACIDMAN = new AcidManEffect();
    public static final MobEffect DARKSHADOW = new DarkShadowEffect();
    public static final MobEffect BLACKANC = new BlackAncEffect();
    public static final MobEffect JUMPCOOLDOWN = new JumpCoolDownEffect();
    public static final MobEffect FLY = new FlyEffect();
    public static final MobEffect CHIMERA = new ChimeraEffect();
    public static final MobEffect AIRWALK = new AirWalkEffect();
    public static final MobEffect SLOW = new SlowEffect();
    public static final MobEffect SUPER_INVISIBLE = new SuperInvisibleEffect();
    public static final MobEffect ELECTRIC = new ElectricEffect();

    static {
        // The calls follow a different order from the field declarations. Each of the 29 fields is
        // passed exactly once, and each name string is distinct.
        Registry.registerEffect(ELECTRIC,"electric");
        Registry.registerEffect(SUPER_INVISIBLE,"super_invisible");
        Registry.registerEffect(SLOW,"slow");
        Registry.registerEffect(AIRWALK,"air_walk");
        Registry.registerEffect(SCOPE,"scope");
        Registry.registerEffect(CHIMERA,"chimera");
        Registry.registerEffect(TRANSFORM,"transform");
        Registry.registerEffect(COOLDOWN,"cooldown");
        Registry.registerEffect(GAS,"gas");
        Registry.registerEffect(VIBRATE,"vibrate");
        Registry.registerEffect(START,"start");
        Registry.registerEffect(ACID,"acid");
        Registry.registerEffect(SIZE,"size");
        Registry.registerEffect(HEROMODE,"heromode");
        Registry.registerEffect(DISABLE,"disable");
        Registry.registerEffect(MASSHO,"massho");
        Registry.registerEffect(DECAY,"decay");
        Registry.registerEffect(CD_JUMP,"cd_jump");
        Registry.registerEffect(WAIT,"wait");
        Registry.registerEffect(NEWORDER,"neworder");
        Registry.registerEffect(KINNIKU,"kinniku");
        Registry.registerEffect(MAGNET,"magnet");
        Registry.registerEffect(STUN,"stun");
        Registry.registerEffect(RIN,"rin");
        Registry.registerEffect(ACIDMAN,"acidman");
        Registry.registerEffect(DARKSHADOW,"darkshadow");
        Registry.registerEffect(BLACKANC,"blackanc");
        Registry.registerEffect(JUMPCOOLDOWN,"jumpcooldown");
        // A new effect needs both a field above and a call in this block. A field without a call
        // is constructed but never handed to registerEffect.
        Registry.registerEffect(FLY,"fly");
    }
}
