// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (not the real class).
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.m_238095_((b, v) -> b.writeByte(v), FriendlyByteBuf::readByte);
    public static final EntityDataSerializer<Byte> BYTE = f_135027_;
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130130_, FriendlyByteBuf::m_130242_);
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<Long> f_238693_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130103_, FriendlyByteBuf::m_130258_);
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    public static final EntityDataSerializer<Float> FLOAT = f_135029_;
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130277_);
    public static final EntityDataSerializer<String> STRING = f_135030_;
    public static final EntityDataSerializer<Component> f_135031_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130083_, FriendlyByteBuf::m_130238_);
    public static final EntityDataSerializer<ItemStack> f_135033_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130055_, FriendlyByteBuf::m_130267_);
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);
    public static final EntityDataSerializer<Boolean> BOOLEAN = f_135035_;
    public static final EntityDataSerializer<BlockPos> f_135038_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130064_, FriendlyByteBuf::m_130135_);
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = f_135038_;
    public static final EntityDataSerializer<Direction> f_135040_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130068_, b -> b.m_130066_(Direction.class));
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = EntityDataSerializer.m_238095_(
        (b, v) -> { b.writeBoolean(v.isPresent()); v.ifPresent(b::m_130077_); },
        b -> b.readBoolean() ? Optional.of(b.m_130259_()) : Optional.empty());
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = f_135041_;
    public static final EntityDataSerializer<CompoundTag> f_135042_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130079_, FriendlyByteBuf::m_130260_);
    public static final EntityDataSerializer<Pose> f_135045_ = EntityDataSerializer.m_238095_(FriendlyByteBuf::m_130068_, b -> b.m_130066_(Pose.class));
    public static final EntityDataSerializer<Pose> POSE = f_135045_;

    /**
     * Registers nothing here; Minecraft adds the serializer to its id map so it can be sent over
     * the network.
     */
    public static void m_135050_(EntityDataSerializer<?> serializer) {}
    public static void registerSerializer(EntityDataSerializer<?> serializer) { m_135050_(serializer); }
}
