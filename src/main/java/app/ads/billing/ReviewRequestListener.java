/*
 * When the review-info request succeeds, launches the review flow on the owner task's launcher
 * with the info it returned, then attaches completion, success and failure listeners, each built
 * with that task, to the flow.
 */
package app.ads.billing;

import c.d.b.d.a.e.ReviewInfo;

public class ReviewRequestListener implements c.d.b.d.a.g.a_2<ReviewInfo> {
    public final ReviewRequestTask owner;
    public final c.d.b.d.a.e.f manager;

    public ReviewRequestListener(ReviewRequestTask owner, c.d.b.d.a.e.f manager) {
        this.owner = owner;
        this.manager = manager;
    }

    @Override
    public void a(c.d.b.d.a.g.r<ReviewInfo> task) {
        // Without a review info there is no flow to launch, and nothing is shown.
        if (task.isSuccessful()) {
            c.d.b.d.a.g.r<Void> flow = manager.launchReviewFlow(owner.launcher, task.getResult());
            // The same owning task is passed to all three listeners.
            flow.a(new SaveCompleteListener(owner));
            flow.addOnSuccessListener(new SaveSuccessListener(owner));
            flow.addOnFailureListener(new SaveFailureListener(owner));
        }
    }
}
