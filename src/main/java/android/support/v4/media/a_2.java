package android.support.v4.media;

import com.tencent.mars.xlog.Log;

/** StringBuilder and log helpers of the program. */
public class a_2 {
    public static String f(String text, StringBuilder builder, long value) {
        return builder.append(text).append(value).toString();
    }

    public static void l(StringBuilder builder, int value, String tag) {
        Log.i(tag, builder.append(value).toString());
    }

    public static void k(String text, StringBuilder builder, int value, String suffix) {
        builder.append(text).append(value).append(suffix);
    }

    public static String j(Object value) {
        return String.valueOf(value);
    }
}
