/*
 * Each helper appends to the caller's builder and leaves the text there, so reusing one builder
 * across calls accumulates. concat returns, and log logs at info level through the imported xlog
 * Log, the builder's whole content, not only the new part.
 */
package util;

import com.tencent.mars.xlog.Log;

/** StringBuilder and log helpers of the program. */
public class StringBuilders {
    public static String concat(String text, StringBuilder builder, long value) {
        return builder.append(text).append(value).toString();
    }

    public static String concat(String text, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    public static void log(StringBuilder builder, int value, String tag) {
        Log.i(tag, builder.append(value).toString());
    }

    public static void append(String text, StringBuilder builder, int value, String suffix) {
        builder.append(text).append(value).append(suffix);
    }

    public static void append(StringBuilder builder, int value, String suffix) {
        builder.append(value).append(suffix);
    }

    public static void append(StringBuilder builder, String text, String suffix) {
        builder.append(text).append(suffix);
    }
}
