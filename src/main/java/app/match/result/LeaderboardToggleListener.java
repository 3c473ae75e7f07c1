/*
 * Switches saveState's leaderboard_you flag either by dragging across the toggle or, on k without
 * a drag, when n(popup.hintLabel, x, y) is true. Each switch runs updateSlider, clearRanking,
 * fetchRanking(1 or 0, 0, 19), re-adds and positions popup.matchFound, vibrates and plays an on or
 * off sound. dragging tells k that j already switched.
 */
package app.match.result;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class LeaderboardToggleListener extends c.b.a.w.a.k.d_2 {

    public final LeaderboardPopup popup;
    public float lastX;
    public boolean dragging = false;

    public LeaderboardToggleListener(LeaderboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
        dragging = false;

        // lastX is seeded so the first j cannot switch: 0 fails lastX >= 110 while the flag is
        // false, and MAX_VALUE fails lastX <= 190 while it is true.
        if (!popup.game.saveManager.saveState.isLeaderboard_you()) {
            lastX = 0f;
        } else {
            lastX = Float.MAX_VALUE;
        }

        return super.i(event, x, y, pointer, button);
    }

    @Override
    public void j(c.b.a.w.a.f event, float x, float y, int pointer) {

        // dragging the toggle across its middle switches it
        boolean toggled = false;
        // Only y between -10 and 105 counts. With the flag false, j at x 150 then x 100 switches
        // it on, since 150 >= 110 and 100 < 110; switching back needs a later crossing of 190.
        if (y > -10f && y < 105f) {
            if (!popup.game.saveManager.saveState.isLeaderboard_you() && x < 110f && lastX >= 110f) {
                popup.game.saveManager.saveState.setLeaderboard_you(true);
                dragging = true;
                toggled = true;

            } else if (popup.game.saveManager.saveState.isLeaderboard_you() && x > 190f && lastX <= 190f) {
                popup.game.saveManager.saveState.setLeaderboard_you(false);
                dragging = true;
                toggled = true;
            }


        }

        lastX = x;

        // This sequence is repeated in k; keep both copies in step.
        if (toggled) {
            popup.updateSlider();
            popup.clearRanking();

            popup.game.apiClient.fetchRanking(popup.game.saveManager.saveState.isLeaderboard_you() ? 1 : 0,0, 19);
            popup.boardGroup.N(popup.matchFound);
            c.b.a.w.a.b_2 toad = popup.matchFound;
            // For matchFound with k 200 and l_2 100 this places it at (1280, 455).
            toad.E(1200f - toad.k / 2f + 130f + 50f, 600f - toad.l_2 / 2f - 150f + 55f);
            ((AndroidLauncher) popup.game.launcher).vibrate2(0);
            if (popup.game.saveManager.saveState.isLeaderboard_you()) {
                popup.game.sounds.play("toggle_on", true, 1f, 1f);
            } else {
                popup.game.sounds.play("toggle_off", true, 1f, 1f);
            }
        }

        super.j(event, x, y, pointer);
    }


    @Override
    public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
        // A drag that already switched the flag in j must not switch it again here.
        if (dragging) {
            dragging = false;
            super.k(event, x, y, pointer, button);
            return;
        }

        if (!n(popup.hintLabel, x, y)) {
            super.k(event, x, y, pointer, button);
            return;
        }

        if (!popup.game.saveManager.saveState.isLeaderboard_you()) {
            popup.game.saveManager.saveState.setLeaderboard_you(true);
        } else if (popup.game.saveManager.saveState.isLeaderboard_you()) {
            popup.game.saveManager.saveState.setLeaderboard_you(false);
        }


        popup.updateSlider();
        popup.clearRanking();

        popup.game.apiClient.fetchRanking(popup.game.saveManager.saveState.isLeaderboard_you() ? 1 : 0,0, 19);
        popup.boardGroup.N(popup.matchFound);
        c.b.a.w.a.b_2 toad = popup.matchFound;
        toad.E(1200f - toad.k / 2f + 130f + 50f, 600f - toad.l_2 / 2f - 150f + 55f);
        ((AndroidLauncher) popup.game.launcher).vibrate2(0);
        if (popup.game.saveManager.saveState.isLeaderboard_you()) {
            popup.game.sounds.play("toggle_on", true, 1f, 1f);
        } else {
            popup.game.sounds.play("toggle_off", true, 1f, 1f);
        }


        dragging = false;

        super.k(event, x, y, pointer, button);
    }
}
