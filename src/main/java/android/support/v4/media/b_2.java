package android.support.v4.media;

/** StringBuilder helpers of the program. */
public class b_2 {
    public static void n(StringBuilder builder, int value, String suffix) {
        builder.append(value).append(suffix);
    }

    public static String e(String text, StringBuilder builder, int value) {
        return builder.append(text).append(value).toString();
    }

    public static void q(StringBuilder builder, String text, String suffix) {
        builder.append(text).append(suffix);
    }
}
