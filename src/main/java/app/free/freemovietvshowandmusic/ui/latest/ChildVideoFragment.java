/*
 * Shows one chart of videos in a two-column grid, chosen by the integer type in the fragment
 * arguments; types 0 to 3 each have their own cache store and chart page. On first display,
 * loadVideos shows the stored list for that type if it has items. Otherwise it waits for
 * connectivity and starts LoadVideosTask, which scrapes the chart page in the background, pairs
 * titles with video ids by position, stores a non-empty result and hands it to showVideos.
 * Pull-to-refresh goes through reload, which skips the stored list and scrapes again. The binding
 * and adapter are kept in fields, so a recreated view reuses them.
 */
package app.free.freemovietvshowandmusic.ui.latest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.VelaApplication;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoAdapter;
import app.free.freemovietvshowandmusic.api.ServiceFactory;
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

public class ChildVideoFragment extends BrowseFragment {
    private PlaylistBinding binding;
    private Context context;
    private VideoAdapter adapter;
    /**
     * Chart selector read from the arguments in onCreateView; values outside 0 to 3 have no cache
     * store, never get a saved result and are scraped from the same page as 3.
     */
    private int type = 0;
    /**
     * titles and ids are filled by LoadVideosTask and paired index by index; both are cleared
     * before each run.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private String lastLine = null;
    /**
     * Items currently shown; LoadVideosTask swaps in a new list object rather than clearing this
     * one.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * Last list read from or written to the cache store; onPostExecute falls back to it when a
     * scrape yields nothing.
     */
    private VideoList cachedList;

    /**
     * Builds a fresh adapter over all of videos, but a tap passes at most the first 50 items to
     * playVideo as the play list: with 120 videos the adapter gets all 120 and the list holds
     * items 0 to 49.
     */
    private void showVideos() {
        if (videos == null) {
            return;
        }

        adapter = new VideoAdapter(context, videos);
        binding.playlistView.setAdapter(adapter);

        final ArrayList<VideoItem> list = new ArrayList<>();
        for (VideoItem v : videos) {
            if (list.size() >= 50) {
                break;
            }
            list.add(v);
        }

        adapter.setListener(item -> {
            // Tapping an item without a video id does nothing.
            if (StringUtils.isEmpty(item.getVideoId())) {
                return;
            }
            playVideo(item, list);
        });
    }

    private void setupRecycler() {
        binding.playlistView.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        );

        // Pull-to-refresh calls reload, which always scrapes anew instead of reading the cache.
        binding.playlistView.setDefaultOnRefreshListener(this::reload);
    }

    private void loadVideos() {
        binding.playlistView.setRefreshing(true);

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A non-empty cached list is shown without any network access. It replaces what videos
        // held before.
        cachedList = getCachedList(type);
        if (cachedList != null && cachedList.getItems() != null && cachedList.getItems().size() > 0) {
            videos.clear();
            videos.addAll(cachedList.getItems());

            try {
                binding.playlistView.setRefreshing(false);
                showVideos();
            } catch (Exception e) {
            }
            return;
        }

        // A held connectivity request that is still running is replaced by the new one.
        if (connectivityWatch != null && !connectivityWatch.isDisposed()) {
            connectivityWatch.dispose();
        }

        // Each connectivity emission becomes a status of 1 or -1 and is handled on the main
        // thread; every connected emission starts a new LoadVideosTask, and a disconnected one
        // stops the spinner and shows a warning.
        connectivityWatch = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available)
                .map(connected -> {
                    if (connected) {
                        return new ConnectionStatus(1);
                    }
                    return new ConnectionStatus(-1);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (status.getStatus() == 1) {
                        new LoadVideosTask().execute();
                    } else if (status.getStatus() == -1) {
                        try {
                            binding.playlistView.setRefreshing(false);
                            Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Empties Glide's bitmap pool and disk cache when the view is destroyed; any exception from
     * Glide is swallowed.
     */
    private void clearImageCache() {
        try {
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();
        } catch (Exception e) {
        }
    }

    private void reload() {
        // With the adapter cleared, a view recreated before the scrape finishes goes through
        // loadVideos again instead of reattaching the old adapter.
        adapter = null;
        // The network state is checked once here rather than observed as in loadVideos.
        if (AppUtils.isNetworkAvailable(context)) {
            new LoadVideosTask().execute();
        } else {
            try {
                binding.playlistView.setRefreshing(false);
                Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        clearImageCache();
        super.onDestroyView();
    }

    /**
     * Maps types 0 to 3 to their store's saved list; any other type returns null, so loadVideos
     * goes straight to the network.
     */
    private VideoList getCachedList(int type) {
        switch (type) {
            case 0:
                return VelaApplication.getInstance().getLatest24h().getDailyFeed();
            case 1:
                return VelaApplication.getInstance().getLatest7days().getDailyFeed();
            case 2:
                return VelaApplication.getInstance().getLatestWeekly().getDailyFeed();
            case 3:
                return VelaApplication.getInstance().getLatestMonthly().getDailyFeed();
        }
        return null;
    }

    /**
     * Creates a new instance for the given chart type.
     */
    public static ChildVideoFragment newInstance(int type) {
        // The type is kept in the arguments so it survives the system recreating the fragment.
        Bundle args = new Bundle();
        args.putInt("type", type);

        ChildVideoFragment f = new ChildVideoFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is inflated once and kept, so context, type and the recycler setup are set
        // only on the first call; later calls reuse the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);

            context = binding.getRoot().getContext();
            type = getArguments().getInt("type", 0);

            setupRecycler();
        }

        // An existing adapter is reattached as is; loading starts only when there is none.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
        } else {
            loadVideos();
        }

        return binding.getRoot();
    }


    /**
     * Scrapes the chart page for the current type in the background and collects
     * the video titles and ids.
     */
    private class LoadVideosTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before the background work, so these fields are
            // reset before doInBackground fills them.
            titles.clear();
            ids.clear();
            videos = new ArrayList<>();

            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                Element doc = null;
                // Each type has its own path under ServiceFactory.KWORB_URL; the default case uses
                // the same path as type 3.
                switch (type) {
                    case 0:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/").get();
                        break;
                    case 1:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/realtime_wk.html").get();
                        break;
                    case 2:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/weekly/").get();
                        break;
                    case 3:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/monthly/").get();
                        break;
                    default:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/monthly/").get();
                        break;
                }

                // Rows give the titles and links give the ids; they are collected separately and
                // matched later by position.
                ArrayList<Element> trEls = doc.select("tr");
                ArrayList<Element> links = doc.select("a[href]");

                // The first row is dropped before titles are read; on an empty table this throws,
                // and the catch leaves videos empty.
                trEls.remove(0);

                for (Element ie : trEls) {
                    // Only rows that contain a link yield a title.
                    if (ie.toString().contains("href")) {
                        lastLine = ie.text();
                        String[] words = lastLine.split(" ");

                        String t = "";

                        // Drops the first two and the last two words and joins the rest with a
                        // trailing space: row text "a b c d e f" gives "c d ", and a row of four
                        // words or fewer gives an empty title.
                        for (int i = 0; i < words.length; i++) {
                            if (i == 0 || i == 1) {
                                continue;
                            }

                            if (i == words.length - 2) {
                                continue;
                            }

                            if (i == words.length - 1) {
                                continue;
                            }

                            t += words[i] + " ";
                        }

                        titles.add(t);
                    }
                }

                for (Element link : links) {
                    lastLine = link.attr("href");

                    // An href containing "video" gives its last path segment without ".html", so
                    // "x/video/abc.html" gives "abc"; an href with no slash splits into one part
                    // and is skipped. YouTube watch or short links go through YoutubeUtils and are
                    // kept only when it returns a non-empty id.
                    if (lastLine.contains("video")) {
                        String[] words = lastLine.split("/");
                        if (words != null && words.length >= 2) {
                            String videoId = lastLine.split("/")[words.length - 1];
                            int index = videoId.indexOf(".html");
                            if (index != -1) {
                                videoId = videoId.substring(0, index);
                            }

                            ids.add(videoId);
                        }
                    } else if (lastLine.contains("https://www.youtube.com/watch") ||
                            lastLine.contains("https://youtu.be/")) {
                        String videoId = YoutubeUtils.extractVideoId(lastLine);
                        if (StringUtils.isNotEmpty(videoId)) {
                            ids.add(videoId);
                        }
                    }
                }

                // The first collected id is discarded before pairing; with no ids this throws, the
                // catch ends the work and videos stays empty.
                ids.remove(0);

                // The loop is driven by the number of ids; if titles is shorter, titles.get
                // throws, the catch ends the loop and the items already added stay in videos.
                int size = ids.size();
                for (int i = 0; i < size; i++) {
                    String title = titles.get(i);
                    String id = ids.get(i);

                    VideoItem item = new VideoItem(title, id);

                    videos.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Nothing is cached when the scrape produced no items, so a failed run leaves the
            // stored list for this type untouched.
            if (videos == null || videos.size() == 0) {
                return null;
            }

            // This runs on the background thread; cachedList is read afterwards by onPostExecute
            // on the main thread.
            cachedList = new VideoList(videos);
            cacheList(type, cachedList);

            return null;
        }

        @Override
        protected void onPostExecute(String status) {
            try {
                binding.playlistView.setRefreshing(false);
                // With no new items, the previous cachedList is shown if it has items; otherwise
                // showVideos is skipped and the recycler keeps its current content.
                if (videos == null || videos.size() == 0) {
                    if (cachedList != null && cachedList.getItems().size() != 0) {
                        videos = new ArrayList<>();
                        videos.addAll(cachedList.getItems());
                    } else {
                        return;
                    }
                }

                showVideos();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces the store for types 0 to 3, with clearAll running before saveDailyFeed so only this
     * list remains; null or empty lists and other types change nothing.
     */
    private void cacheList(int type, VideoList list) {
        if (list == null ||
                list.getItems() == null ||
                list.getItems().size() == 0) {
            return;
        }

        switch (type) {
            case 0:
                VelaApplication.getInstance().getLatest24h().clearAll();
                VelaApplication.getInstance().getLatest24h().saveDailyFeed(list);
                break;
            case 1:
                VelaApplication.getInstance().getLatest7days().clearAll();
                VelaApplication.getInstance().getLatest7days().saveDailyFeed(list);
                break;
            case 2:
                VelaApplication.getInstance().getLatestWeekly().clearAll();
                VelaApplication.getInstance().getLatestWeekly().saveDailyFeed(list);
                break;
            case 3:
                VelaApplication.getInstance().getLatestMonthly().clearAll();
                VelaApplication.getInstance().getLatestMonthly().saveDailyFeed(list);
                break;
        }
    }

}
