package crypto;

import java.util.Base64;

/**
 * Base64 工具类
 */
public class Base64Util {

    /**
     * Decodes standard Base64 text; invalid text throws IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
