// Stand-in for the 2D framework's texture, written from the game's calls: it keeps its file name and size (read from
// the atlas page line or the PNG header) and uploads nothing.
package c.b.a.s;

import java.io.InputStream;

public class k {
    /** The file name (last path element), or a label for textures without a file. */
    public final String name;
    private int width;
    private int height;

    /** A texture from an image file; its size is read from the PNG header when the file is there. */
    public k(c.b.a.r.a_2 file) {
        this.name = file.name();
        readPngSize(file);
    }

    /** A texture of a known size (atlas pages with a size line, frame buffers). */
    public k(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** Height in pixels (shrunk name). */
    public int C() {
        return height;
    }

    /** Width in pixels (shrunk name). */
    public int D() {
        return width;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private void readPngSize(c.b.a.r.a_2 file) {
        if (!file.exists()) {
            return;
        }
        try (InputStream in = file.read()) {
            byte[] head = new byte[24];
            int n = 0;
            while (n < head.length) {
                int r = in.read(head, n, head.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            // PNG: 8-byte signature, then the IHDR chunk (length, "IHDR", width, height as big-endian ints).
            if (n == 24 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G' && head[12] == 'I' && head[13] == 'H') {
                width = readInt(head, 16);
                height = readInt(head, 20);
            }
        } catch (Exception ignored) {
            // an unreadable image keeps size 0
        }
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    @Override
    public String toString() {
        return name;
    }
}
