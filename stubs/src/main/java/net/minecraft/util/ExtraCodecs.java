// Stand-in for Minecraft's net.minecraft.util.ExtraCodecs (not the real class).
package net.minecraft.util;

import com.mojang.serialization.Codec;
import org.joml.Vector3f;

public class ExtraCodecs {
    public static final Codec<Vector3f> f_252432_ = new Codec.Primitive<>(Vector3f.class);
    public static final Codec<Vector3f> VECTOR3F = f_252432_;
}
