/*
 * String joining used by the result classes' toString.
 */
package androidx.fragment.app;

public final class w0_2 {
    public static String e(String first, String second, String third) {
        return first + second + third;
    }
}
