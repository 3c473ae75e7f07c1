/*
 * Drives a status label while shown is true. Each update call takes a state: state 0 cycles dotted
 * search text every 0.5s, while the other states show a found or failed message, play a one-time
 * sound and call hide after 1.5s. hide moves root back to its starting spot over 0.5f and clears
 * shown, after which update returns at once. root, anchor, statusLabel and matchColor must be set
 * before shown is true.
 */
package app.match.result;

import b.d.a.a_2;
import game.core.GameScreen;

public class MatchmakingPopup {
    public GameScreen context;

    public c.b.a.w.a.e root, anchor;
    public c.b.a.w.a.j.h statusLabel;

    public c.b.a.s.a_2 matchColor;

    public boolean shown;

    public float statusTimer = 0;
    public float resultTimer = 0;
    public int dotCount = 0;

    public boolean resultSoundPlayed;

    public MatchmakingPopup(GameScreen context) {
        this.context = context;
    }

    public void hide() {
        // The guard keeps a second hide from queuing the move again and replaying popup_up.
        if (!shown) return;

        root.m();

        // -480+150 nets to screenWidth/2 - 330.
        root.k(a_2.I(a_2.g(0), a_2.D((context.screenWidth/2)-480+150, context.screenHeight, 0.5f, c.b.a.u.e.g_2)));

        root.k(a_2.h(0.5f, a_2.G()));

        shown = false;

        context.sounds.play("popup_up", true, 1, 1);
    }

    // state 0: still searching, 1: match found, anything else: failed
    public void update(float deltaTime, int state) {
        if (!shown) return;

        if (state == 0) {
            statusTimer += deltaTime;

            if (statusTimer > 0.5f) {
                // Subtracting 0.5f keeps the leftover, so deltas of 0.3 and 0.3 give 0.6, one
                // step, and carry 0.1. Only one step happens per call even when deltaTime exceeds
                // 1.
                statusTimer -= 0.5f;
                // The text matches the old dotCount: 0 shows no dots, and 3 shows three and wraps
                // back to 0.
                if (dotCount == 0) {
                    dotCount = 1;
                    statusLabel.T("Finding match");
                } else if (dotCount == 1) {
                    dotCount = 2;
                    statusLabel.T("Finding match.");
                } else if (dotCount == 2) {
                    dotCount = 3;
                    statusLabel.T("Finding match..");
                } else {
                    dotCount = 0;
                    statusLabel.T("Finding match...");
                }
            }

            statusLabel.r.f(c.b.a.s.a_2.a);
        } else if (state == 1) {
            // Both outcome branches share resultSoundPlayed, so only the first outcome reached
            // plays its sound.
            if (!resultSoundPlayed) {

                context.sounds.play("match_found", true, 1, 1);

                resultSoundPlayed = true;
            }

            resultTimer += deltaTime;
            statusLabel.T("Match found!");
            statusLabel.r.f(matchColor);
            // P() runs after the new text is set and before statusLabel.k is read to centre the
            // label on anchor.
            statusLabel.P();
            statusLabel.E(this.anchor.k / 2 - statusLabel.k / 2, this.anchor.l_2 / 2 - statusLabel.l_2 / 2);

            if (resultTimer > 1.5f) {
                hide();
            }
        } else {
            if (!resultSoundPlayed) {

                context.sounds.play("match_failed", true, 1, 1);

                resultSoundPlayed = true;
            }

            resultTimer += deltaTime;
            statusLabel.T("Failed!");
            statusLabel.r.f(c.b.a.s.a_2.A);
            statusLabel.P();
            statusLabel.E(this.anchor.k / 2 - statusLabel.k / 2, this.anchor.l_2 / 2 - statusLabel.l_2 / 2);

            if (resultTimer > 1.5f) {
                hide();
            }
        }
    }
}
