// Stand-in for Forge's IConfigSpec, not the real one.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Takes the values read from the config file. */
    void acceptConfig(CommentedConfig data);
}
