// Stand-in for the 2D framework's fast random generator, written from the game's calls: a java.util.Random, so the
// same seed gives the same sequence on every run.
package c.b.a.u;

import java.util.Random;

public class k extends Random {
    public k() {
        super();
    }

    public k(long seed) {
        super(seed);
    }
}
