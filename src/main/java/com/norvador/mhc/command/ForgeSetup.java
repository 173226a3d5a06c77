/*
 * Adds the mod's commands when Forge fires RegisterCommandsEvent on its main bus. Both
 * registrations build an mhc literal, and Brigadier merges same-named nodes, so their subcommands
 * share one root.
 */
package com.norvador.mhc.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeSetup {
    @SubscribeEvent
    public static void serverStarting(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        StatusCommand.register(dispatcher);
        LevelCommand.register(dispatcher);
    }
}
