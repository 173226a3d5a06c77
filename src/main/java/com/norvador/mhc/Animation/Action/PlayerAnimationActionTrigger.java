/*
 * Plays a numbered player animation by sending a request through the damage pipeline. At the end
 * of each player tick, a nonzero ANIMATION attribute makes the player hit itself for 1 with a
 * damage source built from the key mhc:animation. That hit raises a LivingAttackEvent, which
 * onEntityAttacked hands to the private execute. There the same attribute value picks a keyframe
 * animation by id, and on an AbstractClientPlayer it starts that animation with a fade-in on the
 * mhc:animation modifier layer. The ANIMATION attribute is the only shared state: most matched ids
 * pass 0 to m_22100_ on it, and the rest leave it set.
 */
package com.norvador.mhc.Animation.Action;

import com.norvador.mhc.data.JujutsuDamageTypes;
import com.norvador.mhc.init.ModAttributes;
import com.norvador.mhc.variable.CapabilityRegistry;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.core.util.Ease;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerAnimationActionTrigger {
	/**
	 * PlayerTickEvent is posted for players on both logical sides, so this check and the self-hit
	 * can happen on each side that ticks the player. No timer is kept here: the hit is sent again
	 * on every tick while the value stays nonzero, so for an id whose branch below never passes 0
	 * to m_22100_, the hit keeps repeating.
	 */
	@SubscribeEvent
	public static void AnimationTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase acts, so each player sends at most one hit per tick rather than one
		// for START and one for END.
		if (event.phase == TickEvent.Phase.END) {
			Player player = event.player;
			// While an animation id is set, deal animation-type damage so the attack hook below picks it up
			if (player.m_21172_(ModAttributes.ANIMATION.get()) != 0) {
				// A new damage source is built on every call. The damage type registry is fetched
				// from the level's registry access, and the holder for key mhc:animation is looked
				// up by that key. When execute accepts the source type with a nonzero id, it
				// cancels the attack event, so this amount of 1 is used to trigger the handler
				// rather than to harm the player.
				player.m_6469_(new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
			            .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("mhc:animation")))), 1);
			}
		}
	}
	/**
	 * Forge calls this for every LivingAttackEvent, not only the ones raised by the tick handler.
	 * All filtering on player, nonzero id and damage type happens in execute, so other attacks
	 * pass through without change.
	 */
	@SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event) {
		// A missing event or entity ends the call before any field of the event is read or passed
		// on.
		if(event == null || event.getEntity() == null)
			return;
		// The event itself is forwarded so that execute can cancel it. The world argument comes
		// from the attacked entity's m_9236_, the same call the tick handler uses to reach the
		// registries.
		execute(event, event.getEntity().m_9236_(), event.getSource(), (event.getEntity()));
	}
	/**
	 * Entry point for callers that have no event. It runs the same checks and animation choice as
	 * the event path, but because the event is null, nothing is cancelled at the end.
	 */
	public static void execute(LevelAccessor world,DamageSource damagesource,Entity entity) {
		execute(null,world,damagesource,entity);
	}
	/**
	 * Shared body for both entry points. It proceeds only for a player with a nonzero ANIMATION
	 * value and a source that m_276093_ matches against JujutsuDamageTypes.ANIMATION; any other
	 * combination returns without effect. Playback is gated further by m_5776_ and the
	 * AbstractClientPlayer check, but the cancellation at the end is not, so an event is cancelled
	 * once the first three tests pass, whichever side it came from.
	 */
	private static void execute(@Nullable Event event,LevelAccessor world,DamageSource damagesource,Entity entity) {
		// A null source or entity returns at once. This also covers the public overload when it is
		// called with nulls.
		if (damagesource == null || entity == null)
			return;
		// Only players are read here, so attack events on other living entities fall through
		// untouched.
		if (entity instanceof Player _plr) {
            // The value is read once for this test and again into num below. Both reads happen in
            // the same call, and the repeated zero test on num then passes in the same cases.
            if (_plr.m_21172_(ModAttributes.ANIMATION.get())  != 0) {
            	// num is a double and the chain compares it with exact whole-number literals. A
            	// fractional value such as 2.5 therefore passes both nonzero tests but matches no
            	// branch, and no call to m_22100_ is made for it.
            	double num = _plr.m_21172_(ModAttributes.ANIMATION.get());
            	if(num != 0) {
        			// This damage type test ties the method to the tick handler. Only sources
        			// accepted by m_276093_ for JujutsuDamageTypes.ANIMATION go on, so an ordinary
        			// attack on a player whose id is nonzero neither starts an animation nor is
        			// cancelled.
        			if (damagesource.m_276093_(JujutsuDamageTypes.ANIMATION)) {
        				{
        					// Playback work runs only where m_5776_ is true and the entity is an
        					// AbstractClientPlayer. Otherwise this whole block is skipped,
        					// including every call to m_22100_ inside the branches, yet the event
        					// below is still cancelled.
        					if (entity.m_9236_().m_5776_()) {
            					if (entity instanceof AbstractClientPlayer player) {
            						// The layer is looked up again on each call under
            						// mhc:animation in the player's associated data. A null result
            						// passes the cast and is checked before playback, but an
            						// object of another type stored under that id would make the
            						// cast throw here.
            						ModifierLayer<IAnimation> animationLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(new ResourceLocation("mhc", "animation"));
            						// Every id shares a fade-in length of 7 and the ease chosen by
            						// passing byte 10 to Ease.getEase, so changing these values
            						// changes how every animation below blends in.
            						int animationTick = 7;
            						AbstractFadeModifier fadeModifier = AbstractFadeModifier.standardFadeIn(animationTick, Ease.getEase((byte) 10));
                                    // Declared before the chain so that the single playback call
                                    // after it serves every id. It stays null unless one branch
                                    // assigns it.
                                    KeyframeAnimationPlayer playerAnimation = null;
                                    // Ids 1 to 8 choose punch and kick clips, and unlike most
                                    // later branches they never pass 0 to m_22100_. Nothing in
                                    // this class then changes the value, so the tick handler keeps
                                    // sending a hit on every END tick. Each such hit replaces the
                                    // layer's animation with a new KeyframeAnimationPlayer of the
                                    // same clip and a new fade-in.
                                    if (num == 1) {
                                    	playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.punch_right")));
                                    } else if (num == 2) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.punch_right2")));
                                    } else if (num == 3) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.punch_left")));
                                    } else if (num == 4) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.punch_left2")));
                                    } else if (num == 5) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.kick_left")));
                                    } else if (num == 6) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.kick_right")));
                                    } else if (num == 7) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.kick_left2")));
                                    } else if (num == 8) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.kick_right2")));
                                    } else if (num == 9) {
                                        // From id 9 on, most branches first call m_22100_ with 0
                                        // on the entry that m_21051_ returns for ANIMATION, then
                                        // build the animation. This happens before the layer null
                                        // check, so it runs even when the layer is missing and
                                        // nothing can be played.
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.katana_right")));
                                    } else if (num == 10) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.katana_left")));
                                    } else if (num == 11) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.yuuun_right")));
                                    } else if (num == 12) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.yuuun_right2")));
                                    } else if (num == 13) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        // The kaitengiri resource is also chosen by id 97. Each id
                                        // is its own key here, and different keys can point to the
                                        // same animation resource.
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.kaitengiri")));
                                    } else if (num == 14) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.renzoku_kengeki")));
                                    } else if (num == 15) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.garuda_kick_right")));
                                    } else if (num == 16) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.garuda_kick_left")));
                                    } else if (num == 17) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.kugi")));
                                    } else if (num == 20) {
                                        // No branch handles ids 18 and 19. Such a value runs
                                        // through the whole chain without reaching m_22100_, so
                                        // the attribute stays set and the tick handler keeps
                                        // repeating the hit.
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.backstep")));
                                    } else if (num == 21) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.run")));
                                    } else if (num == 22) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.jump")));
                                    } else if (num == 30) {
                                        // Ids 23 to 29 have no branch and behave like 18 and 19:
                                        // the chain ends unmatched and the value is left as it is.
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_15")));
                                    } else if (num == 31) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_16")));
                                    } else if (num == 50) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        // From id 50 the jump is from 31, so ids 32 to 49 are
                                        // unmatched too. In this run the clip numbers do not
                                        // follow the ids (50 plays skill_12, 51 plays skill_11),
                                        // so the mapping has to be read branch by branch, not
                                        // worked out from the id.
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_12")));
                                    } else if (num == 51) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_11")));
                                    } else if (num == 52) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_13")));
                                    } else if (num == 53) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_14")));
                                    } else if (num == 54) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_19")));
                                    } else if (num == 55) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_21")));
                                    } else if (num == 56) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.bakuha_bakuha_left")));
                                    } else if (num == 57) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_22")));
                                    } else if (num == 58) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_23")));
                                    } else if (num == 59) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_25")));
                                    } else if (num == 60) {
                                        // Ids 60, 61 and 63 skip the m_22100_ call, as do 76, 78,
                                        // 79, 80, 83, 89, 105 and 111. For each of these the value
                                        // stays set, so the clip is replaced by a new copy with a
                                        // fade-in on every tick until something outside this class
                                        // changes the attribute.
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_32")));
                                    } else if (num == 61) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_33")));
                                    } else if (num == 62) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_27")));
                                    } else if (num == 63) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_26")));
                                    } else if (num == 64) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_24")));
                                    } else if (num == 65) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_93")));
                                    } else if (num == 66) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_94")));
                                    } else if (num == 67) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_95")));
                                    } else if (num == 66) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_94")));
                                    } else if (num == 67) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_95")));
                                    } else if (num == 66) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_94")));
                                    } else if (num == 67) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_95")));
                                    } else if (num == 68) {
                                        // Ids 68 to 75 each pass 0 to m_22100_ before choosing a
                                        // clip, so a single request plays once and the tick
                                        // handler then finds the attribute at zero.
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_72")));
                                    } else if (num == 69) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_73")));
                                    } else if (num == 70) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_74")));
                                    } else if (num == 71) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_75")));
                                    } else if (num == 72) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_82")));
                                    } else if (num == 73) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_83")));
                                    } else if (num == 74) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_62")));
                                    } else if (num == 75) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_63")));
                                    } else if (num == 76) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_102")));
                                    } else if (num == 77) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_103")));
                                    } else if (num == 78) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_104")));
                                    } else if (num == 79) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_105")));
                                    } else if (num == 80) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_107")));
                                    } else if (num == 81) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_202")));
                                    } else if (num == 82) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_203")));
                                    } else if (num == 83) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_243")));
                                    } else if (num == 84) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_244")));
                                    } else if (num == 85) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_241")));
                                    } else if (num == 86) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_242")));
                                    } else if (num == 87) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_271")));
                                    } else if (num == 88) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_272")));
                                    } else if (num == 89) {
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_273")));
                                    } else if (num == 90) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_274")));
                                    } else if (num == 91) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_276")));
                                    } else if (num == 92) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_277")));
                                    } else if (num == 93) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_279")));
                                    } else if (num == 94) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        // Id 94 plays katana_right, the same resource as id 9.
                                        // Both pass 0 to m_22100_ first, so the two ids act the
                                        // same within this class.
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.katana_right")));
                                    } else if (num == 95) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.tsuki")));
                                    } else if (num == 96) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.furimawasu")));
                                    } else if (num == 97) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.kaitengiri")));
                                    } else if (num == 98) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.knife_nageru_1")));
                                    } else if (num == 99) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.knife_nageru_2")));
                                    } else if (num == 101) {
                                        // There is no branch for id 100, so the step from 99 to
                                        // 101 leaves 100 unmatched, with the value kept and the
                                        // hit repeated like the other gaps.
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_305")));
                                    } else if (num == 102) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_261")));
                                    } else if (num == 103) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_262")));
                                    } else if (num == 104) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_263")));
                                    } else if (num == 105) {
                                        // Id 105 is the only value from 101 to 110 that does not
                                        // pass 0 to m_22100_, so it keeps restarting its clip each
                                        // tick while the others in that run play once.
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_264")));
                                    } else if (num == 106) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_265")));
                                    } else if (num == 107) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_281")));
                                    } else if (num == 108) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_282")));
                                    } else if (num == 109) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_283")));
                                    } else if (num == 110) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_284")));
                                    } else if (num == 111) {
                                        // Id 111 skips the m_22100_ call, while each of 112 to 119
                                        // makes it.
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_311")));
                                    } else if (num == 112) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_312")));
                                    } else if (num == 113) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_313")));
                                    } else if (num == 114) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_314")));
                                    } else if (num == 115) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_315")));
                                    } else if (num == 116) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_316")));
                                    } else if (num == 117) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_317")));
                                    } else if (num == 118) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_318")));
                                    } else if (num == 119) {
                                        _plr.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
                                        // Id 119 is the highest value handled. Larger values, and
                                        // negative ones that pass the nonzero tests, match no
                                        // branch and leave the attribute unchanged.
                                        playerAnimation = new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.jjkk.skill_319")));
                                    }
            						// log is set to true here and never changed, so the condition
            						// below depends only on whether the layer was found.
            						boolean log = true;
            		                // Playback needs the layer found above. Without it no
            		                // animation starts, but the hit is still cancelled. When the
            		                // id matched no branch, playerAnimation reaches
            		                // replaceAnimationWithFade as null.
            		                if (animationLayer != null && log) {
            		                	// replaceAnimationWithFade swaps whatever the layer is
            		                	// playing for playerAnimation, blending with fadeModifier.
            		                	// A new request therefore cuts off the previous clip
            		                	// instead of waiting for it to finish.
            		                	animationLayer.replaceAnimationWithFade(fadeModifier, playerAnimation);
            		                }
            					}
            				}
        					// CapabilityRegistry.get is called for the player on every accepted
        					// hit, whether or not this side played anything, and its return value
        					// is not stored.
        					CapabilityRegistry.get(_plr);
        				}
        				// Cancelling needs the real event, so calls from the public overload skip
        				// this step. Cancelling a LivingAttackEvent stops Forge from going on with
        				// the attack, which keeps the tick handler's 1 damage off the player
        				// whenever the id is nonzero and the source type matches.
        				if (event != null)
        					event.setCanceled(true);
        			}
            	}
            }
        }
	}
}
