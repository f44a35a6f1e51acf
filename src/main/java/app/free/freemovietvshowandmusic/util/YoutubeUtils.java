/*
 * Pulls the video id out of a YouTube link with a single regex.
 */
package app.free.freemovietvshowandmusic.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeUtils {
    // "watch?v=<id>" (the v parameter anywhere in the query) or "youtu.be/<id>".
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/)([A-Za-z0-9_-]+)");

    /** The video id of a YouTube watch or short link, null when there is none. */
    public static String extractVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        // find takes the first match, and the id stops at the first character that is not a
        // letter, digit, "_" or "-", so "watch?v=ab_1-2&t=10" yields "ab_1-2".
        return matcher.find() ? matcher.group(1) : null;
    }
}
