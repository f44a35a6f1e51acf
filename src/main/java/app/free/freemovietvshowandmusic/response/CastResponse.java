/*
 * Holds the cast array from a person's movie credits response, with each entry parsed as a Movie.
 */
package app.free.freemovietvshowandmusic.response;

import app.free.freemovietvshowandmusic.model.Movie;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CastResponse {
    /**
     * Stays null when the JSON has no cast key.
     */
    @SerializedName("cast")
    @Expose
    private List<Movie> cast = null;

    public List<Movie> getCast() {
        return cast;
    }
}
