package android.support.v4.media;

/** StringBuilder helpers of the program. */
public class c_2 {
    public static String a(String text, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
