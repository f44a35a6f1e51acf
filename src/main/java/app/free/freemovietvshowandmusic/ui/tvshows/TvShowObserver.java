/*
 * Handles the video lookup started by a TV show click: YouTube videos with a key are saved to
 * MovieRepository, and up to 50 are queued for playback starting with the first. An empty result
 * or a failed request shows a Snackbar on the owning fragment's root view.
 */
package app.free.freemovietvshowandmusic.ui.tvshows;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.Video;
import app.free.freemovietvshowandmusic.util.ApiCallback;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.response.VideoListResponse;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

class TvShowObserver extends ApiCallback<VideoListResponse> {
    final TvShowFragment owner;
    TvShowObserver(TvShowFragment owner){
        this.owner = owner;
    }
    @Override
    public void onSuccess(VideoListResponse videoListResponse) {
        // The cast requires getResults to return an ArrayList; any other list type throws
        // ClassCastException.
        final ArrayList<Video> source = (ArrayList<Video>) videoListResponse.getResults();
        if (null == source || source.size() == 0) {
            Snackbar.make(owner.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG).show();
        }else {
            ArrayList<VideoItem>trimmedList = new ArrayList<>();
            if (source != null) {
                for (Video video : source) {
                    // An invalid video or empty id is skipped; the other items are still saved
                    // and queued.
                    if (!video.isYoutube()) {
                        continue;
                    }
                    String id = video.getKey();
                    if (StringUtils.isEmpty(id)) {
                        continue;
                    }
                    final VideoItem videoItem = new VideoItem(video.getName(), id);
                    MovieRepository.getInstance().saveItem(videoItem);
                    // Saving happens for every valid video, but the play queue stops growing at
                    // 50; 70 valid videos give 70 saves and a queue of 50.
                    if (trimmedList.size() < 50) {
                        trimmedList.add(videoItem);
                    }
                }
            }
            // Results holding no valid YouTube key end here silently, with no Snackbar.
            if (trimmedList.size() == 0) {
                return;
            }
            owner.playVideo(trimmedList.get(0), trimmedList);
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Snackbar.make(owner.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG).show();
    }


}
