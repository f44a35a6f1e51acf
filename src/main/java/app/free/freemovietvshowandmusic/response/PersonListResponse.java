/*
 * Maps one page of trending people: the results array parsed as cast members, plus the total page
 * count.
 */
package app.free.freemovietvshowandmusic.response;

import app.free.freemovietvshowandmusic.cast.CastMember;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonListResponse {
    /**
     * Null, not an empty list, when results is absent from the JSON.
     */
    @SerializedName("results")
    @Expose
    private List<CastMember> results = null;

    /**
     * A boxed Integer, so it is null when total_pages is missing and unboxing it would throw.
     */
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    public List<CastMember> getResults() {
        return results;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
