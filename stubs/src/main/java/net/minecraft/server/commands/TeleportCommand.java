// Stand-in for Minecraft's net.minecraft.server.commands.TeleportCommand (not the real class): tp/teleport to a
// position (in the source's level) or to an entity.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class TeleportCommand {
    public static void m_139008_(CommandDispatcher<CommandSourceStack> dispatcher) {
        for (String name : new String[] {"teleport", "tp"}) {
            dispatcher.register(Commands.m_82127_(name).requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("location", Vec3Argument.m_120841_())
                    .executes(c -> teleport(c.getSource(), List.of(c.getSource().m_81374_()), c.getSource().m_81372_(), Vec3Argument.m_120844_(c, "location"))))
                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                    .then(Commands.m_82129_("location", Vec3Argument.m_120841_())
                        .executes(c -> teleport(c.getSource(), EntityArgument.m_91461_(c, "targets"), c.getSource().m_81372_(), Vec3Argument.m_120844_(c, "location"))))
                    .then(Commands.m_82129_("destination", EntityArgument.m_91449_())
                        .executes(c -> {
                            Entity to = EntityArgument.m_91452_(c, "destination");
                            return teleport(c.getSource(), EntityArgument.m_91461_(c, "targets"), (ServerLevel) to.m_9236_(), to.m_20182_());
                        }))));
        }
    }

    private static int teleport(CommandSourceStack source, Collection<? extends Entity> targets, ServerLevel level, Vec3 pos) {
        for (Entity e : targets) m_139014_(e, level, pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // Minecraft also reports a teleport of several targets, with its multiple-target message;
        // the stub says nothing then.
        if (targets.size() == 1) {
            Entity e = targets.iterator().next();
            source.m_288197_(() -> Component.m_237110_("commands.teleport.success.location.single", e.m_5446_(), pos.f_82479_, pos.f_82480_, pos.f_82481_), true);
        }
        return targets.size();
    }

    /** Moves the entity there, into the given level when it is another one. */
    public static void m_139014_(Entity e, ServerLevel level, double x, double y, double z) {
        if (e instanceof ServerPlayer p) {
            p.m_8999_(level, x, y, z, p.m_146908_(), p.m_146909_());
        } else if (e.m_9236_() != level) {
            if (e.m_9236_() instanceof ServerLevel from) from.removeEntity(e);
            e.m_284535_(level);
            e.m_7678_(x, y, z, e.m_146908_(), e.m_146909_());
            level.m_7967_(e);
        } else {
            e.m_6021_(x, y, z);
        }
    }
}
