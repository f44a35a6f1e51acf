/*
 * Maps one page of a TV show list response into its show entries and its total page count.
 */
package app.free.freemovietvshowandmusic.response;

import app.free.freemovietvshowandmusic.model.TvShow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TvListResponse {
    /**
     * Starts as an empty list, so it stays empty rather than null when the results key is absent.
     */
    @SerializedName("results")
    @Expose
    private List<TvShow> results = new ArrayList<>();

    /**
     * Null when total_pages is missing from the JSON.
     */
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    public List<TvShow> getResults() {
        return results;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
