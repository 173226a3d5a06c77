/*
 * Builds the mhc Level command, gated by the source check m_6761_(3), with add and set branches
 * that each take an integer and an optional entity selector. Both branches funnel into a helper
 * that, for each chosen player, changes the level on that player's IEntityData capability, reruns
 * Achivements.achivements, and then calls syncPlayerCap.
 */
package com.norvador.mhc.command;

import com.norvador.mhc.Math.Achivements;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class LevelCommand {
        public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
            // The requirement lambda covers the whole tree, so neither add nor set is reachable by
            // a source failing m_6761_(3).
            LiteralArgumentBuilder<CommandSourceStack> commandNode = Commands.m_82127_("mhc")
                    .requires((source) -> source.m_6761_(3));

            // Two separate Level literals are attached to the same root; Brigadier merges them
            // into one Level node with add and set children.
            commandNode.then(Commands.m_82127_("Level")
                    .then(Commands.m_82127_("add")

                            .then(Commands.m_82129_("value",
                                            IntegerArgumentType.integer(1, 8))
                                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                            .executes(context -> {
                                                return addChakuraValue(context,
                                                        IntegerArgumentType.getInteger(context, "value"),
                                                        EntityArgument.m_91477_(context, "targets"));
                                            }))
                                    .executes(context -> {
                                        // With no targets argument, the executing player from
                                        // m_81375_() becomes a one-element list, so the same
                                        // helper serves both forms.
                                        ServerPlayer self = context.getSource().m_81375_();
                                        return addChakuraValue(
                                                context,
                                                IntegerArgumentType.getInteger(context, "value"),
                                                List.of(self));
                                    }))
                    ));

            commandNode.then(Commands.m_82127_("Level")
                    .then(Commands.m_82127_("set")

                            .then(Commands.m_82129_("value",
                                            IntegerArgumentType.integer(0, 8))
                                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                            .executes(context -> {
                                                return setChakuraValue(context,
                                                        IntegerArgumentType.getInteger(context, "value"),
                                                        EntityArgument.m_91477_(context, "targets"));
                                            }))
                                    .executes(context -> {
                                        ServerPlayer self = context.getSource().m_81375_();
                                        return setChakuraValue(
                                                context,
                                                IntegerArgumentType.getInteger(context, "value"),
                                                List.of(self));
                                    }))
                    ));

            dispatcher.register(commandNode);
        }


        private static int addChakuraValue(CommandContext<CommandSourceStack> context, int value, Collection<ServerPlayer> targets) throws CommandSyntaxException {
            for (ServerPlayer player : targets) {
                IEntityData entityStatsProps = CapabilityRegistry.get(player);
                entityStatsProps.alterLevel(value);
                // Runs after the level change so the check sees the new value; syncing last pushes
                // the final capability state.
                Achivements.achivements(player);
                CapabilityRegistry.EventHandler.syncPlayerCap(player);
            }
            return Command.SINGLE_SUCCESS;
        }
        private static int setChakuraValue(CommandContext<CommandSourceStack> context, int value, Collection<ServerPlayer> targets) throws CommandSyntaxException {
            for (ServerPlayer player : targets) {
                IEntityData entityStatsProps = CapabilityRegistry.get(player);
                // Overwrites the level instead of adding; otherwise the loop matches
                // addChakuraValue step for step.
                entityStatsProps.setLevel(value);
                Achivements.achivements(player);
                CapabilityRegistry.EventHandler.syncPlayerCap(player);
            }
            return Command.SINGLE_SUCCESS;
        }
    }
