/*
 * NFD splits each accented letter into its base letter and combining marks, and removing every
 * \p{M} mark leaves only the base letter.
 */
package app.free.freemovietvshowandmusic.util;

import java.text.Normalizer;

public class TextNormalizer {
    /** Drops accents ("é" -> "e"), keeping one character per character, so match positions hold. */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
