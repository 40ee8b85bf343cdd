/*
 * Text helpers, handing on to kotlin.text.StringsKt.
 */
package text;

import kotlin.text.StringsKt;

public final class TextUtil {
    /**
     * The cast selects the CharSequence overload, so callers get a CharSequence back.
     */
    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static String trimEnd(String text, char trailing) {
        return StringsKt.trimEnd(text, trailing);
    }

    /**
     * True for an empty string or one made only of whitespace.
     */
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
