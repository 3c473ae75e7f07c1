// Stand-in for the 2D framework's Base64 coder, written from the game's calls: strings are UTF-8 encoded to the
// standard Base64 alphabet with padding; decoding ignores line breaks.
package c.b.a.x;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class c_2 {
    /** Decodes Base64 text to a UTF-8 string. */
    public static String a(String encoded) {
        return new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    /** Encodes a string's UTF-8 bytes as Base64 text. */
    public static String c(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
