// Stand-in for Play Core's in-app ReviewManager (shrunk name), written from the game's calls.
// The request always succeeds with a ReviewInfo, and launching the flow always completes
// successfully at once (the player simply sees no dialog here). Task listeners fire on the main looper.
// a() is the game's call (requestReviewFlow); launchReviewFlow is named by the stand-in for the
// game's missing request listener.
// What the game launches is kept for a test to read (and clear):
//   f.launchedFlows  the activity of each review flow launched, in order
package c.d.b.d.a.e;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import c.d.b.d.a.g.r;

public class f {
    public static final List<Activity> launchedFlows = Collections.synchronizedList(new ArrayList<>());

    private final j service;

    public f(j service) {
        this.service = service;
    }

    /** Requests a review flow: a task that succeeds with a ReviewInfo. */
    public r<ReviewInfo> a() {
        return new r<>(new ReviewInfo());
    }

    /** Launches the review flow: a task that succeeds (result null) once the flow is over. */
    public r<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        if (info == null) throw new IllegalArgumentException("ReviewInfo must be the one a() gave");
        launchedFlows.add(activity);
        return new r<>(null);
    }
}
