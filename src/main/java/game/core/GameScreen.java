/*
 * Creates and owns nearly every subsystem of the game as public fields, passing itself to each
 * helper's constructor. create builds the viewport, cameras, batch, grayscale shader, stage and
 * input processors, then shows the splash screen. loadFonts stores the fonts under short names,
 * and loadTextures and buildStages look them up by those names while filling the helpers' sprites,
 * styles and actor trees. buildStages sets ready only at its end. clampCamera turns safe-area
 * insets into camera offsets and calls updateParallax, which moves the popup groups by the change
 * in cameraX; dispose releases resources through disposeAll.
 */
package game.core;

import c.b.a.w.a.j.b0;
import c.b.a.w.a.j.u;
import c.b.a.w.a.j.w;
import c.b.a.w.a.j.x;
import c.b.a.x.n0;
import app.ads.billing.AudioBackend;
import app.billing.GameHost;
import app.billing.Collidable;
import app.billing.Renderable;
import app.billing.Resettable;
import game.core.SeededRandom;
import app.billing.Spawnable;
import app.billing.Tickable;
import app.billing.Updatable;
import app.level.hazard.DashLayer;
import app.game.fireworks.FireworkSystem;
import app.ghoul.model.Ghoul;
import app.ghoul.model.GhoulContext;
import app.ghoul.model.GhoulLayers;
import app.ghoul.model.GhoulPool;
import app.ghoul.model.render.GhoulRenderer;
import game.intro.IntroOverlay;
import game.screen.SplashScreen;
import app.consent.TermsContext;
import app.match.result.AboutPopup;
import app.match.result.Dismissible;
import app.match.result.IapPopup;
import app.match.result.LeaderboardPopup;
import app.match.result.MatchResultScreen;
import app.match.result.MatchmakingPopup;
import app.match.result.MenuPopup;
import app.match.result.RecoveryDialog;
import app.match.result.SettingsPopup;
import app.match.result.TapSoundListener;
import app.match.result.PressScaleListener;
import app.match.result.PreviousLevelListener;
import app.match.result.PurchaseLivesListener;
import app.match.result.BuyButtonListener;
import app.match.result.TypingSoundListener;
import app.match.result.LeaderboardToggleListener;
import app.match.result.AdButtonListener;
import app.match.result.UpdatePopup;
import app.match.result.VersusRankingScreen;
import app.match.result.VersusScreen;
import app.consent.ConsentContext;
import app.consent.ConsentScreen;
import app.versus.hud.GooseActor;
import app.versus.hud.PowerupRenderer;
import app.versus.hud.RaceProgressBar;
import app.versus.hud.VersusMatchController;
import app.versus.hud.VersusView;
import app.game.level.Chunk;
import app.game.level.LevelGenerator;
import app.game.level.LevelManager;
import app.game.level.LevelRenderer;
import app.game.level.NestHud;
import app.game.level.TileRenderer;
import app.game.level.ViewRenderer;
import app.world.view.noise.RandomSource;
import app.world.view.noise.ValueSampler;
import app.solver.tile.TileLayoutBuilder;
import app.solver.tile.TileSolver;
import app.game.input.InputProcessorStack;
import app.game.input.BackKeyListener;
import app.game.input.GameTouchListener;
import app.game.input.MenuInputHandler;
import game.data.ViewSettings;

import java.lang.reflect.Array;

/**
 * Holds shared state in public fields. The field initializers and the constructor create the
 * helpers, each receiving this. The later phases (create, loadFonts, loadTextures, buildStages)
 * then fill the fields those helpers and this class still leave empty, such as the three level
 * renderers, the fonts, the styles and the popup groups.
 */
public class GameScreen
extends c.b.a.e {
    /**
     * In mode one disposeAll casts this to AudioBackend and queues a dispose command on it, so in
     * that mode it has to hold an AudioBackend.
     */
    public Updatable audio;
    public int mode;
    public c.b.a.w.a.j.p assets;
    public float screenWidth;
    public float parallaxX;
    public float screenHeight;
    public c.b.a.w.a.j.h.a_2 smallLabelStyle;
    public float bgOffset;
    public c.b.a.w.a.j.h.a_2 out32Style;
    public float edge;
    public c.b.a.w.a.j.h.a_2 mediumStyle;
    /**
     * Set by clampCamera from the width left of the versus column. After each clampCamera call,
     * screenWidth / 2 - cameraY is never more than maxCameraY.
     */
    public float cameraY;
    public c.b.a.s.s.p shapes;
    public c.b.a.w.a.j.h.a_2 bodyFont;
    public float cameraBaseY;
    public c.b.a.w.a.j.h.a_2 labelFont;
    public float maxCameraY;
    public c.b.a.w.a.j.h.a_2 largeStyle;
    public float parallaxY;
    /**
     * Built in create on the viewport and batch; the same object is also set as
     * inputStack.hudProcessor, so it is one of the three processors installInput installs.
     */
    public c.b.a.w.a.h stage;
    public c.b.a.w.a.j.h.a_2 recoveryCodeStyle;
    public c.b.a.w.a.e uiGroup;
    public c.b.a.w.a.j.h.a_2 labelStyle;
    public c.b.a.s.q.l batch;
    public c.b.a.w.a.j.h.a_2 valueStyle;
    /**
     * Built in create from GRAYSCALE_VERTEX and GRAYSCALE_FRAGMENT; disposeAll releases it.
     */
    public c.b.a.s.s.o shader;
    public c.b.a.w.a.j.h.a_2 nameLabelStyle;
    /** The medium style in the second medium font, for labels with characters font_medium lacks. */
    public c.b.a.w.a.j.h.a_2 fallbackFont;
    public c.b.a.s.s.o bufferB;
    public c.b.a.s.q.c_2 smallFont;
    public ConsentScreen consentScreen;
    public c.b.a.s.q.c_2 font;
    public ConsentContext consentContext;
    public GameHost analytics;
    public c.b.a.s.q.c_2 buttonFont;
    public c.b.a.s.h camera;
    public c.b.a.s.q.c_2 mediumFont;
    /**
     * shakeCamera, uiCamera and versusCamera are all sized to screenWidth by screenHeight in
     * create, from the values read back from the viewport at that time. The resize method here
     * does not touch them.
     */
    public c.b.a.s.h shakeCamera;
    public c.b.a.s.q.c_2 recoveryCodeFont;
    /**
     * Null until create builds it. While it is null, clampCamera stores the insets and returns
     * without computing anything.
     */
    public c.b.a.x.t0.b_2 viewport;
    public c.b.a.s.q.c_2 fontTwoDigits;
    public c.b.a.s.q.c_2 fontThreeDigits;
    public TermsContext termsContext;
    public c.b.a.s.q.c_2 fontFourDigits;
    public Collidable launcher;
    public c.b.a.s.q.c_2 fontFiveDigits;
    public Resettable store;
    public c.b.a.s.q.c_2 fontSixDigits;
    public Renderable ads;
    /**
     * Assigned in create and assigned a fresh instance again in loadTextures, so the one in use is
     * whichever of the two ran last.
     */
    public c.b.a.s.q.e glyphLayout;
    public Spawnable host;
    /**
     * Built in loadFonts from the settings/tf region, with four arguments of 20.
     */
    public c.b.a.w.a.k.i textFieldBackground;
    public SeededRandom seededRandom;
    /**
     * Written by clampCamera from the two projected inset corners. clampCamera then reads its b as
     * boundsX and its d as boundsWidth.
     */
    public c.b.a.u.l bounds = new c.b.a.u.l();
    /**
     * Half the difference between the margins left and right of bounds, from clampCamera.
     * updateParallax reads it and moves each popup by its change; it starts at 0, so before any
     * clampCamera call the popups receive no shift.
     */
    public float cameraX = 0.0F;
    public c.b.a.u.l viewRect = new c.b.a.u.l();
    public c.b.a.u.l tempBounds = new c.b.a.u.l();
    public int killCount = 0;
    public int flagActive = 0;
    public int curGraveIdx = 0;
    public boolean loading = false;
    public boolean paused = false;
    public boolean muted = false;
    public boolean finished = false;
    /**
     * Field initializers run before the constructor body, so these helpers get this while
     * tileSolver, assetManager and every object the constructor creates are still null. Their
     * constructors must not read those fields.
     */
    public LevelState levelState = new LevelState(this);
    public LifeCounter wallet = new LifeCounter(this);
    public n0 textBuilder = new n0();
    public GhoulContext ghoulContext = new GhoulContext(this);
    public LevelPlan plan = new LevelPlan(this);
    public GhoulLayers ghoulLayers = new GhoulLayers(this);
    public TileSolver tileSolver;
    public TileLayoutBuilder tileLayoutBuilder;
    public c.b.a.o.d_2 assetManager;
    public SaveManager saveManager;
    public SpriteSet spriteSet;
    public GooseController gooseController;
    public LevelGenerator levelGenerator;
    public Duck duck;
    public Shadow shadow;
    public Projectile projectile;
    public LevelManager levelManager;
    public ValueSampler valueSampler;
    public FeatherEmitter featherEmitter;
    public FireworkSystem fireworks;
    public VersusMatchController versusController;
    public RaceProgressBar raceProgressBar;
    public RoundReset roundReset;
    public NestHud nestHud;
    public GooseActor gooseActor;
    public PowerupRenderer powerupRenderer;
    public DashLayer dashLayer;
    public ViewRenderer viewRenderer;
    /**
     * The three level renderers are null from the constructor until loadTextures creates them
     * through levelManager.game.
     */
    public LevelRenderer leftLevel;
    public LevelRenderer centerLevel;
    public LevelRenderer rightLevel;
    public Chunk chunk;
    public TileRenderer tileRenderer;
    public SplashScreen splashScreen;
    public IntroOverlay menu;
    public GhoulRenderer ghoulRenderer;
    public c.b.a.x.a_2<Dismissible> popupManager;
    public boolean initialized;
    public int multiplier;
    public ApiClient apiClient;
    public ServerResponseHandler server;
    public SoundController sounds;
    public OverlayPanel overlay;
    public RandomSource randomSource;
    public SparkOrbit sparkOrbit;
    public IapPopup iapPopup;
    public LeaderboardPopup leaderboardPopup;
    public MenuPopup menuPopup;
    public AboutPopup aboutPopup;
    public SettingsPopup settingsPopup;
    public RecoveryDialog recoveryDialog;
    public UpdatePopup updatePopup;
    public VersusScreen versusScreen;
    public MatchmakingPopup matchmakingPopup;
    public MatchResultScreen matchResultScreen;
    public VersusRankingScreen versusRankingScreen;
    /**
     * Declared volatile, so a write on one thread is seen by the next read on another; the
     * constructor leaves it false.
     */
    public volatile boolean busy;
    /**
     * Filled by addEvent while holding lock. Any code that reads or drains it has to take the same
     * lock for the additions to stay consistent.
     */
    public c.b.a.x.a_2<Tickable> tickables;
    /**
     * The monitor addEvent synchronizes on. It is final and created once in the constructor, so
     * every caller locks the same object.
     */
    public final Object lock;
    public int pendingA;
    public int pendingB;
    public int pendingC;
    public int pendingD;
    /**
     * Scratch vector that clampCamera overwrites twice per call, once for each inset corner. Its
     * contents mean nothing between calls.
     */
    public c.b.a.u.n tmpVector;
    /**
     * False until buildStages has built every popup group that updateParallax moves. While it is
     * false, updateParallax returns at once.
     */
    public boolean ready;

    /**
     * Game-flow state: 1 playing, 2 the shadow's run in versus, 3 the intro, 4 and 5 the landing
     * on the nest, 6 and 7 after a death in versus, 8 the round transition.
     */
    public int screenState;
    public InputProcessorStack inputStack;
    public c.b.a.s.h uiCamera;
    public c.b.a.s.h versusCamera;
    public ViewSettings settings;
    /**
     * The safe-area insets last handed to clampCamera, reused when the display turns.
     */
    public int marginLeft, marginRight, marginTop, marginBottom;
    /**
     * The most pipes, saws and rockets one level has held, counted before a level is rebuilt.
     */
    public int maxPipes, maxSaws, maxRockets;
    /**
     * The widest screen width the splash layout is designed for.
     */
    public float designWidth;
    public boolean actionPending, flapRequested, rateRequested, leaveRequested, retryRequested;
    /**
     * Set when the display turns or the view is resized; the gameplay screen then has the
     * launcher read the cutout insets again on the UI thread.
     */
    public volatile boolean uiActionPending;
    public boolean saveLocked, saveSuspended, saveStateReceived, saveStateLoaded;
    public boolean practiceMode, tutorialMode, debug;
    /**
     * The gameplay screen, shown once the splash screen has loaded everything.
     */
    public c.b.a.n pendingState;
    public int nextAction;
    /**
     * Where the current level's end sign switches sides, and where the HUD's level panel moves up,
     * in single play and in versus. The centre level starts at 0 in both modes.
     */
    public float progressValue, modeTwoLimit, modeOneTop, modeTwoTop;
    /**
     * The camera's lead on the goose without the versus panels, set by clampCamera; cameraY is
     * the lead with them.
     */
    public float edgeWide;
    /**
     * Horizontal distances from the goose that rockets are placed against, set by clampCamera:
     * the screen width, the goose to the left edge (gapBottom) and to the right edge (floorY);
     * in versus the panels on the left add gapTop - gapBottom.
     */
    public float baseY, floorY, gapTop, gapBottom;
    /**
     * Held while the versus screen checks the wallet and hands the buy-in to the match controller.
     */
    public final java.util.concurrent.locks.ReentrantLock dataLock = new java.util.concurrent.locks.ReentrantLock();

    /**
     * Builds the helpers in a fixed order, each receiving this. Fields assigned further down the
     * body are still null while an earlier helper's constructor runs, so a helper can rely only on
     * fields set above its own line. leftLevel, centerLevel and rightLevel are set to null here
     * and only created in loadTextures.
     */
    public GameScreen() {
        new c.b.a.x.p<>();
        new c.b.a.x.p<>();
        new c.b.a.x.p<>();
        new c.b.a.x.p<>();
        this.tileSolver = new TileSolver(this);
        this.tileLayoutBuilder = new TileLayoutBuilder(this);
        this.assetManager = new c.b.a.o.d_2();
        this.saveManager = new SaveManager(this);
        this.spriteSet = new SpriteSet(this);
        this.gooseController = new GooseController(this);
        this.levelGenerator = new LevelGenerator(this);
        this.duck = new Duck(this);
        this.shadow = new Shadow(this);
        this.projectile = new Projectile(this);
        this.levelManager = new LevelManager(this);
        this.valueSampler = new ValueSampler(this);
        this.featherEmitter = new FeatherEmitter(this);
        this.fireworks = new FireworkSystem(this);
        this.versusController = new VersusMatchController(this);
        this.raceProgressBar = new RaceProgressBar(this);
        this.roundReset = new RoundReset(this);
        this.nestHud = new NestHud(this);
        this.gooseActor = new GooseActor(this, false);
        this.powerupRenderer = new PowerupRenderer(this, false);
        this.dashLayer = new DashLayer(this);
        this.viewRenderer = new ViewRenderer(this);
        this.leftLevel = null;
        this.centerLevel = null;
        this.rightLevel = null;
        this.chunk = new Chunk(this);
        this.tileRenderer = new TileRenderer(this);
        this.splashScreen = new SplashScreen(this);
        this.menu = new IntroOverlay(this);
        this.ghoulRenderer = new GhoulRenderer(this);
        this.popupManager = new c.b.a.x.a_2<>();
        this.initialized = false;
        this.multiplier = 1;
        this.apiClient = new ApiClient(this);
        this.server = new ServerResponseHandler(this);
        this.sounds = new SoundController(this);
        this.overlay = new OverlayPanel(this);
        this.randomSource = new RandomSource();
        this.sparkOrbit = new SparkOrbit(this);
        this.seededRandom = new SeededRandom(this);
        this.inputStack = new InputProcessorStack(this);
        this.settings = new ViewSettings();
        this.iapPopup = new IapPopup(this);
        this.leaderboardPopup = new LeaderboardPopup(this);
        this.menuPopup = new MenuPopup(this);
        this.aboutPopup = new AboutPopup(this);
        this.settingsPopup = new SettingsPopup(this);
        this.recoveryDialog = new RecoveryDialog(this);
        this.updatePopup = new UpdatePopup(this);
        this.versusScreen = new VersusScreen(this);
        this.matchmakingPopup = new MatchmakingPopup(this);
        this.matchResultScreen = new MatchResultScreen(this);
        this.versusRankingScreen = new VersusRankingScreen(this);
        this.busy = false;
        this.tickables = new c.b.a.x.a_2<>();
        this.lock = new Object();
        this.pendingA = 0;
        this.pendingB = 0;
        this.pendingC = 0;
        this.pendingD = 0;
        this.tmpVector = new c.b.a.u.n();
        this.ready = false;
    }

    /**
     * Moves each popup's groups by how far cameraX has moved since that popup last saw it. Each
     * popup keeps the last offset it applied (iapPopup.timer, leaderboardPopup.elapsedTime,
     * menuPopup.transitioning and so on). The difference is added to each group's i and passed to
     * K, and the new offset is then stored. A second call with the same cameraX therefore passes
     * every i back unchanged. Four popups clamp the offset first; the rest use cameraX as it is.
     */
    public final void updateParallax() {
        // Before buildStages sets ready, the groups read below are still null, and touching them
        // would throw a NullPointerException.
        if (!this.ready) {
            return;
        }
        // Popups that must stay on screen clamp the camera offset to a 1920 wide area
        IapPopup iapPopup = this.iapPopup;
        float x = this.cameraX;
        float bias = iapPopup.screen.screenWidth / 2.0F;
        // With screenWidth 2400, bias is 1200, so x is held within -240 to 240: cameraX 300
        // becomes 240, and -300 becomes -240. At 1920 wide, bias is 960 and any nonzero x becomes
        // 0, so on that width the clamped popups never move.
        if (x + 960.0F > bias) {
            x = bias - 960.0F;
        } else if (bias - 960.0F + x < 0.0F) {
            x = 960.0F - bias;
        }
        // The delta is taken against the clamped offset this popup stored last time, so the clamp
        // and the stored value always agree. A cameraX that stays beyond the limit across calls
        // gives a delta of 0.
        float delta = x - iapPopup.timer;
        c.b.a.w.a.b_2 actor = iapPopup.lifeIcon;
        actor.K(actor.i + delta);
        c.b.a.w.a.b_2 actor2 = iapPopup.secondIcon;
        actor2.K(actor2.i + delta);
        c.b.a.w.a.b_2 actor3 = iapPopup.priceIcon;
        actor3.K(actor3.i + delta);
        c.b.a.w.a.b_2 actor4 = iapPopup.geeseIcon;
        actor4.K(actor4.i + delta);
        c.b.a.w.a.b_2 actor5 = iapPopup.speechBubble;
        actor5.K(actor5.i + delta);
        // Without this store, the next call would measure from the old offset and add the same
        // shift a second time.
        iapPopup.timer = x;
        // Unclamped: boardGroup follows cameraX in full. For example, cameraX 300 moves it by 300,
        // while at 2400 wide the clamped IAP groups move by only 240.
        LeaderboardPopup leaderboardPopup = this.leaderboardPopup;
        float x2 = this.cameraX;
        float value = x2 - leaderboardPopup.elapsedTime;
        c.b.a.w.a.b_2 actor6 = leaderboardPopup.boardGroup;
        actor6.K(actor6.i + value);
        leaderboardPopup.elapsedTime = x2;
        // Both menu groups get the same delta, so the difference between their i values stays as
        // buildStages left it.
        MenuPopup menuPopup = this.menuPopup;
        float x3 = this.cameraX;
        float value2 = x3 - menuPopup.transitioning;
        c.b.a.w.a.b_2 actor7 = menuPopup.overlayGroup;
        actor7.K(actor7.i + value2);
        c.b.a.w.a.b_2 actor8 = menuPopup.menuGroup;
        actor8.K(actor8.i + value2);
        menuPopup.transitioning = x3;
        AboutPopup aboutPopup = this.aboutPopup;
        float x4 = this.cameraX;
        float value3 = x4 - aboutPopup.scrollOffset;
        c.b.a.w.a.b_2 actor9 = aboutPopup.content;
        actor9.K(actor9.i + value3);
        aboutPopup.scrollOffset = x4;
        SettingsPopup settingsPopup = this.settingsPopup;
        float x5 = this.cameraX;
        // The same clamp as for the IAP popup, with the width read through
        // settingsPopup.game.screenWidth.
        float bias2 = settingsPopup.game.screenWidth / 2.0F;
        if (x5 + 960.0F > bias2) {
            x5 = bias2 - 960.0F;
        } else if (bias2 - 960.0F + x5 < 0.0F) {
            x5 = 960.0F - bias2;
        }
        float delta2 = x5 - settingsPopup.scrollOffset;
        c.b.a.w.a.b_2 actor10 = settingsPopup.popupGroup;
        actor10.K(actor10.i + delta2);
        settingsPopup.scrollOffset = x5;
        RecoveryDialog recoveryDialog = this.recoveryDialog;
        float x6 = this.cameraX;
        float value4 = x6 - recoveryDialog.timer;
        c.b.a.w.a.b_2 actor11 = recoveryDialog.dialog;
        actor11.K(actor11.i + value4);
        recoveryDialog.timer = x6;
        UpdatePopup updatePopup = this.updatePopup;
        float x7 = this.cameraX;
        float value5 = x7 - updatePopup.fadeTime;
        c.b.a.w.a.b_2 actor12 = updatePopup.modalLayer;
        actor12.K(actor12.i + value5);
        updatePopup.fadeTime = x7;
        // All four versus groups receive the same clamped delta, so their i values keep their
        // spacing.
        VersusScreen versusScreen = this.versusScreen;
        float x8 = this.cameraX;
        float bias3 = versusScreen.game.screenWidth / 2.0F;
        if (x8 + 960.0F > bias3) {
            x8 = bias3 - 960.0F;
        } else if (bias3 - 960.0F + x8 < 0.0F) {
            x8 = 960.0F - bias3;
        }
        float value6 = x8 - versusScreen.pendingScroll;
        c.b.a.w.a.b_2 actor13 = versusScreen.leftGroup;
        actor13.K(actor13.i + value6);
        c.b.a.w.a.b_2 actor14 = versusScreen.rightGroup;
        actor14.K(actor14.i + value6);
        c.b.a.w.a.b_2 actor15 = versusScreen.centerGroup;
        actor15.K(actor15.i + value6);
        c.b.a.w.a.b_2 actor16 = versusScreen.buttonGroup;
        actor16.K(actor16.i + value6);
        versusScreen.pendingScroll = x8;
        // Unclamped like the leaderboard: panelGroup follows cameraX in full.
        MatchResultScreen matchResultScreen = this.matchResultScreen;
        float x9 = this.cameraX;
        float value7 = x9 - matchResultScreen.sliderOffset;
        c.b.a.w.a.b_2 actor17 = matchResultScreen.panelGroup;
        actor17.K(actor17.i + value7);
        matchResultScreen.sliderOffset = x9;
        VersusRankingScreen versusRankingScreen = this.versusRankingScreen;
        float x10 = this.cameraX;
        // The same clamp again, with the width read through versusRankingScreen.game.
        float bias4 = versusRankingScreen.game.screenWidth / 2.0F;
        if (x10 + 960.0F > bias4) {
            x10 = bias4 - 960.0F;
        } else if (bias4 - 960.0F + x10 < 0.0F) {
            x10 = 960.0F - bias4;
        }
        float value8 = x10 - versusRankingScreen.scrollElapsed;
        c.b.a.w.a.b_2 actor18 = versusRankingScreen.content;
        actor18.K(actor18.i + value8);
        versusRankingScreen.scrollElapsed = x10;
    }

    /**
     * Stores the insets first, so resize can replay them even when the viewport does not exist
     * yet. It then trims each inset by the gap vp already leaves on that side. It projects the
     * trimmed corners through vp.a to get bounds and derives cameraX, cameraY, edgeWide and the
     * rocket distances. It ends with updateParallax so the popups follow the new cameraX.
     */
    public void clampCamera(int left, int right, int top, int bottom) {
        this.marginLeft = left;
        this.marginRight = right;
        this.marginTop = top;
        this.marginBottom = bottom;
        c.b.a.x.t0.b_2 vp = this.viewport;
        // Before create builds the viewport, the insets are only stored; resize or a later call
        // applies them.
        if (vp == null) {
            return;
        }
        int vpX = vp.d;
        // Only the part of the inset beyond vp.d counts: left 100 with vp.d 40 gives 60, while
        // left 30 gives 0.
        int leftPos = left > vpX ? left - vpX : 0;
        int rightPos;
        // The right gap is graphics c_4 minus (vp.d + vp.f), and the top gap is graphics d minus
        // (vp.e + vp.g_2). As on the left, an inset no larger than its gap leaves 0.
        if (right > ((c.b.a.q.a.m) b.d.a.a_2.f).c_4 - (vpX + vp.f)) {
            rightPos = right - (((c.b.a.q.a.m) b.d.a.a_2.f).c_4 - (vp.d + vp.f));
        } else {
            rightPos = 0;
        }
        int topPos;
        if (top > ((c.b.a.q.a.m) b.d.a.a_2.f).d - (vp.e + vp.g_2)) {
            topPos = top - (((c.b.a.q.a.m) b.d.a.a_2.f).d - (vp.e + vp.g_2));
        } else {
            topPos = 0;
        }
        int vpY = vp.e;
        // bottom is trimmed by vp.e in the same way left is trimmed by vp.d.
        int bottomPos = bottom > vpY ? bottom - vpY : 0;
        // Project the inset corners into world space to get the usable area
        this.tmpVector.h(leftPos, ((c.b.a.q.a.m) b.d.a.a_2.f).d - bottomPos, 0.0F);
        vp.a.d(this.tmpVector);
        float areaX = this.tmpVector.b;
        float fy = this.tmpVector.c_4;
        // The second corner pairs the right trim with the top trim, so the differences against the
        // first corner give the width and height passed to bounds.
        this.tmpVector.h(((c.b.a.q.a.m) b.d.a.a_2.f).c_4 - rightPos, topPos, 0.0F);
        vp.a.d(this.tmpVector);
        // areaX and fy were copied out of tmpVector before this second projection overwrote it,
        // which is why they are locals rather than re-read here.
        float rawAreaWidth = this.tmpVector.b - areaX;
        float rawAreaHeight = this.tmpVector.c_4 - fy;
        this.bounds.c(areaX, fy, rawAreaWidth, rawAreaHeight);
        float boundsX = this.bounds.b;
        float boundsWidth = this.bounds.d;
        float width = this.screenWidth;
        // usableWidth is the margin right of bounds, and cameraX is half the difference between
        // the left and right margins. For example, width 2400, boundsX 160 and boundsWidth 2240
        // give a right margin of 0 and a cameraX of 80. Equal margins give 0.
        float usableWidth = width - (boundsWidth + boundsX);
        this.cameraX = boundsX == usableWidth ? 0.0F : (boundsX - usableWidth) / 2.0F;
        // leftEdge adds the versus column width gapX set in create. Worked example with width
        // 1920, boundsX 0 and gapX about 636.3: cameraY = 1283.7 / 4 - 318.15, about 2.8. Then 960
        // - 2.8 = 957.2 exceeds 600, so cameraY is raised to 360.
        float leftEdge = boundsX + this.versusController.gapX;
        float newCameraY = this.cameraY = (width - leftEdge) / 4.0F + -leftEdge / 2.0F;
        float halfWidth = width / 2.0F;
        // After this step, halfWidth - cameraY never exceeds maxCameraY. A cameraY that already
        // satisfies the cap is kept as computed.
        if (halfWidth - newCameraY > this.maxCameraY) {
            this.cameraY = halfWidth - this.maxCameraY;
        }
        // cameraY leaves room for the versus panels (gapX), which online versus shows: the narrow
        // edge. Without them the goose sits further left: the wide edge, floored the same way.
        float wideEdge = (width - boundsX) / 4.0F - boundsX / 2.0F;
        // The same formula without gapX, under the same cap. With width 1920 and boundsX 0,
        // wideEdge is 480, and 960 - 480 = 480 does not exceed 600, so edgeWide stays 480 while
        // cameraY was raised to 360.
        this.edgeWide = halfWidth - wideEdge > this.maxCameraY ? halfWidth - this.maxCameraY : wideEdge;
        this.baseY = width;
        // Continuing the 1920 example, with cameraY 360 and gapX about 636.3: gapBottom is 600,
        // floorY is 1320, gapTop is about 1236.3 and baseY is 1920.
        this.gapBottom = halfWidth - this.cameraY;
        this.floorY = halfWidth + this.cameraY;
        this.gapTop = this.gapBottom + this.versusController.gapX;
        // The popups follow the new cameraX only through this call. It does nothing until
        // buildStages has set ready, which is why buildStages calls updateParallax itself.
        this.updateParallax();
    }

    /**
     * Each step is attempted even if an earlier one throws, so a failure in the asset manager still lets
     * assets be released.
     */
    public final void disposeAll() {
        // Failures while disposing are ignored
        try {
            c.b.a.o.d_2 timer = this.assetManager;
            if (timer != null) {
                timer.a();
            }
        }
        catch (Exception ex) {
        }
        try {
            c.b.a.w.a.j.p assets = this.assets;
            if (assets != null) {
                assets.a();
            }
        }
        catch (Exception ex) {
        }
        try {
            if (this.stage != null) {
                this.stage.a();
            }
        }
        catch (Exception ex) {
        }
        try {
            if (this.batch != null) {
                this.batch.a();
            }
        }
        catch (Exception ex) {
        }
        try {
            if (this.shapes != null) {
                this.shapes.a();
            }
        }
        catch (Exception ex) {
        }
        try {
            if (this.shader != null) {
                this.shader.a();
            }
        }
        catch (Exception ex) {
        }
        try {
            // frameBuffer is created only in loadTextures, so the null check covers disposal
            // before loading reached that point.
            if (this.tileRenderer.frameBuffer != null) {
                this.tileRenderer.frameBuffer.a();
            }
        }
        catch (Exception ex) {
        }
        // This step is outside any try, so an exception from the cast or from the executor reaches
        // dispose's caller, unlike the failures above.
        SoundController soundController = this.sounds;
        if (soundController.game.isModeOne()) {
            // In mode one audio has to be an AudioBackend; the cast throws ClassCastException
            // otherwise.
            AudioBackend worker = (AudioBackend) soundController.game.audio;
            AudioBackend.Command task = worker.newCommand();
            task.command = "dispose";
            worker.executor.submit(task);
            worker.disposed = true;
            worker.executor.shutdown();
        }
    }

    /**
     * Fills the helpers' fields from assets. It loads obstacle sprites and rocket frames in single
     * and versus sets, bird animations, nest, tutorial and orbit sprites, and the fixed-seed
     * samples. It then builds label styles and fonts, the tile frame buffer, the chunk grid, the
     * goose and power-up actors, the level renderers, the dash layer and the versus lanes. The
     * font names it asks for are the ones loadFonts stores. The versus lanes read gapY and
     * scrollFraction as create set them.
     */
    public void loadTextures() {
        SpriteSet spriteSet = this.spriteSet;
        // Each single-play sprite has a versus twin under pipe_vs, saw_vs or a _vs folder with a
        // matching name, and both sets are loaded here side by side.
        spriteSet.pipeStone = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_stone-2");
        spriteSet.pipeStoneEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_stone_end-2");
        spriteSet.pipeTree = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tree");
        spriteSet.pipeTreeEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tree_end");
        spriteSet.pipeTendril2 = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tendril-2");
        spriteSet.pipeTendril2End = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tendril-2_end");
        spriteSet.pipeTendril = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tendril");
        spriteSet.pipeTendrilEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tendril_end");
        spriteSet.pipeWood = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_wood");
        spriteSet.pipeWoodEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_wood_end");
        spriteSet.pipeStoneBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_stone_bd-2");
        spriteSet.pipeTendrilBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tendril_bd");
        spriteSet.pipeTreeBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_tree_bd");
        spriteSet.pipeWoodBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe/pipe_wood_bd");
        spriteSet.vsPipeStone = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_stone");
        spriteSet.vsPipeStoneEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_stone_end");
        spriteSet.vsPipeTree = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tree");
        spriteSet.vsPipeTreeEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tree_end");
        spriteSet.vsPipeTendril2 = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tendril-2");
        spriteSet.vsPipeTendril2End = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tendril-2_end");
        spriteSet.vsPipeTendril = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tendril");
        spriteSet.vsPipeTendrilEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tendril_end");
        spriteSet.vsPipeWood = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_wood");
        spriteSet.vsPipeWoodEnd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_wood_end");
        spriteSet.vsPipeStoneBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_stone_bd");
        spriteSet.vsPipeTendrilBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tendril_bd");
        spriteSet.vsPipeTreeBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_tree_bd");
        spriteSet.vsPipeWoodBd = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/pipe_vs/pipe_wood_bd");
        spriteSet.saw = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/saw/saw");
        spriteSet.sawBam = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/saw/sawbam4");
        spriteSet.vsSaw = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/saw_vs/saw");
        spriteSet.vsSawBam = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/saw_vs/sawbam4");
        // Each frame array is sized to the loop bound exactly and filled with names suffixed 0 to
        // n-1, here rocket_from_left_0 to rocket_from_left_6. Changing a frame count means
        // changing both the array size and the bound; otherwise slots stay null or the loop runs
        // past the array.
        c.b.a.s.q.m.a_2[] rocketLeftFrames = new c.b.a.s.q.m.a_2[7];
        for (int i = 0; i < 7; i++) {
            rocketLeftFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/rocket_neu/rocket_from_left_" + i);
        }
        spriteSet.rocketFromLeft = new c.b.a.s.q.a_2<>(0.1F, rocketLeftFrames);
        c.b.a.s.q.m.a_2[] rocketTopFrames = new c.b.a.s.q.m.a_2[7];
        for (int i = 0; i < 7; i++) {
            rocketTopFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/rocket_neu/rocket_from_top_" + i);
        }
        spriteSet.rocketFromTop = new c.b.a.s.q.a_2<>(0.1F, rocketTopFrames);
        c.b.a.s.q.m.a_2[] rocketBottomFrames = new c.b.a.s.q.m.a_2[7];
        for (int i = 0; i < 7; i++) {
            rocketBottomFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/rocket_neu/rocket_from_bottom_" + i);
        }
        spriteSet.rocketFromBottom = new c.b.a.s.q.a_2<>(0.1F, rocketBottomFrames);
        c.b.a.s.q.m.a_2[] vsRocketLeftFrames = new c.b.a.s.q.m.a_2[7];
        for (int i = 0; i < 7; i++) {
            vsRocketLeftFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/rocket_neu_vs/rocket_from_left_" + i);
        }
        spriteSet.vsRocketFromLeft = new c.b.a.s.q.a_2<>(0.1F, vsRocketLeftFrames);
        c.b.a.s.q.m.a_2[] vsRocketTopFrames = new c.b.a.s.q.m.a_2[7];
        for (int i = 0; i < 7; i++) {
            vsRocketTopFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/rocket_neu_vs/rocket_from_top_" + i);
        }
        spriteSet.vsRocketFromTop = new c.b.a.s.q.a_2<>(0.1F, vsRocketTopFrames);
        c.b.a.s.q.m.a_2[] vsRocketBottomFrames = new c.b.a.s.q.m.a_2[7];
        for (int i = 0; i < 7; i++) {
            vsRocketBottomFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("obstacles/rocket_neu_vs/rocket_from_bottom_" + i);
        }
        spriteSet.vsRocketFromBottom = new c.b.a.s.q.a_2<>(0.1F, vsRocketBottomFrames);
        // The bird sets differ in count (18, 10, 5, 21 and 35 frames) and in their first
        // constructor argument (0.03 to 0.05). After each one is built, its f is set to 3 for the
        // flying and diving sets and to 1 for the rest.
        c.b.a.s.q.m.a_2[] birdFlyFrames = new c.b.a.s.q.m.a_2[18];
        for (int i = 0; i < 18; i++) {
            birdFlyFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird/bird_" + i);
        }
        (spriteSet.flap = new c.b.a.s.q.a_2<>(0.03F, birdFlyFrames)).f = 3;
        c.b.a.s.q.m.a_2[] birdDiveFrames = new c.b.a.s.q.m.a_2[10];
        for (int i = 0; i < 10; i++) {
            birdDiveFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_sturzflug/sturzflug_" + i);
        }
        (spriteSet.glide = new c.b.a.s.q.a_2<>(0.03F, birdDiveFrames)).f = 3;
        c.b.a.s.q.m.a_2[] birdDeathFrames = new c.b.a.s.q.m.a_2[5];
        for (int i = 0; i < 5; i++) {
            birdDeathFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_death/death_" + i);
        }
        (spriteSet.birdDeath = new c.b.a.s.q.a_2<>(0.03F, birdDeathFrames)).f = 1;
        c.b.a.s.q.m.a_2[] birdRollFrames = new c.b.a.s.q.m.a_2[21];
        for (int i = 0; i < 21; i++) {
            birdRollFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_roll_victory/roll_" + i);
        }
        (spriteSet.blink = new c.b.a.s.q.a_2<>(0.04F, birdRollFrames)).f = 1;
        c.b.a.s.q.m.a_2[] birdVictoryFrames = new c.b.a.s.q.m.a_2[35];
        for (int i = 0; i < 35; i++) {
            birdVictoryFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_victory_2/vict_" + i);
        }
        (spriteSet.land = new c.b.a.s.q.a_2<>(0.05F, birdVictoryFrames)).f = 1;
        // The versus bird sets repeat the counts, first arguments and f values of the single-play
        // sets one for one, reading from the _vs folders.
        c.b.a.s.q.m.a_2[] vsBirdFlyFrames = new c.b.a.s.q.m.a_2[18];
        for (int i = 0; i < 18; i++) {
            vsBirdFlyFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_vs/bird_" + i);
        }
        (spriteSet.flyAnimation = new c.b.a.s.q.a_2<>(0.03F, vsBirdFlyFrames)).f = 3;
        c.b.a.s.q.m.a_2[] vsBirdDiveFrames = new c.b.a.s.q.m.a_2[10];
        for (int i = 0; i < 10; i++) {
            vsBirdDiveFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_sturzflug_vs/sturzflug_" + i);
        }
        (spriteSet.vsBirdDive = new c.b.a.s.q.a_2<>(0.03F, vsBirdDiveFrames)).f = 3;
        c.b.a.s.q.m.a_2[] vsBirdDeathFrames = new c.b.a.s.q.m.a_2[5];
        for (int i = 0; i < 5; i++) {
            vsBirdDeathFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_death_vs/death_" + i);
        }
        (spriteSet.hitAnimation = new c.b.a.s.q.a_2<>(0.03F, vsBirdDeathFrames)).f = 1;
        c.b.a.s.q.m.a_2[] vsBirdRollFrames = new c.b.a.s.q.m.a_2[21];
        for (int i = 0; i < 21; i++) {
            vsBirdRollFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_roll_victory_vs/roll_" + i);
        }
        (spriteSet.vsBirdRollVictory = new c.b.a.s.q.a_2<>(0.04F, vsBirdRollFrames)).f = 1;
        c.b.a.s.q.m.a_2[] vsBirdVictoryFrames = new c.b.a.s.q.m.a_2[35];
        for (int i = 0; i < 35; i++) {
            vsBirdVictoryFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("bird_victory_2_vs/vict_" + i);
        }
        (spriteSet.landAnimation = new c.b.a.s.q.a_2<>(0.05F, vsBirdVictoryFrames)).f = 1;
        c.b.a.s.q.m.a_2[] ribbonFrames = new c.b.a.s.q.m.a_2[14];
        for (int i = 0; i < 14; i++) {
            ribbonFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("ribbon2/rib_" + i);
        }
        spriteSet.ribbon = new c.b.a.s.q.a_2<>(0.075F, ribbonFrames);
        c.b.a.s.q.m.a_2[] flagFrames = new c.b.a.s.q.m.a_2[14];
        for (int i = 0; i < 14; i++) {
            flagFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("fahne/fahne_" + i);
        }
        spriteSet.flag = new c.b.a.s.q.a_2<>(0.075F, flagFrames);
        c.b.a.s.q.m.a_2[] vsRibbonFrames = new c.b.a.s.q.m.a_2[14];
        for (int i = 0; i < 14; i++) {
            vsRibbonFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("ribbon2_vs/rib_" + i);
        }
        spriteSet.vsRibbon = new c.b.a.s.q.a_2<>(0.075F, vsRibbonFrames);
        c.b.a.s.q.m.a_2[] vsFlagFrames = new c.b.a.s.q.m.a_2[14];
        for (int i = 0; i < 14; i++) {
            vsFlagFrames[i] = (c.b.a.s.q.m.a_2) spriteSet.game.assets.C("fahne_vs/fahne_" + i);
        }
        spriteSet.vsFlag = new c.b.a.s.q.a_2<>(0.075F, vsFlagFrames);
        // createFrames takes a name prefix, a count (8, 11 or 7), a float and a flag that is true
        // only for the three poof sets.
        spriteSet.idleAnimation = spriteSet.createFrames("versus_cross/crossedout_", 8, 0.1F, false);
        spriteSet.poofGreen = spriteSet.createFrames("poof_green/poof_green_", 11, 0.05F, true);
        spriteSet.poofRed = spriteSet.createFrames("poof_red/poof_red_", 11, 0.05F, true);
        spriteSet.poofBlue = spriteSet.createFrames("poof_blue/poof_blue_", 11, 0.05F, true);
        spriteSet.rocketGreen = spriteSet.createFrames("rocket_green/rocket_green_", 7, 0.05F, false);
        spriteSet.rocketRed = spriteSet.createFrames("rocket_red/rocket_red_", 7, 0.05F, false);
        spriteSet.rocketBlue = spriteSet.createFrames("rocket_blue/rocket_blue_", 7, 0.05F, false);
        this.viewRenderer.offsetX = 0.0F;
        this.viewRenderer.offsetY = 466.36362F;
        this.viewRenderer.wallTexture = (c.b.a.s.q.m.a_2) this.viewRenderer.world.assets.C("nest/nest");
        this.viewRenderer.groundTexture = (c.b.a.s.q.m.a_2) this.viewRenderer.world.assets.C("nest/nest_pipe");
        this.viewRenderer.iconTexture = (c.b.a.s.q.m.a_2) this.viewRenderer.world.assets.C("bird/bird_7");
        this.viewRenderer.statusTexture = (c.b.a.s.q.m.a_2) this.viewRenderer.world.assets.C("nest/menu");
        this.overlay.unlockDistance = 1957.5F;
        this.overlay.unlockDistance = 2500.0F;
        this.overlay.unlockDistance = 2430.0F;
        this.overlay.headerSprite = (c.b.a.s.q.m.a_2) this.overlay.world.assets.C("tutorial/farmer2");
        this.overlay.footerSprite = (c.b.a.s.q.m.a_2) this.overlay.world.assets.C("tutorial/farmer1");
        this.overlay.badgeSprite = (c.b.a.s.q.m.a_2) this.overlay.world.assets.C("tutorial/taptap");
        c.b.a.s.q.m.a_2 arrowRegion = (c.b.a.s.q.m.a_2) this.overlay.world.assets.C("tutorial/arrow");
        // The orbit is reached through overlay.world.sparkOrbit and configured here next to the
        // tutorial sprites it shares assets with.
        SparkOrbit sparkOrbit = this.overlay.world.sparkOrbit;
        sparkOrbit.bigSprite = (c.b.a.s.q.m.a_2) sparkOrbit.world.assets.C("tutorial/arrow2");
        sparkOrbit.smallSprite = (c.b.a.s.q.m.a_2) sparkOrbit.world.assets.C("tutorial/arrow2line");
        sparkOrbit.haloSprite = (c.b.a.s.q.m.a_2) sparkOrbit.world.assets.C("bird/bird_7");
        sparkOrbit.spinSpeed = 0.3F;
        sparkOrbit.sparkCount = 7;
        sparkOrbit.sparkAngles = new float[7];
        sparkOrbit.sparkOffsets = new float[7];
        int i = 0;
        // sparkAngles spreads spinSpeed evenly over the sparks. With 0.3 and 7 sparks the step is
        // 0.3 / 6 = 0.05, giving 0, 0.05, …, 0.3, so the last spark lands exactly on spinSpeed. A
        // sparkCount of 1 would divide by zero and leave its only angle NaN.
        while (i < sparkOrbit.sparkCount) {
            sparkOrbit.sparkAngles[i] = sparkOrbit.spinSpeed / (sparkOrbit.sparkCount - 1.0F) * i;
            sparkOrbit.sparkOffsets[i] = 0.0F;
            ++i;
        }
        // Both fields are static, so they are shared by the whole Ghoul class; calling
        // loadTextures again points them at this game and a new pool.
        Ghoul.game = this;
        Ghoul.pool = new GhoulPool();
        ValueSampler valueSampler = this.valueSampler;
        // The constant seed is set before drawing, so the 1000 values repeat from run to run. Each
        // value is passed to both results and seeds.
        valueSampler.random.rng.setSeed(46242427492752L);
        for (int j = 0; j < 1000; ++j) {
            long l = valueSampler.random.nextLong(Long.MAX_VALUE);
            valueSampler.results.c(l);
            valueSampler.seeds.c(l);
        }
        // These calls run only after the 1000 values are in place, always in this order and with
        // these fixed pairs.
        valueSampler.sampleValue(1, 39);
        valueSampler.sampleValue(2, 3);
        valueSampler.sampleValue(4, 21);
        valueSampler.sampleValue(5, 26);
        valueSampler.sampleValue(6, 11);
        valueSampler.sampleValue(7, 12);
        valueSampler.sampleValue(8, 29);
        valueSampler.sampleValue(9, 4);
        valueSampler.sampleValue(10, 5);
        valueSampler.sampleValue(11, 13);
        valueSampler.sampleValue(12, 15);
        valueSampler.sampleValue(13, 4);
        valueSampler.sampleValue(14, 9);
        valueSampler.sampleValue(15, 8);
        valueSampler.sampleValue(16, 5);
        valueSampler.sampleValue(17, 8);
        valueSampler.sampleValue(18, 2);
        valueSampler.sampleValue(19, 5);
        valueSampler.sampleValue(21, 2);
        valueSampler.sampleValue(22, 0);
        valueSampler.sampleValue(23, 2);
        valueSampler.sampleValue(24, 2);
        valueSampler.sampleValue(25, 6);
        valueSampler.sampleValue(26, 33);
        valueSampler.sampleValue(27, 1);
        valueSampler.sampleValue(28, 11);
        valueSampler.sampleValue(29, 1);
        valueSampler.sampleValue(30, 0);
        valueSampler.sampleValue(31, 10);
        valueSampler.sampleValue(32, 7);
        valueSampler.sampleValue(33, 7);
        valueSampler.sampleValue(34, 5);
        valueSampler.sampleValue(35, 19);
        valueSampler.sampleValue(36, 12);
        valueSampler.sampleValue(37, 4);
        valueSampler.sampleValue(38, 0);
        valueSampler.sampleValue(39, 2);
        valueSampler.sampleValue(40, 0);
        valueSampler.sampleValue(41, 5);
        valueSampler.sampleValue(42, 4);
        valueSampler.sampleValue(43, 1);
        valueSampler.sampleValue(44, 1);
        valueSampler.sampleValue(45, 2);
        valueSampler.sampleValue(46, 4);
        valueSampler.sampleValue(47, 26);
        valueSampler.sampleValue(48, 4);
        valueSampler.sampleValue(49, 3);
        valueSampler.sampleValue(50, 16);
        valueSampler.sampleValue(55, 1);
        valueSampler.sampleValue(61, 5);
        valueSampler.sampleValue(64, 5);
        valueSampler.sampleValue(69, 2);
        valueSampler.sampleValue(71, 4);
        valueSampler.sampleValue(73, 3);
        valueSampler.sampleValue(75, 1);
        valueSampler.sampleValue(76, 3);
        valueSampler.sampleValue(83, 2);
        valueSampler.sampleValue(84, 6);
        valueSampler.sampleValue(85, 5);
        valueSampler.sampleValue(86, 0);
        valueSampler.sampleValue(89, 1);
        valueSampler.sampleValue(90, 1);
        valueSampler.sampleValue(101, 1);
        valueSampler.sampleValue(225, 1);
        // Each of the ten styles pairs a font looked up by name, stored in a, with the same
        // c.b.a.s.a_2.a in b. Every name here is one loadFonts stores.
        this.smallLabelStyle = new c.b.a.w.a.j.h.a_2();
        this.smallLabelStyle.a = this.assets.k("font_small", c.b.a.s.q.c_2.class);
        this.smallLabelStyle.b = c.b.a.s.a_2.a;
        this.out32Style = new c.b.a.w.a.j.h.a_2();
        this.out32Style.a = this.assets.k("font_out_32", c.b.a.s.q.c_2.class);
        this.out32Style.b = c.b.a.s.a_2.a;
        this.mediumStyle = new c.b.a.w.a.j.h.a_2();
        this.mediumStyle.a = this.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.mediumStyle.b = c.b.a.s.a_2.a;
        this.bodyFont = new c.b.a.w.a.j.h.a_2();
        this.bodyFont.a = this.assets.k("font_medium_no_out", c.b.a.s.q.c_2.class);
        this.bodyFont.b = c.b.a.s.a_2.a;
        this.labelFont = new c.b.a.w.a.j.h.a_2();
        this.labelFont.a = this.assets.k("font_medium_no_out_smaller", c.b.a.s.q.c_2.class);
        this.labelFont.b = c.b.a.s.a_2.a;
        this.largeStyle = new c.b.a.w.a.j.h.a_2();
        this.largeStyle.a = this.assets.k("font_large", c.b.a.s.q.c_2.class);
        this.largeStyle.b = c.b.a.s.a_2.a;
        this.recoveryCodeStyle = new c.b.a.w.a.j.h.a_2();
        this.recoveryCodeStyle.a = this.assets.k("font_recovery_code", c.b.a.s.q.c_2.class);
        this.recoveryCodeStyle.b = c.b.a.s.a_2.a;
        this.labelStyle = new c.b.a.w.a.j.h.a_2();
        this.labelStyle.a = this.assets.k("font_no_out_bold_43", c.b.a.s.q.c_2.class);
        this.labelStyle.b = c.b.a.s.a_2.a;
        this.valueStyle = new c.b.a.w.a.j.h.a_2();
        this.valueStyle.a = this.assets.k("font_no_out_bold_60", c.b.a.s.q.c_2.class);
        this.valueStyle.b = c.b.a.s.a_2.a;
        this.nameLabelStyle = new c.b.a.w.a.j.h.a_2();
        this.nameLabelStyle.a = this.assets.k("font_no_out_bold_63", c.b.a.s.q.c_2.class);
        this.nameLabelStyle.b = c.b.a.s.a_2.a;
        this.fallbackFont = new c.b.a.w.a.j.h.a_2();
        this.fallbackFont.a = this.assets.k("font_medium_2", c.b.a.s.q.c_2.class);
        this.fallbackFont.b = c.b.a.s.a_2.a;
        c.b.a.s.q.c_2 font = this.assets.k("font_small", c.b.a.s.q.c_2.class);
        this.smallFont = this.assets.k("font_out_22_versus", c.b.a.s.q.c_2.class);
        this.font = this.assets.k("font_out_26", c.b.a.s.q.c_2.class);
        this.buttonFont = this.assets.k("font_out_32", c.b.a.s.q.c_2.class);
        this.mediumFont = this.assets.k("font_medium", c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 font2 = this.assets.k("font_medium_2", c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 font3 = this.assets.k("font_large", c.b.a.s.q.c_2.class);
        this.recoveryCodeFont = this.assets.k("font_recovery_code", c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 font4 = this.assets.k("font_debug", c.b.a.s.q.c_2.class);
        // The digit fonts step down by 4 in their names, from semibold 56 for fontTwoDigits to
        // semibold 40 for fontSixDigits.
        this.fontTwoDigits = this.assets.k("font_no_out_semibold_56", c.b.a.s.q.c_2.class);
        this.fontThreeDigits = this.assets.k("font_no_out_semibold_52", c.b.a.s.q.c_2.class);
        this.fontFourDigits = this.assets.k("font_no_out_semibold_48", c.b.a.s.q.c_2.class);
        this.fontFiveDigits = this.assets.k("font_no_out_semibold_44", c.b.a.s.q.c_2.class);
        this.fontSixDigits = this.assets.k("font_no_out_semibold_40", c.b.a.s.q.c_2.class);
        this.glyphLayout = new c.b.a.s.q.e();
        this.tileRenderer.tile = this.tileRenderer.world.assets.C("light/lightCastle");
        // Sized at one twentieth of the screen and truncated to int: 1920 by 1080 gives 96 by 54,
        // and 2400 by 1080 gives 120 by 54. disposeAll releases it.
        this.tileRenderer.frameBuffer = new c.b.a.s.s.c_2(c.b.a.s.i.a_2.RGBA8888, (int) (this.tileRenderer.world.screenWidth / 20.0F), (int) (this.tileRenderer.world.screenHeight / 20.0F), false);
        // offsetX works out as 4000 / 20 = 200, and offsetY as a tenth of screenHeight, 108 at
        // 1080 high.
        this.chunk.index = 20;
        this.chunk.count = 10;
        this.chunk.offsetX = 4000.0F / 20;
        this.chunk.offsetY = this.chunk.screen.screenHeight / 10;
        // Array.newInstance builds a 20 by 10 array of nulls. The loop then gives each of the 200
        // cells its own new c.b.a.x.a_2, so no two cells share one; the bounds come from
        // cells.length and cells[0].length.
        this.chunk.cells = (c.b.a.x.a_2[][]) Array.newInstance(c.b.a.x.a_2.class, 20, 10);
        for (int row = 0; row < this.chunk.cells.length; row++) {
            int column = 0;
            while (column < this.chunk.cells[0].length) {
                this.chunk.cells[row][column] = new c.b.a.x.a_2<>(true, 128);
                ++column;
            }
        }
        this.chunk.items = new c.b.a.x.a_2<>(true, 128);
        this.chunk.leftBounds = new c.b.a.x.q(128, 0.8F);
        this.chunk.rightBounds = new c.b.a.x.q();
        this.gooseActor.width = 110.0F;
        this.gooseActor.height = 55.88F;
        this.gooseActor.frameTime = 0.0F;
        this.gooseActor.state = 1;
        this.gooseActor.reset();
        this.powerupRenderer.timer = 0.0F;
        this.powerupRenderer.drawX = 175.0F;
        this.powerupRenderer.offsetY = this.powerupRenderer.screen.screenHeight + 50.0F;
        this.powerupRenderer.backFrame = (c.b.a.s.q.m.a_2) this.powerupRenderer.screen.assets.C("ui_new/chain_large2");
        this.powerupRenderer.winFrame = (c.b.a.s.q.m.a_2) this.powerupRenderer.screen.assets.C("ampel/ampel_none");
        this.powerupRenderer.twoFrame = (c.b.a.s.q.m.a_2) this.powerupRenderer.screen.assets.C("ampel/ampel_red");
        this.powerupRenderer.threeFrame = (c.b.a.s.q.m.a_2) this.powerupRenderer.screen.assets.C("ampel/ampel_yellow");
        this.powerupRenderer.fourFrame = (c.b.a.s.q.m.a_2) this.powerupRenderer.screen.assets.C("ampel/ampel_green");
        this.powerupRenderer.state = 1;
        // These replace the nulls the constructor left, through levelManager.game, before the dash
        // layer and versus lanes are set up.
        this.levelManager.game.leftLevel = new LevelRenderer(this.levelManager.game, false);
        this.levelManager.game.centerLevel = new LevelRenderer(this.levelManager.game, false);
        this.levelManager.game.rightLevel = new LevelRenderer(this.levelManager.game, false);
        // A segment from segmentPool is set with 0, 0, 0 and the screen height and passed to
        // segments.c before rebuild(false) runs.
        GameScreen levelGame = this.levelManager.game;
        DashLayer dashLayer = levelGame.dashLayer;
        float height = levelGame.screenHeight;
        DashLayer.DashSegment segment = dashLayer.segmentPool.e();
        DashLayer.DashSegment.set(segment, 0.0F, 0.0F, 0.0F, height);
        dashLayer.segments.c(segment);
        this.levelManager.game.dashLayer.rebuild(false);
        // The three lanes, indexed 0 to 2, receive gapY and scrollFraction as create set them
        // (1920 and screenHeight). If this ran before create, they would be built from zeros.
        this.versusController.laneA = new VersusView(this.versusController.game, 0, this.versusController.gapY, this.versusController.scrollFraction);
        this.versusController.laneB = new VersusView(this.versusController.game, 1, this.versusController.gapY, this.versusController.scrollFraction);
        this.versusController.laneC = new VersusView(this.versusController.game, 2, this.versusController.gapY, this.versusController.scrollFraction);
    }

    /**
     * Lays out every popup's actor tree. The IAP popup, the leaderboard popup and the matchmaking
     * box are built inline, and the others through their own build methods. Only then is ready set
     * and updateParallax applied, so the new groups take the current cameraX; nestHud.buildUi runs
     * after that. Coordinates are fixed numbers, many written as sums of small offsets.
     */
    public void buildStages() {
        this.iapPopup.dimmer = new c.b.a.w.a.e();
        this.iapPopup.overlay = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("mixed/trans_pixel_180"));
        this.iapPopup.overlay.H(this.iapPopup.screen.screenWidth, this.iapPopup.screen.screenHeight);
        this.iapPopup.dimmer.N(this.iapPopup.overlay);
        this.iapPopup.closeButton = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("mixed/trans_pixel_full"));
        this.iapPopup.buyOverlay = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("mixed/trans_pixel_full"));
        this.iapPopup.geeseButton = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("mixed/trans_pixel_full"));
        this.iapPopup.geeseIcon = new c.b.a.w.a.e();
        // The close control is a background image carrying PressScaleListener together with the
        // icon, plus the icon itself. The icon's offsets sum to closeBackground.i + 45 and j_2 +
        // 45.
        c.b.a.w.a.b_2 closeBackground = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/versus_box_right_x-bg"));
        closeBackground.H(188.57999F, 183.54F);
        com.badlogic.gdx.scenes.scene2d.ui.Image closeIcon = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.iapPopup.screen.assets.n("ui_new/versus_box_right_x"));
        closeIcon.f_3 = 2;
        closeBackground.l(new PressScaleListener(this.iapPopup, closeIcon));
        closeIcon.H(99.75F, 99.75F);
        closeIcon.D(1);
        closeIcon.F(0.0F);
        closeIcon.E(closeBackground.i + 35.0F - 3.0F + 10.0F + 3.0F, closeBackground.j_2 + 35.0F - 3.0F + 10.0F + 3.0F);
        c.b.a.w.a.b_2 closeChain = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/chain_large"));
        closeChain.H(29.6F, 324.80002F);
        closeChain.E(75.0F, 115.0F);
        this.iapPopup.geeseIcon.N(closeChain);
        this.iapPopup.geeseIcon.N(closeBackground);
        this.iapPopup.geeseIcon.N(closeIcon);
        this.iapPopup.lifeIcon = new c.b.a.w.a.e();
        this.iapPopup.priceIcon = new c.b.a.w.a.e();
        this.iapPopup.secondIcon = new c.b.a.w.a.e();
        // The three columns are lifeIcon (left scaffold and box), priceIcon (two chains and the
        // centre box) and secondIcon (right scaffold and box); dimmer.N is called with them in
        // that order.
        c.b.a.w.a.b_2 leftBox = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/buyscreen_box_left"));
        leftBox.H(482.7F, 688.2F);
        leftBox.E(52.0F, 39.0F);
        c.b.a.w.a.b_2 leftScaffold = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/scaffolding"));
        c.b.a.w.a.b_2 rightScaffold = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/scaffolding"));
        c.b.a.w.a.b_2 centerBox = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/buyscreen_box_center"));
        centerBox.H(520.80005F, 675.30005F);
        centerBox.E(8.0F, -40.0F);
        c.b.a.w.a.b_2 centerChainLeft = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/chain_large"));
        c.b.a.w.a.b_2 centerChainRight = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/chain_large"));
        centerChainLeft.H(26.0F, 347.2F);
        centerChainRight.H(26.0F, 347.2F);
        centerChainLeft.E(105.0F, 500.0F);
        centerChainRight.E(405.0F, 500.0F);
        c.b.a.w.a.b_2 rightBox = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_new/buyscreen_box_right"));
        rightBox.H(482.7F, 688.2F);
        rightBox.E(4.0F, -35.0F);
        leftScaffold.H(540.0F, 239.0F);
        leftScaffold.E(-380.0F, 255.0F);
        this.iapPopup.lifeIcon.N(leftScaffold);
        this.iapPopup.lifeIcon.N(leftBox);
        this.iapPopup.priceIcon.N(centerChainLeft);
        this.iapPopup.priceIcon.N(centerChainRight);
        this.iapPopup.priceIcon.N(centerBox);
        rightScaffold.H(540.0F, 239.0F);
        rightScaffold.E(400.0F, 178.0F);
        this.iapPopup.secondIcon.N(rightScaffold);
        this.iapPopup.secondIcon.N(rightBox);
        this.iapPopup.dimmer.N(this.iapPopup.lifeIcon);
        this.iapPopup.dimmer.N(this.iapPopup.priceIcon);
        this.iapPopup.dimmer.N(this.iapPopup.secondIcon);
        this.iapPopup.overlay.B(1.0F, 1.0F, 1.0F, 0.0F);
        // Starting values: lifeIcon gets -643 as its first value, priceIcon gets screenHeight +
        // 100 as its second, and secondIcon gets screenWidth + 107 as its first. updateParallax
        // later shifts all three, plus geeseIcon and speechBubble, by the same delta.
        this.iapPopup.lifeIcon.E(-643.0F, 162.0F);
        this.iapPopup.priceIcon.E(this.iapPopup.screen.screenWidth / 2.0F - 275.0F + 7.0F, this.iapPopup.screen.screenHeight + 100.0F);
        this.iapPopup.secondIcon.E(this.iapPopup.screen.screenWidth + 100.0F + 7.0F, 242.0F);
        this.iapPopup.goldGlow = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/glow_gold"));
        this.iapPopup.priceIcon.N(this.iapPopup.goldGlow);
        this.iapPopup.goldGlow.H(511.27502F, 533.375F);
        this.iapPopup.goldGlow.E(15.0F, 40.0F);
        this.iapPopup.purpleGlow = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/glow_purple"));
        this.iapPopup.secondIcon.N(this.iapPopup.purpleGlow);
        this.iapPopup.purpleGlow.H(464.1F, 510.42502F);
        this.iapPopup.purpleGlow.E(0.0F, 40.0F);
        this.iapPopup.geese1Icon = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/geese1"));
        this.iapPopup.geese1Icon.H(324.0F, 324.0F);
        this.iapPopup.geese5Icon = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/geese5"));
        this.iapPopup.geese5Icon.H(309.32F, 270.18F);
        this.iapPopup.geese250Icon = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/geese250"));
        this.iapPopup.geese250Icon.H(312.36F, 366.32F);
        this.iapPopup.lifeIcon.N(this.iapPopup.geese1Icon);
        this.iapPopup.priceIcon.N(this.iapPopup.geese250Icon);
        this.iapPopup.secondIcon.N(this.iapPopup.geese5Icon);
        this.iapPopup.geese1Icon.E(165.0F, 190.0F);
        this.iapPopup.geese250Icon.E(105.0F, 100.0F);
        this.iapPopup.geese5Icon.E(70.0F, 160.0F);
        this.iapPopup.fiveLabel = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/5_contrast"));
        this.iapPopup.fiveLabel.H(135.5F, 87.0F);
        this.iapPopup.twoFiftyLabel = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/250"));
        this.iapPopup.twoFiftyLabel.H(260.0F, 93.200005F);
        this.iapPopup.tenLabel = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/10_contrast"));
        this.iapPopup.tenLabel.H(145.6F, 70.4F);
        this.iapPopup.fiveLabel.E(240.0F, 300.0F);
        this.iapPopup.twoFiftyLabel.E(140.0F, 190.0F);
        this.iapPopup.tenLabel.E(160.0F, 180.0F);
        this.iapPopup.lifeIcon.N(this.iapPopup.fiveLabel);
        this.iapPopup.priceIcon.N(this.iapPopup.twoFiftyLabel);
        this.iapPopup.secondIcon.N(this.iapPopup.tenLabel);
        this.iapPopup.adIcon = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/ad"));
        this.iapPopup.adIcon.H(85.6F, 78.8F);
        this.iapPopup.adIcon.f_3 = 2;
        this.iapPopup.adIcon.E(300.0F, 140.0F);
        c.b.a.w.a.b_2 leftGet = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/get"));
        c.b.a.w.a.b_2 centerGet = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/get"));
        c.b.a.w.a.b_2 rightGet = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/get"));
        leftGet.H(89.200005F, 50.0F);
        centerGet.H(89.200005F, 50.0F);
        rightGet.H(89.200005F, 50.0F);
        this.iapPopup.lifeIcon.N(leftGet);
        this.iapPopup.priceIcon.N(centerGet);
        this.iapPopup.secondIcon.N(rightGet);
        leftGet.E(270.0F, 545.0F);
        centerGet.E(225.0F, 470.0F);
        rightGet.E(190.0F, 468.0F);
        c.b.a.w.a.b_2 backOneLevel = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/back_one_level"));
        backOneLevel.H(266.2F, 37.4F);
        this.iapPopup.lifeIcon.N(backOneLevel);
        backOneLevel.E(180.0F, 253.0F);
        // The Watch Ad, price and Free buttons are all built from this one style object, which
        // uses mediumFont and two button regions.
        c.b.a.w.a.j.t.a_2 buttonStyle = new c.b.a.w.a.j.t.a_2();
        buttonStyle.d = this.iapPopup.screen.mediumFont;
        buttonStyle.a = this.iapPopup.screen.assets.n("ui_new/versus_box_right_button");
        buttonStyle.b = this.iapPopup.screen.assets.n("ui_new/versus_box_right_button_down");
        buttonStyle.c = this.iapPopup.screen.assets.n("ui_new/versus_box_right_button_down");
        this.iapPopup.lifeButton = new c.b.a.w.a.j.t("Watch Ad", buttonStyle);
        this.iapPopup.lifeButton.H(300.0F, 100.0F);
        this.iapPopup.secondIcon.N(this.iapPopup.lifeButton);
        this.iapPopup.secondIcon.N(this.iapPopup.adIcon);
        this.iapPopup.buyButton = new c.b.a.w.a.j.t("-", buttonStyle);
        this.iapPopup.buyButton.H(300.0F, 100.0F);
        this.iapPopup.priceIcon.N(this.iapPopup.buyButton);
        this.iapPopup.freeButton = new c.b.a.w.a.j.t("Free", buttonStyle);
        this.iapPopup.freeButton.H(300.0F, 100.0F);
        this.iapPopup.lifeIcon.N(this.iapPopup.freeButton);
        this.iapPopup.freeButton.E(162.0F, 145.0F);
        this.iapPopup.buyButton.E(122.0F, 70.0F);
        this.iapPopup.lifeButton.E(77.0F, 70.0F);
        c.b.a.w.a.b_2 eggLeft = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/egg_left"));
        eggLeft.H(48.4F, 50.4F);
        eggLeft.f_3 = 2;
        c.b.a.w.a.b_2 eggRight = new c.b.a.w.a.j.e(this.iapPopup.screen.assets.n("ui_no_lives/egg_right"));
        eggRight.H(42.8F, 56.0F);
        eggRight.f_3 = 2;
        this.iapPopup.priceIcon.N(eggLeft);
        this.iapPopup.priceIcon.N(eggRight);
        eggLeft.E(100.0F, 110.0F);
        eggRight.E(395.0F, 100.0F);
        this.iapPopup.dimmer.N(this.iapPopup.geeseIcon);
        c.b.a.w.a.b_2 geeseGroup = this.iapPopup.geeseIcon;
        float geeseY = this.iapPopup.screen.screenHeight;
        if (geeseGroup.j_2 != geeseY) {
            geeseGroup.j_2 = geeseY;
        }
        this.iapPopup.speechBubble = new c.b.a.w.a.j.h("", this.iapPopup.screen.largeStyle);
        this.iapPopup.speechBubble.E(this.iapPopup.screen.screenWidth / 2.0F - this.iapPopup.speechBubble.k / 2.0F, this.iapPopup.screen.screenHeight + 100.0F);
        this.iapPopup.dimmer.N(this.iapPopup.speechBubble);
        this.iapPopup.lifeIcon.N(this.iapPopup.closeButton);
        // Each tap overlay copies its button's i, j_2 and k as they are at this point and uses 450
        // for the other size. Later changes to a button are not mirrored in its overlay.
        this.iapPopup.closeButton.E(this.iapPopup.freeButton.i, this.iapPopup.freeButton.j_2);
        this.iapPopup.closeButton.H(this.iapPopup.freeButton.k, 450.0F);
        this.iapPopup.priceIcon.N(this.iapPopup.buyOverlay);
        this.iapPopup.buyOverlay.E(this.iapPopup.buyButton.i, this.iapPopup.buyButton.j_2);
        this.iapPopup.buyOverlay.H(this.iapPopup.buyButton.k, 450.0F);
        this.iapPopup.secondIcon.N(this.iapPopup.geeseButton);
        this.iapPopup.geeseButton.E(this.iapPopup.lifeButton.i, this.iapPopup.lifeButton.j_2);
        this.iapPopup.geeseButton.H(this.iapPopup.lifeButton.k, 450.0F);
        this.iapPopup.freeButton.f_3 = 2;
        this.iapPopup.buyButton.f_3 = 2;
        this.iapPopup.lifeButton.f_3 = 2;
        // Taps are handled by the transparent overlays, not the buttons: closeButton over "Free"
        // gets PreviousLevelListener, buyOverlay over the price button gets PurchaseLivesListener,
        // and geeseButton over "Watch Ad" gets AdButtonListener.
        this.iapPopup.closeButton.l(new PreviousLevelListener(this.iapPopup));
        this.iapPopup.buyOverlay.l(new PurchaseLivesListener(this.iapPopup));
        this.iapPopup.geeseButton.l(new AdButtonListener(this.iapPopup));
        this.leaderboardPopup.nameChangeGroup = new c.b.a.w.a.e();
        this.leaderboardPopup.listContent = new c.b.a.w.a.e();
        this.leaderboardPopup.backgroundImage = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("mixed/trans_pixel_180"));
        this.leaderboardPopup.backgroundImage.H(this.leaderboardPopup.game.screenWidth, this.leaderboardPopup.game.screenHeight);
        this.leaderboardPopup.nameChangeGroup.N(this.leaderboardPopup.backgroundImage);
        this.leaderboardPopup.boardGroup = new c.b.a.w.a.e();
        c.b.a.w.a.b_2 chainLeft = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/chain_large"));
        c.b.a.w.a.b_2 chainRight = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/chain_large"));
        chainLeft.H(40.0F, 438.9189F);
        chainRight.H(40.0F, 438.9189F);
        this.leaderboardPopup.boardGroup.N(chainLeft);
        this.leaderboardPopup.boardGroup.N(chainRight);
        c.b.a.w.a.b_2 connector = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/leaderboard_connector"));
        connector.H(260.0F, 261.19266F);
        this.leaderboardPopup.boardGroup.N(connector);
        this.leaderboardPopup.playerPanel = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/leaderboard_box_main"));
        this.leaderboardPopup.playerPanel.H(1202.76F, 946.52997F);
        // The offsets reduce to playerPanel.k / 2 + 170 and screenHeight / 2 - l_2 / 2 + 3.
        this.leaderboardPopup.playerPanel.E(this.leaderboardPopup.playerPanel.k / 2.0F + 150.0F + 30.0F - 10.0F, this.leaderboardPopup.game.screenHeight / 2.0F - this.leaderboardPopup.playerPanel.l_2 / 2.0F + 5.0F - 2.0F);
        this.leaderboardPopup.boardGroup.N(this.leaderboardPopup.playerPanel);
        this.leaderboardPopup.rankBadge = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/leaderboard_box_main_paperend"));
        this.leaderboardPopup.rankBadge.H(1041.69F, 67.86F);
        this.leaderboardPopup.boardGroup.N(this.leaderboardPopup.rankBadge);
        // rankBadge, both chains, the connector and the headline are all derived from
        // playerPanel's i, j_2, k and l_2, so playerPanel is set up before them.
        this.leaderboardPopup.rankBadge.E(this.leaderboardPopup.playerPanel.i + 86.0F, this.leaderboardPopup.playerPanel.j_2 + 93.0F);
        chainLeft.E(this.leaderboardPopup.playerPanel.i + 250.0F, this.leaderboardPopup.playerPanel.j_2 + this.leaderboardPopup.playerPanel.l_2 - 100.0F - 10.0F);
        chainRight.E(this.leaderboardPopup.playerPanel.i + this.leaderboardPopup.playerPanel.k - chainRight.k - 250.0F, this.leaderboardPopup.playerPanel.j_2 + this.leaderboardPopup.playerPanel.l_2 - 100.0F - 10.0F);
        connector.E(this.leaderboardPopup.playerPanel.i - connector.k + 80.0F, this.leaderboardPopup.playerPanel.j_2 + this.leaderboardPopup.playerPanel.l_2 - connector.l_2 - 230.0F);
        c.b.a.w.a.b_2 headline = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/versus_box_center_headline"));
        headline.H(430.0F, 110.0F);
        headline.E(this.leaderboardPopup.playerPanel.k / 2.0F + this.leaderboardPopup.playerPanel.i - headline.k / 2.0F, this.leaderboardPopup.playerPanel.j_2 + this.leaderboardPopup.playerPanel.l_2 - 100.0F);
        this.leaderboardPopup.boardGroup.N(headline);
        c.b.a.w.a.b_2 headlineLabel = new c.b.a.w.a.j.h("Leaderboard", this.leaderboardPopup.game.valueStyle);
        headlineLabel.E(headline.k / 2.0F + headline.i - headlineLabel.k / 2.0F, headline.l_2 / 2.0F + headline.j_2 - headlineLabel.l_2 / 2.0F);
        this.leaderboardPopup.boardGroup.N(headlineLabel);
        c.b.a.w.a.b_2 boardCloseBackground = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/versus_box_right_x-bg"));
        boardCloseBackground.H(188.57999F, 183.54F);
        c.b.a.w.a.j.e boardCloseIcon = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/versus_box_right_x"));
        boardCloseIcon.f_3 = 2;
        boardCloseBackground.l(new BuyButtonListener(this.leaderboardPopup, boardCloseIcon));
        // The offsets reduce to -220 from the panel's right sum and -190 from its top sum. As in
        // the IAP popup, the icon sits 45 further on both axes from the background.
        boardCloseBackground.E(this.leaderboardPopup.playerPanel.i + this.leaderboardPopup.playerPanel.k - 220.0F, this.leaderboardPopup.playerPanel.j_2 + this.leaderboardPopup.playerPanel.l_2 - 230.0F + 20.0F + 20.0F);
        boardCloseIcon.H(99.75F, 99.75F);
        boardCloseIcon.D(1);
        boardCloseIcon.F(0.0F);
        boardCloseIcon.E(boardCloseBackground.i + 35.0F - 3.0F + 10.0F + 3.0F, boardCloseBackground.j_2 + 35.0F - 3.0F + 10.0F + 3.0F);
        this.leaderboardPopup.boardGroup.N(boardCloseBackground);
        this.leaderboardPopup.boardGroup.N(boardCloseIcon);
        this.leaderboardPopup.nameGroup = new c.b.a.w.a.e();
        this.leaderboardPopup.nameTextGroup = new c.b.a.w.a.e();
        c.b.a.w.a.b_2 nameBox = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/leaderboard_box_insertname"));
        nameBox.H(479.2F, 254.8F);
        nameBox.E(20.0F, 0.0F);
        c.b.a.w.a.b_2 nameChainLeft = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/chain_medium"));
        c.b.a.w.a.b_2 nameChainRight = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/chain_medium"));
        nameChainLeft.H(19.5F, 130.20001F);
        nameChainRight.H(19.5F, 130.20001F);
        c.b.a.w.a.b_2 nameButton = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/versus_button2"));
        nameButton.H(409.2F, 85.8F);
        nameButton.E(45.0F, 100.0F);
        nameChainLeft.E(nameButton.i + 10.0F, nameButton.j_2 + 10.0F + 2.0F);
        nameChainRight.E(nameButton.i + nameButton.k - nameChainRight.k - 10.0F, nameButton.j_2 + 10.0F + 2.0F);
        this.leaderboardPopup.nameTextGroup.N(nameChainLeft);
        this.leaderboardPopup.nameTextGroup.N(nameChainRight);
        this.leaderboardPopup.nameTextGroup.N(nameButton);
        this.leaderboardPopup.titleGroupImage = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/leaderboard_box_insertname_text"));
        this.leaderboardPopup.titleGroupImage.H(381.59998F, 95.85F);
        // After the centring term, the offsets reduce to +25 on both axes.
        this.leaderboardPopup.titleGroupImage.E(nameBox.k / 2.0F + nameBox.i - this.leaderboardPopup.titleGroupImage.k / 2.0F - -40.0F - 15.0F, nameBox.j_2 + 20.0F - -5.0F);
        u.f nameFieldStyle = new u.f();
        nameFieldStyle.a = this.leaderboardPopup.game.assets.k("font_medium_no_out", c.b.a.s.q.c_2.class);
        nameFieldStyle.b = c.b.a.s.a_2.e;
        nameFieldStyle.e = this.leaderboardPopup.game.assets.n("skin/default/selection");
        nameFieldStyle.d = this.leaderboardPopup.game.assets.n("skin/default/cursor");
        // The field's text is taken from saveManager.saveState.getName() at build time.
        this.leaderboardPopup.nameField = new u(this.leaderboardPopup.game.saveManager.saveState.getName(), nameFieldStyle);
        // The width is titleGroupImage.k - 40; the position is titleGroupImage.i + 23 and j_2 - 2.
        this.leaderboardPopup.nameField.H(this.leaderboardPopup.titleGroupImage.k - 50.0F + 10.0F, this.leaderboardPopup.titleGroupImage.l_2);
        this.leaderboardPopup.nameField.E(this.leaderboardPopup.titleGroupImage.i + 50.0F - 22.0F - 5.0F, this.leaderboardPopup.titleGroupImage.j_2 - 2.0F);
        this.leaderboardPopup.nameField.W = 13;
        // Two listeners share the field: TapSoundListener and TypingSoundListener.
        this.leaderboardPopup.nameField.l(new TapSoundListener(this.leaderboardPopup));
        this.leaderboardPopup.nameField.l(new TypingSoundListener(this.leaderboardPopup));
        this.leaderboardPopup.nameGroup.N(this.leaderboardPopup.nameTextGroup);
        this.leaderboardPopup.nameGroup.N(nameBox);
        this.leaderboardPopup.nameGroup.N(this.leaderboardPopup.titleGroupImage);
        this.leaderboardPopup.nameGroup.N(this.leaderboardPopup.nameField);
        c.b.a.w.a.b_2 nameTitle = new c.b.a.w.a.j.h("Set your name:", this.leaderboardPopup.game.mediumStyle);
        this.leaderboardPopup.nameGroup.N(nameTitle);
        // This reduces to nameBox.i + 75 and nameBox.j_2 + 128.
        nameTitle.E(nameBox.i + 25.0F - -40.0F + 10.0F, nameBox.j_2 + 123.0F - -5.0F);
        this.leaderboardPopup.nameChangeGroup.N(this.leaderboardPopup.boardGroup);
        this.leaderboardPopup.boardGroup.N(this.leaderboardPopup.nameGroup);
        c.b.a.s.q.f scrollKnobPatch = new c.b.a.s.q.f(this.leaderboardPopup.game.assets.C("ui/ScrollButton"), 10, 10, 10, 10);
        scrollKnobPatch.d(0.5F, 0.5F);
        c.b.a.w.a.k.i scrollKnob = new c.b.a.w.a.k.i(scrollKnobPatch);
        c.b.a.w.a.j.n.a_2 scrollStyle = new c.b.a.w.a.j.n.a_2();
        scrollStyle.e = scrollKnob;
        this.leaderboardPopup.scrollPane = new c.b.a.w.a.j.n(this.leaderboardPopup.listContent, scrollStyle);
        this.leaderboardPopup.scrollPane.m0(true, false);
        c.b.a.w.a.b_2 rankHeader = new c.b.a.w.a.j.h("Rank", this.leaderboardPopup.game.mediumStyle);
        c.b.a.w.a.b_2 nameHeader = new c.b.a.w.a.j.h("Name", this.leaderboardPopup.game.mediumStyle);
        c.b.a.w.a.b_2 levelHeader = new c.b.a.w.a.j.h("Level", this.leaderboardPopup.game.mediumStyle);
        rankHeader.E(1008.0F, 785.0F);
        nameHeader.E(1193.0F, 785.0F);
        levelHeader.E(1643.0F, 785.0F);
        this.leaderboardPopup.boardGroup.N(rankHeader);
        this.leaderboardPopup.boardGroup.N(nameHeader);
        this.leaderboardPopup.boardGroup.N(levelHeader);
        rankHeader.f_3 = 2;
        nameHeader.f_3 = 2;
        levelHeader.f_3 = 2;
        // A hundred RankRow objects are made up front and kept in rowPool; no further rows are
        // created in this method.
        for (int row = 0; row < 100; row++) {
            this.leaderboardPopup.rowPool.c(this.leaderboardPopup.new RankRow());
        }
        this.leaderboardPopup.topLabel = new c.b.a.w.a.j.h("...", this.leaderboardPopup.game.bodyFont);
        this.leaderboardPopup.bottomLabel = new c.b.a.w.a.j.h("...", this.leaderboardPopup.game.bodyFont);
        this.leaderboardPopup.topLabel.r.f(c.b.a.s.a_2.e);
        this.leaderboardPopup.bottomLabel.r.f(c.b.a.s.a_2.e);
        this.leaderboardPopup.sliderTrack = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/versus_box_left_sliderbox"));
        this.leaderboardPopup.sliderKnob = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/versus_box_left_slider"));
        this.leaderboardPopup.decorIcon = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui_new/versus_box_left_sliderbox-2"));
        this.leaderboardPopup.youLabel = new c.b.a.w.a.j.h("You", this.leaderboardPopup.game.mediumStyle);
        this.leaderboardPopup.bestLabel = new c.b.a.w.a.j.h("Best", this.leaderboardPopup.game.mediumStyle);
        this.leaderboardPopup.hintLabel = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("mixed/trans_pixel_full"));
        this.leaderboardPopup.footerGroup = new c.b.a.w.a.e();
        this.leaderboardPopup.footerGroup.N(this.leaderboardPopup.sliderTrack);
        this.leaderboardPopup.footerGroup.N(this.leaderboardPopup.decorIcon);
        this.leaderboardPopup.footerGroup.N(this.leaderboardPopup.sliderKnob);
        this.leaderboardPopup.footerGroup.N(this.leaderboardPopup.youLabel);
        this.leaderboardPopup.footerGroup.N(this.leaderboardPopup.bestLabel);
        this.leaderboardPopup.sliderTrack.H(327.15F, 95.85F);
        this.leaderboardPopup.sliderTrack.E(0.0F, 0.0F);
        this.leaderboardPopup.decorIcon.H(71.68F, 31.0F);
        // After centring on sliderTrack, decorIcon's offsets sum to -10 on x and -1 on y.
        this.leaderboardPopup.decorIcon.E(this.leaderboardPopup.sliderTrack.k / 2.0F + this.leaderboardPopup.sliderTrack.i - this.leaderboardPopup.decorIcon.k / 2.0F - 5.0F - 3.0F - 5.0F - 2.0F + 5.0F, this.leaderboardPopup.sliderTrack.l_2 / 2.0F + this.leaderboardPopup.sliderTrack.j_2 - this.leaderboardPopup.decorIcon.l_2 / 2.0F + 2.0F - 3.0F);
        this.leaderboardPopup.sliderKnob.H(65.1F, 65.1F);
        c.b.a.w.a.j.e knob = this.leaderboardPopup.sliderKnob;
        c.b.a.w.a.b_2 decor = this.leaderboardPopup.decorIcon;
        // The knob is centred on decor, with 25 added to its first value.
        float decorCenterX = decor.k / 2.0F + decor.i;
        float knobX = decorCenterX - knob.k / 2.0F + 25.0F;
        float decorCenterY = decor.l_2 / 2.0F + decor.j_2;
        knob.E(knobX, decorCenterY - knob.l_2 / 2.0F);
        // youLabel sits at decorIcon.i - youLabel.k - 23 and bestLabel at decorIcon.i +
        // decorIcon.k + 24, both at decorIcon.j_2 - 5.
        this.leaderboardPopup.youLabel.E(this.leaderboardPopup.decorIcon.i - this.leaderboardPopup.youLabel.k - 25.0F - 2.0F - 3.0F + 7.0F, this.leaderboardPopup.decorIcon.j_2 - 2.0F - 1.0F - 2.0F);
        this.leaderboardPopup.bestLabel.E(this.leaderboardPopup.decorIcon.i + this.leaderboardPopup.decorIcon.k + 25.0F + 2.0F - 3.0F, this.leaderboardPopup.decorIcon.j_2 - 2.0F - 2.0F - 1.0F);
        // hintLabel copies the slider track's size and position and is added last to footerGroup,
        // and LeaderboardToggleListener is attached to it.
        this.leaderboardPopup.hintLabel.H(this.leaderboardPopup.sliderTrack.k, this.leaderboardPopup.sliderTrack.l_2);
        this.leaderboardPopup.hintLabel.E(this.leaderboardPopup.sliderTrack.i, this.leaderboardPopup.sliderTrack.j_2);
        this.leaderboardPopup.footerGroup.N(this.leaderboardPopup.hintLabel);
        this.leaderboardPopup.boardGroup.N(this.leaderboardPopup.footerGroup);
        // footerGroup goes to playerPanel.i + k - 365 and j_2 + 40.
        this.leaderboardPopup.footerGroup.E(this.leaderboardPopup.playerPanel.i + this.leaderboardPopup.playerPanel.k - 375.0F + 10.0F, this.leaderboardPopup.playerPanel.j_2 + 50.0F - 10.0F);
        this.leaderboardPopup.hintLabel.l(new LeaderboardToggleListener(this.leaderboardPopup));
        this.leaderboardPopup.successIcon = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui/yes"));
        this.leaderboardPopup.successIcon.H(68.0F, 68.0F);
        this.leaderboardPopup.successIcon.D(1);
        this.leaderboardPopup.successIcon.f_3 = 2;
        this.leaderboardPopup.failureIcon = new c.b.a.w.a.j.e(this.leaderboardPopup.game.assets.n("ui/xx"));
        this.leaderboardPopup.failureIcon.H(68.0F, 68.0F);
        this.leaderboardPopup.failureIcon.D(1);
        this.leaderboardPopup.failureIcon.f_3 = 2;
        this.leaderboardPopup.errorLabel = new c.b.a.w.a.j.h("", this.leaderboardPopup.game.mediumStyle);
        this.leaderboardPopup.backgroundImage.B(1.0F, 1.0F, 1.0F, 0.0F);
        // boardGroup starts at screenWidth / 2 - 1250 and screenHeight. The next line subtracts
        // boardGroup.i from nameGroup's first value.
        this.leaderboardPopup.boardGroup.E(this.leaderboardPopup.game.screenWidth / 2.0F - 1250.0F, this.leaderboardPopup.game.screenHeight);
        this.leaderboardPopup.nameGroup.E(this.leaderboardPopup.game.screenWidth / 2.0F - 960.0F - this.leaderboardPopup.boardGroup.i, 670.0F);
        this.leaderboardPopup.nameTextGroup.E(37.0F, -60.0F);
        this.leaderboardPopup.matchFound = new c.b.a.w.a.j.h("Loading...", this.leaderboardPopup.game.bodyFont);
        this.leaderboardPopup.matchFound.r.f(c.b.a.s.a_2.e);
        this.leaderboardPopup.noRankLabel = new c.b.a.w.a.j.h("You are not ranked!", this.leaderboardPopup.game.bodyFont);
        this.leaderboardPopup.noRankLabel.r.f(c.b.a.s.a_2.e);
        this.menuPopup.buildUi();
        this.aboutPopup.build();
        this.settingsPopup.buildUi();
        this.recoveryDialog.build();
        this.updatePopup.build();
        this.versusScreen.buildUi();
        this.matchmakingPopup.matchColor = c.b.a.s.a_2.i("A9D043");
        this.matchmakingPopup.shown = false;
        this.matchmakingPopup.root = new c.b.a.w.a.e();
        c.b.a.w.a.b_2 matchChainLeft = new c.b.a.w.a.j.e(this.matchmakingPopup.context.assets.n("ui_new/chain_large"));
        c.b.a.w.a.b_2 matchChainRight = new c.b.a.w.a.j.e(this.matchmakingPopup.context.assets.n("ui_new/chain_large"));
        this.matchmakingPopup.root.N(matchChainLeft);
        this.matchmakingPopup.root.N(matchChainRight);
        c.b.a.w.a.b_2 matchBox = new c.b.a.w.a.j.e(this.matchmakingPopup.context.assets.n("ui_new/general_box-2"));
        matchBox.H(548.4F, 384.6F);
        this.matchmakingPopup.root.N(matchBox);
        matchBox.E(0.0F, 0.0F);
        this.matchmakingPopup.anchor = new c.b.a.w.a.e();
        this.matchmakingPopup.anchor.H(390.0F, 220.0F);
        this.matchmakingPopup.root.N(this.matchmakingPopup.anchor);
        this.matchmakingPopup.anchor.E(80.0F, 80.0F);
        this.matchmakingPopup.statusLabel = new c.b.a.w.a.j.h("Finding match...", this.matchmakingPopup.context.mediumStyle);
        this.matchmakingPopup.statusLabel.r.f(c.b.a.s.a_2.e);
        this.matchmakingPopup.anchor.N(this.matchmakingPopup.statusLabel);
        this.matchmakingPopup.statusLabel.E(this.matchmakingPopup.anchor.k / 2.0F - this.matchmakingPopup.statusLabel.k / 2.0F, this.matchmakingPopup.anchor.l_2 / 2.0F - this.matchmakingPopup.statusLabel.l_2 / 2.0F);
        matchChainLeft.H(30.0F, 329.18918F);
        matchChainRight.H(30.0F, 329.18918F);
        matchChainLeft.E(120.0F, 300.0F);
        matchChainRight.E(398.0F, 300.0F);
        // The offsets reduce to screenWidth / 2 - 330, with screenHeight as the second value.
        this.matchmakingPopup.root.E(this.matchmakingPopup.context.screenWidth / 2.0F - 480.0F + 150.0F, this.matchmakingPopup.context.screenHeight);
        this.matchResultScreen.createUi();
        this.versusRankingScreen.buildUi();
        // Each popup whose groups updateParallax reads has gone through its build step above.
        // Setting ready earlier would let a clampCamera call reach null groups.
        this.ready = true;
        // Applies the current cameraX to the freshly built groups, because any clampCamera call
        // before this point returned from updateParallax without moving them.
        this.updateParallax();
        this.nestHud.buildUi();
    }

    public boolean isModeOne() {
        // Reads b.d.a.a_2.e.a() on every call rather than caching it. disposeAll uses the result
        // to decide whether audio gets the dispose command.
        return b.d.a.a_2.e.a() == 1;
    }

    public boolean isModeSix() {
        return b.d.a.a_2.e.a() == 6;
    }

    public boolean isModeOneOrSix() {
        return b.d.a.a_2.e.a() == 1 || b.d.a.a_2.e.a() == 6;
    }

    /**
     * The widest screen the layout uses: 1080 high and between 1920 and designWidth wide. Wider
     * screens get bars at the sides.
     */
    public static final float DESIGN_WIDTH = 2400.0F;

    /**
     * The sprite batch's shader with a "grayscale" uniform: 0 draws in colour, 1 in grey.
     */
    public static final String GRAYSCALE_VERTEX = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "    v_color = a_color;\n"
            + "    v_texCoords = a_texCoord0;\n"
            + "    gl_Position = u_projTrans * a_position;\n"
            + "}\n";
    /**
     * Multiplies the vertex colour by the texel, takes grey as the luma-weighted sum of red, green
     * and blue, and mixes toward it by grayscale while keeping alpha. For opaque pure red, grey is
     * 0.299: grayscale 0 keeps (1, 0, 0), 1 gives (0.299, 0.299, 0.299), and 0.5 gives about
     * (0.65, 0.15, 0.15).
     */
    public static final String GRAYSCALE_FRAGMENT = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "uniform float grayscale;\n"
            + "void main() {\n"
            + "    vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
            + "    float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    gl_FragColor = vec4(mix(c.rgb, vec3(grey), grayscale), c.a);\n"
            + "}\n";

    /**
     * Builds what the screens draw and read with, then shows the splash screen, which loads the
     * assets and hands over to the gameplay screen (pendingState).
     */
    @Override
    public void create() {
        c.b.a.q.a.m graphics = (c.b.a.q.a.m) b.d.a.a_2.f;
        // designWidth has to be set before the viewport on the next lines, which takes it as its
        // third argument.
        this.designWidth = DESIGN_WIDTH;
        // Play starts in single mode (1); a versus match switches to 2 and back.
        this.mode = 1;
        // The camera keeps the goose at least 600 left of the screen's centre (see clampCamera).
        this.maxCameraY = 600.0F;
        this.camera = new c.b.a.s.h();
        // The viewport takes 1920 by 1080 and designWidth by 1080. screenWidth and screenHeight
        // are read back from it only after the call with graphics.c_4 and graphics.d.
        this.viewport = new c.b.a.x.t0.b_2(1920.0F, 1080.0F, this.designWidth, 1080.0F, this.camera);
        this.viewport.b(graphics.c_4, graphics.d, true);
        this.screenWidth = this.viewport.b;
        this.screenHeight = this.viewport.c;
        // The versus lanes (VersusView) stack three panels down the left edge, 20 apart, so they
        // fill the height; each shows a 1920 x 1080 view of its lane (gapY x scrollFraction, the
        // lane camera) scaled to the panel's height. gapX is the column they take: a panel and the
        // 20-wide bar on its right; the race and the result popup use the screen right of it.
        this.versusController.panelHeight = (this.screenHeight - 2 * 20.0F) / 3.0F;
        // With screenHeight 1080: panelHeight = (1080 - 40) / 3 ≈ 346.7, panelWidth ≈ 616.3 and
        // gapX ≈ 636.3. clampCamera adds gapX to its left edge, so a clampCamera call before this
        // line would leave the panels out.
        this.versusController.panelWidth = 1920.0F * this.versusController.panelHeight / 1080.0F;
        this.versusController.gapX = this.versusController.panelWidth + 20.0F;
        this.versusController.gapY = 1920.0F;
        this.versusController.scrollFraction = this.screenHeight;

        this.shakeCamera = new c.b.a.s.h(this.screenWidth, this.screenHeight);
        this.shakeCamera.c(false, this.screenWidth, this.screenHeight);
        this.uiCamera = new c.b.a.s.h(this.screenWidth, this.screenHeight);
        this.uiCamera.c(false, this.screenWidth, this.screenHeight);
        this.versusCamera = new c.b.a.s.h(this.screenWidth, this.screenHeight);
        this.versusCamera.c(false, this.screenWidth, this.screenHeight);
        this.batch = new c.b.a.s.q.l();
        this.shapes = new c.b.a.s.s.p();
        this.shader = new c.b.a.s.s.o(GRAYSCALE_VERTEX, GRAYSCALE_FRAGMENT);
        this.glyphLayout = new c.b.a.s.q.e();
        this.stage = new c.b.a.w.a.h(this.viewport, this.batch);
        this.uiGroup = new c.b.a.w.a.e();
        this.stage.d.N(this.uiGroup);
        // All four processors are assigned before installInput reads them; overlayProcessor is not
        // one of the three it installs.
        this.inputStack.stageProcessor = new BackKeyListener(this);
        this.inputStack.hudProcessor = this.stage;
        this.inputStack.overlayProcessor = new MenuInputHandler(this);
        this.inputStack.menuProcessor = new GameTouchListener(this);
        this.installInput();
        // Created before setScreen, so it already exists when the splash screen hands over to it.
        this.pendingState = new game.screen.GameScreen(this);
        this.setScreen(this.splashScreen);
    }

    /**
     * Installs the play-time input: the back key, the stage and the taps that fly the goose, in
     * that order. Popups swap in their own sets and restore this one when they close; a restored
     * session empties it, so the gameplay screen installs it again when shown.
     */
    public void installInput() {
        this.inputStack.setProcessors(this.inputStack.stageProcessor, this.inputStack.hudProcessor, this.inputStack.menuProcessor);
        this.inputStack.installInputProcessor();
    }

    @Override
    public void resize(int width, int height) {
        // super.resize runs first. clampCamera then replays the stored insets, which are all 0
        // until some caller supplies real ones, and that call also runs updateParallax.
        super.resize(width, height);
        this.uiActionPending = true;
        this.clampCamera(this.marginLeft, this.marginRight, this.marginTop, this.marginBottom);
    }

    @Override
    public void dispose() {
        // disposeAll runs after super.dispose. Its null checks let it run even if create or
        // loadTextures never finished.
        super.dispose();
        this.disposeAll();
    }
    /**
     * Builds each font from a .fnt file and the region of the same name in assets, then stores it
     * through assets.e under its short name. Those are the names loadTextures, buildStages and the
     * ghoul styles below pass to assets.k. The method then builds the text field background and
     * the ghoul layer styles, which read font_medium after it was stored at the top.
     */
    public void loadFonts() {
        c.b.a.s.q.c_2 fontMedium = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_medium.fnt"), this.assets.C("fonts/font_medium"));
        this.assets.e("font_medium", fontMedium, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontMedium2 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_medium_2.fnt"), this.assets.C("fonts/font_medium_2"));
        this.assets.e("font_medium_2", fontMedium2, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontMediumNoOut = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_medium_no_out.fnt"),
                this.assets.C("fonts/font_medium_no_out"));
        this.assets.e("font_medium_no_out", fontMediumNoOut, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontMediumNoOutSmaller = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_medium_no_out_smaller.fnt"),
                this.assets.C("fonts/font_medium_no_out_smaller"));
        this.assets.e("font_medium_no_out_smaller", fontMediumNoOutSmaller, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontLarge = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_large.fnt"), this.assets.C("fonts/font_large"));
        this.assets.e("font_large", fontLarge, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontSmall = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_small.fnt"), this.assets.C("fonts/font_small"));
        this.assets.e("font_small", fontSmall, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontRecoveryCode = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_recovery_code.fnt"),
                this.assets.C("fonts/font_recovery_code"));
        this.assets.e("font_recovery_code", fontRecoveryCode, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontDebug = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_debug.fnt"), this.assets.C("fonts/font_debug"));
        this.assets.e("font_debug", fontDebug, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontBold43 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_bold_43.fnt"),
                this.assets.C("fonts/font_no_out_bold_43"));
        this.assets.e("font_no_out_bold_43", fontBold43, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontBold60 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_bold_60.fnt"),
                this.assets.C("fonts/font_no_out_bold_60"));
        this.assets.e("font_no_out_bold_60", fontBold60, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontBold63 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_bold_63.fnt"),
                this.assets.C("fonts/font_no_out_bold_63"));
        this.assets.e("font_no_out_bold_63", fontBold63, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontSemiBold56 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_semibold_56.fnt"),
                this.assets.C("fonts/font_no_out_semibold_56"));
        this.assets.e("font_no_out_semibold_56", fontSemiBold56, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontSemiBold52 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_semibold_52.fnt"),
                this.assets.C("fonts/font_no_out_semibold_52"));
        this.assets.e("font_no_out_semibold_52", fontSemiBold52, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontSemiBold48 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_semibold_48.fnt"),
                this.assets.C("fonts/font_no_out_semibold_48"));
        this.assets.e("font_no_out_semibold_48", fontSemiBold48, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontSemiBold44 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_semibold_44.fnt"),
                this.assets.C("fonts/font_no_out_semibold_44"));
        this.assets.e("font_no_out_semibold_44", fontSemiBold44, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontSemiBold40 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_no_out_semibold_40.fnt"),
                this.assets.C("fonts/font_no_out_semibold_40"));
        this.assets.e("font_no_out_semibold_40", fontSemiBold40, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontOut32 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_out_32.fnt"), this.assets.C("fonts/font_out_32"));
        this.assets.e("font_out_32", fontOut32, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontOut26 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_out_26.fnt"), this.assets.C("fonts/font_out_26"));
        this.assets.e("font_out_26", fontOut26, c.b.a.s.q.c_2.class);
        c.b.a.s.q.c_2 fontOut22Versus = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("fonts/font_out_22_versus.fnt"),
                this.assets.C("fonts/font_out_22_versus"));
        this.assets.e("font_out_22_versus", fontOut22Versus, c.b.a.s.q.c_2.class);
        // Text field background
        c.b.a.s.q.f tfPatch = new c.b.a.s.q.f(this.assets.C("settings/tf"), 20, 20, 20, 20);
        tfPatch.d(1.0F, 1.0F);
        this.textFieldBackground = new c.b.a.w.a.k.i(tfPatch);
        // The ghoul styles are filled from skin/default regions; both slot pairs reuse
        // default-round and default-round-down, and the legs and tail also set default-round-down
        // in c.
        this.ghoulLayers.headSlot = new c.b.a.w.a.j.b_2.a_2();
        this.ghoulLayers.headSlot.b = this.ghoulLayers.game.assets.n("skin/default/default-round-down");
        this.ghoulLayers.headSlot.a = this.ghoulLayers.game.assets.n("skin/default/default-round");
        this.ghoulLayers.tailSlot = new c.b.a.w.a.j.b_2.a_2();
        this.ghoulLayers.tailSlot.b = this.ghoulLayers.game.assets.n("skin/default/default-round-down");
        this.ghoulLayers.tailSlot.a = this.ghoulLayers.game.assets.n("skin/default/default-round");
        this.ghoulLayers.tailSlot.c = this.ghoulLayers.game.assets.n("skin/default/default-round-down");
        this.ghoulLayers.armSlot = new c.b.a.w.a.j.t.a_2();
        this.ghoulLayers.armSlot.b = this.ghoulLayers.game.assets.n("skin/default/default-round-down");
        this.ghoulLayers.armSlot.a = this.ghoulLayers.game.assets.n("skin/default/default-round");
        this.ghoulLayers.armSlot.d = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.armSlot.e = c.b.a.s.a_2.a;
        this.ghoulLayers.legSlot = new c.b.a.w.a.j.t.a_2();
        this.ghoulLayers.legSlot.b = this.ghoulLayers.game.assets.n("skin/default/default-round-down");
        this.ghoulLayers.legSlot.a = this.ghoulLayers.game.assets.n("skin/default/default-round");
        this.ghoulLayers.legSlot.c = this.ghoulLayers.game.assets.n("skin/default/default-round-down");
        this.ghoulLayers.legSlot.d = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.legSlot.e = c.b.a.s.a_2.a;
        this.ghoulLayers.legSlot.f = c.b.a.s.a_2.A;
        this.ghoulLayers.weapon = new c.b.a.w.a.j.n.a_2();
        this.ghoulLayers.weapon.d = this.ghoulLayers.game.assets.n("skin/default/default-scroll");
        this.ghoulLayers.weapon.c = this.ghoulLayers.game.assets.n("skin/default/default-round-large");
        this.ghoulLayers.weapon.a = this.ghoulLayers.game.assets.n("skin/default/default-rect");
        this.ghoulLayers.weapon.b = this.ghoulLayers.game.assets.n("skin/default/default-scroll");
        this.ghoulLayers.weapon.e = this.ghoulLayers.game.assets.n("skin/default/default-round-large");
        this.ghoulLayers.shield = new c.b.a.w.a.j.o();
        c.b.a.s.q.c_2 shieldFont = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.shield.a = this.ghoulLayers.game.assets.n("skin/default/default-round");
        new c.b.a.s.a_2(1.0F, 1.0F, 1.0F, 1.0F);
        new c.b.a.s.a_2(1.0F, 1.0F, 1.0F, 1.0F);
        c.b.a.s.q.c_2 selectFont = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.game.assets.n("skin/default/default-select-selection");
        this.ghoulLayers.torso = new c.b.a.w.a.j.r();
        this.ghoulLayers.torso.a = this.ghoulLayers.game.assets.n("skin/default/default-splitpane-vertical");
        this.ghoulLayers.shoulder = new c.b.a.w.a.j.r();
        this.ghoulLayers.shoulder.a = this.ghoulLayers.game.assets.n("skin/default/default-splitpane");
        this.ghoulLayers.hand = new b0();
        c.b.a.s.q.c_2 handFont = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.hand.a = this.ghoulLayers.game.assets.n("skin/default/default-window");
        this.ghoulLayers.foot = new b0();
        c.b.a.s.q.c_2 footFont = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.foot.a = this.ghoulLayers.game.assets.n("skin/default/default-window");
        this.ghoulLayers.foot.b = this.ghoulLayers.game.assets.I("skin/default/white", new c.b.a.s.a_2(0.0F, 0.0F, 0.0F, 0.45F));
        this.ghoulLayers.knee = new c.b.a.w.a.j.j();
        this.ghoulLayers.knee.a = this.ghoulLayers.game.assets.n("skin/default/default-slider");
        this.ghoulLayers.knee.b = this.ghoulLayers.game.assets.n("skin/default/default-slider-knob");
        this.ghoulLayers.elbow = new c.b.a.w.a.j.j();
        this.ghoulLayers.elbow.a = this.ghoulLayers.game.assets.n("skin/default/default-slider");
        this.ghoulLayers.elbow.b = this.ghoulLayers.game.assets.n("skin/default/default-round-large");
        this.ghoulLayers.hair = new c.b.a.w.a.j.q();
        this.ghoulLayers.hair.a = this.ghoulLayers.game.assets.n("skin/default/default-slider");
        this.ghoulLayers.hair.b = this.ghoulLayers.game.assets.n("skin/default/default-slider-knob");
        this.ghoulLayers.cape = new c.b.a.w.a.j.q();
        this.ghoulLayers.cape.a = this.ghoulLayers.game.assets.n("skin/default/default-slider");
        this.ghoulLayers.cape.b = this.ghoulLayers.game.assets.n("skin/default/default-round-large");
        this.ghoulLayers.shadow = new c.b.a.w.a.j.h.a_2();
        this.ghoulLayers.shadow.a = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.shadow.b = c.b.a.s.a_2.a;
        this.ghoulLayers.eyes = new u.f();
        this.ghoulLayers.eyes.e = this.ghoulLayers.game.assets.n("skin/default/selection");
        this.ghoulLayers.eyes.c = this.ghoulLayers.game.assets.n("skin/default/textfield");
        this.ghoulLayers.eyes.a = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.eyes.b = c.b.a.s.a_2.a;
        this.ghoulLayers.eyes.d = this.ghoulLayers.game.assets.n("skin/default/cursor");
        this.ghoulLayers.mouth = new c.b.a.w.a.j.d_2();
        this.ghoulLayers.mouth.g = this.ghoulLayers.game.assets.n("skin/default/check-on");
        this.ghoulLayers.mouth.h = this.ghoulLayers.game.assets.n("skin/default/check-off");
        this.ghoulLayers.mouth.d = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.mouth.e = c.b.a.s.a_2.a;
        this.ghoulLayers.aura = new c.b.a.w.a.j.i();
        this.ghoulLayers.aura.a = this.ghoulLayers.game.assets.n("skin/default/selection");
        c.b.a.s.q.c_2 auraFont = this.ghoulLayers.game.assets.k("font_medium", c.b.a.s.q.c_2.class);
        this.ghoulLayers.halo = new w();
        this.ghoulLayers.halo.a = this.ghoulLayers.game.assets.n("skin/default/default-pane");
        this.ghoulLayers.halo.b = this.ghoulLayers.game.assets.n("skin/default/default-round-large");
        this.ghoulLayers.crown = new x();
        this.ghoulLayers.crown.b = this.ghoulLayers.game.assets.n("skin/default/tree-minus");
        this.ghoulLayers.crown.a = this.ghoulLayers.game.assets.n("skin/default/tree-plus");
        this.ghoulLayers.crown.c = this.ghoulLayers.game.assets.n("skin/default/default-select-selection");
    }

    public void addEvent(Tickable tickable) {
        // Adding under lock keeps concurrent calls from interleaving with each other. Readers of
        // tickables have to take the same lock for that to hold against them too.
        synchronized (this.lock) {
            this.tickables.c(tickable);
        }
    }
}
