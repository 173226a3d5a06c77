package com.norvador.mhc.particle;

import net.minecraft.nbt.CompoundTag;

/**
 * An RGB particle colour with channels from 0 to 1. serialize() writes it as a tag of three
 * floats, which ParticleColorRegistry.from reads back; fromString reads the command form.
 */
public class ParticleColor {
    public static final ParticleColor WHITE = new ParticleColor(1.0F, 1.0F, 1.0F);
    public static final ParticleColor RED = new ParticleColor(1.0F, 0.1F, 0.1F);
    public static final ParticleColor PINK = new ParticleColor(1.0F, 0.45F, 0.75F);
    public static final ParticleColor PURPLE = new ParticleColor(0.6F, 0.2F, 1.0F);
    /** Hell flame: orange-red. */
    public static final ParticleColor HELL = new ParticleColor(1.0F, 0.35F, 0.05F);
    /** Navel laser: pale yellow-white. */
    public static final ParticleColor NAVEL = new ParticleColor(1.0F, 0.95F, 0.6F);
    public static final ParticleColor NENPATSU = new ParticleColor(1.0F, 0.55F, 0.1F);
    public static final ParticleColor CHIMERA = new ParticleColor(1.0F, 0.6F, 0.2F);
    /** Blue flame. */
    public static final ParticleColor SOEN = new ParticleColor(0.1F, 0.4F, 1.0F);
    public static final ParticleColor SOEN2 = new ParticleColor(0.2F, 0.6F, 1.0F);
    public static final ParticleColor SOEN_RIN = new ParticleColor(0.3F, 0.8F, 1.0F);

    private final float red;
    private final float green;
    private final float blue;

    public ParticleColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("r", red);
        tag.m_128350_("g", green);
        tag.m_128350_("b", blue);
        return tag;
    }

    /**
     * The command form: six hex digits ("ff8000") or three channels "1.0,0.5,0.0". Anything
     * unreadable gives white.
     */
    public static ParticleColor fromString(String text) {
        try {
            if (text.contains(",")) {
                String[] parts = text.split(",");
                return new ParticleColor(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
            }
            int rgb = Integer.parseInt(text.startsWith("#") ? text.substring(1) : text, 16);
            return new ParticleColor(((rgb >> 16) & 0xFF) / 255.0F, ((rgb >> 8) & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F);
        } catch (RuntimeException e) {
            return WHITE;
        }
    }
}
