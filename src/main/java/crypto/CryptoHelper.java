package crypto;

import java.nio.charset.StandardCharsets;

/**
 * Holder of the decoding step of ActivityHelper.decodeValue. This build carries no key and no
 * decoder for the app's encoded values, so decrypt refuses every input.
 */
public class CryptoHelper {

    public byte[] decrypt(String value) throws Exception {
        throw new UnsupportedOperationException("No decoder for encoded values in this build");
    }

    public static String asString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
