// Stand-in for the 2D framework's stream helpers, written from the game's calls.
package c.b.a.x;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class m0 {
    /** Reads the whole stream as text in the charset; estimatedSize only sizes the buffer (may be -1). */
    public static String b(InputStream in, int estimatedSize, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(estimatedSize, 256));
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return charset == null ? out.toString() : out.toString(charset);
    }
}
