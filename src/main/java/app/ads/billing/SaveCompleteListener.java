/*
 * Keeps its owning ReviewRequestTask; its callback only calls gameCore.getClass(), which throws on
 * null, and changes nothing.
 */
package app.ads.billing;

public class SaveCompleteListener implements c.d.b.d.a.g.a_2<Void> {
    public final ReviewRequestTask owner;

    public SaveCompleteListener(ReviewRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.d.b.d.a.g.r<Void> task) {
        owner.launcher.gameCore.getClass();
    }
}
