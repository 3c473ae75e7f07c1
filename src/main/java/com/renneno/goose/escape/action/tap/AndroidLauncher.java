/*
 * Hosts the game as an Android activity. onCreate wires a new GameScreen to the store, ads,
 * analytics and audio helpers, builds the framework backends and publishes them through Engine's
 * static fields. It then shows the graphics view fullscreen in immersive mode. A display listener
 * tracks which landscape direction the device faces, and uiTask queues one of two Tickables on the
 * game screen that resize the stage and clamp the camera to screen margins. Lifecycle methods
 * forward pause and resume to IronSource once ads are initialized, and tear down billing and the
 * executor on destroy.
 */
package com.renneno.goose.escape.action.tap;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.framework.core.backends.android.AppConfig;
import com.framework.core.backends.android.AudioHandler;
import com.framework.core.backends.android.BaseActivity;
import com.framework.core.backends.android.ClipboardHandler;
import com.framework.core.backends.android.FileAccess;
import com.framework.core.backends.android.GraphicsBackend;
import com.framework.core.backends.android.LifecycleListener;
import com.framework.core.backends.android.LogHelper;
import com.framework.core.backends.android.NetHandler;
import com.framework.core.backends.android.SystemUiListener;
import com.framework.core.backends.android.SystemUiState;
import com.framework.core.backends.android.view.DefaultViewConfig;
import com.framework.core.backends.android.view.GraphicsView;
import com.framework.core.backends.android.view.ViewConfig;
import app.ads.billing.AdManager;
import app.ads.billing.AnalyticsTracker;
import app.ads.billing.AudioBackend;
import app.ads.billing.BillingManager;
import app.ads.billing.StoreManager;
import game.core.GameScreen;
import app.billing.Collidable;
import app.billing.Spawnable;
import app.billing.Tickable;

import platform.runtime.context.Engine;

import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidLauncher extends BaseActivity implements Collidable, Spawnable {

    //=================================================================
    // RESOURCES
    //=================================================================

    // MAIN GAME ENGINE
    public GameScreen gameCore = null;
    /**
     * Built in onCreate with the shared executor; onPause and onResume forward to IronSource only
     * after its initialized flag is set.
     */
    public AdManager mediationHelper;
    /**
     * Single thread, so tasks handed to the ad manager run one at a time in submission order; shut
     * down in onDestroy.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * onDestroy ends its billing client's connection and resets the client's status flags.
     */
    public StoreManager iapManager;

    // CUTOUT UPDATE RUNNABLE
    public Runnable uiTask = new Runnable () {
        // On R and above, reads the cutout's safe insets from the current window metrics and
        // queues normalOrientationAction. On P and Q, queues reversedOrientationAction, which uses
        // the game screen's own margins. Below P it does nothing.
        @Override
        public void run () {
            // GET INSET MARGINS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){ // Version R and higher read the cutout from the window metrics
                try {
                    DisplayCutout bounds = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        bounds = getWindow().getWindowManager().getCurrentWindowMetrics().getWindowInsets().getDisplayCutout();
                    }
                    // A null cutout leaves the inset fields at their earlier values, which start
                    // at 0.
                    if(bounds != null){
                        insetRight = bounds.getSafeInsetRight();
                        insetBottom = bounds.getSafeInsetBottom();
                        insetTop = bounds.getSafeInsetTop();
                        insetLeft = bounds.getSafeInsetLeft();
                    }
                } catch (Exception e){
                    // A failed read is only printed, and the event is still queued with the
                    // previous insets.
                    e.printStackTrace();
                }
                gameCore.addEvent(normalOrientationAction);
            }
            else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){ // Version P and higher
                gameCore.addEvent(reversedOrientationAction);
            }
        }
    };

    public static final int DEFAULT_INDEX = 0;


    // DISPLAY CUTOUT PARAM
    public volatile int insetLeft = 0;
    /**
     * The inset and direction fields are volatile, so a write made on one thread is seen by the
     * orientation Tickables when they read it on another.
     */
    public volatile int insetTop = 0;
    public volatile int insetRight = 0;
    public volatile int insetBottom = 0;
    /**
     * Set by the display listener: ROTATION_270 sets it true and ROTATION_90 sets it false.
     */
    public volatile boolean reversedLandscape = false;

    // RUNNABLES QUEUED ON THE GAME SCREEN
    public Tickable normalOrientationAction = new Tickable () {
        // Resizes the stage to the current graphics width and height, then clamps the camera with
        // the cutout insets in left, right, top, bottom order. It reads Engine.graphics, so it
        // relies on onCreate having published the backend.
        @Override
        public boolean run () {
            // Update stage
            gameCore.stage.update( ((GraphicsBackend) Engine.graphics).width, ((GraphicsBackend) Engine.graphics).height, true );
            gameCore.clampCamera(insetLeft, insetRight, insetTop, insetBottom);
            return true;
        }
    };

    public Tickable reversedOrientationAction = new Tickable () {
        @Override
        public boolean run () {
            gameCore.stage.update( ((GraphicsBackend) Engine.graphics).width, ((GraphicsBackend) Engine.graphics).height, true );
            GameScreen screen = gameCore;
            // Swap the horizontal margins when the device is turned the other way
            if (reversedLandscape) {
                // Example: with marginLeft 40 and marginRight 0, a reversed device gets
                // clampCamera(0, 40, ...), so the wider margin moves to the side where the cutout
                // now is.
                screen.clampCamera(screen.marginRight, screen.marginLeft, screen.marginTop, screen.marginBottom);
            } else {
                screen.clampCamera(screen.marginLeft, screen.marginRight, screen.marginTop, screen.marginBottom);
            }
            return true;
        }
    };


    //=================================================================
    // METHODS
    //=================================================================

    public VibrationEffect tapVibration = null;
    public VibrationEffect strongVibration = null;

    public long lastVibrateTime = 0;

    /**
     * Type 0 plays the short tap effect and type 1 the stronger one; any other type plays nothing
     * but still uses up the throttle window. Below Android O nothing plays, because the effects
     * are only built there.
     */
    public void vibrate2(int type){

        // Checked before the throttle, so a call made while vibration is turned off does not move
        // lastVibrateTime.
        if(!gameCore.saveManager.saveState.isVibration_on())
            return;

        long c = System.nanoTime();
        // 50,000,000 ns is 50 ms. Example: calls at 0 ms and 30 ms leave only the first one, and a
        // third call at 60 ms plays again.
        if(c - lastVibrateTime < 50000000L)
            return; // Prevent vibrate spam

        lastVibrateTime = c;

        if(type == 0){
            // Small tap vibration .02,

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Null until onCreate has built the effects.
                if(tapVibration != null){
                    Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(tapVibration);
                }
            }
        }
        else if(type == 1){
            // Medium tap vibration .05
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if(strongVibration != null){
                    Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(strongVibration);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean reserved = false;
    // The game screen starts the advertising id and install referrer tasks once per launcher.
    public boolean startupTasksStarted = false;
    /**
     * Kept so onDestroy can unregister the same listener instance.
     */
    private DisplayManager.DisplayListener displayListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("ANDROID launcher entry point called");
        // When the launcher icon starts the app while the task already has a root activity, this
        // copy closes itself instead of starting a second game. The early return skips all setup,
        // which is why onDestroy checks each resource for null.
        if(!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        // Sensor landscape allows both landscape directions, which is why the listener tracks
        // ROTATION_90 against ROTATION_270.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        gameCore = new GameScreen();

        // REGISTER EVENT TO HANDLE ORIENTATION
        displayListener = new DisplayManager.DisplayListener() {

            @Override
            public void onDisplayAdded(int arg0) {
                // Not handled
            }

            @Override
            public void onDisplayChanged(int arg0) {
                try {

                    // ROTATION_0 and ROTATION_180 leave reversedLandscape unchanged.
                    int m = getWindowManager().getDefaultDisplay().getRotation();
                    if(m == Surface.ROTATION_270){
                        reversedLandscape = true;
                    }
                    else if(m == Surface.ROTATION_90){
                        reversedLandscape = false;
                    }

                    // An orientation event should follow
                    gameCore.uiActionPending = true;

                } catch (Exception e){
                    // Rotation unavailable, keep the previous orientation
                }
            }

            @Override
            public void onDisplayRemoved(int arg0) {
                // Not handled
            }
        };

        DisplayManager displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        displayManager.registerDisplayListener(displayListener, this.handler);

        // Initialize the framework
        AppConfig config = new AppConfig();

        config.keepScreenOn = true;
        config.useAccelerometer  = false;
        config.useCompass  = false;
        config.immersiveMode  = true;
        config.numSamples = 1;

        iapManager = new StoreManager(gameCore, this);

        // Initialize mediation manager
        mediationHelper = new AdManager(this, gameCore, executor);
        AnalyticsTracker analytics = new AnalyticsTracker(gameCore, this);
        AudioBackend audioBackend = new AudioBackend(gameCore, this);

        // This activity is handed to the game screen twice, as launcher and as host.
        gameCore.launcher = this;
        gameCore.store = iapManager;
        gameCore.ads = mediationHelper;
        gameCore.analytics = analytics;
        gameCore.host = this;
        gameCore.audio = audioBackend;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Waveform of a 0 ms step at amplitude 0, then 20 ms at amplitude 40 on the 0 to 255
            // scale; a repeat index of -1 plays it once. strongVibration is 50 ms at amplitude
            // 150.
            tapVibration = VibrationEffect.createWaveform(new long[]{ 0L, 20L }, new int[]{ 0, 40 }, -1);
            strongVibration = VibrationEffect.createWaveform(new long[]{ 0L, 50L }, new int[]{ 0, 150}, -1);
        }

        logger = new LogHelper();
        ViewConfig viewConfig;
        // Uses config.viewConfig when it is set, otherwise a DefaultViewConfig; the inline
        // assignment keeps the chosen value in viewConfig.
        graphics = new GraphicsBackend(this, config, (viewConfig = config.viewConfig) == null ? new DefaultViewConfig() : viewConfig);
        input = createInput(config);
        audio = new AudioHandler(this, config);
        // Called for its side effect of creating the app's internal files directory if it is
        // missing; the returned path is discarded.
        getFilesDir();
        files = new FileAccess(getAssets(), this, true);
        net = new NetHandler(this, config);
        listener = gameCore;
        handler = new Handler();
        immersiveMode = config.immersiveMode;
        clipboard = new ClipboardHandler(this);
        LifecycleListener lifecycleListener = new LifecycleListener(this);
        // Holding the list's own lock keeps this add from interleaving with other code that locks
        // the same list.
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(lifecycleListener);
        }
        // Static access points for the rest of the game; the orientation Tickables cast
        // Engine.graphics to GraphicsBackend.
        Engine.app = this;
        Engine.input = input;
        Engine.audio = audio;
        Engine.files = files;
        Engine.graphics = graphics;
        Engine.net = net;
        try {
            // Must come before content is set. If content is already shown it throws, and the
            // exception is only logged when logLevel is at least 2.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            if (logLevel >= 2) {
                Log.i("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", e);
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        GraphicsView view = graphics.view;
        // The graphics view fills its parent and is centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setContentView(view, params);

        if (config.keepScreenOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        applyImmersiveMode(immersiveMode);

        if (immersiveMode) {
            final SystemUiState state = new SystemUiState();
            try {
                // Any Throwable is caught and logged, so a failure here only loses the listener
                // and does not abort onCreate.
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(state, this));
            } catch (Throwable e) {
                if (logLevel >= 2) {
                    Log.i("AndroidApplication", "Can't create OnSystemUiVisibilityChangeListener, unable to use immersive mode.", e);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after unregistering, so a repeated call skips it; it stays null when onCreate
        // returned early.
        if (displayListener != null) {
            ((DisplayManager) getSystemService(DISPLAY_SERVICE)).unregisterDisplayListener(displayListener);
            displayListener = null;
        }
        // Null when onCreate returned early. Otherwise the connection is ended and the client's
        // five status flags are set to false, so no state suggests an open connection.
        if(iapManager != null){
            BillingManager billing = iapManager.client;
            billing.billingClient.endConnection();
            billing.ready = false;
            billing.connected = false;
            billing.skusLoaded = false;
            billing.connecting = false;
            billing.fetchingPrices = false;
            System.out.println("GhoulIAPAndroid billing client connection ended / onDestroy");
        }
        // shutdown lets already queued tasks finish but accepts no new ones.
        if(executor != null)
            executor.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Null when onCreate returned early; before initialization the pause is not forwarded.
        if (mediationHelper != null) {
            if(mediationHelper.initialized) {
                IronSource.onPause(mediationHelper.activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mediationHelper != null) {
            if(mediationHelper.initialized) {
                // Resume is forwarded under the same conditions as pause, using the activity
                // stored in the ad manager.
                IronSource.onResume(mediationHelper.activity);
            }
        }
    }
}
