// Stand-in for Play Core's ReviewInfo: the token a review request yields and launchReviewFlow takes.
// (The game never names this type; the readable name is the stand-in's own.)
package c.d.b.d.a.e;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
