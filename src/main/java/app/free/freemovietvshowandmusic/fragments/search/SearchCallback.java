/*
 * Handles the video list returned for one movie tapped in the search grid. An entry passes only if
 * isYoutube() is true and its key is non-empty. Each passing entry becomes a VideoItem and is
 * saved through the MovieRepository singleton, and up to 50 are collected. If any survive and a
 * movie was given, the owning SearchFragment opens the detail view with the first item, the
 * collected list and the movie title. A null or empty reply, or an error, shows a long Snackbar on
 * the fragment's root view instead.
 */
package app.free.freemovietvshowandmusic.fragments.search;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.model.Video;
import app.free.freemovietvshowandmusic.util.ApiCallback;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.response.VideoListResponse;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

class SearchCallback extends ApiCallback<VideoListResponse> {

    final Movie movie;

    final SearchFragment owner;

    SearchCallback(SearchFragment owner, Movie movie) {
        this.owner = owner;
        this.movie = movie;
    }

    @Override
    public void onSuccess(VideoListResponse result) {
        ArrayList<Video> videos = (ArrayList<Video>) result.getResults();

        if (videos != null && videos.size() != 0) {
            ArrayList<VideoItem> results = new ArrayList<>();

            if (videos != null) {
                for (Video video : videos) {
                    if (!video.isYoutube()) {
                        continue;
                    }

                    String key = video.getKey();

                    if (StringUtils.isEmpty(key)) {
                        continue;
                    }

                    VideoItem item = new VideoItem(video.getName(), key);

                    // Saving happens before the size check, so entries past the 50th are still
                    // saved even though they are not shown.
                    MovieRepository.getInstance().saveItem(item);

                    if (results.size() < 50) {
                        results.add(item);
                    }
                }
            }

            // When every entry was filtered out, nothing is shown, not even the Snackbar.
            if (results.size() == 0) {
                return;
            }

            if (movie != null) {
                owner.openDetailWithTitle(results.get(0), results, movie.getTitle());
            }
        } else {
            Snackbar.make(owner.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Snackbar.make(owner.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG).show();
    }
}
