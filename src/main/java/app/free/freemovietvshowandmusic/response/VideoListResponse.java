package app.free.freemovietvshowandmusic.response;

import app.free.freemovietvshowandmusic.model.Video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a list of videos from the movie db api response.
 */
public class VideoListResponse {

    /**
     * Empty unless the JSON supplies "results", so a missing key needs no null check; an explicit
     * JSON null still yields null.
     */
    @SerializedName("results")
    @Expose
    private List<Video> results = new ArrayList<>();

    public List<Video> getResults() {
        return results;
    }
}
