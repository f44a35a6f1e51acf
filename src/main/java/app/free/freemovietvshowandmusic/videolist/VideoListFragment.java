package app.free.freemovietvshowandmusic.videolist;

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

import com.google.android.material.snackbar.Snackbar;

import d.a.q.c.a_2;

import dmax.dialog.SpotsDialog;

import h.a.i.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists countries from R.array.country. Tapping one scrapes a page for that country's code and
 * plays the first usable video, passing up to 100 items.
 */
public class VideoListFragment extends BrowseFragment {

    private SearchBinding binding;
    private Context context;
    private CountryAdapter adapter;

    private List<String> countryNames = new ArrayList<>();
    private List<String> countryCodes = new ArrayList<>();
    private String currentText = null;

    private ArrayList<Country> countryItems = new ArrayList<>();
    private ArrayList<VideoItem> videoItems = new ArrayList<>();

    private void setupLayout() {
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.searchEditText.setHint(a(R.string.str_enter_country_name));
    }


    /**
     * Builds countryItems on a background thread, then installs the adapter on the UI thread in
     * onPostExecute.
     */
    private class CountryLoader extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {

                ArrayList<String> countries = new ArrayList<>(Arrays.asList(y().getStringArray(R.array.country)));
                if (countries.size() == 0) return null;

                for (String country : countries) {
                    // Each entry must split on "-" into exactly two parts, for example "X-Y" gives
                    // ["X","Y"]. The first entry with a different count ends parsing, and entries
                    // already added are kept.
                    String[] cont = country.split("-");
                    if (cont == null || cont.length != 2) return null;
                    Country videoMovie = new Country(cont[0], cont[1]);
                    countryItems.add(videoMovie);
                }

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. Clearing the lists keeps a reload from
            // appending duplicates.
            countryNames.clear();
            countryCodes.clear();
            countryItems.clear();
            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            try {
                binding.playlistView.setRefreshing(false);

                adapter = new CountryAdapter(context, countryItems);
                binding.playlistView.setAdapter(adapter);

                // Hides the keyboard first. An item lacking a label, name or code is ignored, and
                // scraping starts only when the network is available.
                adapter.setListener(item -> {
                    KeyboardUtils.hideKeyboard(binding.c());

                    if (item == null || item.getLabel() == null || StringUtils.isEmpty(item.getName())
                            || StringUtils.isEmpty(item.getCode())) return;

                    if (AppUtils.isNetworkAvailable(context)) {
                        new VideoScraper().execute(item.getCode());
                    } else {
                        try {
                            Snackbar.make(binding.c(),
                                    R.string.str_connection_warning, Snackbar.LENGTH_LONG).j();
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

        // Nothing loads while the host activity is missing or finishing. The refresh indicator is
        // turned on before this check.
        if (f() == null || f().isFinishing() || apiCallTask != null && apiCallTask.c())
            return;

        CountryLoader task = new CountryLoader();
        task.execute();


        // The boolean is mapped to status 1 or -1, and only -1 shows the connection warning.
        apiCallTask = c.g.a.c_2.a(context)
                .c(isConnected -> {
                    if (isConnected)
                        return new ConnectionStatus(1);
                    else
                        return new ConnectionStatus(-1);
                })
                .a(a_2.a())
                .c(status -> {
                    if (status.getStatus() == 1) {

                    } else if (status.getStatus() == -1) {

                        try {
                            Snackbar.make(binding.c(),
                                    R.string.str_connection_warning, Snackbar.LENGTH_LONG).j();
                        } catch (Exception ignored) {
                        }

                    }
                });
    }


    /**
     * Scrapes the page for the tapped country's code. Names come from table rows and ids from
     * links, and the two are paired by index.
     */
    private class VideoScraper extends AsyncTask<String, Void, String> {

        private VideoItem firstVid = null;
        ArrayList<VideoItem> videoList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {

            try {

                i_2 doc = null;
                if (params != null && params.length > 0) {
                    // params[0] is the country code passed from the item click.
                    doc = h.a.c_2.a(params[0]).get();
                }

                ArrayList<i_2> tr_vids = doc.g("tr");
                ArrayList<i_2> a_vids = doc.g("a[href]");

                // skip the first row
                tr_vids.remove(0);

                for (i_2 element : tr_vids) {
                    if (element.toString().contains("href")) {

                        // For example, "7 Alpha Beta Gamma" loses digits, commas and hyphens, is
                        // trimmed, and then has its first word dropped, giving "Beta Gamma".
                        currentText = element.L();
                        currentText = currentText.replaceAll("[0-9,\\-]+", "");
                        currentText = currentText.trim();
                        String arr[] = currentText.split(" "), contryName = "";

                        for (int i = 0; i < arr.length; i++) {
                            if (i == 0) continue;
                            contryName += arr[i] + " ";
                        }

                        // An empty name is still added, so row positions stay aligned with
                        // collected codes.
                        if (StringUtils.isNotEmpty(contryName)) {
                            contryName = contryName.trim();
                        }
                        countryNames.add(contryName);
                    }
                }


                for (i_2 element : a_vids) {

                    currentText = element.b("href");

                    // A link containing "video" yields its last path segment without ".html", so
                    // ".../video/abc.html" gives "abc". A YouTube link yields its extracted id,
                    // and all other links are skipped.
                    if (currentText.contains("video")) {
                        String splitCodes[] = currentText.split("/");
                        if (splitCodes == null || splitCodes.length < 2) continue;

                        String name = currentText.split("/")[splitCodes.length - 1];

                        int dotPos = name.indexOf(".html");
                        if (dotPos != -1) {
                            name = name.substring(0, dotPos);
                        }
                        countryCodes.add(name);
                    } else if (currentText.contains("https://www.youtube.com/watch")
                            || currentText.contains("https://youtu.be/")) {
                        String vidCode = YoutubeUtils.extractVideoId(currentText);
                        if (StringUtils.isNotEmpty(vidCode)) {
                            countryCodes.add(vidCode);
                        }
                    }

                }


                // drop the first collected link
                countryCodes.remove(0);

                // Pairs by index up to the number of codes. If there are fewer names, the index
                // error is caught below, and items paired so far are kept.
                int size = countryCodes.size();
                for (int i = 0; i < size; i++) {
                    String contryName = countryNames.get(i), countryCode = countryCodes.get(i);
                    VideoItem videoItem = new VideoItem(contryName, countryCode);
                    videoItems.add(videoItem);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            countryNames.clear();
            countryCodes.clear();
            videoItems.clear();

            // The dialog is built once and reused by later scrapes.
            if (loadingDialog == null) {
                loadingDialog = new SpotsDialog.Builder().setContext(context)
                        .setTheme(R.style.Custom).build();
            }
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            try {
                loadingDialog.dismiss();

                if (videoItems == null || videoItems.size() == 0) return;

                for (VideoItem item : videoItems) {
                    // firstVid is checked before the 100-item cap, so it can come from an item
                    // that videoList does not include.
                    if (firstVid == null && item.getName() != null && StringUtils.isNotEmpty(item.getId())) {
                        firstVid = new VideoItem(item.getName(), item.getId());
                    }
                    if (videoList.size() >= 100) break;
                    videoList.add(item);
                }

                // Nothing plays when no item has both a name and an id.
                if (firstVid == null) return;
                playVideo(firstVid, videoList);

            } catch (Exception ignored) {
            }
        }
    }



    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    private void releaseCache() {
        try {
            c.a.a.c_2.b(context).d().a();
            c.a.a.c_2.b(context).b();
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

        // setupLayout runs only on this first inflate, because later views reuse the same binding.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video_list_artist, container, false);
            context = binding.c().getContext();
            setupLayout();
        }

        /*
         * Setup list grid and control event
         * */
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
        } else {
            loadCountries();
        }

        //Search filtering logic: on text change event and search action event
        c.f.b.c.a_2.a(binding.searchEditText)
                .a(text -> {
                    // The length test always passes. Text changes are ignored only until the
                    // country adapter exists.
                    if (!(text.length() >= 0) || adapter == null) return;
                    adapter.getFilter().filter(text);
                });


        // The search action only hides the keyboard and consumes the event, since filtering
        // already follows each text change.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(binding.c());
                return true;
            }
            return false;
        });


        return binding.c();
    }


}
