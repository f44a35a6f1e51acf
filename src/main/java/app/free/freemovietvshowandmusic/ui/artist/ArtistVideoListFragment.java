/*
 * Loads, caches and shows one ranking of videos in a two-column grid that can be refreshed.
 * onCreateView either reattaches the existing adapter or calls loadVideos. loadVideos shows the
 * stored daily list when it has items; otherwise it waits for network connectivity and then starts
 * FetchVideosTask. The task scrapes the ranking page with Jsoup on a worker thread, pairs row
 * titles with link ids into VideoItems, stores a non-empty result and lets onPostExecute display
 * it through showVideos. Pull-to-refresh calls refresh, which fetches without looking at the
 * stored list.
 */
package app.free.freemovietvshowandmusic.ui.artist;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ranking of top videos, chosen by the "type" argument 0 to 9. The same number picks the
 * stored list in getVideoListForType, the page in FetchVideosTask and the store in cacheVideos, so
 * the three switches must stay in step.
 */
public class ArtistVideoListFragment extends BrowseFragment {

    /**
     * Inflated once and kept across view recreation; every screen update goes through its
     * playlistView and root.
     */
    private PlaylistBinding binding;
    /**
     * Taken from the root view on first inflation and used for Glide, the adapter, the network
     * checks and the connectivity watcher.
     */
    private Context context;

    /**
     * Non-null means content is already on screen: onCreateView reattaches it instead of loading,
     * and refresh sets it back to null.
     */
    private VideoAdapter videoAdapter;
    /**
     * Set by loadVideos from the store, which may be empty or null, and by a fetch only when that
     * fetch has items; onPostExecute falls back to it.
     */
    private VideoList currentList;
    /**
     * Picks both the page and the store, 0 to 9; it stays 0 until onCreateView reads the
     * arguments.
     */
    private int videoType = 0;
    /**
     * titles and videoIds are filled side by side in doInBackground and paired only by index;
     * onPreExecute empties both.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> videoIds = new ArrayList<>();
    /**
     * Scratch value for the scraping loops, holding first a row's text and then each link's href.
     */
    private String lastHref = null;
    /**
     * The list the adapter shows; loadVideos refills it in place, while onPreExecute and
     * onPostExecute replace it with a new list.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * Builds a new adapter from videos on every call. A tap plays the tapped item with at most the
     * first 50 videos as its queue. With 120 loaded, items 51 to 120 are shown but never queued.
     */
    private void showVideos() {
        if (videos == null)
            return;

        // The adapter is given the videos list object itself, so it keeps that exact list even
        // after the field is later pointed at a new one.
        videoAdapter = new VideoAdapter(context, videos);
        binding.playlistView.setAdapter(videoAdapter);

        // Built on each call and captured by the listener, so a tap always queues the list as it
        // was when this adapter was made.
        final ArrayList<VideoItem> playlist = new ArrayList<>();

        for (VideoItem item : videos) {
            if (playlist.size() < 50)
                playlist.add(item);
            else
                break;
        }

        videoAdapter.setListener(media -> {
            // Items with an empty video id are shown, but tapping them does nothing.
            if (StringUtils.isEmpty(media.getVideoId()))
                return;

            // Hands the tapped item and the fixed queue to playVideo; the item need not be among
            // the queued first 50.
            playVideo(media, playlist);
        });
    }

    private void setupViews() {
        // Two columns scrolling vertically; this runs only once per binding, from onCreateView.
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh goes to refresh, which fetches even when a stored list exists.
        binding.playlistView.setDefaultOnRefreshListener(() -> refresh());
    }

    private void loadVideos() {

        // Starts the refresh indicator before the activity check. From here on, each path that
        // finishes loading turns it off again.
        binding.playlistView.setRefreshing(true);

        // Nothing is loaded when the fragment has no activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // A non-empty stored list for this type is shown without touching the network. Only an
        // empty or missing one leads to a fetch.
        currentList = getVideoListForType(videoType);

        if (currentList != null && currentList.getItems() != null && currentList.getItems().size() > 0) {
            // The stored items are copied into videos rather than aliased, so the shown list and
            // the stored VideoList stay separate objects.
            videos.clear();
            videos.addAll(currentList.getItems());

            // Any exception from updating the view is ignored, and the method still returns
            // without fetching.
            try {
                binding.playlistView.setRefreshing(false);
                showVideos();
            } catch (Exception e) {
            }
            return;
        }

        // Disposes an earlier watcher first, so only one subscription from this fragment can start
        // fetches at a time.
        if (connectivityWatch != null && !connectivityWatch.isDisposed())
            connectivityWatch.dispose();

        // Connectivity maps to status 1, which starts a fetch, or -1, which shows a warning. This
        // mapping produces no other status.
        connectivityWatch = ReactiveNetwork
                .observeNetworkConnectivity(context).map(Connectivity::available).map(connected -> {
                    if (connected)
                        return new ConnectionStatus(1);
                    else
                        return new ConnectionStatus(-1);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // Runs for every value the watcher emits while it stays subscribed, so each
                    // emission that reports a connection starts another FetchVideosTask.
                    if (result.getStatus() == 1) {
                        new FetchVideosTask().execute();
                    } else if (result.getStatus() == -1) {
                        try {
                            binding.playlistView.setRefreshing(false);
                            // The snackbar is attached to the root view, and it is the only sign
                            // that no fetch started.
                            Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Empties Glide's in-memory bitmap pool and its disk cache; any exception, for example from a
     * null context, is ignored.
     */
    private void clearCache() {
        try {
            Glide
                    .get(context)
                    .getBitmapPool().clearMemory();
            Glide
                    .get(context)
                    .clearDiskCache();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike loadVideos, this checks connectivity once through AppUtils and fetches directly,
     * without consulting the stored list or the watcher.
     */
    private void refresh() {
        // With the adapter dropped, a later onCreateView calls loadVideos instead of reattaching
        // old content, until showVideos builds a new adapter.
        videoAdapter = null;

        if (AppUtils.isNetworkAvailable(context))
            new FetchVideosTask().execute();
        else {
            try {
                // Without a network the indicator that pull-to-refresh turned on is switched off
                // and a warning is shown; the current grid stays as it is.
                binding.playlistView.setRefreshing(false);
                Snackbar.make(binding.getRoot(),
                        R.string.str_connection_warning,
                        Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // clearCache runs before the superclass method, and its failures are ignored.
        clearCache();
        super.onDestroy();
    }

    /**
     * Types outside 0 to 9 return null, so loadVideos always goes to the network for them.
     */
    private VideoList getVideoListForType(int type) {

        // Example: type 5 reads getArtistDied's daily feed, and FetchVideosTask fetches
        // topvideos_deceased.html for the same number.
        switch (type) {
            case 0:
                return VelaApplication.getInstance().getArtistFemale().getDailyFeed();
            case 1:
                return VelaApplication.getInstance().getArtistMale().getDailyFeed();
            case 2:
                return VelaApplication.getInstance().getArtistFemaleGroup().getDailyFeed();
            case 3:
                return VelaApplication.getInstance().getArtistMaleGroup().getDailyFeed();
            case 4:
                return VelaApplication.getInstance().getArtistGayMale().getDailyFeed();
            case 5:
                return VelaApplication.getInstance().getArtistDied().getDailyFeed();
            case 6:
                return VelaApplication.getInstance().getArtistAngloPhone().getDailyFeed();
            case 7:
                return VelaApplication.getInstance().getArtistAraboPhone().getDailyFeed();
            case 8:
                return VelaApplication.getInstance().getArtistFrancoPhone().getDailyFeed();
            case 9:
                return VelaApplication.getInstance().getArtistHispanoPhone().getDailyFeed();
            default:
                return null;
        }
    }

    /**
     * Runs on the worker thread from doInBackground. Null or empty lists are skipped, so a fetch
     * that yields nothing never wipes a stored list. Each store is cleared just before the new
     * list is saved. Types outside 0 to 9 store nothing.
     */
    private void cacheVideos(int type, VideoList list) {
        if (list == null || list.getItems() == null || list.getItems().size() == 0)
            return;

        // Example: type 3 clears and refills getArtistMaleGroup, the same store that
        // getVideoListForType reads for 3.
        switch (type) {
            case 0: {
                VelaApplication.getInstance().getArtistFemale().clearAll();
                VelaApplication.getInstance().getArtistFemale().saveDailyFeed(list);
                break;
            }
            case 1: {
                VelaApplication.getInstance().getArtistMale().clearAll();
                VelaApplication.getInstance().getArtistMale().saveDailyFeed(list);
                break;
            }
            case 2: {
                VelaApplication.getInstance().getArtistFemaleGroup().clearAll();
                VelaApplication.getInstance().getArtistFemaleGroup().saveDailyFeed(list);
                break;
            }
            case 3: {
                VelaApplication.getInstance().getArtistMaleGroup().clearAll();
                VelaApplication.getInstance().getArtistMaleGroup().saveDailyFeed(list);
                break;
            }
            case 4: {
                VelaApplication.getInstance().getArtistGayMale().clearAll();
                VelaApplication.getInstance().getArtistGayMale().saveDailyFeed(list);
                break;
            }
            case 5: {
                VelaApplication.getInstance().getArtistDied().clearAll();
                VelaApplication.getInstance().getArtistDied().saveDailyFeed(list);
                break;
            }
            case 6: {
                VelaApplication.getInstance().getArtistAngloPhone().clearAll();
                VelaApplication.getInstance().getArtistAngloPhone().saveDailyFeed(list);
                break;
            }
            case 7: {
                VelaApplication.getInstance().getArtistAraboPhone().clearAll();
                VelaApplication.getInstance().getArtistAraboPhone().saveDailyFeed(list);
                break;
            }
            case 8: {
                VelaApplication.getInstance().getArtistFrancoPhone().clearAll();
                VelaApplication.getInstance().getArtistFrancoPhone().saveDailyFeed(list);
                break;
            }
            case 9: {
                VelaApplication.getInstance().getArtistHispanoPhone().clearAll();
                VelaApplication.getInstance().getArtistHispanoPhone().saveDailyFeed(list);
                break;
            }

        }
    }


    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * All three share the fragment's lists, so two tasks running at once would mix their results.
     */
    private class FetchVideosTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Cleared before fetching so a refresh never appends to the old list.
            titles.clear();
            videoIds.clear();
            // A new list rather than clear(), so an adapter already showing the old list keeps its
            // items until showVideos replaces the adapter.
            videos = new ArrayList<>();

            // Set again here because refresh reaches this task without going through loadVideos.
            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String[] params) {
            // Any failure in fetching or parsing is caught below, so execution always reaches the
            // caching check and then onPostExecute.
            try {
                Element doc = null;

                // Types outside 0 to 9 fetch the same page as type 0, but cacheVideos does not
                // store the result for them.
                switch (videoType) {
                    case 0:
                        // Jsoup's get blocks until the page is downloaded and parsed, which is why
                        // every case runs here in doInBackground.
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_female.html").get();
                        break;
                    case 1:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_male.html").get();
                        break;
                    case 2:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_female_group.html").get();
                        break;
                    case 3:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_male_group.html").get();
                        break;
                    case 4:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_gay.html").get();
                        break;
                    case 5:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_deceased.html").get();
                        break;
                    case 6:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_anglophone.html").get();
                        break;
                    case 7:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_arabic.html").get();
                        break;
                    case 8:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_francophone.html").get();
                        break;
                    case 9:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_hispanophone.html").get();
                        break;

                    default:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_female.html").get();
                        break;


                }

                // Rows supply the titles and anchors supply the ids; they are collected
                // separately, in document order, and matched only by position.
                ArrayList<Element> elements = doc.select("tr");
                // Every anchor with an href on the page is scanned, not only those inside table
                // rows.
                ArrayList<Element> links = doc.select("a[href]");
                // The first entry of the row list is dropped, so it never yields a title.
                elements.remove(0);
                for (Element div : elements) {
                    // Only rows whose markup contains "href" add a title, so rows without a link
                    // never shift the pairing.
                    if (div.toString().contains("href")) {
                        // Jsoup's text() joins the row's text with single spaces, so splitting on
                        // one space yields its words.
                        lastHref = div.text();
                        String temp = "";
                        String[] parts = lastHref.split(" ");
                        // the title is the row text without its last two words
                        for (int j = 0; j < parts.length; j++) {
                            // For row words A B C D the title is "A B ", with the trailing space
                            // kept.
                            if (j == (parts.length - 2) || j == (parts.length - 1)) {
                            } else {
                                temp = temp + parts[j] + " ";
                            }
                        }
                        titles.add(temp);
                    }
                }
                for (Element link : links) {
                    lastHref = link.attr("href");
                    // Checked first, so any href containing "video" is parsed by its path even if
                    // it is also a YouTube address.
                    if (lastHref.contains("video")) {
                        // the video id is the file name of the link
                        String[] parts = lastHref.split("/");
                        // A link without a slash splits into a single part and adds no id.
                        if (parts != null && parts.length >= 2) {
                            // A link ending in /video/abc123.html gives abc123. Without ".html",
                            // the last path segment is kept whole.
                            String part2 = lastHref.split("/")[parts.length - 1];
                            int pos = part2.indexOf(".html");
                            if (pos != -1) {
                                part2 = part2.substring(0, pos);
                            }
                            videoIds.add(part2);
                        }
                    } else if (lastHref.contains("https://www.youtube.com/watch") || lastHref.contains("https://youtu.be/")) {
                        // Full watch links and short youtu.be links both go through
                        // YoutubeUtils.extractVideoId, and an empty result adds nothing.
                        String id = YoutubeUtils.extractVideoId(lastHref);
                        if (StringUtils.isNotEmpty(id)) {
                            videoIds.add(id);
                        }
                    }
                }
                // The first collected id is dropped, then id i is paired with title i. Any
                // exception here is caught below, and videos keeps the items added before it.
                videoIds.remove(0);
                // The loop counts ids and reads title i, so it needs at least as many titles as
                // remaining ids; extra titles are ignored.
                int len = videoIds.size();
                for (int i = 0; i < len; i++) {
                    String title = titles.get(i);
                    String id = videoIds.get(i);
                    // New items carry both flags false and updateTime 0.
                    VideoItem item = new VideoItem(title, id);
                    videos.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // cache the videos if any were fetched.

            if (videos != null && videos.size() != 0) {
                // Only a non-empty result replaces currentList and the stored list, so a fetch
                // that yields nothing leaves the earlier list for onPostExecute.
                currentList = new VideoList(videos);
                ArtistVideoListFragment.this.cacheVideos(videoType, currentList);
            }

            // The result is unused; onPostExecute reads the shared fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                // Turned off first, so the indicator stops even when nothing is shown afterwards.
                binding.playlistView.setRefreshing(false);

                // When this fetch produced nothing, the last non-empty list is shown again instead
                // of an empty grid.
                if (videos == null || videos.size() == 0) {

                    // currentList can be the empty stored list read by loadVideos; then the grid
                    // is left as it was.
                    if (currentList == null || currentList.getItems().size() == 0) {
                        return;
                    }

                    // A copy of the fallback items becomes videos, and showVideos builds a new
                    // adapter over that copy.
                    videos = new ArrayList<>();
                    videos.addAll(currentList.getItems());
                }

                // Reached with either this fetch's items or the fallback copy; any exception while
                // showing them is ignored.
                showVideos();

            } catch (Exception e) {
            }

        }
    }

    /**
     * The "type" key written here must match the one read in onCreateView.
     */
    public static ArtistVideoListFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The arguments Bundle is kept by the fragment framework and restored when the system
        // recreates the fragment, so the type survives that too.
        args.putInt("type", type);
        ArtistVideoListFragment fragmentFirst = new ArtistVideoListFragment();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Later calls skip this block, so the layout manager and the refresh listener are attached
        // only once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
            // getArguments is set only by newInstance. The type is read once, on first inflation,
            // and kept for the fragment's life.
            videoType = getArguments().getInt("type", 0);
            setupViews();
        }

        // Reattaching the existing adapter shows the old list without fetching again when the view
        // is recreated.
        if (videoAdapter != null) {
            binding.playlistView.setAdapter(videoAdapter);
        } else {
            loadVideos();
        }



        // Every call returns the same root view held by the kept binding.
        return binding.getRoot();
    }
}
