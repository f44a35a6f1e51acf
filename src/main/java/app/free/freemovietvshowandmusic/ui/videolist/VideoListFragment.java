/*
 * Lists countries from a string array resource in a filterable two-column grid. CountryLoader
 * parses the array off the main thread and installs a CountryAdapter whose tap handler starts
 * VideoScraper with the chosen country's code. VideoScraper scrapes that country's trending page,
 * pairs titles and ids by position, and plays the first usable video with up to 100 items as the
 * play list. Typing in the search field filters the adapter on each change. The shared lists
 * titles, videoIds, countryItems and videoItems live in fields that each task clears in its
 * onPreExecute.
 */
package app.free.freemovietvshowandmusic.ui.videolist;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.api.ServiceFactory;
import app.free.freemovietvshowandmusic.adapters.adapter.CountryAdapter;
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.databinding.SearchBinding;
import app.free.freemovietvshowandmusic.model.Country;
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import dmax.dialog.SpotsDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoListFragment extends BrowseFragment {

    private SearchBinding binding;
    /**
     * Subscription to search text changes; replaced on each onCreateView.
     */
    private io.reactivex.disposables.Disposable textWatch;
    private Context context;
    private CountryAdapter adapter;

    private List<String> titles = new ArrayList<>();
    private List<String> videoIds = new ArrayList<>();
    /**
     * Holds the current row text or href while a scrape runs.
     */
    private String currentText = null;

    private ArrayList<Country> countryItems = new ArrayList<>();
    private ArrayList<VideoItem> videoItems = new ArrayList<>();

    private void setupLayout() {
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.searchEditText.setHint(getString(R.string.str_enter_country_name));
    }


    private class CountryLoader extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {

                // Each entry must split on "-" into exactly two parts, passed to Country in order,
                // so "ab-cd" gives ("ab", "cd"); the first entry that splits into any other count,
                // such as "a-b-c", ends the work and keeps the countries added before it.
                ArrayList<String> countries = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country)));
                if (countries.size() == 0) return null;

                for (String country : countries) {
                    String[] cont = country.split("-");
                    if (cont == null || cont.length != 2) return null;
                    Country videoMovie = new Country(cont[0], cont[1]);
                    // countryItems is filled on the background thread and read by onPostExecute on
                    // the main thread, which builds the adapter from it.
                    countryItems.add(videoMovie);
                }

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            titles.clear();
            videoIds.clear();
            countryItems.clear();
            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            try {
                binding.playlistView.setRefreshing(false);

                adapter = new CountryAdapter(context, countryItems);
                binding.playlistView.setAdapter(adapter);

                adapter.setListener(item -> {
                    KeyboardUtils.hideKeyboard(binding.getRoot());

                    // After the keyboard is hidden, taps on items with a null label or an empty
                    // name or code are ignored.
                    if (item == null || item.getLabel() == null || StringUtils.isEmpty(item.getName())
                            || StringUtils.isEmpty(item.getCode())) return;

                    // The network state is checked once at tap time; without a connection only a
                    // warning is shown.
                    if (AppUtils.isNetworkAvailable(context)) {
                        new VideoScraper().execute(item.getCode());
                    } else {
                        try {
                            Snackbar.make(binding.getRoot(),
                                    R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                    }

                });

            } catch (Exception ignored) {
            }
        }
    }


    private void loadCountries() {

        binding.playlistView.setRefreshing(true);

        // Returns early when the activity is gone or finishing, and also when an earlier
        // connectivity watch exists and has been disposed.
        if (getActivity() == null || getActivity().isFinishing() || connectivityWatch != null && connectivityWatch.isDisposed())
            return;

        // The countries come from resources, so they load without waiting for connectivity.
        CountryLoader task = new CountryLoader();
        task.execute();


        // This watch only warns: a connected emission does nothing, and a disconnected one shows a
        // snackbar.
        connectivityWatch = ReactiveNetwork.observeNetworkConnectivity(context).map(Connectivity::available)
                .map(isConnected -> {
                    if (isConnected)
                        return new ConnectionStatus(1);
                    else
                        return new ConnectionStatus(-1);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (status.getStatus() == 1) {

                    } else if (status.getStatus() == -1) {

                        try {
                            Snackbar.make(binding.getRoot(),
                                    R.string.str_connection_warning, Snackbar.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }

                    }
                });
    }


    private class VideoScraper extends AsyncTask<String, Void, String> {

        /**
         * firstVid and videoList belong to each task instance, so every scrape starts with them
         * empty.
         */
        private VideoItem firstVid = null;
        ArrayList<VideoItem> videoList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {

            try {

                Element doc = null;
                if (params != null && params.length > 0) {
                    // The country code becomes the page name under the trending path; with no
                    // argument doc stays null, the select below throws and the catch leaves
                    // videoItems empty.
                    doc = Jsoup.connect(ServiceFactory.KWORB_URL + "youtube/trending/" + params[0] + ".html").get();
                }

                ArrayList<Element> tr_vids = doc.select("tr");
                ArrayList<Element> a_vids = doc.select("a[href]");

                // skip the first row
                tr_vids.remove(0);

                for (Element element : tr_vids) {
                    if (element.toString().contains("href")) {

                        currentText = element.text();
                        // Digits, commas and hyphens are removed, the text is trimmed and the
                        // first word dropped: "ab 12 cd-ef" becomes "ab  cdef", splits into "ab",
                        // "" and "cdef", and yields "cdef" after the final trim.
                        currentText = currentText.replaceAll("[0-9,\\-]+", "");
                        currentText = currentText.trim();
                        String arr[] = currentText.split(" "), title = "";

                        for (int i = 0; i < arr.length; i++) {
                            if (i == 0) continue;
                            title += arr[i] + " ";
                        }

                        // An empty title is still added to titles.
                        if (StringUtils.isNotEmpty(title)) {
                            title = title.trim();
                        }
                        titles.add(title);
                    }
                }


                for (Element element : a_vids) {

                    currentText = element.attr("href");

                    // A "video" href gives its last path segment without ".html"; YouTube watch or
                    // short links go through YoutubeUtils and are kept only when the result is
                    // non-empty.
                    if (currentText.contains("video")) {
                        String splitCodes[] = currentText.split("/");
                        if (splitCodes == null || splitCodes.length < 2) continue;

                        String videoId = currentText.split("/")[splitCodes.length - 1];

                        int dotPos = videoId.indexOf(".html");
                        if (dotPos != -1) {
                            videoId = videoId.substring(0, dotPos);
                        }
                        videoIds.add(videoId);
                    } else if (currentText.contains("https://www.youtube.com/watch")
                            || currentText.contains("https://youtu.be/")) {
                        String vidCode = YoutubeUtils.extractVideoId(currentText);
                        if (StringUtils.isNotEmpty(vidCode)) {
                            videoIds.add(vidCode);
                        }
                    }

                }


                // drop the first collected link
                videoIds.remove(0);

                // Pairs the i-th title with the i-th id for every id; a missing title makes
                // titles.get throw, and the catch keeps the items added so far.
                int size = videoIds.size();
                for (int i = 0; i < size; i++) {
                    String title = titles.get(i), videoId = videoIds.get(i);
                    VideoItem videoItem = new VideoItem(title, videoId);
                    videoItems.add(videoItem);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            titles.clear();
            videoIds.clear();
            videoItems.clear();

            // loadingDialog is created on first use and reused for later scrapes.
            if (loadingDialog == null) {
                loadingDialog = new SpotsDialog(context, R.style.Custom);
            }
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            try {
                loadingDialog.dismiss();

                // With no items the dialog is dismissed and nothing plays.
                if (videoItems == null || videoItems.size() == 0) return;

                // firstVid is the first item with a title and a non-empty id; the play list takes
                // items in order and stops at 100, so 250 items give a list of items 0 to 99.
                for (VideoItem item : videoItems) {
                    if (firstVid == null && item.getTitle() != null && StringUtils.isNotEmpty(item.getVideoId())) {
                        firstVid = new VideoItem(item.getTitle(), item.getVideoId());
                    }
                    if (videoList.size() >= 100) break;
                    videoList.add(item);
                }

                if (firstVid == null) return;
                playVideo(firstVid, videoList);

            } catch (Exception ignored) {
            }
        }
    }



    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    /**
     * Empties Glide's bitmap pool and disk cache, ignoring errors; unlike the chart screens, this
     * runs from onDestroy rather than onDestroyView.
     */
    private void releaseCache() {
        try {
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onDestroy() {
        releaseCache();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated once; later onCreateView calls reuse the binding and its root view.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video_list_artist, container, false);
            context = binding.getRoot().getContext();
            setupLayout();
        }

        /*
         * Setup list grid and control event
         * */
        if (adapter != null) {
            // A kept adapter is reattached, so countries load only when none exists yet.
            binding.playlistView.setAdapter(adapter);
        } else {
            loadCountries();
        }

        //Search filtering logic: on text change event and search action event
        if (textWatch != null) textWatch.dispose();
        // Disposing the previous subscription first keeps a single text watcher on the search
        // field even when onCreateView runs again on the same binding.
        textWatch = RxTextView.textChanges(binding.searchEditText)
                .subscribe(text -> {
                    // Filtering is skipped until CountryLoader has installed an adapter.
                    if (!(text.length() >= 0) || adapter == null) return;
                    adapter.getFilter().filter(text);
                });


        // The search key only hides the keyboard and consumes the action, since filtering already
        // follows each text change; other actions return false and fall through to default
        // handling.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(binding.getRoot());
                return true;
            }
            return false;
        });


        return binding.getRoot();
    }


}
