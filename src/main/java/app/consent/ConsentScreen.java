/*
 * Builds and shows the data-consent screen, whose two buttons store the player's answer through
 * setGdpr_consent. buildUi must run before show, because show reads the stage and scrollPane
 * fields that buildUi assigns. show calls pushProcessors and switches input to hudProcessor, and a
 * later tap on either button runs finishConsent, which calls resetProcessors. The scrollable body
 * is made from parallel name, link-text and URL lists, which createDataDisclaimerLabels turns into
 * three-label rows. When the screen closes while game.a is not the splash screen, the ad and
 * analytics consent refresh calls run.
 */
package app.consent;

import app.ads.billing.AdManager;
import app.ads.billing.AnalyticsTracker;
import c.b.a.w.a.j.h;
import c.b.a.w.a.j.n;
import c.b.a.w.a.j.t;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import game.core.GameScreen;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps the GameScreen it was built with; stage, consentBox, scrollPane and both label styles stay
 * null until buildUi runs.
 */
public class ConsentScreen {
    public GameScreen game;

    public c.b.a.w.a.e stage;
    public c.b.a.w.a.j.e consentBox;
    public n scrollPane;

    public c.b.a.w.a.j.h.a_2 labelStyle;
    public c.b.a.w.a.j.h.a_2 linkStyle;

    public ConsentScreen(GameScreen game)
    {
        this.game = game;
    }

    /**
     * Each call starts from a new stage and replaces every UI field. The scroll pane is built here
     * but is only added to the stage in show.
     */
    public void buildUi()
    {
        stage = new c.b.a.w.a.e();

        //background
        c.b.a.w.a.b_2 blackBg = new c.b.a.w.a.j.e(game.assets.region("consent/black"));
        blackBg.H(game.screenWidth, game.screenHeight);
        stage.N(blackBg);

        //boxes
        c.b.a.w.a.k.i rectOuter = toDrawable(new c.b.a.s.q.f(game.assets.texture("consent/box_out"), 11, 11, 11, 11));
        // Both fonts pair a .fnt file read through b.d.a.a_2.i_2.b with a texture of the same base
        // name. font30 is used only for the buttons and font28 for every label.
        c.b.a.s.q.c_2 font28 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("consent/legal_font_28.fnt"), game.assets.texture("consent/legal_font_28"));
        c.b.a.s.q.c_2 font30 = new c.b.a.s.q.c_2(b.d.a.a_2.i_2.b("consent/legal_font_30.fnt"), game.assets.texture("consent/legal_font_30"));

        c.b.a.w.a.j.e outerBox = new c.b.a.w.a.j.e(rectOuter);
        outerBox.H(900, 1030);
        // The first argument is half of screenWidth minus half of outerBox.k: with a screenWidth
        // of 1080 and a k of 900 this gives 540 - 450 = 90. The second argument uses screenHeight
        // and l_2 in the same way.
        outerBox.E(game.screenWidth / 2f - outerBox.k / 2, game.screenHeight / 2f - outerBox.l_2 / 2);

        stage.N(outerBox);

        c.b.a.w.a.k.i rectInner = toDrawable(new c.b.a.s.q.f(game.assets.texture("consent/box_in"), 11, 11, 11, 11));
        consentBox = new c.b.a.w.a.j.e(rectInner);
        consentBox.H(870,600);
        // The second argument sits a fixed 180 (120 + 60) past outerBox.j_2, so consentBox's
        // offset from outerBox does not depend on screen size.
        consentBox.E(game.screenWidth / 2f - consentBox.k / 2, outerBox.j_2 + 120 + 60);

        stage.N(consentBox);

        //logo
        c.b.a.w.a.b_2 logo = new c.b.a.w.a.j.e(game.assets.region("consent/logo"));
        logo.H(350, 123);
        logo.E(outerBox.i + 8,  outerBox.j_2 + outerBox.l_2 - logo.l_2 + 16);
        stage.N(logo);

        //YES/NO buttons
        c.b.a.w.a.k.i btnUp = toDrawable(new c.b.a.s.q.f(game.assets.texture("consent/btn"), 12, 12, 12, 12));
        c.b.a.w.a.k.i btnDown = toDrawable(new c.b.a.s.q.f(game.assets.texture("consent/btn_down"), 12, 12, 12, 12));

        c.b.a.w.a.k.i btnUp2 = toDrawable(new c.b.a.s.q.f(game.assets.texture("consent/btn"), 12, 12, 12, 12));
        c.b.a.w.a.k.i btnDown2 = toDrawable(new c.b.a.s.q.f(game.assets.texture("consent/btn_down"), 12, 12, 12, 12));

        // Each button gets its own style object and its own drawables, although both use the same
        // textures and font30, so changing one style leaves the other button unchanged.
        t.a_2 btnStyle = new t.a_2();
        btnStyle.d = font30;
        btnStyle.e = c.b.a.s.a_2.e;
        btnStyle.a = btnUp;
        btnStyle.b = btnDown;

        t.a_2 btnStyle2 = new t.a_2();
        btnStyle2.d = font30;
        btnStyle2.e = c.b.a.s.a_2.e;
        btnStyle2.a = btnUp2;
        btnStyle2.b = btnDown2;

        c.b.a.w.a.b_2 yesBtn = new t("YES, I Agree", btnStyle);
        yesBtn.H(260, 120);

        c.b.a.w.a.b_2 noBtn = new t("NO, I Disagree", btnStyle2);
        noBtn.H(260, 120);

        // Stores true, then runs finishConsent, and only afterwards clears
        // splashScreen.consentOpen, and only when game.a is the splashScreen instance.
        // finishConsent checks the same comparison to decide whether to refresh consent.
        yesBtn.l(new c.b.a.w.a.k.d_2() {
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {

                game.saveManager.saveState.setGdpr_consent(true);
                finishConsent(ConsentScreen.this);
                if(game.a == game.splashScreen) game.splashScreen.consentOpen = false;
            }
        });

        // Identical to the yes handler except that false is stored.
        noBtn.l(new c.b.a.w.a.k.d_2() {
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                game.saveManager.saveState.setGdpr_consent(false);
                finishConsent(ConsentScreen.this);
                if(game.a == game.splashScreen) game.splashScreen.consentOpen = false;
            }
        });

        stage.N(yesBtn);
        stage.N(noBtn);

        // The space left over is split into three equal gaps around the two buttons. With an
        // outerBox.k of 900 and a k of 260 for each button, freeW = 380 and each gap is about
        // 126.67: noBtn goes at outerBox.i + 126.67 and yesBtn at outerBox.i + 513.33.
        float freeW = outerBox.k - (yesBtn.k + noBtn.k);
        float intervalW = freeW / 3f;

        yesBtn.E(outerBox.i + intervalW + noBtn.k + intervalW, outerBox.j_2 + 30 + 2);
        noBtn.E(outerBox.i + intervalW, outerBox.j_2 + 30 + 2);

        //privacy text
        h.a_2 labelStyle = new h.a_2();
        labelStyle.a = font28;
        labelStyle.b = c.b.a.s.a_2.e;

        this.labelStyle = labelStyle;

        // linkStyle differs from labelStyle only in b, which is parsed from a hex string. It is
        // applied only to the link text in service rows.
        h.a_2 linkStyle = new h.a_2();
        linkStyle.a = font28;
        linkStyle.b = c.b.a.s.a_2.i("#5074BF");

        this.linkStyle = linkStyle;

        c.b.a.w.a.j.h titleLabel = new h("We care about your privacy and data security! In order to provide you\nthe best possible experience in our game, we need your consent to\nthe following:", labelStyle);

        stage.N(titleLabel);
        // Measured back from outerBox.j_2 + outerBox.l_2, minus the label's own l_2 and a fixed
        // 129 (112 + 16 + 1).
        titleLabel.E(outerBox.i + 25, outerBox.j_2 + outerBox.l_2 - titleLabel.l_2 - 112 - 16 - 1);

        // With a consentBox.k of 870, fw is 840, and both wrapped disclaimers below are given fw -
        // 10 = 830.
        float fw = consentBox.k - 30;

        c.b.a.w.a.e scrollArea = new c.b.a.w.a.e();

        // Running coordinate inside scrollArea: each block is placed at the current y, then y
        // grows by that block's l_2 plus a gap. The final total becomes scrollArea's second H
        // argument.
        float y = 0;

        // The three lists are read by index together in createDataDisclaimerLabels, so entry i of
        // each must describe the same service.
        ArrayList<String> serviceNames = new ArrayList<>();
        ArrayList<String> serviceLinkNames = new ArrayList<>();
        ArrayList<String> serviceLinkURLs = new ArrayList<>();

        serviceNames.add("Firebase");
        serviceLinkNames.add("Privacy Policy");
        serviceLinkURLs.add("https://firebase.google.com/support/privacy/");

        serviceNames.add("Kochava");
        serviceLinkNames.add("Privacy Policy");
        serviceLinkURLs.add("https://media-index.kochava.com/privacy");

        DataDisclaimerLabel dataLabelsAnalytics[] = createDataDisclaimerLabels(serviceNames, serviceLinkNames, serviceLinkURLs, false);

        // Runs from the last row to the first while y grows, so the last service gets the smallest
        // y. With two rows whose l_2 is 30, the second row lands at y = 0, the first at y = 40,
        // and y ends at 80.
        for(int i = dataLabelsAnalytics.length - 1; i >= 0; i--)
        {
            DataDisclaimerLabel serviceLabel = dataLabelsAnalytics[i];
            scrollArea.N(serviceLabel.serviceLabel);
            scrollArea.N(serviceLabel.linkLabel);
            scrollArea.N(serviceLabel.crossLabel);

            serviceLabel.serviceLabel.E(0, y);

            // Each label in the row starts 1 unit past the previous label's i + k, so "name (",
            // the link text and ")" read as one line.
            serviceLabel.linkLabel.E(serviceLabel.serviceLabel.i + serviceLabel.serviceLabel.k + 1, y);

            serviceLabel.crossLabel.E(serviceLabel.linkLabel.i + serviceLabel.linkLabel.k + 1, y);

            y += serviceLabel.serviceLabel.l_2 + 10;
        }

        // An extra 10 on top of the last row's 10 separates the rows from the disclaimer.
        y += 10;

        c.b.a.w.a.j.h dataDisclaimerAnalytics = new h("We want to use the following services to analyze how you interact with Goose Escape. We do so in order to improve our game for you. These services may use, collect and process personal data such as device identifiers, mobile identifiers, cookies, location data and other demographic or interest data about you in order to provide their analytics and tracking services, or to combine it with other information that you have provided to them or they have collected from your use of their services. You can always revoke your consent in the game's menu. These are the analytics services that your data may be shared with:", labelStyle);

        dataDisclaimerAnalytics.E = true;
        dataDisclaimerAnalytics.f();
        dataDisclaimerAnalytics.J(fw - 10);
        dataDisclaimerAnalytics.P();
        dataDisclaimerAnalytics.J(fw - 10);

        scrollArea.N(dataDisclaimerAnalytics);
        dataDisclaimerAnalytics.E(0, y);

        // Advancing by the label's l_2 after wrapping keeps the title that follows clear of every
        // wrapped line.
        y += dataDisclaimerAnalytics.l_2;

        c.b.a.w.a.j.h analyticsTitle = new h("Analytics", labelStyle);
        scrollArea.N(analyticsTitle);
        analyticsTitle.E(0, y  + 20);

        // The title is placed 20 past y, and y then moves by the title's l_2 plus those 20, so the
        // gap that follows starts at its far edge.
        y += analyticsTitle.l_2 + 20;
        y += 70; //space under the title

        ArrayList<String> serviceNamesAds = new ArrayList<>();
        ArrayList<String> serviceLinkNamesAds = new ArrayList<>();
        ArrayList<String> serviceLinkURLsAds = new ArrayList<>();

        serviceNamesAds.add("IronSource");
        serviceLinkNamesAds.add("Privacy Policy");
        serviceLinkURLsAds.add("https://developers.ironsrc.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/");

        serviceNamesAds.add("AdMob");
        serviceLinkNamesAds.add("Terms & Privacy Policy");
        serviceLinkURLsAds.add("https://policies.google.com/technologies/partner-sites");

        serviceNamesAds.add("Facebook");
        serviceLinkNamesAds.add("Privacy Policy");
        serviceLinkURLsAds.add("https://www.facebook.com/about/privacy/");

        serviceNamesAds.add("Unity Ads");
        serviceLinkNamesAds.add("Privacy Policy");
        serviceLinkURLsAds.add("https://unity3d.com/legal/privacy-policy");

        // Passing true gives these four rows AdLinkListener; the analytics rows above got
        // AnalyticsLinkListener because false was passed.
        DataDisclaimerLabel dataLabelsAds[] = createDataDisclaimerLabels(serviceNamesAds, serviceLinkNamesAds, serviceLinkURLsAds, true);

        for(int i = dataLabelsAds.length - 1; i >= 0; i--)
        {
            DataDisclaimerLabel serviceLabel = dataLabelsAds[i];
            scrollArea.N(serviceLabel.serviceLabel);
            scrollArea.N(serviceLabel.linkLabel);
            scrollArea.N(serviceLabel.crossLabel);

            serviceLabel.serviceLabel.E(0, y);

            serviceLabel.linkLabel.E(serviceLabel.serviceLabel.i + serviceLabel.serviceLabel.k + 1, y);

            serviceLabel.crossLabel.E(serviceLabel.linkLabel.i + serviceLabel.linkLabel.k + 1, y);

            y += serviceLabel.serviceLabel.l_2 + 10;
        }

        y += 10;

        c.b.a.w.a.j.h dataDisclaimerAds = new h("We keep Goose Escape free by showing advertising through different ad technology providers (see the list below). The ads will be more interesting for you if you allow us to share the following data with these ad technology providers. They may use, collect and process personal data such as device identifiers, mobile identifiers, cookies, location data and other demographic or interest data about you in order to provide this personalized advertising, to track how you interact with their services or to combine it with other information that you have provided to them or they have collected from your use of their services. If you disagree, you will instead see ads that are less interesting for you. You can always revoke your consent in the game's menu. These are the ad technology providers that your data may be shared with:", labelStyle);

        dataDisclaimerAds.E = true;
        dataDisclaimerAds.f();
        dataDisclaimerAds.J(fw - 10);
        dataDisclaimerAds.P();
        dataDisclaimerAds.J(fw - 10);

        scrollArea.N(dataDisclaimerAds);
        dataDisclaimerAds.E(0, y);

        y += dataDisclaimerAds.l_2;

        c.b.a.w.a.j.h adsTitle = new h("Personalized Advertising", labelStyle);
        scrollArea.N(adsTitle);
        adsTitle.E(0, y + 20);

        y += adsTitle.l_2 + 20;

        scrollArea.H(fw, y); //set the scroll area content size

        n.a_2 scrollPaneStyle = new n.a_2();
        scrollPaneStyle.e = game.assets.region("consent/vsknob2");
        scrollPaneStyle.d = game.assets.region("consent/vsbar2");

        n scrollPane = new n(scrollArea, scrollPaneStyle);

        // The pane's second size is consentBox.l_2 - 30, for example 570 when l_2 is 600.
        scrollPane.H(fw, consentBox.l_2 - 30);
        if(scrollPane.X)
        {
            scrollPane.X = false;
            scrollPane.a0 = scrollPane.b0;
            scrollPane.z = true;
        }

        //content shorter than the box is centered vertically
        float innerHeight = consentBox.l_2 - 20;
        // For example, a consentBox.l_2 of 600 gives innerHeight 580; a scrollArea.l_2 of 400
        // leaves 180, so 90 is added to consentBox.j_2 + 15. Otherwise the pane keeps a fixed 15
        // offset.
        if(scrollArea.l_2 < innerHeight)
        {
            float extraSpace = innerHeight - scrollArea.l_2;
            scrollPane.E(consentBox.i + 15, extraSpace / 2f + (consentBox.j_2 + 15));
        }
        else
        {
            scrollPane.E(consentBox.i + 15, consentBox.j_2 + 15);
        }

        scrollPane.m0(true, false);

        this.scrollPane = scrollPane;
    }

    /**
     * Needs buildUi to have run first, or stage and scrollPane are null. It calls pushProcessors
     * every time, and finishConsent is the counterpart that calls resetProcessors.
     */
    public void show()
    {
        scrollPane.z();
        stage.N(scrollPane); //always set scrollpane at top drawing order

        // Attaches this screen's own stage into game.stage.d, so the whole consent stage is
        // handled as one unit.
        game.stage.d.N(stage);

        scrollPane.j(999);
        scrollPane.k0(0);
        scrollPane.j(999);

        game.inputStack.pushProcessors();
        game.inputStack.setProcessors(game.inputStack.hudProcessor);
    }

    /** Helper **/

    private static c.b.a.w.a.k.i toDrawable(c.b.a.s.q.f patch)
    {
        // Each call wraps its patch in a new c.b.a.w.a.k.i, so no drawable is shared between boxes
        // or buttons.
        return new c.b.a.w.a.k.i(patch);
    }

    /**
     * Static, so both button listeners can call it through ConsentScreen.this. It needs
     * screen.stage to be set, because z is called on it first, before input is reset and feedback
     * plays.
     */
    public static void finishConsent(ConsentScreen screen)
    {
        screen.stage.z();
        screen.game.inputStack.resetProcessors();
        // Version 1 is stored for either answer, because both buttons run this code.
        screen.game.saveManager.saveState.setGdpr_consent_screen_version(1);
        screen.game.sounds.play("tap1", true, 1, 1);
        ((AndroidLauncher)screen.game.launcher).vibrate2(0);

        // No refresh happens while game.a is the splash screen. Otherwise both branches of
        // isModeSix end with the same refreshConsent and applyAnalyticsConsent calls.
        if(screen.game.a != screen.game.splashScreen)
        {
            if(screen.game.isModeSix())
            {
                if(screen.game.saveManager.saveState.isGdpr_consent() && !screen.game.saveManager.saveState.isTracking_info_shown())
                {
                    Objects.requireNonNull(screen.game);
                    Objects.requireNonNull(screen.game);
                }

                ((AdManager)screen.game.ads).refreshConsent(); //refresh ad consent settings
                ((AnalyticsTracker)screen.game.analytics).applyAnalyticsConsent(); //refresh analytics consent settings
            }
            else
            {
                ((AdManager)screen.game.ads).refreshConsent(); //refresh ad consent settings
                ((AnalyticsTracker)screen.game.analytics).applyAnalyticsConsent(); //refresh analytics consent settings
            }
        }
    }

    /**
     * The array size comes from names. linkNames and linkURLs need at least as many entries, or
     * ArrayList.get throws IndexOutOfBoundsException, and an empty names list yields an empty
     * array, so the caller's loop adds nothing. It reads the labelStyle and linkStyle fields,
     * which buildUi sets before it calls this method.
     */
    private DataDisclaimerLabel[] createDataDisclaimerLabels(ArrayList<String> names, ArrayList<String> linkNames, ArrayList<String> linkURLs, boolean adLinks)
    {
        DataDisclaimerLabel serviceLabels[] = new DataDisclaimerLabel[names.size()];

        for(int i = serviceLabels.length - 1; i >= 0; i--)
        {
            c.b.a.w.a.b_2 startLabel = new h(names.get(i) + " (", labelStyle);
            c.b.a.w.a.b_2 linkLabel = new h(linkNames.get(i), linkStyle);
            final int ii = i;
            // Each listener receives the whole linkURLs list plus its own index and looks the URL
            // up only when tapped.
            if(adLinks) linkLabel.l(new AdLinkListener(this, linkURLs, ii));
            else linkLabel.l(new AnalyticsLinkListener(this, linkURLs, ii));
            // Closes the "name (" opened by startLabel, so the row reads as name (link).
            c.b.a.w.a.b_2 endLabel = new h(")", labelStyle);

            serviceLabels[i] = new DataDisclaimerLabel(startLabel, linkLabel, endLabel);
        }

        return serviceLabels;
    }

    /**
     * Groups the three labels of one row; the buildUi loops add and place them in field order.
     */
    private static class DataDisclaimerLabel
    {
        final c.b.a.w.a.b_2 serviceLabel;
        final c.b.a.w.a.b_2 linkLabel;
        final c.b.a.w.a.b_2 crossLabel;

        DataDisclaimerLabel(c.b.a.w.a.b_2 serviceLabel, c.b.a.w.a.b_2 linkLabel, c.b.a.w.a.b_2 crossLabel)
        {
            this.serviceLabel = serviceLabel;
            this.linkLabel = linkLabel;
            this.crossLabel = crossLabel;
        }
    }
}
