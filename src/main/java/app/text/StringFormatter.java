package app.text;

/**
 * String concatenation in the form that the generated and decompiled callers use: each side is
 * written with String.valueOf, so null becomes "null".
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String join(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
