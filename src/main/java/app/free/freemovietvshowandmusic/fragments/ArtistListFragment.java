/*
 * Shows a two-column grid of artists, taken from the application's stored artist list or, when
 * that is empty, scraped with Jsoup from an archive page once the network reports a connection. A
 * scrape pairs row titles with artist links by position, stores the result through saveArtists,
 * and then builds the adapter on the main thread. Typing in the search field filters that adapter.
 * Tapping an artist runs VideoLoadTask, which scrapes the artist page into title and video-id
 * pairs and hands the first usable one, with up to 50 videos, to playVideo. Pull-to-refresh drops
 * the adapter and scrapes again.
 */
package app.free.freemovietvshowandmusic.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.api.ServiceFactory;
import app.free.freemovietvshowandmusic.VelaApplication;
import app.free.freemovietvshowandmusic.adapters.adapter.ArtistAdapter;
import app.free.freemovietvshowandmusic.databinding.SearchBinding;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.model.Artist;
import app.free.freemovietvshowandmusic.model.ArtistResult;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.KeyboardUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.util.YoutubeUtils;
import app.free.freemovietvshowandmusictest.R;

import com.bumptech.glide.Glide;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.widget.RxTextView;

import dmax.dialog.SpotsDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

public class ArtistListFragment extends BrowseFragment {

    /**
     * Taken once from the inflated root and reused for the adapter, the network checks, the
     * loading dialog and Glide.
     */
    private Context context;
    /**
     * Inflated only on the first onCreateView and kept afterwards, so the recycler view setup also
     * runs only once.
     */
    private SearchBinding binding;

    private ArtistResult artistResult;
    private ArtistAdapter adapter;

    /**
     * The artist scrape clears these in onPreExecute before filling them again. A video load
     * fills lists of its own, so a second tap or a refresh cannot clear them mid-fill.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> links = new ArrayList<>();
    /**
     * Scratch values written by both tasks while they parse.
     */
    private String currentText = null;
    private String currentLink = null;

    /**
     * Backs the adapter. ArtistLoadTask swaps in a fresh list before scraping, so the shown
     * adapter keeps the old list until onPostExecute builds a new adapter.
     */
    private ArrayList<Artist> artists = new ArrayList<>();
    private Disposable textSubscription;

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video_list_artist, container, false);
            context = binding.getRoot().getContext();
            setupRecyclerView();
        }

        // An adapter that survives from an earlier view is reattached without a reload. Otherwise
        // loading starts from the cache.
        if (adapter != null) binding.playlistView.setAdapter(adapter);
        else loadArtists();

        // The view is kept, so the subscription of an earlier onCreateView is dropped first.
        if (textSubscription != null) textSubscription.dispose();
        textSubscription = RxTextView.textChanges(binding.searchEditText).subscribe(sequence -> {
            if (sequence.length() < 0) return;
            // Text typed before the first adapter exists, or after refreshArtists sets it to null,
            // is not filtered.
            if ((adapter == null)) return;
            adapter.getFilter().filter(sequence);
        });

        // The search key only hides the keyboard, since filtering already follows every change to
        // the text. Returning false leaves other actions to their default handling.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(binding.getRoot());
                return true;
            }
            return false;
        });

        return binding.getRoot();
    }

    private void setupAdapter() {
        if (artists == null) return;
        adapter = new ArtistAdapter(context, artists);
        binding.playlistView.setAdapter(adapter);
        adapter.setListener(artist -> {
            KeyboardUtils.hideKeyboard(binding.getRoot());
            // A tap is acted on only when the title is non-null and the link is non-empty. That
            // link is the page VideoLoadTask fetches.
            if ((artist != null) && (artist.getTitle() != null) && !StringUtils.isEmpty(artist.getLink())) {
                if (AppUtils.isNetworkAvailable(context))
                    new VideoLoadTask().execute(artist.getLink());
                else {
                    // Any failure while showing the warning is swallowed.
                    try {
                        Snackbar.make(binding.getRoot(), R.string.str_connection_warning,
                                Snackbar.LENGTH_LONG).show();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * May return null or a result with no artists, and loadArtists checks for both.
     */
    private ArtistResult getCachedArtists() {
        return VelaApplication.getInstance().getArtistList().getDailyStats();
    }

    private void setupRecyclerView() {
        // Two columns, filled vertically.
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh goes to refreshArtists, which always scrapes and never uses the cache.
        binding.playlistView.setDefaultOnRefreshListener(this::refreshArtists);
    }

    @SuppressLint("CheckResult")
    private void loadArtists() {
        binding.playlistView.setRefreshing(true);

        if (getActivity() == null || getActivity().isFinishing()) return;

        // The stored list is used only if it holds at least one artist. Otherwise the code falls
        // through to the network path.
        artistResult = getCachedArtists();
        if ((artistResult != null) && (artistResult.getArtists() != null)
                && (artistResult.getArtists().size() > 0)) {

            // This replaces what artists held before, and the adapter is then built over this
            // same list.
            artists.clear();
            artists.addAll(artistResult.getArtists());

            try {
                binding.playlistView.setRefreshing(false);
                setupAdapter();
            } catch (Exception ignored) {
            }
        } else {
            // Disposing the earlier watch keeps repeated calls from stacking subscriptions.
            if (connectivityWatch != null && !connectivityWatch.isDisposed()) connectivityWatch.dispose();
            // Each connectivity emission becomes status 1 or -1 and is delivered on the main
            // thread, so the task and the Snackbar start there.
            connectivityWatch = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available).map(isConnected -> {
                        if (isConnected) {
                            return new ConnectionStatus(1);
                        } else {
                            return new ConnectionStatus(-1);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectionStatus -> {
                        if (connectionStatus.getStatus() == 1) {
                            // Every emission that reports a connection starts a new scrape, and
                            // the watch stays subscribed afterwards.
                            new ArtistLoadTask().execute();
                        } else if (connectionStatus.getStatus() == -1) {
                            try {
                                binding.playlistView.setRefreshing(false);
                                Snackbar.make(binding.getRoot(), R.string.str_connection_warning,
                                        Snackbar.LENGTH_LONG).show();
                            } catch (Exception ignored) {
                            }
                        }
                    });
        }
    }

    private class ArtistLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {
                // Any exception from here on is caught below, and artists keeps whatever was added
                // before the failure.
                Element doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/archive.html").get();

                ArrayList<Element> trElements = doc.select("tr");
                ArrayList<Element> linkElements = doc.select("a[href]");

                // The first row is dropped. A page with no rows makes this throw, which is caught.
                trElements.remove(0);

                for (Element trElement : trElements) {
                    // Only rows whose HTML contains an href yield a title, so titles follows the
                    // linked rows in page order.
                    if (trElement.toString().contains("href")) {
                        currentText = trElement.text();
                        if (StringUtils.isEmpty(currentText)) currentText = "Empty";
                        String[] extracted = currentText.split(" ");
                        String title = "";
                        // Each token loses every non-letter character, for example "1 Some Artist
                        // 12,345" becomes "", "Some", "Artist", "" and trims to "Some Artist".
                        for (int i = 0; i < extracted.length; i++) {
                            String token = extracted[i];
                            token = token.replaceAll("[^a-zA-Z]+", "");
                            title = title + token.trim() + " ";
                        }
                        // Each token appends a space, so this check always passes. Every linked
                        // row therefore adds an entry, possibly an empty string, which keeps
                        // titles aligned with the rows.
                        if (StringUtils.isNotEmpty(title)) titles.add(title.trim());
                    }
                }

                for (Element aElement : linkElements) {
                    currentText = aElement.attr("href");
                    // Only hrefs containing "artist/" are kept. A relative one such as
                    // "artist/x.html" gets ServiceFactory.KWORB_URL + "youtube/" prepended, and
                    // one already holding that prefix is kept as it is.
                    if (currentText.contains("artist/")) {
                        if (!currentText.contains(ServiceFactory.KWORB_URL + "youtube/")) {
                            currentLink = (ServiceFactory.KWORB_URL + "youtube/").concat(currentText);
                        } else {
                            currentLink = currentText;
                        }
                        links.add(currentLink);
                        currentLink = "";
                    }
                }

                // Titles and links are paired by index up to the number of links. If there are
                // fewer titles, get throws and is caught, and the artists built before that point
                // remain.
                for (int i = 0, size = links.size(); i < size; i++) {
                    String title = titles.get(i);
                    String link = links.get(i);
                    Artist artist = new Artist(title, link);
                    artists.add(artist);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a non-empty result is stored, so a failed scrape leaves the cached list in
            // place.
            if ((artists != null) && (artists.size() != 0)) {
                artistResult = new ArtistResult(artists);
                saveArtists(artistResult);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so both lists start empty for this
            // scrape.
            titles.clear();
            links.clear();
            // A new list rather than clear(), so the adapter on screen is not emptied while the
            // worker thread fills this one.
            artists = new ArrayList<>();
            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Back on the main thread, an adapter is built over the list this scrape filled,
                // even if it is empty.
                binding.playlistView.setRefreshing(false);
                setupAdapter();
            } catch (Exception ignore) {
            }
        }
    }

    private class VideoLoadTask extends AsyncTask<String, Void, String> {

        /**
         * The video handed to playVideo as the selection. It stays null if no scraped video has
         * both a title and an id.
         */
        private VideoItem selectedVideo = null;

        /**
         * The first 50 scraped videos, in page order.
         */
        ArrayList<VideoItem> videoList = new ArrayList<>();

        /**
         * These are the task's own lists. Because each tap creates a new task, they start empty.
         */
        private final List<String> titles = new ArrayList<>();
        private final List<String> links = new ArrayList<>();
        private final ArrayList<VideoItem> videos = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            try {
                Element doc = null;
                // With no URL given, doc stays null and select throws. The exception is caught,
                // videos stays empty, and onPostExecute only dismisses the dialog.
                if ((params != null) && (params.length > 0)) {
                    doc = Jsoup.connect(params[0]).get();
                }

                ArrayList<Element> trElements = doc.select("tr");
                ArrayList<Element> linkElements = doc.select("a[href]");

                trElements.remove(0);

                for (Element trElement : trElements) {
                    if (trElement.toString().contains("href")) {
                        currentText = trElement.text();
                        // Digits, commas and hyphens are removed before splitting. Empty tokens
                        // left by runs of spaces still count as positions for the skips below.
                        currentText = currentText.replaceAll("[0-9,\\-]+", "");
                        currentText = currentText.trim();
                        String[] extracted = currentText.split(" ");
                        String title = "";
                        // keep only the tokens between the first two and the last two
                        for (int i = 0; i < extracted.length; i++) {
                            if (i == 0) continue;
                            if (i == 1) continue;
                            // For example, "a b c d e f" keeps only "c d". With four tokens or
                            // fewer, the title is empty.
                            if (i == (extracted.length - 2)) continue;
                            if (i == (extracted.length - 1)) continue;
                            String token = extracted[i];
                            title = title + (token) + " ";
                        }
                        if (StringUtils.isNotEmpty(title)) title = title.trim();
                        // Added even when empty, so titles stays index-aligned with the linked
                        // rows.
                        titles.add(title);
                    }
                }

                for (Element aElement : linkElements) {
                    currentText = aElement.attr("href");
                    if (currentText.contains("video")) {
                        String[] splitted = currentText.split("/");
                        if ((splitted != null) && (splitted.length >= 2)) {
                            // The last path segment is cut before ".html", for example
                            // "video/abc.html" gives "abc". Hrefs with fewer than two segments are
                            // skipped.
                            String link = currentText.split("/")[splitted.length - 1];
                            int lastIndex = link.indexOf(".html");
                            if (lastIndex != -1) {
                                link = link.substring(0, lastIndex);
                            }
                            links.add(link);
                        }
                    } else if ((currentText.contains("https://www.youtube.com/watch"))
                            || (currentText.contains("https://youtu.be/"))) {
                        // YouTube watch and short links add their extracted id only when it is
                        // non-empty.
                        String id = YoutubeUtils.extractVideoId(currentText);
                        if (StringUtils.isNotEmpty(id)) links.add(id);
                    }
                }
                // The first collected id is dropped. If nothing was collected, this throws and is
                // caught.
                links.remove(0);
                // Ids and titles are paired by index up to the number of ids. A shortfall of
                // titles throws, is caught, and keeps the videos built so far.
                for (int i = 0, size = links.size(); i < size; i++) {
                    String title = titles.get(i);
                    String link = links.get(i);
                    VideoItem video = new VideoItem(title, link);
                    videos.add(video);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            titles.clear();
            links.clear();
            videos.clear();

            // The dialog is created on first use and then reused by later taps.
            if (loadingDialog == null)
                loadingDialog = new SpotsDialog(context, R.style.Custom);
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                loadingDialog.dismiss();
                // The dialog is dismissed first, so it closes even when nothing was found.
                if ((videos == null) || (videos.size() == 0)) return;

                for (VideoItem video : videos) {
                    // The first video with a non-null title and a non-empty id becomes the
                    // selection.
                    if (selectedVideo == null) {
                        if ((video.getTitle() != null)
                                && StringUtils.isNotEmpty(video.getVideoId())) {
                            selectedVideo = new VideoItem(video.getTitle(), video.getVideoId());
                        }
                    }
                    // Selection runs before this size check, so the 51st video can still be chosen
                    // even though it is not in videoList.
                    if (videoList.size() < 50) {
                        videoList.add(video);
                    } else {
                        break;
                    }
                }
                if (selectedVideo == null) return;
                // Nothing plays when no video qualified as the selection.
                playVideo(selectedVideo, videoList);
            } catch (Exception ignore) {
            }
        }
    }

    public static ArtistListFragment newInstance() {
        return new ArtistListFragment();
    }


    private void clearCache() {
        try {
            // Clears Glide's bitmap pool and then its disk cache. Any exception is swallowed so
            // onDestroy still reaches super.
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();
        } catch (Exception ignored) {
        }
    }

    private void saveArtists(ArtistResult artistResult) {

        // A null or empty result returns early, so the stored list is never wiped without a
        // replacement.
        if ((artistResult == null) || (artistResult.getArtists() == null)
                || (artistResult.getArtists().size() == 0)) return;

        // Called on ArtistLoadTask's worker thread. The old stored list is cleared before the new
        // result is saved.
        VelaApplication.getInstance().getArtistList().clearAll();
        VelaApplication.getInstance().getArtistList().saveDailyStats(artistResult);
    }

    private void refreshArtists() {
        // Nulling the adapter stops text filtering until the scrape finishes, and makes a later
        // onCreateView call loadArtists.
        adapter = null;
        if (AppUtils.isNetworkAvailable(context)) new ArtistLoadTask().execute();
        else {
            try {
                Snackbar.make(binding.getRoot(), R.string.str_connection_warning,
                        Snackbar.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Glide caches are cleared before the fragment itself is destroyed.
        clearCache();
        super.onDestroy();
    }
}
