/*
 * Shows top videos for the type in the arguments and plays a tapped one, using the list as its
 * queue. loadVideos first checks the per-type store in VelaApplication through getCachedList. If
 * that is empty, it watches connectivity and starts LoadTopVideosTask on each connected status.
 * The task resets the shared titles, videoIds and videos lists, scrapes an HTML page with Jsoup
 * off the main thread, pairs titles with ids into VideoItems and saves non-empty results with
 * cacheList. On the main thread it then hands videos to setupAdapter. Pull-to-refresh goes through
 * reloadVideos instead.
 */
package app.free.freemovietvshowandmusic.ui.toplist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.api.ServiceFactory;
import app.free.freemovietvshowandmusic.VelaApplication;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoAdapter;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.databinding.PlaylistBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.VideoList;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.util.YoutubeUtils;
import app.free.freemovietvshowandmusictest.R;

import com.bumptech.glide.Glide;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column list of top videos for one videoType. It is filled from the per-type cache when that
 * has entries, otherwise from a page fetched in the background.
 */
public class TopListVideoFragment extends BrowseFragment {
    private PlaylistBinding binding;

    private Context context;
    private int videoType = 0; // 0 = Top this year , 1 = Most likes, 2 = Most Dislikes, 3 = Highest like ratio, 4 = Highest dislike ratio, 5 = Most viewed restricted, 6 = Most comments
    /**
     * Filled in page order by the task; titles at index i is paired with videoIds at index i.
     */
    private List<String> titles = new ArrayList<String>();
    private List<String> videoIds = new ArrayList<String>();
    /**
     * Holds the row text or href currently being parsed; only doInBackground uses it.
     */
    private String currentText = null;
    /**
     * onPreExecute assigns a fresh list here, while loadVideos clears and refills the existing one
     * in place.
     */
    private ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    private VideoAdapter adapter;
    /**
     * The last list shown or fetched. onPostExecute falls back to it when a fetch builds nothing.
     */
    private VideoList cachedResult;

    private void setupAdapter() {
        if (videos == null)
            return;
        adapter = new VideoAdapter(context, videos);
        binding.playlistView.setAdapter(adapter);
        // The adapter shows every video, but the playback queue holds at most the first 50. For
        // example, 120 loaded videos give 120 rows and a 50-item queue.
        ArrayList<VideoItem> revisedVideos = new ArrayList<>();
        // Copying stops at 50 items, so a shorter list is copied whole.
        for(VideoItem item: videos){
            if(revisedVideos.size() >= 50)
                break;
            revisedVideos.add(item);
        }
        // The listener captures the revisedVideos from this call, so every new adapter gets its
        // own queue.
        adapter.setListener(item -> {
            if (StringUtils.isEmpty(item.getVideoId()))
                return;
            playVideo(item, revisedVideos);
        });
    }

    private void setupLayoutManager() {
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh always refetches and never reads the cache.
        binding.playlistView.setDefaultOnRefreshListener(() -> {
            reloadVideos();
        });
    }

    @SuppressLint("CheckResult")
    private void loadVideos() {
        binding.playlistView.setRefreshing(true);
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // A non-empty cached list is shown as is, and no fetch starts. It replaces whatever
        // videos already holds.
        cachedResult = getCachedList(videoType);
        if (cachedResult != null && cachedResult.getItems() != null && cachedResult.getItems().size() > 0) {
            videos.clear();
            videos.addAll(cachedResult.getItems());
            try {
                binding.playlistView.setRefreshing(false);
                setupAdapter();
            } catch (Exception e) {
            }
            return;
        }
        // Any earlier watcher is disposed first, so only one connectivity stream starts tasks.
        if (connectivityWatch != null && !connectivityWatch.isDisposed()) {
            connectivityWatch.dispose();
        }
            connectivityWatch =
                    ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available)
                            .map(isConnected -> {
                                if (isConnected)
                                    return new ConnectionStatus(1);
                                else
                                    return new ConnectionStatus(-1);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(connectionStatus -> {

                                if (connectionStatus.getStatus() == 1) {
                                    // Every connected status starts a new task, so a network
                                    // change while this subscription lives triggers another fetch.
                                    new LoadTopVideosTask().execute();
                                } else if (connectionStatus.getStatus() == -1) {
                                    try {
                                        binding.playlistView.setRefreshing(false);
                                        Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG)
                                                .show();
                                    } catch (Exception e) {
                                    }
                                }
                            });
    }

    private void clearCache(){
        // Exceptions are swallowed, so clearing never stops the superclass call in onDestroy().
        try{
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();
        } catch (Exception e){
        }
    }

    private void reloadVideos() {
        // With adapter null, a later onCreateView() call goes to loadVideos instead of reattaching this
        // adapter.
        adapter = null;
        // Uses a one-time network check instead of the connectivity stream that loadVideos uses.
        if (AppUtils.isNetworkAvailable(context)) {
            new LoadTopVideosTask().execute();
        } else {
            try {
                binding.playlistView.setRefreshing(false);
                Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG)
                        .show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        clearCache();
        super.onDestroy();
    }

    /**
     * Unknown types return null and so always fetch. cacheList also stores nothing for them.
     */
    private VideoList getCachedList(int type) {
        switch (type) {
            case 0:
                // Each type reads the same VelaApplication store that cacheList writes for that
                // type.
                return VelaApplication.getInstance().getTopListThisYear().getDailyFeed();
            case 1:
                return VelaApplication.getInstance().getTopListMostLike().getDailyFeed();
            case 2:
                return VelaApplication.getInstance().getTopListMostDislike().getDailyFeed();
            case 3:
                return VelaApplication.getInstance().getTopListHighestLike().getDailyFeed();
            case 4:
                return VelaApplication.getInstance().getTopListHighestDislike().getDailyFeed();
            case 5:
                return VelaApplication.getInstance().getTopListMostViewRestrict().getDailyFeed();
            case 6:
                return VelaApplication.getInstance().getTopListMostComment().getDailyFeed();
            default:
                return null;
        }
    }

    /**
     * Writes the titles, videoIds and videos fields from the background thread. onPreExecute
     * clears them first, so a refresh does not append to the previous run.
     */
    private class LoadTopVideosTask extends AsyncTask<String, Void, String> {
        /**
         * Selects the page for videoType, parses it and always returns null. Results travel
         * through the shared fields, not the return value.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                Element doc;
                switch (videoType) {
                    case 0: // Top this year
                        // Type 0 puts the current season year into the page name. Unknown types
                        // fall back to the type 1 page.
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos" + AppUtils.getCurrentYear() + ".html").get();
                        break;
                    case 1: // Most likes
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_likes.html").get();
                        break;
                    case 2: // Most Dislikes
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_dislikes.html").get();
                        break;
                    case 3: // Highest like ratio
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_likeratio.html").get();
                        break;
                    case 4: // Highest dislike ratio
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_dislikeratio.html").get();
                        break;
                    case 5: // Most viewed restricted
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_restricted.html").get();
                        break;
                    case 6: // Most comments
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_comments.html").get();
                        break;
                    default: // Most likes
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_likes.html").get();
                        break;
                }

                // Collects every table row and every link in the page. The two lists are walked
                // separately and only lined up by position afterwards.
                ArrayList items = doc.select("tr");
                ArrayList aTags = doc.select("a[href]");
                // Row 0 never yields a title. Any other row without a link is skipped as well.
                items.remove(0);
                for (Object element : items) {
                    // The test runs on the row's HTML, so any row whose markup contains href
                    // counts as a title row.
                    if (!element.toString().contains("href"))
                        continue;
                    currentText = ((Element) element).text();
                    // The last space-separated token is dropped and a trailing space kept. "Song
                    // Title 1,234" becomes "Song Title ", and a one-word row becomes "".
                    String[] numbers = currentText.split(" ");
                    String output = "";
                    for (int i = 0; i < numbers.length; i++) {
                        if (i == numbers.length - 1)
                            continue;
                        else
                            output += numbers[i] + " ";

                    }
                    titles.add(output);
                }

                for (Object element : aTags) {
                    // attr returns the raw attribute value, so relative links keep their relative
                    // form here.
                    currentText = ((Node) element).attr("href");
                    // Links containing "video" keep their last path segment up to ".html", so
                    // ".../video/abc123.html" gives "abc123". Watch links are kept only when
                    // YoutubeUtils returns a non-empty id.
                    if (currentText.contains("video")) {
                        String split[] = currentText.split("/");
                        if (split != null && split.length >= 2) {
                            String id = currentText.split("/")[split.length - 1];
                            // A segment without ".html" is kept whole as the id.
                            int extIndex = id.indexOf(".html");
                            if (extIndex != -1) {
                                id = id.substring(0, extIndex);
                            }
                            videoIds.add(id);
                        }
                    } else if (currentText.contains("https://www.youtube.com/watch") || currentText.contains("https://youtu.be/")) {
                        String extractedId = YoutubeUtils.extractVideoId(currentText);
                        if (StringUtils.isNotEmpty(extractedId))
                            videoIds.add(extractedId);
                    }
                }
                // The first id is dropped. Titles and ids are then paired purely by position, and
                // the id count sets how many items are built. Any exception here, including on an
                // empty list, ends parsing with the items built so far.
                videoIds.remove(0);
                int videoIdSize = videoIds.size();
                for (int i = 0; i < videoIdSize; i++) {
                    // Example: with 10 titles and 11 ids left after the removal, items 0 to 9 are
                    // built, and the eleventh get throws into the catch below.
                    String title = titles.get(i);
                    String id = videoIds.get(i);
                    VideoItem videoItem = new VideoItem(title, id);
                    videos.add(videoItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a non-empty result replaces cachedResult and gets cached, so a fetch that finds
            // nothing leaves the earlier list in place.
            if (videos == null || videos.size() == 0) {
                return null;
            }
            // Written on the background thread and read in onPostExecute, which runs after
            // doInBackground returns.
            cachedResult = new VideoList(videos);
            cacheList(videoType, cachedResult);
            return null;
        }

        /**
         * Runs on the main thread before doInBackground starts, so the lists are reset before the
         * worker touches them.
         */
        @Override
        protected void onPreExecute() {
            titles.clear();
            videoIds.clear();
            videos = new ArrayList<>();
            binding.playlistView.setRefreshing(true);
        }

        /**
         * Runs on the main thread after doInBackground, which is why the view is updated only
         * here.
         */
        @Override
        protected void onPostExecute(String s) {
            try {
                binding.playlistView.setRefreshing(false);
                // If the fetch built nothing, the last cachedResult is shown instead, provided it
                // has videos.
                if (videos == null || videos.size() == 0) {
                    if (cachedResult == null || cachedResult.getItems().size() == 0)
                        return;
                    else {
                        videos = new ArrayList<>();
                        videos.addAll(cachedResult.getItems());
                    }
                }
                // Built from videos, which holds either the freshly fetched list or the copy taken
                // from cachedResult.
                setupAdapter();
            } catch (Exception e) {
            }
        }
    }

    private void cacheList(int type, VideoList result) {
        // Null or empty results are never handed to the per-type store.
        if (result == null || result.getItems() == null || result.getItems().size() == 0) {
            return;
        }
        switch (type) {
            case 0: // Top this year
                // Every type makes the same two calls, clearAll on its store and then
                // saveDailyFeed with the new list, and getCachedList reads from that same store.
                VelaApplication.getInstance().getTopListThisYear().clearAll();
                VelaApplication.getInstance().getTopListThisYear().saveDailyFeed(result);
                break;
            case 1: // Most likes
                VelaApplication.getInstance().getTopListMostLike().clearAll();
                VelaApplication.getInstance().getTopListMostLike().saveDailyFeed(result);
                break;
            case 2: // Most Dislikes
                VelaApplication.getInstance().getTopListMostDislike().clearAll();
                VelaApplication.getInstance().getTopListMostDislike().saveDailyFeed(result);
                break;
            case 3: // Highest like ratio
                VelaApplication.getInstance().getTopListHighestLike().clearAll();
                VelaApplication.getInstance().getTopListHighestLike().saveDailyFeed(result);
                break;
            case 4: // Highest dislike ratio
                VelaApplication.getInstance().getTopListHighestDislike().clearAll();
                VelaApplication.getInstance().getTopListHighestDislike().saveDailyFeed(result);
                break;
            case 5: // Most viewed restricted
                VelaApplication.getInstance().getTopListMostViewRestrict().clearAll();
                VelaApplication.getInstance().getTopListMostViewRestrict().saveDailyFeed(result);
                break;
            case 6: // Most comments
                VelaApplication.getInstance().getTopListMostComment().clearAll();
                VelaApplication.getInstance().getTopListMostComment().saveDailyFeed(result);
                break;
        }
    }

    public static TopListVideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The "type" key must match the one read in onCreateView(). If it is missing, type 0 is used.
        args.putInt("type", type);
        TopListVideoFragment fragment = new TopListVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type is read and the layout manager set only when the binding is first inflated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
            videoType = getArguments().getInt("type", 0);
            setupLayoutManager();
        }
        // An existing adapter is reattached without reloading. Only a missing one triggers
        // loadVideos.
        if (adapter != null) {
            // The layout manager and refresh listener from the first inflation stay on the reused
            // binding, so only the adapter is set here.
            binding.playlistView.setAdapter(adapter);
        } else {
            loadVideos();
        }
        return binding.getRoot();
    }
}
