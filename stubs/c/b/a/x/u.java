// Stand-in for the 2D framework's JSON writer; the game only names its output type (b_2.json = plain JSON).
package c.b.a.x;

public class u {
    /** How JSON is written; only plain JSON is used. */
    public enum b_2 {
        json
    }
}
