// Stand-in for Forge's @Mod annotation, not the real one.
package net.minecraftforge.fml.common;
public @interface Mod { String value(); }
