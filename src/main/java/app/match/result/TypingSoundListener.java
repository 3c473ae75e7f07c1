/*
 * Plays the typing sound on every b call, whatever event and actor it receives.
 */
package app.match.result;

public class TypingSoundListener extends c.b.a.w.a.k.c_2 {

    public final LeaderboardPopup popup;
    public TypingSoundListener(LeaderboardPopup popup) {

        this.popup = popup;
    }

    @Override
    public void b(c.b.a.w.a.k.c_2.a_2 event, c.b.a.w.a.b_2 actor) {
        popup.game.sounds.play("typing", true, 1f, 1f);
    }
}
