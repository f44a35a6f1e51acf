/*
 * Handles the video list fetched for one movie on behalf of ChildVideoFragment2. onNext shows a
 * Snackbar on the fragment's root when the response has no videos. Otherwise it keeps YouTube
 * entries with a non-empty key, saves each kept entry through MovieRepository and collects at most
 * 50, then opens the first through fragment.openDetailWithTitle. onError runs ApiCallback's own
 * handling before showing the same Snackbar.
 */
package app.free.freemovietvshowandmusic.fragments.video;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.model.Video;
import app.free.freemovietvshowandmusic.util.ApiCallback;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.response.VideoListResponse;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a movie's video list into playable items and opens the first one.
 */
class CategoryLoadObserver extends ApiCallback<VideoListResponse> {

    /**
     * The fragment's binding anchors the Snackbars, and movie supplies the title passed to the
     * detail screen.
     */
    final ChildVideoFragment2 fragment;
    final Movie movie;

    CategoryLoadObserver(ChildVideoFragment2 videoFragment, Movie movie) {
        this.fragment = videoFragment;
        this.movie = movie;
    }

    @Override
    public void onNext(VideoListResponse videoListResponse) {
        // getResults may return null, which the next check treats like an empty list.
        List<Video> items = videoListResponse.getResults();

        if (items == null || items.size() == 0) {
            Snackbar.make(fragment.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG)
                    .show();
            return;
        }

        ArrayList<VideoItem> videoItems = new ArrayList<>();
        if (items != null) {
            for (Video video : items) {
                // A non-YouTube video or an empty key is skipped, and the videos around it are
                // still saved and passed on.
                if (!video.isYoutube()) {
                    continue;
                }
                String key = video.getKey();
                if (StringUtils.isEmpty(key)) {
                    continue;
                }
                VideoItem videoItem = new VideoItem(video.getName(), key);
                // Saving happens before the cap check. With 60 usable videos, all 60 are saved but
                // only the first 50 are passed on.
                MovieRepository.getInstance().saveItem(videoItem);

                if (videoItems.size() < 50) {
                    videoItems.add(videoItem);
                }
            }
        }

        // When every video is filtered out, the method returns silently and shows no Snackbar.
        if (videoItems.size() == 0) {
            return;
        }

        if (movie != null) {
            // Opens the first video with the whole list. Nothing opens when movie is null.
            fragment.openDetailWithTitle(videoItems.get(0), videoItems, movie.getTitle());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Snackbar.make(fragment.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG)
                .show();
    }
}
