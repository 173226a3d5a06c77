/*
 * Builds mhc SetQuirk <targets> <quirk>, gated by the source check m_6761_(3), which assigns a
 * skill name to each selected player. Tab completion offers every entry of SkillMath.KoseiList().
 * Execution passes the typed word, or a random list entry when the word is random, to
 * IEntityData.setSkill, then syncs each player's capability.
 */
package com.norvador.mhc.command;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class StatusCommand {

        public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
            LiteralArgumentBuilder<CommandSourceStack> commandNode = Commands.m_82127_("mhc")
                    .requires((source) -> source.m_6761_(3));

            commandNode.then(Commands.m_82127_("SetQuirk")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_()).then(Commands.m_82129_("quirk", StringArgumentType.word()).suggests((context, suggestionsBuilder) -> {
                            // Suggestions are rebuilt from KoseiList() on every completion
                            // request, so the list's current contents are offered.
                            for(String q : SkillMath.KoseiList()){
                                suggestionsBuilder.suggest(q);
                            }
                            return suggestionsBuilder.buildFuture();
                    })
                    .executes(context -> {
                        String value = StringArgumentType.getString(context, "quirk");
                        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
                        return SetQuirk(value, targets);
                    }))));

            dispatcher.register(commandNode);
        }
        private static int SetQuirk(String value , Collection<ServerPlayer> targets) throws CommandSyntaxException {
            for (ServerPlayer player : targets) {
                IEntityData prop = CapabilityRegistry.get(player);
                // "random" is handled here rather than stored as a skill, and it picks an index
                // from 1 (past "random" itself) below KoseiList().size(), for each target anew.
                String quirk = value;
                if(quirk.equals("random")){
                    // Example: with five list entries the bound is 4, so the chosen index lies
                    // from 1 to 4.
                    quirk = SkillMath.KoseiList().get(player.m_9236_().f_46441_.m_188503_(SkillMath.KoseiList().size() - 1) + 1);
                }
                prop.setSkill(quirk);
                // Sync runs per player right after setSkill, so each client receives its own
                // updated data.
                CapabilityRegistry.EventHandler.syncPlayerCap(player);
            }
            return Command.SINGLE_SUCCESS;
        }
    }
