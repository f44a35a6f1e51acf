/*
 * Gson fills the three fields from a person JSON object by their @SerializedName keys, and
 * getProfileUrl turns the relative profile_path into a full image address.
 */
package app.free.freemovietvshowandmusic.cast;

import app.free.freemovietvshowandmusic.util.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A person of TMDB v3 (trending people), read by Gson.
 */
public class CastMember {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("profile_path")
    private String profilePath;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The profile picture's full address, null when TMDB has none. */
    public String getProfileUrl() {
        // For profile_path "/p.jpg" the result is AppUtils.TMDB_IMAGE_URL followed by "/p.jpg";
        // without a path the caller gets null.
        return profilePath == null ? null : AppUtils.TMDB_IMAGE_URL + profilePath;
    }
}
