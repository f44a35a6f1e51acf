/*
 * Gson fills key, name and site from one video JSON object; callers use isYoutube to decide
 * whether getKey can be played as a YouTube id.
 */
package app.free.freemovietvshowandmusic.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a TMDB v3 movie or TV show (trailer, teaser...), read by Gson.
 */
public class Video {
    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    @SerializedName("site")
    private String site;

    /** The video's id on its site, for YouTube the video id. */
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isYoutube() {
        // An exact, case-sensitive match; a null site gives false, because equals is called on the
        // constant.
        return "YouTube".equals(site);
    }
}
