// Stand-in for the 2D framework's layout value (shrunk name), written from the game's calls: g is a fixed value,
// made with the static g.b(amount) (the game calls it through a null reference, so it must be static).
package c.b.a.w.a.j;

public abstract class y {
    /** The value for the given actor. */
    public abstract float a(c.b.a.w.a.b_2 context);

    /** A fixed value (shrunk name). */
    public static class g extends y {
        private final float value;

        public g(float value) {
            this.value = value;
        }

        /** valueOf. */
        public static g b(float value) {
            return new g(value);
        }

        @Override
        public float a(c.b.a.w.a.b_2 context) {
            return value;
        }
    }
}
