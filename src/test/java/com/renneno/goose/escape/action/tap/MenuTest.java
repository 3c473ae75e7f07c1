package com.renneno.goose.escape.action.tap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.kochava.base.Tracker;
import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JSaveState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ads.billing.AdManager;
import app.ads.billing.AnalyticsTracker;
import app.ads.billing.RestorePurchasesTask;
import app.ads.billing.StoreManager;
import app.billing.BonusType;
import app.match.result.MenuPopup;
import c.b.a.s.DrawList;
import game.core.GameScreen;

/**
 * The main menu, settings, about, the terms and consent screens, ads, purchases and the
 * platform services (review, advertising id, install referrer, analytics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.DISPLAY)
public class MenuTest {

    @Before
    public void resetStandIns() {
        Play.server().reset();
        FirebaseAnalytics.events.clear();
        FirebaseAnalytics.collectionSettings.clear();
        Tracker.configurations.clear();
        Tracker.limitAdTrackingSettings.clear();
        Tracker.events.clear();
        IronSource.setConsent(false);
        IronSource.setTestAdReady(false, false);
        c.a.a.a.b_2.queuePurchase(null, null);
        c.a.a.a.b_2.consumedTokens.clear();
        c.a.b.a.a_2.setTestReferrer(null, 0, 0);
        c.d.b.d.a.e.f.launchedFlows.clear();
    }

    // ------------------------------------------------------------------ jobs, as a player does them

    /** The menu opens from the HUD, its X closes it, and "Quit Game" ends the Activity. */
    @Test
    public void mainMenuClosesAndQuits() {
        GameDriver game = returningPlayer(11, 10);
        game.tap("Menu");
        assertTrue(game.await(() -> game.shows("Quit Game"), 1));
        assertTrue(isOpen(game, MenuPopup.class));

        tapTop(game, "ui_new/versus_box_right_x");
        game.run(0.6f);
        assertFalse(isOpen(game, MenuPopup.class));
        assertFalse(game.shows("Quit Game"));

        game.tap("Menu");
        game.await(() -> game.shows("Quit Game"), 1);
        game.run(0.6f);
        game.tap("Quit Game");
        assertTrue(game.launcher.isFinishing());
    }

    /**
     * Each switch turns its setting off by a tap and back on by a drag; the recovery code
     * the server gave is shown and a long press copies it to the clipboard.
     */
    @Test
    public void settingsToggleAndCopyTheRecoveryCode() {
        GameDriver game = returningPlayer(11, 10);
        JSaveState save = game.core().saveManager.saveState;
        assertTrue(game.await(() -> save.getRecovery_code().length() > 1, 8));
        openFromMenu(game, "Settings");
        assertTrue(game.await(() -> game.shows("Your Recovery Code"), 1));

        List<DrawList.Item> switches = all("ui/SwitchBG");
        assertEquals(3, switches.size());
        for (DrawList.Item bg : switches) {
            game.tap(bg.x + bg.width / 2, bg.y + bg.height / 2);
        }
        assertFalse(save.isAudio_on());
        assertFalse(save.isSfx_on());
        assertFalse(save.isVibration_on());
        // Dragging the knob left across the switch turns it on; the release adds no second toggle.
        for (DrawList.Item bg : switches) {
            float y = bg.y + bg.height / 2;
            drag(game, y, bg.x + 40, bg.x + 45, bg.x - 10);
        }
        assertTrue(save.isAudio_on());
        assertTrue(save.isSfx_on());
        assertTrue(save.isVibration_on());
        // ... and right across it turns it off.
        DrawList.Item music = switches.get(0);
        drag(game, music.y + music.height / 2, music.x + 40, music.x + 35, music.x + 90);
        assertFalse(save.isAudio_on());
        assertTrue(save.isSfx_on());

        String code = save.getRecovery_code();
        DrawList.Item shown = game.find(code);
        assertNotNull("the recovery code is shown", shown);
        press(game, shown.x + shown.width / 2, shown.y + shown.height / 2, 0.8f);
        ClipboardManager clipboard = (ClipboardManager) game.launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(game.shows("Copied to clipboard..."));
    }

    /** The About popup's four links open the web pages and the mail address through an Intent. */
    @Test
    public void aboutLinksOpenThroughIntents() {
        GameDriver game = returningPlayer(11, 10);
        openFromMenu(game, "About");
        assertTrue(game.await(() -> game.shows("Website"), 1));

        assertEquals("https://studio.example", openedBy(game, "Website"));
        assertEquals("mailto:contact@studio.example", openedBy(game, "Contact us"));
        // The other two are further down the scrolling page.
        DrawList.Item page = game.find("ui_new/logo_about");
        drag(game, page.x + page.width / 2, page.y + page.height, page.y);
        game.run(1);
        assertEquals("https://studio.example/termsofservice", openedBy(game, "Terms of Service"));
        assertEquals("https://studio.example/privacypolicy", openedBy(game, "Privacy Policy"));
    }

    /**
     * On a first start: the terms (with their two links) and the consent dialog
     * (with the services' policy links) show, and the answer is stored and given to the ad
     * mediation and the analytics.
     */
    @Test
    public void firstStartTermsAndConsentReachAdsAndAnalytics() {
        GameDriver game = Play.start();
        assertTrue(game.await(() -> game.shows("Agree"), 6));
        assertEquals("https://studio.example/termsofservice", openedBy(game, "Terms of Service"));
        assertEquals("https://studio.example/privacypolicy", openedBy(game, "Privacy Policy"));
        game.tap("Agree");
        assertTrue(game.await(() -> game.shows("YES, I Agree"), 3));
        // Each ad and analytics service's own privacy policy is linked; the first listed is Unity Ads'.
        assertEquals("https://unity3d.com/legal/privacy-policy", openedBy(game, "Privacy Policy"));
        game.tap("YES, I Agree");
        assertTrue(game.await(() -> game.core().a instanceof game.screen.GameScreen, 15));

        GameScreen core = game.core();
        JSaveState save = core.saveManager.saveState;
        assertEquals(1, save.getTerms_privacy_screen_version());
        assertEquals(1, save.getGdpr_consent_screen_version());
        assertTrue(save.isGdpr_consent());
        assertTrue(game.await(() -> ((AdManager) core.ads).initialized, 3));
        assertTrue(IronSource.consentGiven());
        assertTrue(game.await(() -> !Tracker.configurations.isEmpty(), 2));
        assertFalse(Tracker.configurations.get(0).appLimitAdTracking);
        assertEquals(List.of(true), FirebaseAnalytics.collectionSettings);
        // A new save allows three install-referrer tries; this start (no referrer here) used one.
        assertTrue(game.await(() -> save.getGot_install_data() == 2, 2));
    }

    /**
     * From the menu, "Privacy Choices" shows the consent dialog again; a "no"
     * reaches the ad mediation and the analytics at once, and analytics send nothing afterwards.
     */
    @Test
    public void privacyChoicesWithdrawConsent() {
        GameDriver game = returningPlayer(11, 10);
        assertTrue(game.await(() -> !Tracker.configurations.isEmpty(), 2));
        assertTrue(game.await(() -> IronSource.consentGiven(), 2));
        openFromMenu(game, "Privacy Choices");
        assertTrue(game.await(() -> game.shows("NO, I Disagree"), 1));
        game.tap("NO, I Disagree");
        assertFalse(game.shows("NO, I Disagree"));

        JSaveState save = game.core().saveManager.saveState;
        assertFalse(save.isGdpr_consent());
        assertTrue(game.await(() -> !IronSource.consentGiven(), 2));
        assertTrue(game.await(() -> Tracker.limitAdTrackingSettings.contains(true), 2));
        assertEquals(Boolean.FALSE, FirebaseAnalytics.collectionSettings.get(FirebaseAnalytics.collectionSettings.size() - 1));

        ((AnalyticsTracker) game.core().analytics).logEvent("ad_view");
        game.run(0.2f);
        assertTrue(FirebaseAnalytics.events.isEmpty());
        assertTrue(Tracker.events.isEmpty());
    }

    /**
     * Out of geese, "Watch Ad" with no ad ready says so; with an ad ready the
     * reward gives 10 geese, closes the popup, counts the view and sends ad_view (and the
     * watched_ads_10 milestone, this being the tenth).
     */
    @Test
    public void watchAdForGeese() {
        JSaveState stored = Play.returningPlayer(11, 0);
        stored.setAds_watched_level(9);
        GameDriver game = start(stored);
        game.tap(1200, 540);
        assertTrue(game.await(() -> game.shows("Watch Ad"), 1));
        JSaveState save = game.core().saveManager.saveState;

        game.tap("Watch Ad");
        assertTrue(game.await(() -> game.shows("No ad available"), 1));
        assertEquals(1, save.getAd_not_available_rewarded());
        assertEquals(0, save.getLives());

        IronSource.setTestAdReady(true, false);
        game.tap("Watch Ad");
        assertTrue(game.await(() -> save.getLives() == 10, 1));
        assertFalse(game.core().iapPopup.visible);
        assertEquals(10, save.getAds_watched_level());
        assertTrue(game.await(() -> FirebaseAnalytics.events.contains("ad_view"), 1));
        assertEquals(List.of("watched_ads_10", "ad_view"), FirebaseAnalytics.events);
        assertTrue(Tracker.events.stream().anyMatch(e -> e.type == 12));
    }

    /** The versus "Find Match" paid with an ad starts the match search for free. */
    @Test
    public void versusBuyInWithAnAd() {
        GameDriver game = returningPlayer(11, 10);
        openVersus(game);
        IronSource.setTestAdReady(true, false);
        tapTop(game, "ui_new/versus_button2");
        JSaveState save = game.core().saveManager.saveState;
        assertTrue(game.await(() -> save.getAds_watched_versus() == 1, 1));
        assertFalse(game.core().versusScreen.isActive);
        assertTrue(game.await(() -> Play.server().received().contains("findmatch"), 8));
        assertEquals(10, save.getLives());
        assertTrue(FirebaseAnalytics.events.contains("ad_view"));
    }

    /**
     * Practice needs the short (interstitial) ad. With none ready the tap starts nothing;
     * with one reported ready that the network no longer has, the game says so; once one is ready
     * it plays and the practice race begins, with no match request. After the ad, failed or
     * played, the game takes the player's input again.
     */
    @Test
    public void practiceAfterTheShortAd() {
        GameDriver game = returningPlayer(11, 10);
        GameScreen core = game.core();
        AdManager ads = (AdManager) core.ads;
        JSaveState save = core.saveManager.saveState;
        openVersus(game);
        game.tap("Practice");
        game.run(0.3f);

        tapTop(game, "ui_new/versus_button2");
        game.run(0.5f);
        assertTrue(core.versusScreen.isActive);

        IronSource.setTestAdReady(false, true);
        assertTrue(game.await(() -> ads.shortAdReady, 1));
        IronSource.setTestAdReady(false, false);
        tapTop(game, "ui_new/versus_button2");
        assertTrue(game.await(() -> game.shows("No ad available"), 1));
        assertEquals(1, save.getAd_not_available_interstitial());
        assertTrue(game.await(() -> takesInput(core), 1));
        assertTrue(core.versusScreen.isActive);
        assertEquals(0, save.getAds_watched_versus_short());

        IronSource.setTestAdReady(false, true);
        assertTrue(game.await(() -> ads.shortAdReady, 1));
        tapTop(game, "ui_new/versus_button2");
        assertTrue(game.await(() -> save.getAds_watched_versus_short() == 1, 1));
        assertFalse(core.versusScreen.isActive);
        assertTrue(takesInput(core));
        assertTrue(FirebaseAnalytics.events.contains("ad_view"));
        game.run(1);
        assertFalse(Play.server().received().contains("findmatch"));
    }

    /**
     * "Buy" with the store answering as for a player who pays nothing buys nothing; a
     * purchase the test queues becomes an "iap" event, is consumed and uploaded, and the server's
     * answer brings the 250 geese, closes the popup and logs buy_lives_250.
     */
    @Test
    public void buy250Geese() {
        GameDriver game = start(Play.returningPlayer(11, 0));
        game.tap(1200, 540);
        assertTrue(game.await(() -> game.shows("Buy $2.99"), 2));
        JSaveState save = game.core().saveManager.saveState;

        game.tap("Buy $2.99");
        game.run(0.5f);
        assertEquals(0, iapEvents(save).size());
        assertEquals(0, save.getLives());
        assertTrue(game.core().iapPopup.visible);

        String sku = ((StoreManager) game.core().store).skus.f(BonusType.LIVES_250);
        c.a.a.a.b_2.queuePurchase(sku, "token-41");
        game.tap("Buy $2.99");
        assertTrue(game.await(() -> iapEvents(save).size() == 1 || save.getLives() == 250, 1));
        assertTrue(game.shows("Processing purchase..."));
        assertTrue(game.await(() -> save.getLives() == 250, 8));
        assertFalse(game.core().iapPopup.visible);
        assertEquals(0, iapEvents(save).size()); // the server's receipt took it off the save
        assertEquals(List.of("token-41"), c.a.a.a.b_2.consumedTokens);
        assertTrue(game.await(() -> FirebaseAnalytics.events.contains("buy_lives_250"), 1));
        Tracker.Event bought = Tracker.events.stream().filter(e -> e.type == 6).findFirst().orElseThrow();
        assertEquals(2.99, bought.price, 1e-9);
        assertEquals("USD", bought.currency);
    }

    /** A price whose currency sign the main font lacks is shown whole, in the fallback font. */
    @Test
    public void priceWithASignTheMainFontLacksShowsWhole() {
        GameDriver game = start(Play.returningPlayer(11, 0));
        StoreManager store = (StoreManager) game.core().store;
        assertTrue(game.await(() -> store.descriptions.f(BonusType.LIVES_250) != null, 2));
        synchronized (store.lock) {
            store.descriptions.k(BonusType.LIVES_250, "2,99 \u20ac");
        }
        game.tap(1200, 540);
        assertTrue(game.await(() -> game.shows("Buy 2,99 \u20ac"), 2));
    }

    /** A purchase not yet consumed is restored at the start, consumed, uploaded and credited. */
    @Test
    public void restorePurchasesAtTheStart() {
        JSaveState stored = Play.returningPlayer(11, 10);
        Play.store(stored);
        c.a.a.a.b_2.queuePurchase("buy.goose.escape.lives250", "token-42");
        GameDriver game = Play.start();
        JSaveState save = game.core().saveManager.saveState;
        assertTrue(game.await(() -> save.getLives() == 260, 8));
        assertEquals(List.of("token-42"), c.a.a.a.b_2.consumedTokens);
        assertTrue(Play.server().received().contains("uploadsave"));
    }

    /**
     * After a new best at level 30 the next landing asks the store for a review, once.
     * (The flight through level 30 is stood in for by the game's own finishLevel, the call its
     * landing makes; the landing that follows is flown by taps: off, a crash, and back to the nest.)
     */
    @Test
    public void reviewRequestAfterLevel30() {
        GameDriver game = returningPlayer(30, 10);
        GameScreen core = game.core();
        JSaveState save = core.saveManager.saveState;
        core.levelManager.finishLevel();
        assertEquals(31, save.getLvl());
        assertTrue(c.d.b.d.a.e.f.launchedFlows.isEmpty());

        game.tap(1200, 540);
        assertTrue(game.await(() -> core.screenState == 3, 1));
        assertTrue(game.await(() -> core.screenState == 1, 15));
        assertTrue(game.await(() -> !c.d.b.d.a.e.f.launchedFlows.isEmpty(), 1));
        assertEquals(1, save.getNum_rate_requests());
        assertSame(game.launcher, c.d.b.d.a.e.f.launchedFlows.get(0));
        assertFalse(core.rateRequested); // asked once: the next landing asks nothing
    }

    /** The advertising id and its tracking limit are stored in the save after the start. */
    @Test
    public void advertisingIdStoredInTheSave() {
        GameDriver game = returningPlayer(11, 10);
        JSaveState save = game.core().saveManager.saveState;
        assertTrue(game.await(() -> save.getIdfagaid() != null, 2));
        assertEquals("00000000-0000-0000-0000-000000000000", save.getIdfagaid());
        assertTrue(save.isLimited_ad_tracking_enabled());
    }

    /** The store's install referrer becomes an "install_data_google" event once. */
    @Test
    public void installReferrerEvent() {
        c.a.b.a.a_2.setTestReferrer("utm_source=friend", 1000, 1010);
        GameDriver game = returningPlayer(11, 10);
        JSaveState save = game.core().saveManager.saveState;
        assertTrue(game.await(() -> save.getGot_install_data() == 0, 2));
        List<JEvent> events = events(save, "install_data_google");
        assertEquals(1, events.size());
        assertTrue(events.get(0).getPayload().contains("utm_source=friend"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /**
     * Install referrer: each start with the referrer unavailable uses up one of the three tries a
     * new save allows (firstStart... shows the first); with none left the next start does not
     * ask, even when the referrer has become available.
     */
    @Test
    public void installReferrerTriesAtMostThreeTimes() {
        JSaveState stored = Play.returningPlayer(11, 10);
        stored.setGot_install_data(1);
        GameDriver first = start(stored);
        JSaveState save = first.core().saveManager.saveState;
        assertTrue(first.await(() -> save.getGot_install_data() == 0, 2));
        first.controller.pause().stop().destroy();

        c.a.b.a.a_2.setTestReferrer("utm_source=late", 1, 2);
        GameDriver second = atTheNest(Play.start());
        second.run(1);
        assertEquals(0, events(second.core().saveManager.saveState, "install_data_google").size());
        assertEquals(0, second.core().saveManager.saveState.getGot_install_data());
    }

    /**
     * Level milestones: finishing level 10 for the first time logs finished_level_10; finishing it
     * again (not a new best) logs nothing; and only a new best at level 30, 60... asks for a review,
     * at most three times.
     */
    @Test
    public void levelMilestonesAndRatePromptOnANewBestOnly() {
        GameDriver game = returningPlayer(10, 10);
        GameScreen core = game.core();
        core.levelManager.finishLevel();
        game.run(0.1f);
        assertEquals(List.of("finished_level_10"), FirebaseAnalytics.events);
        assertEquals("finished_level_10", Tracker.events.get(0).name);

        setLevel(core, 10, 20, 0);
        core.levelManager.finishLevel();
        game.run(0.1f);
        assertEquals(1, FirebaseAnalytics.events.size());

        setLevel(core, 30, 30, 3);
        core.levelManager.finishLevel();
        assertFalse(core.rateRequested);
        setLevel(core, 60, 60, 2);
        core.levelManager.finishLevel();
        assertTrue(core.rateRequested);
        setLevel(core, 60, 70, 0);
        core.rateRequested = false;
        core.levelManager.finishLevel();
        assertFalse(core.rateRequested);
    }

    /**
     * Purchases: the same purchase (one token) delivered twice by the store before the upload has
     * been answered is recorded once, and while it is recorded the popup's offer is unavailable.
     */
    @Test
    public void aPurchaseIsRecordedOnceAndDisablesTheOffer() {
        GameDriver game = returningPlayer(11, 10);
        GameScreen core = game.core();
        StoreManager store = (StoreManager) core.store;
        String sku = store.skus.f(BonusType.LIVES_250);
        for (int i = 0; i < 2; i++) {
            c.a.a.a.b_2.queuePurchase(sku, "token-x");
            new RestorePurchasesTask(store.client).run();
        }
        // Both records run on the next frame, before the upload's answer can take the event off.
        JSaveState save = core.saveManager.saveState;
        assertTrue(game.runUntil(() -> !iapEvents(save).isEmpty(), 1));
        assertEquals(1, iapEvents(save).size());
        assertEquals(sku, iapEvents(save).get(0).getDescription());

        core.iapPopup.refreshPrice();
        assertEquals(2, core.iapPopup.buyOverlay.f_3);
        save.getEvents().clear();
        core.iapPopup.refreshPrice();
        assertEquals(1, core.iapPopup.buyOverlay.f_3);
    }

    // ------------------------------------------------------------------ helpers

    /** Starts a returning player's game at the nest (HUD shown, screen state 1). */
    private static GameDriver returningPlayer(int lvl, int geese) {
        return start(Play.returningPlayer(lvl, geese));
    }

    private static GameDriver start(JSaveState save) {
        Play.store(save);
        return atTheNest(Play.start());
    }

    /** Runs the game until the gameplay screen shows the goose in its nest with the HUD. */
    private static GameDriver atTheNest(GameDriver game) {
        assertTrue(game.await(() -> game.core().a instanceof game.screen.GameScreen && game.core().screenState == 1
                && game.shows("Menu"), 8));
        return game;
    }

    /** Sets the level, the best level and the review requests made, as the game's own level changes do. */
    private static void setLevel(GameScreen core, int lvl, int best, int rateRequests) {
        JSaveState save = core.saveManager.saveState;
        core.levelState.restoreState();
        save.setLvl(lvl);
        save.setLvl_best(best);
        save.setNum_rate_requests(rateRequests);
        core.levelState.reseed();
    }

    private static void openFromMenu(GameDriver game, String item) {
        game.tap("Menu");
        assertTrue(game.await(() -> game.shows(item), 1));
        game.run(0.5f);
        game.tap(item);
        game.run(0.6f);
    }

    private static void openVersus(GameDriver game) {
        game.tap("Versus");
        assertTrue(game.await(() -> game.shows("Meadow Run"), 4));
        game.run(0.6f);
    }

    /** Whether the player's touches and keys reach the game (the framework input has its processors). */
    private static boolean takesInput(GameScreen core) {
        return ((c.b.a.q.a.y) b.d.a.a_2.h).O == core.inputStack.inputProcessors;
    }

    private static boolean isOpen(GameDriver game, Class<?> popup) {
        for (Object open : game.core().popupManager) {
            if (popup.isInstance(open)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the centre of the last (topmost) item drawn with this name. */
    private static void tapTop(GameDriver game, String name) {
        List<DrawList.Item> items = all(name);
        assertFalse("not on the screen: " + name, items.isEmpty());
        DrawList.Item top = items.get(items.size() - 1);
        game.tap(top.x + top.width / 2, top.y + top.height / 2);
    }

    private static List<DrawList.Item> all(String name) {
        List<DrawList.Item> found = new ArrayList<>();
        for (DrawList.Item item : DrawList.lastFrame()) {
            if (name.equals(item.name)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Taps the named button and returns the address of the page it opened. */
    private static String openedBy(GameDriver game, String button) {
        game.tap(button);
        Intent intent = shadowOf(game.launcher).getNextStartedActivity();
        assertNotNull(button + " opened nothing", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** A finger put down at (x, y), moved through the given x positions in turn, and lifted. */
    private static void drag(GameDriver game, float y, float... xs) {
        View view = game.view();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        game.run(0.05f);
        for (int i = 1; i < xs.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
            game.run(0.05f);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        game.run(0.05f);
    }

    /** A vertical drag at x from y0 to y1, in steps. */
    private static void drag(GameDriver game, float x, float y0, float y1) {
        View view = game.view();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y0, 0));
        game.run(0.05f);
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
            game.run(0.02f);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, y1, 0));
        game.run(0.05f);
    }

    /** A finger held still at (x, y) for the given seconds. */
    private static void press(GameDriver game, float x, float y, float seconds) {
        View view = game.view();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        game.run(seconds);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + (long) (seconds * 1000), MotionEvent.ACTION_UP, x, y, 0));
        game.run(0.05f);
    }

    private static List<JEvent> iapEvents(JSaveState save) {
        return events(save, "iap");
    }

    private static List<JEvent> events(JSaveState save, String type) {
        List<JEvent> found = new ArrayList<>();
        for (JEvent event : save.getEvents()) {
            if (type.equals(event.getType())) {
                found.add(event);
            }
        }
        return found;
    }
}
