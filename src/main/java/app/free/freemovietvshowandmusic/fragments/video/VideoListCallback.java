/*
 * Handles the video-list result for one movie: it keeps only YouTube entries with a non-empty key,
 * saves each through MovieRepository, and opens the owner's detail screen at the first one, titled
 * after the movie. An empty result or an error shows the same Snackbar on the owner's root view
 * instead.
 */
package app.free.freemovietvshowandmusic.fragments.video;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.model.Video;
import app.free.freemovietvshowandmusic.util.ApiCallback;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.ui.movie.MovieListFragment;
import app.free.freemovietvshowandmusic.response.VideoListResponse;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class VideoListCallback extends ApiCallback<VideoListResponse> {
    final MovieListFragment owner;
    final Movie movie;

    public VideoListCallback(MovieListFragment owner, Movie movie) {
        this.owner = owner;
        this.movie = movie;
    }

    @Override
    public void onSuccess(VideoListResponse response) {
        // The cast requires the results to be an ArrayList or null.
        ArrayList<Video> list = (ArrayList<Video>) response.getResults();
        if (list == null || list.size() == 0) {
            Snackbar.make(owner.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG)
                    .show();
            return;
        }

        ArrayList<VideoItem> videos = new ArrayList<>();

        if (list != null) {
            for (Video item : list) {
                if (!item.isYoutube()) {
                    continue;
                }

                String id = item.getKey();

                if (StringUtils.isEmpty(id)) {
                    continue;
                }

                VideoItem v = new VideoItem(item.getName(), id);
                // Every usable video is saved, but only the first 50 go into the list handed to
                // the detail screen.
                MovieRepository.getInstance().saveItem(v);
                if (videos.size() < 50) {
                    videos.add(v);
                }
            }
        }

        // If no entry was a YouTube video with a key, nothing opens and no message is shown.
        if (videos.size() == 0) {
            return;
        }

        if (movie != null) {
            owner.openDetailWithTitle(videos.get(0), videos, movie.getTitle());
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Snackbar.make(owner.binding.getRoot(), "We're doing on this, Please wait!!!", Snackbar.LENGTH_LONG)
                .show();
    }
}
