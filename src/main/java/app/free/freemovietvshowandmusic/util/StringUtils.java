/*
 * Emptiness checks that accept null; a string holding only spaces counts as not empty.
 */
package app.free.freemovietvshowandmusic.util;

public class StringUtils {
    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
