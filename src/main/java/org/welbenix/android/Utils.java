package org.welbenix.android;

import android.util.Base64;

public class Utils {
    /** Decodes a stored credential value, Base64 with the given android.util.Base64 flags. */
    public static String decodeValue(int flags, String value) {
        // Uses the platform default charset; a value that is not valid Base64 throws
        // IllegalArgumentException.
        return new String(Base64.decode(value, flags));
    }
}
