/*
 * Keeps its owning ReviewRequestTask; onFailure only calls gameCore.getClass(), which throws on
 * null, and changes nothing.
 */
package app.ads.billing;

public class SaveFailureListener implements c.d.b.d.a.g.b_2 {
    public final ReviewRequestTask owner;

    public SaveFailureListener(ReviewRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception exception) {
        owner.launcher.gameCore.getClass();
    }
}
