// Stand-in for Minecraft's net.minecraft.commands.arguments.coordinates.Vec3Argument (not the real class): "x y z",
// each absolute or relative to the source position with '~'.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Coordinates> {
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new LiteralMessage("Incomplete (expected 3 coordinates)"));

    public static Vec3Argument m_120841_() { return new Vec3Argument(); }
    public static Vec3Argument vec3() { return m_120841_(); }
    public static Vec3 m_120844_(CommandContext<CommandSourceStack> ctx, String name) { return ctx.getArgument(name, Coordinates.class).m_6955_(ctx.getSource()); }
    public static Vec3 getVec3(CommandContext<CommandSourceStack> ctx, String name) { return m_120844_(ctx, name); }

    /**
     * Only absolute and '~' forms are read; the game also accepts '^' local coordinates relative
     * to the source's facing, which this stub does not understand.
     */
    @Override public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        double[] v = new double[3];
        boolean[] rel = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') throw INCOMPLETE.createWithContext(reader);
                reader.skip();
            }
            if (!reader.canRead()) throw INCOMPLETE.createWithContext(reader);
            if (reader.peek() == '~') { rel[i] = true; reader.skip(); }
            int start = reader.getCursor();
            if (reader.canRead() && reader.peek() != ' ') v[i] = reader.readDouble();
            // an absolute whole x or z means the centre of that block, as the game reads it
            if (!rel[i] && i != 1 && !reader.getString().substring(start, reader.getCursor()).contains(".")) v[i] += 0.5D;
        }
        return source -> {
            Vec3 p = source.m_81371_();
            return new Vec3(rel[0] ? p.f_82479_ + v[0] : v[0], rel[1] ? p.f_82480_ + v[1] : v[1], rel[2] ? p.f_82481_ + v[2] : v[2]);
        };
    }
}
