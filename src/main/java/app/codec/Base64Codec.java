package app.codec;

import android.util.Base64;

/**
 * Base64 text of outgoing values (ids, codes, passwords), on one line with no line breaks.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
