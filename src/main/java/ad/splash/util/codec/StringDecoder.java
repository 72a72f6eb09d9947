package ad.splash.util.codec;

import java.nio.charset.StandardCharsets;

/**
 * The decode helper the code's hidden strings go through. No key is applied: the data comes back as it
 * stands, so the hidden strings read as empty.
 */
public class StringDecoder {
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
