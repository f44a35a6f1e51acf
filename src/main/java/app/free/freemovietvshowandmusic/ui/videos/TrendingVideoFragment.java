/*
 * Shows a trending video list as a two-column grid, chosen by the "type" argument: 0 worldwide, 1
 * music, 2 local. A stored daily feed from VelaApplication is shown when it has items; otherwise a
 * connectivity watch runs TrendingLoadTask on each connected event, which scrapes an HTML chart
 * page with Jsoup, pairs row titles with video ids by index and saves the result back as the daily
 * feed. Pull-to-refresh scrapes again when the network is up. Results reach the adapter through
 * showItems on the main thread.
 */
package app.free.freemovietvshowandmusic.ui.videos;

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
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoAdapter;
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

public class TrendingVideoFragment extends BrowseFragment {
    private Context context;
    private PlaylistBinding binding;
    private VideoAdapter adapter;

    private int pageType = 0;
    private VideoList cachedList;

    /**
     * titles, videoIds and videoItems are filled by TrendingLoadTask off the main thread and reset
     * in onPreExecute before each run.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> videoIds = new ArrayList<>();
    /**
     * Scratch value shared by the row loop and the link loop of the scraper.
     */
    private String currentLine = null;
    private ArrayList<VideoItem>videoItems = new ArrayList<>();

    /**
     * The adapter gets the full list, but a click plays from a copy holding at most the first 50
     * items. Clicks on an item whose getVideoId() is empty do nothing.
     */
    private void showItems(){
        if (videoItems == null) {
            return;
        }

        adapter = new VideoAdapter(context, videoItems);
        binding.playlistView.setAdapter(adapter);

        final ArrayList<VideoItem> trimmedList = new ArrayList<VideoItem>();
        for (VideoItem video: videoItems){
            if (trimmedList.size() < 50) {
                trimmedList.add(video);
            } else break;
        }
        // The listener captures trimmedList, so a click plays from the copy made when items were
        // last shown.
        adapter.setListener(( item)-> {
            if (StringUtils.isEmpty(item.getVideoId())) return;
            playVideo(item, trimmedList);

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and kept, so pageType and the layout are set only on the
        // first view creation.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
            pageType = getArguments().getInt("type", 0);
            setupLayout();
        }

        // An existing adapter means items were already shown, so it is reattached without loading.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
        }
        else {
            loadData();
        }
        return binding.getRoot();
    }

    private void setupLayout() {
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.playlistView.setDefaultOnRefreshListener(this::reloadOnRefresh);
    }

    private void loadData() {
        binding.playlistView.setRefreshing(true);
        if (getActivity() != null && !getActivity().isFinishing()) {
            cachedList = getSource(pageType);
            // A stored feed with at least one item is shown straight away and no network watch is
            // started.
            if (cachedList != null && cachedList.getItems() != null && cachedList.getItems().size() > 0) {
                videoItems.clear();
                videoItems.addAll(cachedList.getItems());
                try {
                    binding.playlistView.setRefreshing(false);
                    showItems();
                } catch (Exception e){
                }
                return;
            }
            // Any earlier watch is disposed first so only one subscription starts load tasks.
            if (connectivityWatch != null && !connectivityWatch.isDisposed()) {
                connectivityWatch.dispose();
            }

            connectivityWatch = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available).map(connected -> {
                if (connected) {
                    return new ConnectionStatus(1);
                } else {
                    return new ConnectionStatus(-1);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(connectionStatus -> {
                // Each connected event starts a new scrape, so a reconnect reloads the list; a
                // disconnected event stops the refresh indicator and shows a warning.
                if (connectionStatus.getStatus() == 1) {
                    new TrendingLoadTask().execute();
                } else if (connectionStatus.getStatus() == -1) {
                    try {
                        binding.playlistView.setRefreshing(false);
                        Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
                    } catch (Exception e){
                    }
                }
            });

        }
    }

    private void clearCache() {
        try {
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();

        } catch (Exception e) {
        }
    }

    private void reloadOnRefresh() {
        // Dropping the adapter means a view recreated before the task finishes loads again instead
        // of reattaching the old list.
        adapter = null;
        // A one-off availability check is used here instead of the connectivity watch.
        if (AppUtils.isNetworkAvailable(context)) {
            new TrendingLoadTask().execute();
        }
        else {
            try {
                binding.playlistView.setRefreshing(false);
                Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
            } catch (Exception e){

            }
        }
    }

    @Override
    public void onDestroyView() {
        clearCache();
        super.onDestroyView();
    }

    private class TrendingLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                Element doc;
                // pageType picks the chart page; values other than 0 to 2 use the same page as 0.
                switch (pageType){
                    case 0:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/trending.html").get();
                        break;
                    case 1:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/trending_music.html").get();
                        break;
                    case 2:
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/trending_local.html").get();
                        break;
                    default: {
                        doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/trending.html").get();
                    }

                }
                final ArrayList<Element> lines = doc.select("tr");
                final ArrayList<Element> links = doc.select("a[href]");
                // The first row is dropped and rows without a link are skipped, so titles follow
                // the linked rows in order.
                lines.remove(0);
                for (Element line:lines) {
                    if (!line.toString().contains("href")) {
                        continue;
                    }
                    currentLine = line.text();
                    String[] parts = currentLine.split(" ");
                    String title = "";
                    // Keep only the words between the first two and the last eight tokens of the row
                    for (int i = 0; i< parts.length; i++) {
                        // For a 12-token row A B C D E F G H I J K L, indices 0, 1 and 4 to 11 are
                        // excluded, leaving "C D "; a row of 10 or fewer tokens leaves nothing, so
                        // the whole row text becomes the title.
                        if (i != 0 && i != 1 && i != parts.length -8 && i != parts.length -7 && i!= parts.length -6 && i!= parts.length - 5 && i!= parts.length - 4 && i!= parts.length - 3 && i!= parts.length - 2 && i!= parts.length - 1 ) {
                            title += parts[i] + " ";
                        }
                    }
                    if (StringUtils.isNotEmpty(title)) {
                        titles.add(title);
                    } else {
                        titles.add(currentLine);
                    }
                }

                for (Element link:links) {
                    currentLine = link.attr("href");
                    // Links containing "video" yield their last path segment with any ".html" cut
                    // off, so ".../abc.html" gives "abc"; YouTube watch and short links go through
                    // YoutubeUtils.extractVideoId.
                    if (currentLine.contains("video")) {
                        String[] segment = currentLine.split("/");
                        if (segment != null && segment.length >= 2) {
                            String next = currentLine.split("/")[segment.length - 1];
                            int htmlLocation = next.indexOf(".html");
                            if (htmlLocation != -1) {
                                next = next.substring(0, htmlLocation);
                            }
                            videoIds.add(next);
                        }
                    } else if (currentLine.contains("https://www.youtube.com/watch") || currentLine.contains("https://youtu.be/")) {
                        String id = YoutubeUtils.extractVideoId(currentLine);
                        if (StringUtils.isNotEmpty(id) == true) {
                            videoIds.add(id);
                        }
                    }
                }
                // The first collected id is dropped so ids line up with titles; pairing is by
                // index, so titles must be at least as many as ids or titles.get throws.
                videoIds.remove(0);
                for (int i=0; i< videoIds.size(); i++) {
                    String title = titles.get(i);
                    String id = videoIds.get(i);
                    VideoItem videoItem = new VideoItem(title, id);
                    videoItems.add(videoItem);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            // Only a non-empty result is saved, replacing that type's stored feed, so a scrape
            // that found nothing leaves the previous feed in place.
            if (videoItems != null && videoItems.size() != 0) {
                cachedList = new VideoList(videoItems);
                saveToCache(pageType, cachedList);

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Resetting here, on the main thread before the background work, keeps a rerun from
            // appending to the previous results.
            titles.clear();
            videoIds.clear();
            videoItems = new ArrayList<>();
            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                binding.playlistView.setRefreshing(false);
                // When the scrape produced nothing, the last known cachedList is shown instead; if
                // that is empty too, the list stays as it was.
                if (videoItems == null || videoItems.size() == 0) {
                    if (cachedList == null || cachedList.getItems().size() == 0) {
                        return;
                    }
                    videoItems = new ArrayList<>();
                    videoItems.addAll(cachedList.getItems());
                }

                showItems();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the stored daily feed for pageType 0, 1 or 2 and null for anything else, so other
     * types always scrape.
     */
    private VideoList getSource(int pageType) {
        switch (pageType){
            case 0: {
               return VelaApplication.getInstance().getTrendingWorldWide().getDailyFeed();
            }
            case 1: {
                return VelaApplication.getInstance().getTrendingMusic().getDailyFeed();
            }
            case 2: {
                return VelaApplication.getInstance().getTrendingLocally().getDailyFeed();

            }
            default:{
                return null;
            }
        }
    }

    public static TrendingVideoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        TrendingVideoFragment fragment = new TrendingVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void saveToCache(int type, VideoList videoList) {
        if (null == videoList || null == videoList.getItems() || videoList.getItems().size() == 0) {
            return;
        }
        // Each type's store is cleared before the new feed is saved; unknown types store nothing.
        switch (type) {
            case 0:{
                VelaApplication.getInstance().getTrendingWorldWide().clearAll();
                VelaApplication.getInstance().getTrendingWorldWide().saveDailyFeed(videoList);
                break;
            }
            case 1:{
                VelaApplication.getInstance().getTrendingMusic().clearAll();
                VelaApplication.getInstance().getTrendingMusic().saveDailyFeed(videoList);
                break;
            }
            case 2: {
                VelaApplication.getInstance().getTrendingLocally().clearAll();
                VelaApplication.getInstance().getTrendingLocally().saveDailyFeed(videoList);
                break;
            }
            default:
                break;
        }

    }

}
