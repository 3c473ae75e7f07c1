// Stand-in for the shrunk build's enum helper, written from the game's calls: enums are stored as ordinal + 1, and
// a(v) turns the stored value back into the ordinal the switches use.
package b.j;

public class g {
    public static int a(int value) {
        return value - 1;
    }
}
