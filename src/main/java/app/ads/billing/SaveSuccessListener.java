/*
 * Keeps its owning ReviewRequestTask; onSuccess only calls gameCore.getClass(), which throws on
 * null, and changes nothing.
 */
package app.ads.billing;

public class SaveSuccessListener implements c.d.b.d.a.g.c_2 {
    public final ReviewRequestTask owner;

    public SaveSuccessListener(ReviewRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.launcher.gameCore.getClass();
    }
}
