/*
 * Declares the mod's common configuration spec. A static initialiser pushes named sections onto
 * one shared builder, defines boolean toggles and one numeric multiplier inside them, pops each
 * inner section and finally builds SPEC. Other code reads the values through their get methods, as
 * ConfigEvent does with the three spawn toggles.
 */
package com.norvador.mhc.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class JJKKCommonConfigs {
	
	/**
	 * The key path of each define is the stack of sections pushed at that moment, so moving a
	 * define across a push or pop changes where it sits in the config file.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.BooleanValue KOSEILV;
	public static final ForgeConfigSpec.BooleanValue MONSTER;
	public static final ForgeConfigSpec.BooleanValue VILLAIN;
	public static final ForgeConfigSpec.BooleanValue HERO;
	public static final ForgeConfigSpec.BooleanValue CONDITIONS;
	/**
	 * Declared as a plain ConfigValue<Double> and defined from a bare double default, so no range
	 * is enforced on the multiplier.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> EXP;
	
	static {
		BUILDER.push("Configs for MHC Mod");
		// Kosei and Conditions both default to false, so these behaviours stay off until a user
		// enables them.
		BUILDER.push("個性の設定/Kosei Settings");
		
		KOSEILV = BUILDER
		.comment("初めからすべてのスキルを使えるかどうか/Memorized all techniques from the beginning (default = false)")
		.define("Kosei", false);
		
		CONDITIONS = BUILDER
		.comment("特定の個性の発動条件を無視する/Ignores the activation conditions of certain Quirks (default = false)")
		.define("Conditions", false);
		
		BUILDER.pop();
		
		BUILDER.push("モブの設定/Monster Settings");
		
		// Each spawn toggle defaults to true; ConfigEvent only blocks spawns when one is set to
		// false.
		MONSTER = BUILDER
			.comment("モンスターがスポーンかどうか/Can Monsters spawn in Minecraft? (default = true) ")
			.define("Monster", true);
		
		VILLAIN = BUILDER
				.comment("ヴィランがスポーンかどうか/Can Villain spawn in Minecraft? (default = true) ")
				.define("Villain", true);
		
		HERO = BUILDER
				.comment("ヒーローがスポーンするかどうか/Can Hero spawn in Minecraft? (default = true) ")
				.define("Hero", true);
		
		BUILDER.pop();
		
		BUILDER.push("戦闘の設定/Exp Settings");
		
		EXP = BUILDER
				.comment("ヴィランを倒したときの経験値の倍率/Multiplier of experience points received when exorcising Villain. (default = 1.0) ")
				.define("Exp", 1.0);
		
		BUILDER.pop();
		
		// Built last so the spec captures every value defined above; a define after this line
		// would not be part of SPEC.
		SPEC = BUILDER.build();
	}
}
