/*
 * Gson fills the five fields from one TV show JSON object by their @SerializedName keys; the
 * getters turn the relative poster path into a full address and hand the raw first air date to
 * AppUtils.formatDate.
 */
package app.free.freemovietvshowandmusic.model;

import app.free.freemovietvshowandmusic.util.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A TV show of the TMDB v3 lists, read by Gson.
 */
public class TvShow {
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("overview")
    private String overview;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("first_air_date")
    private String firstAirDate;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    /** The poster's full address, null when TMDB has none. */
    public String getPosterUrl() {
        // For poster_path "/b.jpg" this is AppUtils.TMDB_IMAGE_URL followed by "/b.jpg".
        return posterPath == null ? null : AppUtils.TMDB_IMAGE_URL + posterPath;
    }

    public String getFormattedFirstAirDate() {
        // Gson leaves firstAirDate null when the key is absent, and that null is passed on as is.
        return AppUtils.formatDate(firstAirDate);
    }
}
