// Stand-in for Forge's NetworkRegistry, not the real one.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + version);
        return new SimpleChannel(name);
    }

    public static final class ChannelBuilder {
        private ResourceLocation name;
        private Supplier<String> version = () -> "1";
        private Predicate<String> client = s -> true;
        private Predicate<String> server = s -> true;

        public static ChannelBuilder named(ResourceLocation name) {
            ChannelBuilder b = new ChannelBuilder();
            b.name = name;
            return b;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { this.version = version; return this; }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> p) { this.client = p; return this; }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> p) { this.server = p; return this; }

        public SimpleChannel simpleChannel() { return newSimpleChannel(name, version, client, server); }
    }
}
