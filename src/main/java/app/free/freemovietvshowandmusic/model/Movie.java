/*
 * Gson fills the five fields from one movie JSON object by their @SerializedName keys; the getters
 * turn the relative poster path into a full address and hand the raw release date to
 * AppUtils.formatDate.
 */
package app.free.freemovietvshowandmusic.model;

import app.free.freemovietvshowandmusic.util.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A movie of the TMDB v3 lists, read by Gson.
 */
public class Movie {
    @SerializedName("id")
    private Long id;

    @SerializedName("title")
    private String title;

    @SerializedName("overview")
    private String overview;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("release_date")
    private String releaseDate;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOverview() {
        return overview;
    }

    /** The poster's full address, null when TMDB has none. */
    public String getPosterUrl() {
        // For poster_path "/a.jpg" this is AppUtils.TMDB_IMAGE_URL followed by "/a.jpg".
        return posterPath == null ? null : AppUtils.TMDB_IMAGE_URL + posterPath;
    }

    public String getFormattedReleaseDate() {
        // Gson leaves releaseDate null when the key is absent, and that null is passed on as is.
        return AppUtils.formatDate(releaseDate);
    }
}
