/*
 * Shows one YouTube video with its title, favorite and watch-later toggles, sharing, an optional
 * button that opens a movie search in the browser, and a three-column grid of related videos. The
 * video, the related list and the movie name come from the launching intent, and the related
 * videos are saved to the repository. Favorite and watch-later state is read from the repository
 * on an IO thread and drawn on the main thread. These subscriptions are held in one
 * CompositeDisposable that every bind clears. currentVideo and currentVideoId track what is on
 * screen. They are what the player loads once it is ready, what sharing uses and what the toggles
 * change.
 */
package app.free.freemovietvshowandmusic.app;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoSmallAdapter;
import app.free.freemovietvshowandmusic.databinding.MovieDetailBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.ApiCallback;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import io.reactivex.Observable;

import java.util.ArrayList;

public class DetailActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    private MovieDetailBinding binding;

    /**
     * Holds only the starting video's id; later selections update currentVideoId instead.
     */
    private String videoId;
    private YouTubePlayer youTubePlayer;

    private String movieName;

    private VideoItem currentVideo;
    private ArrayList<VideoItem> relatedVideos = new ArrayList<>();
    private VideoSmallAdapter relatedAdapter;

    /**
     * Changes only when a selected video has a non-empty id, so selecting a video without an id
     * keeps the previous id for loading and sharing.
     */
    private String currentVideoId;
    private MovieRepository repository;

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private void setupViews() {
        // The player is set up asynchronously. It reports back through onInitializationSuccess,
        // which loads currentVideoId.
        binding.youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setHasFixedSize(true);

        // Without a video extra, setup stops here. currentVideoId stays null, so
        // onInitializationSuccess loads nothing, and the buttons get no listeners.
        currentVideo = getIntent().getParcelableExtra("video");
        if (currentVideo == null) {
            return;
        }
        videoId = currentVideo.getVideoId();
        relatedVideos = getIntent().getParcelableArrayListExtra("related_video");
        if (relatedVideos != null && relatedVideos.size() > 0) {
            // Stored only when the list is non-empty.
            repository.saveAll(relatedVideos);
        }

        movieName = getIntent().getStringExtra("movieName");
        currentVideoId = videoId;

        bindVideo(currentVideo);

        setupRelatedList();
        binding.btnShare.setOnClickListener(v -> shareVideo());
        binding.backButton.setOnClickListener(v -> onBackPressed());

        binding.btnAddToFavorite.setOnClickListener(v -> {
            if (currentVideo == null) {
                return;
            }

            // Writes the flipped flag. bindVideo then queries the repository again to redraw both
            // buttons.
            repository.setFavorite(currentVideo, !currentVideo.isFavorite());
            bindVideo(currentVideo);
        });

        binding.btnAddToWatchLater.setOnClickListener(v -> {
            if (currentVideo == null) {
                return;
            }

            repository.setWatchLater(currentVideo, !currentVideo.isWatchLater());
            bindVideo(currentVideo);
        });

        // The movie row is shown only when a movie name was passed, and the click handler checks
        // the name again.
        binding.watchMovieView.setVisibility(StringUtils.isNotEmpty(movieName) ? View.VISIBLE : View.GONE);
        binding.btnWatchMovie.setOnClickListener(v -> {
            if (StringUtils.isEmpty(movieName)) {
                return;
            }

            // The name is URL-encoded into the search path, so spaces and symbols in a title
            // cannot break the link.
            String movieUrl = "https://flixtor.to/show/search/" + AppUtils.urlEncode(movieName);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(movieUrl)));
        });
    }

    private void setupRelatedList() {
        // Without related videos, no adapter is set and no selection listener is installed.
        if (relatedVideos == null || relatedVideos.size() == 0) {
            return;
        }

        relatedAdapter = new VideoSmallAdapter(this, relatedVideos);
        binding.recyclerView.setAdapter(relatedAdapter);
        observeRelatedSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        // The repository must be fetched before setupViews, which saves to it and reads from it.
        repository = MovieRepository.getInstance();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing cancels pending lookups so their callbacks no longer update this screen's
        // views.
        disposables.clear();
    }

    private void bindVideo(final VideoItem video) {
        if (video == null || StringUtils.isEmpty(video.getVideoId())) {
            return;
        }

        Observable<Boolean> fav = repository.isFavorite(video.getVideoId());
        Observable<Boolean> later = repository.isWatchLater(video.getVideoId());

        // Clears the previous video's lookups before subscribing, so a late result for an earlier
        // video cannot overwrite the buttons of the one now shown.
        disposables.clear();
        ApiCallback<Boolean> favoriteCallback = new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean fav) {
                // Storing the result on the item lets the toggle buttons flip from the latest
                // value read from the repository.
                video.setFavorite(fav);

                binding.favoriteIcon.setImageResource(fav ? R.mipmap.ic_favorite_selected : R.mipmap.ic_favorite_normal);
                binding.favoriteText.setText(fav ? getText(R.string.str_favorite) : getText(R.string.add_to_favorite));

                binding.favoriteText.setTextColor(Color.parseColor(fav ? "#293AA3" : "#00574B"));
            }
        };
        fav.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(favoriteCallback);
        disposables.add(favoriteCallback);

        ApiCallback<Boolean> watchLaterCallback = new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean later) {
                video.setWatchLater(later);

                binding.watchLaterIcon.setImageResource(later ? R.mipmap.ic_playlist_selected : R.mipmap.ic_playlist);
                binding.watchLaterText.setText(later ? getText(R.string.str_watch_later) : getText(R.string.add_to_watchlater));

                binding.watchLaterText.setTextColor(Color.parseColor(later ? "#293AA3" : "#00574B"));
            }
        };
        later.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(watchLaterCallback);
        disposables.add(watchLaterCallback);

        String videoName = video.getTitle();
        binding.videoNameText.setText(StringUtils.isNotEmpty(videoName) ? videoName : "No Name");
        // When there is no name, the header title is left blank while the body text shows "No
        // Name".
        binding.titleText.setText(!StringUtils.isNotEmpty(videoName) ? "" : videoName);
    }

    private void observeRelatedSelection() {
        if (relatedVideos == null || relatedVideos.size() == 0) {
            return;
        }
        if (relatedAdapter == null) {
            return;
        }

        // A tap fills an empty title, takes the video's id when it has one, redraws the screen,
        // makes the video current and adds it to the recent list.
        relatedAdapter.setListener(video -> {
            if (video == null) {
                return;
            }

            if (StringUtils.isEmpty(video.getTitle())) {
                video.setTitle("No Name");
            }

            if (StringUtils.isNotEmpty(video.getVideoId())) {
                currentVideoId = video.getVideoId();
            }
            bindVideo(video);
            // Set after bindVideo; the toggle buttons act on this item from now on.
            currentVideo = video;

            repository.saveRecent(video);
            // Taps before the player is ready update the screen and the recent list; the player
            // loads currentVideoId once it is ready.
            if (youTubePlayer != null) {
                youTubePlayer.loadVideo(currentVideoId);
            }
        });
    }

    public void shareVideo() {
        // Sharing does nothing until an id is known. The id is appended to the YouTube watch link,
        // and any failure to start the chooser is ignored.
        if (currentVideoId != null) {
            try {
                String shareBody = "https://www.youtube.com/watch?v=" + currentVideoId;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Video"));
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        // The fullscreen listener takes no action.
        youTubePlayer.setOnFullscreenListener(isFullscreen -> {});

        // Plays whatever video is current when the player becomes ready, which may be a related
        // video tapped during initialization.
        if (StringUtils.isNotEmpty(currentVideoId)) {
            youTubePlayer.loadVideo(currentVideoId);

            repository.saveRecent(currentVideo);

            // Posted to the current thread's message queue, so the button state is read again
            // after this callback has returned.
            new Handler().post(() -> bindVideo(currentVideo));
        }
    }

    /**
     * On failure youTubePlayer stays null. Selecting a related video still updates the screen and
     * the recent list, but nothing plays.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                  YouTubeInitializationResult error) {

    }
}
