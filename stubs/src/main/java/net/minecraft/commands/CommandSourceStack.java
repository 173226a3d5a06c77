// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack (not the real class): who runs a command,
// where, and with which permission level. Feedback goes to the source's sendSystemMessage.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public static final SimpleCommandExceptionType f_81286_ = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    public static final SimpleCommandExceptionType f_81287_ = new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 pos, Vec2 rot, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, Entity entity) {
        this(source, pos, rot, level, permission, textName, displayName, server, entity, false);
    }
    protected CommandSourceStack(CommandSource source, Vec3 pos, Vec2 rot, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, Entity entity, boolean silent) {
        this.source = source; this.worldPosition = pos; this.rotation = rot; this.level = level; this.permissionLevel = permission;
        this.textName = textName; this.displayName = displayName; this.server = server; this.entity = entity; this.silent = silent;
    }

    /**
     * Always builds a new stack; the game returns this stack when the entity is already the one
     * held.
     */
    public CommandSourceStack m_81329_(Entity e) { return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, e.m_7755_().getString(), e.m_5446_(), server, e, silent); }
    public CommandSourceStack withEntity(Entity e) { return m_81329_(e); }
    public CommandSourceStack m_81348_(Vec3 pos) { return new CommandSourceStack(source, pos, rotation, level, permissionLevel, textName, displayName, server, entity, silent); }
    public CommandSourceStack withPosition(Vec3 pos) { return m_81348_(pos); }
    /**
     * Silences even a source that always accepts output; the game leaves such a source unsilenced.
     */
    public CommandSourceStack m_81324_() { return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true); }
    public CommandSourceStack withSuppressedOutput() { return m_81324_(); }
    public CommandSourceStack m_81325_(int permission) { return new CommandSourceStack(source, worldPosition, rotation, level, permission, textName, displayName, server, entity, silent); }
    public CommandSourceStack withPermission(int permission) { return m_81325_(permission); }
    /**
     * Keeps the position unchanged; the game scales x and z by the two dimensions' coordinate
     * scale.
     */
    public CommandSourceStack m_81327_(ServerLevel l) { return new CommandSourceStack(source, worldPosition, rotation, l, permissionLevel, textName, displayName, server, entity, silent); }

    public boolean m_6761_(int level) { return this.permissionLevel >= level; }
    public boolean hasPermission(int level) { return m_6761_(level); }
    public Vec3 m_81371_() { return worldPosition; }
    public Vec3 getPosition() { return m_81371_(); }
    public Vec2 m_81376_() { return rotation; }
    public ServerLevel m_81372_() { return level; }
    public ServerLevel getLevel() { return m_81372_(); }
    public String m_81357_() { return textName; }
    public String getTextName() { return m_81357_(); }
    public Component m_81358_() { return displayName; }
    public Component getDisplayName() { return m_81358_(); }
    public MinecraftServer m_81377_() { return server; }
    public MinecraftServer getServer() { return m_81377_(); }
    public Entity m_81373_() { return entity; }
    public Entity getEntity() { return m_81373_(); }
    public Entity m_81374_() throws CommandSyntaxException {
        if (entity == null) throw f_81287_.create();
        return entity;
    }
    public Entity getEntityOrException() throws CommandSyntaxException { return m_81374_(); }
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw f_81286_.create();
    }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return m_81375_(); }
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }
    public ServerPlayer getPlayer() { return m_230896_(); }
    public boolean m_230897_() { return entity instanceof ServerPlayer; }
    public boolean isPlayer() { return m_230897_(); }

    /**
     * The broadcast flag is ignored, so admins are never informed.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        if (source.m_6999_() && !silent) source.m_213846_(message.get());
    }
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { m_288197_(message, broadcast); }
    /**
     * Sends the message unstyled; the game colours failure feedback red.
     */
    public void m_81352_(Component message) {
        if (source.m_7028_() && !silent) source.m_213846_(message);
    }
    public void sendFailure(Component message) { m_81352_(message); }
    public void m_243053_(Component message) { if (!silent) source.m_213846_(message); }
    public void sendSystemMessage(Component message) { m_243053_(message); }
    public CommandSource source() { return source; }
}
