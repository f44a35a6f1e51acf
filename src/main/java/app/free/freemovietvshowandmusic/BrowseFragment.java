/*
 * Base fragment that gives subclasses network services, a repository, a loading dialog and Rx
 * subscription holders, and opens the detail and channel player screens. The two detail-opening
 * methods share lastClickTime to drop rapid repeat clicks. They then ask FullPageAdLoader to show
 * a full-page ad and start the activity only if its callback reports true. openChannelPlayer goes
 * through the same ad step without the click check. onDestroy releases disposables and
 * connectivityWatch.
 */
package app.free.freemovietvshowandmusic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import app.free.freemovietvshowandmusic.ads.FullPageAdLoader;
import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.app.ChannelPlayerActivity;
import app.free.freemovietvshowandmusic.app.DetailActivity;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.channel.ChannelItem;
import app.free.freemovietvshowandmusic.util.EventBusUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.api.MovieDbService;
import app.free.freemovietvshowandmusic.api.ServiceFactory;
import app.free.freemovietvshowandmusic.api.TvChannelService;
import app.free.freemovietvshowandmusictest.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Fields set in onCreate(Bundle) stay null until that method runs.
 */
public class BrowseFragment extends Fragment {

    public MovieDbService movieDbService;
    public MovieRepository movieRepository;
    public TvChannelService tvChannelService;
    /**
     * Subclasses add their subscriptions here, and onDestroy clears it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public AlertDialog loadingDialog;
    public Disposable connectivityWatch;
    /**
     * Shared by playVideo and openDetailWithTitle, so a click through one method also throttles
     * the other.
     */
    private long lastClickTime = 0;

    public BrowseFragment() {
        // the returned holder is discarded
        EventBusUtils.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        try {
            // connectivityWatch is cancelled and dropped only when isDisposed() reports false. Any exception here
            // is swallowed so teardown continues.
            if (connectivityWatch != null && !connectivityWatch.isDisposed()) {
                connectivityWatch.dispose();
                connectivityWatch = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void playVideo(VideoItem videoItem, ArrayList<VideoItem> videoItems) {
        // ignore a click that comes within 500 ms of the previous one
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastClickTime;
        // The timestamp is updated even for an ignored click, so steady tapping keeps being
        // ignored. Clicks at 1000, 1400 and 1800 ms give gaps of 400 and 400, and only the first
        // goes through. Because lastClickTime starts at 0, the first call passes whenever uptime
        // exceeds 500 ms.
        lastClickTime = now;
        if (elapsed <= 500) {
            return;
        }
        // The detail screen is opened inside the callback, so nothing starts when it reports
        // false.
        FullPageAdLoader.showFullPageAd(VelaApplication.getInstance(), show -> {
            if (show) {
                openDetailScreen(videoItem, videoItems);
            }
        });
    }

    public void openDetailScreen(VideoItem videoItem, ArrayList<VideoItem> videoItems) {

        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("video", videoItem);
        // The related list extra is left out for a null or empty list, so the receiving screen may
        // find no related_video extra.
        if (videoItems != null && videoItems.size() > 0) {
            intent.putParcelableArrayListExtra("related_video", videoItems);
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        movieDbService = ServiceFactory.getMovieDbService();
        tvChannelService = ServiceFactory.getTvChannelService();
        // Built with getContext(), so it needs an attached fragment, which holds by the time
        // onCreate runs.
        loadingDialog = new SpotsDialog(getContext(), R.style.Custom);
        movieRepository = MovieRepository.getInstance();

    }

    public void openDetailWithTitle(VideoItem videoItem, ArrayList<VideoItem> videoItems, String movieName) {
        // ignore a click that comes within 500 ms of the previous one
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastClickTime;
        lastClickTime = now;
        if (elapsed <= 500) {
            return;
        }
        FullPageAdLoader.showFullPageAd(VelaApplication.getInstance(), show -> {
            if (show) {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("video", videoItem);
                // movieName is added only when StringUtils.isNotEmpty accepts it.
                if (StringUtils.isNotEmpty(movieName)) {
                    intent.putExtra("movieName", movieName);
                }
                if (videoItems != null && videoItems.size() > 0) {
                    intent.putParcelableArrayListExtra("related_video", videoItems);
                }
                startActivity(intent);
            }
        });
    }

    public void openChannelPlayer(ChannelItem channelItem, ArrayList<ChannelItem> channelItems) {
        FullPageAdLoader.showFullPageAd(VelaApplication.getInstance(), show -> {
            if (show) {
                Intent intent = new Intent(getContext(), ChannelPlayerActivity.class);
                intent.putExtra("channelItem", channelItem);
                // Unlike the detail methods, the list is put without a null or size check.
                intent.putParcelableArrayListExtra("CHANNEL_ARRAY", channelItems);
                startActivity(intent);
            }
        });
    }
}
