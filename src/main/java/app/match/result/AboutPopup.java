/*
 * Builds and closes an About panel with a headline, a close control, link buttons and a scrollable
 * list of credits. build must run before dismiss, since it creates root, background, content and
 * creditsGroup. build lays every credit entry out downward from y 0, shifts the whole group up,
 * wraps it in scrollPane and parks content at its starting spot. dismiss is reached from the xBg
 * listener: it calls m() on the three actors, resets the input stack, hands this to popupManager.q
 * and sends content back to that starting spot.
 */
package app.match.result;

import b.d.a.a_2;
import com.renneno.goose.escape.action.tap.AndroidLauncher;
import game.core.GameScreen;

public class AboutPopup implements Dismissible {
    public GameScreen context;

    /**
     * Each of these stays null until build runs, so a dismiss before build throws a
     * NullPointerException at root.m().
     */
    public c.b.a.w.a.e root, content, creditsGroup;
    public c.b.a.w.a.j.n scrollPane;
    public c.b.a.w.a.j.e background;

    public float scrollOffset = 0;

    public AboutPopup(GameScreen context) {
        this.context = context;
    }

    @Override
    public void dismiss() {
        root.m();
        content.m();
        background.m();

        // 2 is the same value build gives xButton and creditsBtn.
        root.f_3 = 2;

        context.inputStack.resetProcessors();
        context.popupManager.q(this, true);

        // This 0.1f works from the last B component of 0 that build gives background.
        background.k(a_2.k(0.1f));
        // The target x is screenWidth/2 - 1344 plus cameraX and the target y is screenHeight, the
        // spot build gives content plus the camera offset; with screenWidth 1920 and cameraX 0
        // that is x -384, reached over 0.5f.
        content.k(a_2.I(a_2.g(0), a_2.D((context.screenWidth/2)-1344+context.cameraX, context.screenHeight, 0.5f, c.b.a.u.e.g_2)));
        // The 0.5f here matches the 0.5f of content's move on the line above, so both sequences
        // span the same time.
        root.k(a_2.h(0.5f, a_2.G()));

        context.sounds.play("popup_up", true, 1, 1);
    }

    public void build() {
        root = new c.b.a.w.a.e();

        creditsGroup = new c.b.a.w.a.e();

        // background gets the full screenWidth by screenHeight and goes into root before content
        // does.
        background = new c.b.a.w.a.j.e(context.assets.n("mixed/trans_pixel_full"));
        background.H(context.screenWidth, context.screenHeight);
        root.N(background);

        content = new c.b.a.w.a.e();

        // All four insets are 10, and d(0.5f, 0.5f) is applied before the patch becomes the scroll
        // pane style's e drawable.
        c.b.a.s.q.f multiEdgeNinePatch = new c.b.a.s.q.f(context.assets.C("ui/ScrollButton"), 10, 10, 10, 10);
        multiEdgeNinePatch.d(0.5f, 0.5f);
        c.b.a.w.a.k.i multiEdgeNinePatchDrawable = new c.b.a.w.a.k.i(multiEdgeNinePatch);
        
        c.b.a.w.a.j.n.a_2 scrollPaneStyle = new c.b.a.w.a.j.n.a_2();
        scrollPaneStyle.e = multiEdgeNinePatchDrawable;

        c.b.a.w.a.j.e chainLeft = new c.b.a.w.a.j.e(context.assets.n("ui_new/chain_large"));
        c.b.a.w.a.j.e chainRight = new c.b.a.w.a.j.e(context.assets.n("ui_new/chain_large"));
        chainLeft.H(40, 438.9189f);
        chainRight.H(40, 438.9189f);

        content.N(chainLeft);
        content.N(chainRight);

        c.b.a.w.a.j.e leaderboardBg = new c.b.a.w.a.j.e(context.assets.n("ui_new/leaderboard_box_main"));

        leaderboardBg.H(1202.76f, 946.52997f);

        // The x constants 150+30-10-40+8 add up to 138, giving leaderboardBg.k/2 + 138; the y
        // constants 5-2 add 3 to screenHeight/2 - leaderboardBg.l_2/2.
        leaderboardBg.E((leaderboardBg.k/2)+150+30-10-40+8, (context.screenHeight/2)-(leaderboardBg.l_2/2)+5-2);
        content.N(leaderboardBg);

        // Together these place each chain 110 below leaderboardBg's j_2 + l_2.
        float chainOffsetY = 100f;
        float verticalOffset = 10f;

        // The chains mirror each other: the left starts at i + 250, and the right subtracts its
        // own k so that it ends 250 short of i + k.
        chainLeft.E(leaderboardBg.i+250, leaderboardBg.j_2+leaderboardBg.l_2-chainOffsetY-verticalOffset);
        chainRight.E(leaderboardBg.i+leaderboardBg.k-chainRight.k-250, leaderboardBg.j_2+leaderboardBg.l_2-chainOffsetY-verticalOffset);

        c.b.a.w.a.j.e leaderboardHeadline = new c.b.a.w.a.j.e(context.assets.n("ui_new/versus_box_center_headline"));
        leaderboardHeadline.H(350, 110);
        // Centred on leaderboardBg's midpoint (i + k/2 - own k/2) and set 100 below j_2 + l_2.
        leaderboardHeadline.E(leaderboardBg.i+leaderboardBg.k/2-leaderboardHeadline.k/2, leaderboardBg.j_2+leaderboardBg.l_2-100);
        content.N(leaderboardHeadline);

        c.b.a.w.a.j.h leaderboardHeadlineLabel = new c.b.a.w.a.j.h("About", context.largeStyle);
        // The same centring arithmetic is applied on both axes against the headline image.
        leaderboardHeadlineLabel.E(leaderboardHeadline.i+leaderboardHeadline.k/2-leaderboardHeadlineLabel.k/2, leaderboardHeadline.j_2+leaderboardHeadline.l_2/2-leaderboardHeadlineLabel.l_2/2);
        content.N(leaderboardHeadlineLabel);

        c.b.a.w.a.j.e xBg = new c.b.a.w.a.j.e(context.assets.n("ui_new/versus_box_right_x-bg"));
        xBg.H(188.57999f, 183.54f);

        c.b.a.w.a.j.e xButton = new c.b.a.w.a.j.e(context.assets.n("ui_new/versus_box_right_x"));
        xButton.f_3 = 2;
        // The listener is attached to xBg, not xButton: i sets xButton.G to 0.9f, j keeps 0.9f
        // while m() holds and 1f otherwise, k restores 1f, and each of these still calls super.
        xBg.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                xButton.G(0.9f);

                return super.i(event, x, y, pointer, button);
            }
            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (this.m()) xButton.G(0.9f);
                else xButton.G(1f);

                super.j(event, x, y, pointer);
            }
            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                xButton.G(1f);

                super.k(event, x, y, pointer, button);
            }

            @Override
            public void l (c.b.a.w.a.f event, float x, float y) {
                // l plays tap1, runs dismiss, then casts context.launcher to AndroidLauncher for
                // vibrate2(0); any other launcher type makes that cast throw ClassCastException.
                context.sounds.play("tap1", true, 1, 1);
                dismiss();
                ((AndroidLauncher)context.launcher).vibrate2(0);
            }
        });
        // x is 220 in from leaderboardBg's i + k; the y terms -230+20+20 net to -190 from j_2 +
        // l_2.
        xBg.E(leaderboardBg.i+leaderboardBg.k-220f, leaderboardBg.j_2+leaderboardBg.l_2-230f+20f+20f);
        
        xButton.H(99.75f, 99.75f);
        xButton.D(1);
        xButton.F(0);
        // Each offset 35-3f+10+3f totals 45, so xButton sits 45 past xBg's i and j_2.
        xButton.E(xBg.i+35-3f+10+3f, xBg.j_2+35-3f+10+3f);
        content.N(xBg);
        content.N(xButton);

        c.b.a.w.a.j.e logo = new c.b.a.w.a.j.e(context.assets.n("ui_new/logo_about"));
        // Half of 906.5 by 697.82, that is 453.25 by 348.91.
        logo.H(906.5f / 2, 697.82f / 2);
        // 435 is half of the 870 later given to creditsGroup.H, and every credit entry centres on
        // it with 435 - own k/2; y starts at 0 - l_2, so the layout runs downward from 0.
        logo.E((435-logo.k / 2), 0 - logo.l_2);
        creditsGroup.N(logo);

        float distance = 12;

        float yPos = logo.j_2 - distance - 5;

        // With the step above, the cursor nets to logo.j_2 - 17 + 32 = logo.j_2 + 15.
        yPos += 35 - 3;

        c.b.a.w.a.j.h creditsLabel = new c.b.a.w.a.j.h("by", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        creditsGroup.N(creditsLabel);

        // The next cursor is 28 (20+5+3) below the label's j_2.
        yPos = creditsLabel.j_2 - 20 - 5 - 3;

        c.b.a.w.a.j.e logo2 = new c.b.a.w.a.j.e(context.assets.n("credits/logo"));
        logo2.H(315, 110.7f);
        creditsGroup.N(logo2);
        logo2.E((435 - logo2.k / 2), yPos - logo2.l_2);

        // 20+100+10+3 leaves 133 between logo2's j_2 and the first row of buttons.
        yPos = logo2.j_2 - 20 - 100 - 10 - 3;

        c.b.a.w.a.j.t.a_2 linkButtonStyle = new c.b.a.w.a.j.t.a_2();
        linkButtonStyle.d = context.buttonFont;
        linkButtonStyle.b = context.assets.n("ui_new/versus_box_right_button_down");
        linkButtonStyle.a = context.assets.n("ui_new/versus_box_right_button");

        c.b.a.w.a.j.t website = new c.b.a.w.a.j.t("Website", linkButtonStyle);
        c.b.a.w.a.j.t contact = new c.b.a.w.a.j.t("Contact us", linkButtonStyle);

        // linkButtonStyle2 carries the same font and the same two textures as linkButtonStyle.
        c.b.a.w.a.j.t.a_2 linkButtonStyle2 = new c.b.a.w.a.j.t.a_2();
        linkButtonStyle2.d = context.buttonFont;
        linkButtonStyle2.b = context.assets.n("ui_new/versus_box_right_button_down");
        linkButtonStyle2.a = context.assets.n("ui_new/versus_box_right_button");

        c.b.a.w.a.j.t terms = new c.b.a.w.a.j.t("Terms of Service", linkButtonStyle2);
        c.b.a.w.a.j.t privacy = new c.b.a.w.a.j.t("Privacy Policy", linkButtonStyle2);

        // Each of the four link listeners overrides only l and passes a fixed string to a() on
        // a_2.j_2 cast to c.b.a.q.a.q.
        website.l(new c.b.a.w.a.k.d_2() {
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                ((c.b.a.q.a.q) a_2.j_2).a("https://studio.example");
            }
        }); 
        
        contact.l(new c.b.a.w.a.k.d_2() {
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                ((c.b.a.q.a.q) a_2.j_2).a("mailto:contact@studio.example");
            }
        }); 
        terms.l(new c.b.a.w.a.k.d_2() {
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                ((c.b.a.q.a.q) a_2.j_2).a("https://studio.example/termsofservice");
            }
        }); 
        
        privacy.l(new c.b.a.w.a.k.d_2() {
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                ((c.b.a.q.a.q) a_2.j_2).a("https://studio.example/privacypolicy");
            }
        }); 

        // All four buttons get 260 by 80.
        website.H(240 + 20, 60 + 20);
        contact.H(240 + 20, 60 + 20);
        terms.H(240 + 20, 60 + 20);
        privacy.H(240 + 20, 60 + 20);

        website.q0().d(2);
        contact.q0().d(2);
        terms.q0().d(2);
        privacy.q0().d(2);

        creditsGroup.N(website);
        creditsGroup.N(contact);
        creditsGroup.N(terms);
        creditsGroup.N(privacy);

        // website ends 15 left of 435 and contact starts at 450, 15 right of it, leaving a 30-unit
        // gap centred on the column; terms and privacy reuse the same x values.
        website.E(435 - website.k - 15, yPos);
        contact.E(450, yPos);

        // The second row sits 110 below the first.
        yPos -= 110;

        terms.E(435 - terms.k - 15, yPos);
        privacy.E(450, yPos);

        // -105+10+15 nets to 80 below the second row.
        yPos = yPos - 105 + 10 + 15;

        c.b.a.w.a.j.t.a_2 linkButtonStyle3 = new c.b.a.w.a.j.t.a_2();
        linkButtonStyle3.d = context.buttonFont;
        linkButtonStyle3.a = context.assets.n("ui_new/versus_box_left_headline");
        // Unlike the link styles, a and b use the same texture here.
        linkButtonStyle3.b = context.assets.n("ui_new/versus_box_left_headline");

        c.b.a.w.a.j.t creditsBtn = new c.b.a.w.a.j.t("Credits", linkButtonStyle3);
        creditsBtn.f_3 = 2;

        creditsBtn.H(240, 65);
        creditsBtn.q0().d(2);

        c.b.a.w.a.j.e line = new c.b.a.w.a.j.e(context.assets.n("credits/line"));
        line.H(500, 7);
        creditsGroup.N(line);
        line.E(435 - line.k / 2, yPos - line.l_2);

        creditsGroup.N(creditsBtn);

        // This reads line's i, j_2, k and l_2, so line must be sized and positioned first.
        creditsBtn.E(line.i + line.k / 2 - creditsBtn.k / 2, line.j_2 + line.l_2 / 2 - creditsBtn.l_2 / 2);

        yPos = line.j_2 - 65;

        // From here each step from name to role and from role to link is 20, and each step before
        // a separator is distance + 20 = 40.
        distance = 20;

        creditsLabel = new c.b.a.w.a.j.h("Alex Sample", context.nameLabelStyle);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        creditsGroup.N(creditsLabel);

        yPos = creditsLabel.j_2 - distance;

        creditsLabel = new c.b.a.w.a.j.h("Project lead, game idea & design,\ndevelopment & programming.", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        // R(1) is set on every role label but not on the name or link labels.
        creditsLabel.R(1);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);

        yPos = creditsLabel.j_2 - distance - 20;

        c.b.a.w.a.j.e line2 = new c.b.a.w.a.j.e(context.assets.n("credits/line"));
        line2.H(500, 7);
        creditsGroup.N(line2);
        line2.E(435 - line2.k / 2, yPos - line2.l_2);

        // Each entry starts 35 (distance + 15) below its separator, so every block of name, role
        // and link repeats the same spacing.
        yPos = line2.j_2 - distance - 15;

        creditsLabel = new c.b.a.w.a.j.h("Jordan Example", context.nameLabelStyle);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        creditsGroup.N(creditsLabel);

        yPos = creditsLabel.j_2 - distance;

        creditsLabel = new c.b.a.w.a.j.h("Concept, art, animation, UI & UX.", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsLabel.R(1);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);

        yPos = creditsLabel.j_2 - distance;

        creditsLabel = new c.b.a.w.a.j.h("artist-portfolio.example", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);

        yPos = creditsLabel.j_2 - distance - 20;

        c.b.a.w.a.j.e line3 = new c.b.a.w.a.j.e(context.assets.n("credits/line"));
        line3.H(500, 7);
        creditsGroup.N(line3);
        line3.E(435 - line3.k / 2, yPos - line3.l_2);

        yPos = line3.j_2 - distance - 15;

        creditsLabel = new c.b.a.w.a.j.h("Casey Placeholder", context.nameLabelStyle);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        creditsGroup.N(creditsLabel);

        yPos = creditsLabel.j_2 - distance;

        creditsLabel = new c.b.a.w.a.j.h("Art, art overhaul, UI & UX.", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsLabel.R(1);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);

        yPos = creditsLabel.j_2 - distance;

        creditsLabel = new c.b.a.w.a.j.h("artstation.com/casey-placeholder", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        
        yPos = creditsLabel.j_2 - distance - 20;

        c.b.a.w.a.j.e line4 = new c.b.a.w.a.j.e(context.assets.n("credits/line"));
        line4.H(500, 7);
        creditsGroup.N(line4);
        line4.E(435 - line4.k / 2, yPos - line4.l_2);

        yPos = line4.j_2 - distance - 15;

        creditsLabel = new c.b.a.w.a.j.h("Tonal Studio", context.nameLabelStyle);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        creditsGroup.N(creditsLabel);

        yPos = creditsLabel.j_2 - distance;

        creditsLabel = new c.b.a.w.a.j.h("Music & sound effects.", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsLabel.R(1);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);

        yPos = creditsLabel.j_2 - distance;
        
        creditsLabel = new c.b.a.w.a.j.h("tonal-studio.example", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        
        yPos = creditsLabel.j_2 - distance - 20;

        c.b.a.w.a.j.e line5 = new c.b.a.w.a.j.e(context.assets.n("credits/line"));
        line5.H(500, 7);
        creditsGroup.N(line5);
        line5.E(435 - line5.k / 2, yPos - line5.l_2);

        yPos = line5.j_2 - distance - 15;

        creditsLabel = new c.b.a.w.a.j.h("Robin P", context.nameLabelStyle);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        creditsGroup.N(creditsLabel);

        yPos = creditsLabel.j_2 - distance;

        creditsLabel = new c.b.a.w.a.j.h("Sound effects.", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsLabel.R(1);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);

        yPos = creditsLabel.j_2 - distance;
        
        creditsLabel = new c.b.a.w.a.j.h("robin-sound.example", context.smallLabelStyle);
        creditsLabel.r.f(c.b.a.s.a_2.e);
        creditsGroup.N(creditsLabel);
        creditsLabel.E((435 - creditsLabel.k / 2), yPos - creditsLabel.l_2);
        
        yPos = creditsLabel.j_2 - distance - 20;

        // creditsY = 20 - yPos; the last link label's j_2 L left yPos at L - 40, so the shift
        // moves that label to j_2 60. A final yPos of -1800 gives creditsY 1820.
        float creditsY = -(yPos - 20);

        // Entries were laid out downwards from 0; shift them up so the group starts at 0.
        for (c.b.a.w.a.b_2 child : creditsGroup.t) {
            float oY = child.j_2;
            float nY = oY + creditsY;
            // This only skips the write when creditsY is 0.
            if (oY != nY) child.j_2 = nY;
        }

        // The shifted creditsY becomes the second H argument, beside the 870 that the 435 column
        // is half of.
        creditsGroup.H(870, creditsY);

        scrollPane = new c.b.a.w.a.j.n(creditsGroup, scrollPaneStyle);
        scrollPane.m0(true, false);
        scrollPane.j0(creditsGroup);
        scrollPane.c0();
        // The second argument is capped at 625: a creditsGroup.l_2 of 1820 gives 625, while 500
        // stays 500.
        scrollPane.H(creditsGroup.k, Math.min(creditsGroup.l_2, 625f));
        // The x constants 605+50-25-7-100-50 add 473 to scrollPane.k/2; the y constants net to -20
        // from screenHeight/2 - l_2/2.
        scrollPane.E(scrollPane.k/2 + 605 + 50 - 25 - 7 - 100 - 50, (context.screenHeight/2) - scrollPane.l_2/2 - 60 + 20 + 20);
        scrollPane.j(999f);
        content.N(scrollPane);

        root.N(content);

        background.B(1f, 1f, 1f, 0f);
        // The content starts above the screen.
        content.E((context.screenWidth/2)-1344, context.screenHeight);

        // paperEnd is added after scrollPane and after content has joined root, so it becomes
        // content's last child; it sits 86 and 93 past leaderboardBg's i and j_2.
        c.b.a.w.a.j.e paperEnd = new c.b.a.w.a.j.e(context.assets.n("ui_new/leaderboard_box_main_paperend"));
        paperEnd.H(1041.69f, 67.86f);
        content.N(paperEnd);
        paperEnd.E(leaderboardBg.i + 86, leaderboardBg.j_2 + 93);
    }
}
