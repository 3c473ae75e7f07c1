// Stand-in helper (same as b.j.g.a), written from the game's calls: stored enum value (ordinal + 1) to ordinal.
package support.enums;

public class EnumOrdinals {
    public static int ordinal(int value) {
        return b.j.g.a(value);
    }
}
