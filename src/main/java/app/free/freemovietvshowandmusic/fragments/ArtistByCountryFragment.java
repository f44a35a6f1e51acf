/*
 * Shows a two-column grid of top videos for a country picked from a spinner, and plays a tapped
 * video along with a short playlist. Country names and ids come from two parallel string arrays,
 * and the chosen id is stored on the app-wide VelaApplication artist-by-country object so it can
 * be restored when the view is created again. onCreateView inflates the binding and runs
 * setupViews before anything reads countryIds, then either reattaches the existing adapter or
 * calls loadVideos. FetchVideosTask scrapes a chart page into titles and videoIds, pairs them by
 * index into VideoItem objects, and onPostExecute hands them to showVideos. The task writes the
 * fragment's fields directly, so those lists are shared between the background and main threads.
 */
package app.free.freemovietvshowandmusic.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.api.ServiceFactory;
import app.free.freemovietvshowandmusic.VelaApplication;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoAdapter;
import app.free.freemovietvshowandmusic.adapters.adapter.country.CountrySpinnerAdapter;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.databinding.ListScreenBinding;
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
import java.util.Arrays;
import java.util.List;

public class ArtistByCountryFragment extends BrowseFragment implements AdapterView.OnItemSelectedListener {

    private ListScreenBinding binding;
    private Context context;

    private VideoAdapter videoAdapter;
    private CountrySpinnerAdapter countryAdapter;

    private VideoList videoList;
    /**
     * Titles and ids scraped from the page; they are only paired by position, so entry i of each
     * list makes up one video.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> videoIds = new ArrayList<>();
    /**
     * Scratch value reused by the task, first for a row's text and then for each link's href.
     */
    private String lastHref = null;
    /**
     * Items currently shown; onPreExecute replaces it with a fresh list for each fetch.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();

    private String selectedCountry;
    private ArrayList<String> countryNames = new ArrayList<>();
    private ArrayList<String> countryIds = new ArrayList<>();

    /**
     * Builds a new adapter over the current items on every call. The spinner listener is attached
     * here, so country selections reach onItemSelected only after a list has been shown.
     */
    private void showVideos() {
        if (videos == null)
            return;

        videoAdapter = new VideoAdapter(context, videos);
        binding.recyclerView.setAdapter(videoAdapter);
        binding.sortSpinner.setOnItemSelectedListener(this);

        // Holds the first 50 items in list order: with 120 items it gets items 0 to 49, and with
        // 30 items it gets all 30. Every tap passes this same playlist, whichever item was tapped.
        final ArrayList<VideoItem> playlist = new ArrayList<>();

        for (VideoItem item : videos) {
            if (playlist.size() < 50)
                playlist.add(item);
            else
                break;
        }

        videoAdapter.setListener(media -> {
            // Items without a video id do nothing when tapped.
            if (StringUtils.isEmpty(media.getVideoId()))
                return;

            playVideo(media, playlist);
        });
    }

    private void setupViews() {
        // Pull-to-refresh goes through refresh(), which refetches the current country.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setDefaultOnRefreshListener(() -> refresh());
        // Spinner position i maps to countryIds.get(i), so both arrays must keep the same order
        // and length.
        countryNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.artist_country)));
        countryIds = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.artist_country_id)));
        countryAdapter = new CountrySpinnerAdapter(context, countryNames);
        binding.sortSpinner.setAdapter(countryAdapter);
        if(countryIds != null && countryIds.size() == 0){
        }
    }


    /**
     * Takes the country id as params[0] and returns no result; its output is left in the
     * fragment's fields.
     */
    private class FetchVideosTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // The lists are emptied first so entries from the previous country can't be paired
            // with new ones. videos gets a new list rather than being cleared, which leaves the
            // list given to the current adapter untouched.
            titles.clear();
            videoIds.clear();
            videos = new ArrayList<>();

            binding.recyclerView.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String[] params) {

            try {

                if (params != null && params.length > 0) {
                    // For a country id X, the page path is youtube/topvideos_X.html on
                    // ServiceFactory.KWORB_URL.
                    Element doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/topvideos_" + params[0] + ".html").get();
                    ArrayList<Element> elements = doc.select("tr");
                    ArrayList<Element> headings = doc.select("a[href]");
                    // Drops the first table row, and only rows that contain a link are taken as
                    // entries.
                    elements.remove(0);
                    for (Element div : elements) {
                        if (div.toString().contains("href")) {
                            lastHref = div.text();
                            String temp = "";
                            // For the row text "Song Name 12 34", parts is [Song, Name, 12, 34]
                            // and temp becomes "Song Name ", with a trailing space kept.
                            String[] parts = lastHref.split(" ");
                            // the title is the row text without its last two words
                            for (int j = 0; j < parts.length; j++) {
                                if (j == (parts.length - 2) || j == (parts.length - 1)) {
                                } else {
                                    temp = temp + parts[j] + " ";
                                }
                            }
                            titles.add(temp);
                        }
                    }
                    // Links are scanned in document order. Either a page link whose href contains
                    // "video" or a direct YouTube link adds an id.
                    for (Node element : headings) {
                        lastHref = element.attr("href");
                        if (lastHref.contains("video")) {
                            // the video id is the file name of the link
                            String[] parts = lastHref.split("/");
                            if (parts != null && parts.length >= 2) {
                                // For the href "../video/abc.html", the last segment is "abc.html"
                                // and the id stored is "abc".
                                String part2 = lastHref.split("/")[parts.length - 1];
                                int pos = part2.indexOf(".html");
                                if (pos != -1) {
                                    part2 = part2.substring(0, pos);
                                }
                                videoIds.add(part2);
                            }
                        } else if (lastHref.contains("https://www.youtube.com/watch") || lastHref.contains("https://youtu.be/")) {
                            String id = YoutubeUtils.extractVideoId(lastHref);
                            // Links from which no id can be extracted are skipped, so they don't
                            // shift the pairing.
                            if (StringUtils.isNotEmpty(id)) {
                                videoIds.add(id);
                            }
                        }
                    }
                    // The first collected id is dropped before pairing. The count comes from
                    // videoIds, so if titles is shorter, get throws and the catch keeps only the
                    // items already added.
                    videoIds.remove(0);
                    int len = videoIds.size();
                    for (int i = 0; i < len; i++) {
                        String title = titles.get(i);
                        String id = videoIds.get(i);
                        VideoItem item = new VideoItem(title, id);
                        videos.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // videoList is replaced only by a non-empty result, so an empty fetch leaves the
            // previous list in place.
            if (videos != null && videos.size() != 0) {
                videoList = new VideoList(videos);
                ArtistByCountryFragment.this.onVideosLoaded(videoList);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                binding.recyclerView.setRefreshing(false);

                // When the fetch produced nothing, the grid falls back to the last videoList. If
                // that is empty too, the method returns and the grid stays as it was.
                if (videos == null || videos.size() == 0) {

                    if (videoList == null || videoList.getItems().size() == 0) {
                        return;
                    }

                    videos = new ArrayList<>();
                    videos.addAll(videoList.getItems());
                }

                showVideos();

            } catch (Exception e) {
            }

        }
    }

    public static ArtistByCountryFragment newInstance() {
        ArtistByCountryFragment fragmentFirst = new ArtistByCountryFragment();
        return fragmentFirst;
    }

    /**
     * The refresh spinner is shown first, then the cache is tried, then the network. Only the
     * network path fetches through FetchVideosTask.
     */
    private void loadVideos() {

        binding.recyclerView.setRefreshing(true);

        if (getActivity() == null || getActivity().isFinishing())
            return;

        // loadCachedVideos returns null, so this path always falls through to the network watch
        // below.
        videoList = loadCachedVideos();

        if (videoList != null && videoList.getItems() != null && videoList.getItems().size() > 0) {
            // Appends to the current videos list rather than replacing it.
            videos.addAll(videoList.getItems());

            try {
                binding.recyclerView.setRefreshing(false);
                showVideos();
            } catch (Exception e) {
            }
            return;
        }

        // Disposes any earlier subscription so that only one network watcher can start fetches.
        if (connectivityWatch != null && !connectivityWatch.isDisposed())
            connectivityWatch.dispose();

        // Every connectivity emission is mapped to status 1 (available) or -1 (unavailable). Each
        // "available" emission starts a new fetch for selectedCountry, and each "unavailable" one
        // stops the refresh spinner and shows a warning.
        connectivityWatch = ReactiveNetwork
                .observeNetworkConnectivity(context).map(Connectivity::available).map(connected -> {
                    if (connected)
                        return new ConnectionStatus(1);
                    else
                        return new ConnectionStatus(-1);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (result.getStatus() == 1) {
                        new FetchVideosTask().execute(selectedCountry);
                    } else if (result.getStatus() == -1) {
                        try {
                            binding.recyclerView.setRefreshing(false);
                            Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Called from doInBackground, off the main thread, with each non-empty result.
     */
    private void onVideosLoaded(VideoList router) {
    }

    private VideoList loadCachedVideos() {

        return null;
    }

    /**
     * Empties Glide's in-memory bitmap pool and its disk cache. Any error from either call is
     * ignored.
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
     * Clearing videoAdapter means a view created before the fetch completes will call loadVideos
     * instead of reusing a stale adapter. Unlike loadVideos, this checks the network once instead
     * of watching it.
     */
    private void refresh() {
        videoAdapter = null;

        if (AppUtils.isNetworkAvailable(context))
            new FetchVideosTask().execute(selectedCountry);
        else {
            try {
                binding.recyclerView.setRefreshing(false);
                Snackbar.make(binding.getRoot(),
                        R.string.str_connection_warning,
                        Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Image caches are cleared before the fragment is torn down.
        clearCache();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (binding == null || position < 0)
            return;
        if (position < 0 || position >= countryIds.size())
            return;

        // Storing the id app-wide lets onCreateView restore the same country after the view is
        // recreated.
        selectedCountry = countryIds.get(position);
        VelaApplication.getInstance().getArtistByCountry().setCountry(selectedCountry);
        refresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and kept, so setupViews and the spinner arrays are not
        // rebuilt when the view is recreated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video_artist_by_country, container, false);
            context = binding.getRoot().getContext();
            setupViews();

        }

        selectedCountry = VelaApplication.getInstance().getArtistByCountry().getCountry();

        // Selects the spinner position whose id matches the stored country. If no id matches, the
        // spinner keeps its position while selectedCountry keeps the stored value.
        if (!StringUtils.isEmpty(selectedCountry)) {
            int len = countryIds.size();
            for (int i = 0; i < len; i++) {
                if (countryIds.get(i).equals(selectedCountry)) {
                    binding.sortSpinner.setSelection(i);
                    break;
                }
            }
        } else {
            // With no stored country, the first id in the array becomes the default.
            selectedCountry = countryIds.get(0);
        }

        // Reattaching the existing adapter shows the earlier results without refetching.
        if (videoAdapter != null) {
            binding.recyclerView.setAdapter(videoAdapter);
        } else {
            loadVideos();
        }



        return binding.getRoot();
    }
}
