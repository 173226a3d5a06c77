/*
 * Boots the mod the way Forge would for a client, builds a server with a level and a logged-in
 * player named Dev paired with a client-side twin, then drives both from standard input. Setup in
 * main runs in a fixed order: mod load, registry and common setup, then client registrations, then
 * the server, floor, client level and login. Each later input line goes to run. Slash lines are
 * sent to the server's command dispatcher as Dev; any other line is dispatched by its first word
 * to helpers that press keys, tick, equip, spawn or print state. The static fields are shared by
 * every helper, and repeatKey links the key and tick commands.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.lwjgl.glfw.GLFW;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.MyHeroCraftMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The host's part: loads the mod as Forge does, starts a server level with the player Dev (op level 4)
 * and its client twin, then reads the player's input from standard input, one line at a time.
 */
public class Example {
    /**
     * Set in main before the first input line is read; run and every helper assume these are
     * non-null.
     */
    private static MinecraftServer server;
    private static ServerLevel level;
    /**
     * Reassigned by respawn, so helpers read this field each time rather than keeping their own
     * copy.
     */
    private static ServerPlayer dev;
    private static Minecraft mc;
    /** The key that repeats while held: the last one pressed, as on a keyboard (-1: none). */
    private static int repeatKey = -1;

    public static void main(String[] args) throws Exception {
        // Registry events and common setup come before any client registration, and the Minecraft
        // instance is only fetched after them.
        ModLoader.loadMod(MyHeroCraftMod.class, Dist.CLIENT);
        ModLoader.postRegistryEvents();
        ModLoader.postCommonSetup();
        mc = Minecraft.m_91087_();
        ModLoader.postModEvent(new RegisterKeyMappingsEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = ModLoader.postModEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
        // Layer definitions enter the model set before renderers are registered, because entity
        // renderers build their models from that set.
        EntityModelSet.registerAll(layers.getLayers());
        EntityRenderersEvent.RegisterRenderers renderers = ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers());
        mc.m_91290_().registerAll(renderers.getEntityRenderers());
        mc.m_91290_().createPlayerRenderers();
        mc.m_167982_().registerAll(renderers.getBlockEntityRenderers());
        // AddLayers is handed the skin map, so it must come after createPlayerRenderers above or
        // the player renderers would be missing.
        ModLoader.postModEvent(new EntityRenderersEvent.AddLayers(mc.m_91290_().f_114362_, mc.m_91290_().getSkinMap(), mc.m_167973_()));
        mc.f_91061_.registerAll(ModLoader.postModEvent(new RegisterParticleProvidersEvent()).getProviders());
        mc.setGuiOverlays(ModLoader.postModEvent(new RegisterGuiOverlaysEvent()).getOverlays());
        ModLoader.postModEvent(new FMLClientSetupEvent());

        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // Commands are posted on the Forge event bus against the server's dispatcher before any
        // input is read, so /mhc lines work from the first line.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        level = server.m_129783_();
        // The ground under the spawn: a flat stone floor, as a world has under its players.
        for (int x = -32; x <= 32; x++) for (int z = -32; z <= 32; z++) level.m_46597_(new BlockPos(x, -64, z), Blocks.f_50069_.m_49966_());
        // nameUUIDFromBytes gives a name-based UUID, so Dev gets the same id on every run.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        ClientLevel clientLevel = new ClientLevel(level);
        mc.setLevel(clientLevel);
        LocalPlayer twin = new LocalPlayer(mc, clientLevel, profile);
        mc.setPlayer(twin);
        // loginPlayer returns the server player that the twin is bound to next, so login must
        // precede setServerTwin.
        dev = server.loginPlayer(profile, 4);
        twin.setServerTwin(dev);
        System.out.println("mhc loaded; Dev is in the world. Type a line (look, tick 20, /mhc ..., quit).");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends on end of input, when readLine returns null, or on a line that is exactly
        // "quit" after trimming.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) break;
            if (line.isEmpty()) continue;
            try {
                run(line);
            } catch (RuntimeException e) {
                // A failing line, such as a missing argument (ArrayIndexOutOfBoundsException) or a
                // bad number (NumberFormatException), is printed with "!" and the loop keeps
                // reading.
                System.out.println("! " + e);
            }
        }
        // Stopping and stopped run in that order on both exits, quit and end of input.
        ServerLifecycleHooks.handleServerStopping(server);
        ServerLifecycleHooks.handleServerStopped(server);
    }

    private static void run(String line) {
        if (line.startsWith("/")) {
            // The whole line, slash included, goes to the dispatcher with Dev as the source.
            server.m_129892_().m_230957_(dev.m_20203_(), line);
            return;
        }
        // The line is already trimmed and non-empty, so a[0] is always a word; later indexes may
        // be missing and then throw into main's catch.
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "key" -> {
                input(a, action -> mc.f_91068_.keyPress(keyCode(a[1]), action));
                // A key left pressed repeats while it is held, as the keyboard does: only the last
                // key pressed repeats, and another key's press stops it.
                String how = a.length > 2 ? a[2] : "";
                // Example: "key w press" sets repeatKey to 87; "key a release" leaves it at 87;
                // "key w release" or a plain "key w" resets it to -1.
                if (how.equals("press")) repeatKey = keyCode(a[1]);
                else if (!how.equals("release") || repeatKey == keyCode(a[1])) repeatKey = -1;
            }
            // Takes the same press and release words as key, but mouse buttons never repeat.
            case "mouse" -> input(a, action -> mc.f_91067_.onPress(Integer.parseInt(a[1]), action));
            case "scroll" -> mc.f_91067_.onScroll(Double.parseDouble(a[1]));
            case "tick" -> {
                // The count defaults to 1; "tick 0" or a negative count runs no tick at all.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    // The repeat is sent before the server tick, then the client updates and
                    // renders a frame at partial tick 1.0.
                    if (repeatKey >= 0) mc.f_91068_.keyPress(repeatKey, GLFW.GLFW_REPEAT);
                    server.tick();
                    mc.m_91398_();
                    mc.renderFrame(1.0F);
                }
            }
            // Replaces whatever is in the main hand with a new one-item stack.
            case "hold" -> dev.m_8061_(EquipmentSlot.MAINHAND, stack(a[1]));
            // The slot name is upper-cased for valueOf, so "wear head x" picks HEAD; an unknown
            // slot name throws IllegalArgumentException.
            case "wear" -> dev.m_8061_(EquipmentSlot.valueOf(a[1].toUpperCase(Locale.ROOT)), stack(a[2]));
            case "use" -> {
                // Only "use release" takes this branch; any other second word, or none, falls
                // through to use.
                if (a.length > 1 && a[1].equals("release")) dev.m_21253_();
                else use();
            }
            case "attack" -> {
                // The target is the nearest entity within 4 blocks, as chosen by inFront.
                Entity target = inFront();
                if (target == null) System.out.println("nothing in front");
                else dev.m_5706_(target);
            }
            case "spawn" -> spawn(a);
            case "respawn" -> {
                // The death screen's Respawn button: the server replaces the dead player, and the client gets the new one.
                if (!dev.m_21224_()) System.out.println("Dev is not dead");
                else {
                    // The returned player is a different object, so both dev and the client twin
                    // are rebound to it.
                    dev = server.m_6846_().m_11236_(dev, false);
                    mc.f_91074_.setServerTwin(dev);
                }
            }
            case "look" -> look();
            case "screen" -> screen();
            case "click" -> {
                // The pointer moves before the press, so the open screen receives a full left
                // click at that position.
                mc.f_91067_.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
                mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
            }
            default -> System.out.println("unknown line: " + line);
        }
    }

    /** Press, release, or (with neither word) press then release. */
    private static void input(String[] a, java.util.function.IntConsumer send) {
        // With no third word both branches run, press then release; "press" or "release" sends
        // only that one action.
        String how = a.length > 2 ? a[2] : "";
        if (!how.equals("release")) send.accept(GLFW.GLFW_PRESS);
        if (!how.equals("press")) send.accept(GLFW.GLFW_RELEASE);
    }

    /** A GLFW key code, or a letter naming its key (a digit is read as a code). */
    private static int keyCode(String s) {
        // A single non-digit character is upper-cased to its character code, which is the GLFW
        // code for letters: "w" gives 87. "5" is read as code 5, not the digit key, and a word
        // like "space" throws NumberFormatException.
        return s.length() == 1 && !Character.isDigit(s.charAt(0)) ? Character.toUpperCase(s.charAt(0)) : Integer.parseInt(s);
    }

    private static ResourceLocation id(String s) {
        // A bare name gets the MyHeroCraftMod.MODID namespace, so vanilla ids must be written with
        // their namespace, as in "minecraft:zombie".
        return s.contains(":") ? new ResourceLocation(s) : new ResourceLocation(MyHeroCraftMod.MODID, s);
    }

    private static ItemStack stack(String name) {
        Item item = ForgeRegistries.ITEMS.getValue(id(name));
        // When the registry returns null, the error reaches main's catch and is printed.
        if (item == null) throw new IllegalArgumentException("no item " + name);
        return new ItemStack(item);
    }

    /** Uses the held item on the block under the player's feet, else in the air. */
    private static void use() {
        ItemStack held = dev.m_21120_(InteractionHand.MAIN_HAND);
        // The name is taken before the use, so the printed name shows the held stack even if the
        // use changes or empties it.
        String name = held.toString();
        BlockPos below = dev.m_20183_().m_7495_();
        // The use-on-block call is tried first against the UP face of the block below; only if its
        // result fails m_19077_ is the plain use call tried, and its result replaces the first.
        InteractionResult result = held.m_41720_().m_6225_(new UseOnContext(dev, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(below), Direction.UP, below, false)));
        if (!result.m_19077_()) result = held.m_41682_(level, dev, InteractionHand.MAIN_HAND).m_19089_();
        System.out.println("use " + name + ": " + result);
    }

    /** The nearest other entity within 4 blocks. */
    private static Entity inFront() {
        // near sorts by distance, so the first entry is the closest; null comes back when the list
        // is empty.
        return near(4).stream().findFirst().orElse(null);
    }

    private static List<Entity> near(double r) {
        // The box around Dev is widened by r on each side, and the squared-distance test then
        // trims its corners; r = 4 keeps entities up to 16 squared blocks away. Dev itself is
        // excluded.
        List<Entity> list = level.m_6443_(Entity.class, new AABB(dev.m_20183_()).m_82400_(r), e -> e != dev && e.m_20280_(dev) <= r * r);
        // The list is sorted in ascending order of squared distance to Dev.
        list.sort(Comparator.comparingDouble(e -> e.m_20280_(dev)));
        return list;
    }

    private static void spawn(String[] a) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(a[1]));
        if (type == null) throw new IllegalArgumentException("no entity type " + a[1]);
        Entity e = type.m_20615_(level);
        // With x, y and z given, those are used; otherwise "spawn zombie" places it two blocks
        // toward +x from Dev at Dev's height.
        if (a.length >= 5) e.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        else e.m_6034_(dev.m_20185_() + 2, dev.m_20186_(), dev.m_20189_());
        level.m_7967_(e);
        System.out.println("spawned " + describe(e));
    }

    private static void look() {
        System.out.println(describe(dev));
        for (MobEffectInstance effect : dev.m_21220_())
            System.out.println("  effect " + ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()) + " level " + (effect.m_19564_() + 1) + ", " + effect.m_19557_() + " ticks");
        System.out.println("  holding " + dev.m_21120_(InteractionHand.MAIN_HAND));
        // Dev is saved into a fresh tag, and only its ForgeCaps entry is printed, beside the Forge
        // persistent data.
        CompoundTag saved = dev.m_20240_(new CompoundTag());
        System.out.println("  data " + saved.m_128469_("ForgeCaps") + " " + dev.getPersistentData());
        // Lists everything within 16 blocks, closest first.
        for (Entity e : near(16)) System.out.println("  near: " + describe(e));
    }

    private static String describe(Entity e) {
        String s = String.format("%s %s at (%.1f, %.1f, %.1f)", ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()), e.m_7755_().getString(), e.m_20185_(), e.m_20186_(), e.m_20189_());
        if (e instanceof LivingEntity l) {
            s += String.format(" health %.1f/%.1f", l.m_21223_(), l.m_21233_());
            // Dev's effects are skipped here because look already prints them with levels and
            // durations.
            if (l != dev && !l.m_21220_().isEmpty())
                s += " effects " + l.m_21220_().stream().map(i -> String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(i.m_19544_()))).toList();
        }
        return s;
    }

    private static void screen() {
        // When f_91080_ is null, only the notice is printed.
        if (mc.f_91080_ == null) {
            System.out.println("no screen open");
            return;
        }
        System.out.println("screen " + mc.f_91080_.getClass().getSimpleName() + " \"" + mc.f_91080_.m_96636_().getString() + "\"");
        // Only renderables that are AbstractWidget instances are listed, and a widget whose
        // f_93623_ is false is marked "(inactive)".
        for (Object r : mc.f_91080_.renderables())
            if (r instanceof AbstractWidget w)
                System.out.println(String.format("  %s \"%s\" at %d,%d size %dx%d%s", w.getClass().getSimpleName(), w.m_6035_().getString(),
                        w.m_252754_(), w.m_252907_(), w.m_5711_(), w.m_93694_(), w.f_93623_ ? "" : " (inactive)"));
    }
}
