// Stand-in for the 2D framework's reusable string builder, written from the game's calls. The length is public under
// two names that the game sets to 0 to clear it: c_4 (shrunk) and length (readable). Every method first takes
// whichever of the two was changed from outside since the last call, then sets both.
package c.b.a.x;

import java.util.Arrays;

public class n0 implements CharSequence {
    private char[] chars;
    /** The length (shrunk name). */
    public int c_4;
    /** The length (readable name). */
    public int length;
    private int known;

    public n0() {
        this(16);
    }

    public n0(int capacity) {
        chars = new char[Math.max(capacity, 1)];
    }

    private int sync() {
        if (c_4 != known) {
            known = c_4;
        } else if (length != known) {
            known = length;
        }
        known = Math.max(0, Math.min(known, chars.length));
        c_4 = length = known;
        return known;
    }

    private void set(int newLength) {
        known = c_4 = length = newLength;
    }

    private void ensure(int needed) {
        if (needed > chars.length) {
            chars = Arrays.copyOf(chars, Math.max(needed, chars.length * 2 + 2));
        }
    }

    /** Appends the text ("null" for null). */
    public n0 f(String text) {
        String s = String.valueOf(text);
        int n = sync();
        ensure(n + s.length());
        s.getChars(0, s.length(), chars, n);
        set(n + s.length());
        return this;
    }

    /** Appends the number in decimal. */
    public n0 a(int value) {
        return f(Integer.toString(value));
    }

    public n0 append(String text) {
        return f(text);
    }

    public n0 append(int value) {
        return a(value);
    }

    /** The text in [start, end) (shrunk name of substring). */
    public String m(int start, int end) {
        int n = sync();
        if (start < 0 || end > n || start > end) {
            throw new StringIndexOutOfBoundsException("start " + start + ", end " + end + ", length " + n);
        }
        return new String(chars, start, end - start);
    }

    public String substring(int start, int end) {
        return m(start, end);
    }

    @Override
    public int length() {
        return sync();
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= sync()) {
            throw new StringIndexOutOfBoundsException(index);
        }
        return chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return m(start, end);
    }

    @Override
    public String toString() {
        return new String(chars, 0, sync());
    }
}
