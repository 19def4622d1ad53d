package codec;

/** The program's hidden strings stay hidden: decode hands its argument back as it is. */
public class StringCodec {
    /**
     * Equal arguments always give equal results, since nothing is changed.
     */
    public static String decode(String text) {
        return text;
    }
}
