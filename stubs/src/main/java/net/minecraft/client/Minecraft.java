// Stand-in for the host class net.minecraft.client.Minecraft, not the real one: one client instance holding the
// local player (the server player's twin), its ClientLevel, options with key mappings, the open screen and a client tick.
package net.minecraft.client;

import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /** Gui-scaled size every screen is initialised at. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    public LocalPlayer player;
    /** level */
    public ClientLevel f_91073_;
    public ClientLevel level;
    /** screen */
    public Screen f_91080_;
    public Screen screen;
    /** options */
    public final Options f_91066_ = new Options();
    public final Options options = f_91066_;
    /** font */
    public final Font f_91062_ = new Font();
    public final Font font = f_91062_;
    public final Font f_243022_ = f_91062_;
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer(this);
    public final GameRenderer gameRenderer = f_91063_;
    /** keyboardHandler */
    public final KeyboardHandler f_91068_ = new KeyboardHandler(this);
    public final KeyboardHandler keyboardHandler = f_91068_;
    /** mouseHandler */
    public final MouseHandler f_91067_ = new MouseHandler(this);
    public final MouseHandler mouseHandler = f_91067_;
    /** particleEngine */
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final ParticleEngine particleEngine = f_91061_;
    /** renderBuffers */
    private final RenderBuffers f_90993_ = new RenderBuffers();

    private final Window window = new Window(GUI_WIDTH, GUI_HEIGHT);
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher blockEntityRenderDispatcher = new net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private ClientPacketListener connection;
    private final MinecraftSessionService sessionService = new MinecraftSessionService() {
    };
    private long clientTicks;

    /** getInstance() */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    /** Sets the client level (both field names). */
    public void setLevel(ClientLevel level) {
        this.f_91073_ = level;
        this.level = level;
    }

    /** Sets the local player (both field names) and a connection listing its profile. */
    public void setPlayer(LocalPlayer player) {
        this.f_91074_ = player;
        this.player = player;
        this.connection = player == null ? null : new ClientPacketListener(this, player.m_36316_());
    }

    /** setScreen(screen): closes the open one; a new one releases every key mapping and is initialised at the fixed gui size. */
    public void m_91152_(Screen screen) {
        Screen old = this.f_91080_;
        if (old != null && screen != old) {
            old.m_7861_();
        }
        this.f_91080_ = screen;
        this.screen = screen;
        if (screen != null) {
            KeyMapping.m_90865_();
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public void setScreen(Screen screen) {
        m_91152_(screen);
    }

    /**
     * tick(): one client tick. Copies the server twin's state into the local player, posts Forge's ClientTickEvent
     * START, ticks the open screen, the local player (its client-side entity tick), the particles, the sounds and the
     * local player's animation stack, then posts ClientTickEvent END.
     */
    public void m_91398_() {
        if (this.f_91074_ != null) {
            this.f_91074_.syncFromServer();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.f_91080_ != null) {
            this.f_91080_.m_86600_();
        }
        if (this.f_91074_ != null) {
            this.f_91074_.m_8119_();
        }
        this.f_91061_.m_107388_();
        this.soundManager.m_120389_(m_91104_());
        if (this.f_91074_ != null) {
            dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess.getPlayerAnimLayer(this.f_91074_).tick();
        }
        ++clientTicks;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void tick() {
        m_91398_();
    }

    /** The HUD overlays drawn each frame, in order (those collected by RegisterGuiOverlaysEvent). */
    public void setGuiOverlays(java.util.Map<String, ? extends net.minecraftforge.client.gui.overlay.IGuiOverlay> overlays) {
        this.f_91063_.setGuiOverlays(overlays);
    }

    /**
     * One frame (runTick's render part): posts TickEvent.RenderTickEvent START, lets the game renderer render the level
     * (RenderLevelStageEvent per stage, the entities in view through their renderers), the HUD overlays and the open
     * screen, all drawing nothing, then posts RenderTickEvent END.
     */
    public void renderFrame(float partialTick) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTick));
        this.f_91063_.m_109093_(partialTick, System.nanoTime(), true);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTick));
    }

    /** renderBuffers() */
    public RenderBuffers m_91269_() {
        return f_90993_;
    }

    public long getClientTicks() {
        return clientTicks;
    }

    /** getWindow() */
    public Window m_91268_() {
        return window;
    }

    /** getSoundManager() */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** getTextureManager() */
    public TextureManager m_91097_() {
        return textureManager;
    }

    /** getLanguageManager() */
    public LanguageManager m_91102_() {
        return languageManager;
    }

    /** getMinecraftSessionService(): none in the stand-in. */
    public MinecraftSessionService m_91108_() {
        return sessionService;
    }

    /** getEntityRenderDispatcher() */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getEntityModels() */
    public net.minecraft.client.model.geom.EntityModelSet m_167973_() {
        return entityRenderDispatcher.getModelSet();
    }

    /** getBlockEntityRenderDispatcher() */
    public net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** getItemRenderer() */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getBlockRenderer() */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getEntityRenderDispatcher().getItemInHandRenderer() stand-in */
    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }

    /** getConnection() */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** shouldEntityAppearGlowing(entity) */
    public boolean m_91314_(Entity entity) {
        return entity.m_142038_();
    }

    /** getCameraEntity() */
    public Entity m_91288_() {
        return f_91074_;
    }

    /** isPaused() */
    public boolean m_91104_() {
        return f_91080_ != null && f_91080_.m_7043_();
    }

    /** getFrameTime(): partial tick, always whole ticks here. */
    public float m_91296_() {
        return 0.0F;
    }

    /** isLocalServer() */
    public boolean m_91090_() {
        return true;
    }
}
