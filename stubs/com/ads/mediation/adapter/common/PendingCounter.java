// Stand-in for the mediation adapter's pending-request counter, written from the game's calls:
// add() before each request, done() after each answer; when the count falls back to zero,
// onComplete runs (on the thread that called the last done()).
package com.ads.mediation.adapter.common;

public class PendingCounter {
    public volatile int count;
    public volatile Runnable onComplete;

    public synchronized void add() {
        count++;
    }

    public void done() {
        boolean finished;
        synchronized (this) {
            count--;
            finished = count == 0;
        }
        Runnable then = onComplete;
        if (finished && then != null) then.run();
    }
}
