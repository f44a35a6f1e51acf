package app.free.freemovietvshowandmusic.response;

import app.free.freemovietvshowandmusic.model.Movie;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a list of movies from the movie db api response.
 */
public class MovieListResponse {

    /**
     * Starts as an empty list, so a missing "results" key still gives a list; an explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("results")
    @Expose
    private List<Movie> results = new ArrayList<>();

    /**
     * Boxed, so it is null when "total_pages" is absent, and unboxing it to int then throws.
     */
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    public List<Movie> getResults() {
        return results;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
