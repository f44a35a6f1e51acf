package app.free.freemovietvshowandmusic.fragments;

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
import app.free.freemovietvshowandmusic.ads.ConnectionStatus;
import app.free.freemovietvshowandmusic.databinding.PlaylistBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.VideoList;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.util.YoutubeUtils;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.material.snackbar.Snackbar;

import h.a.i.i_2;
import h.a.i.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ranking of top videos, chosen by the "type" argument 0 to 9. The same number picks the
 * stored list in getVideoListForType, the page in FetchVideosTask and the store in cacheVideos, so
 * the three switches must stay in step.
 */
public class VideoListFragment extends BrowseFragment {

    private PlaylistBinding binding;
    private Context context;

    private VideoAdapter videoAdapter;
    private VideoList currentList;
    private int videoType = 0;
    private List<String> titles = new ArrayList<>();
    private List<String> videoIds = new ArrayList<>();
    private String lastHref = null;
    private ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * Builds a new adapter from videos on every call. A tap plays the tapped item with at most the
     * first 50 videos as its queue. With 120 loaded, items 51 to 120 are shown but never queued.
     */
    private void showVideos() {
        if (videos == null)
            return;

        videoAdapter = new VideoAdapter(context, videos);
        binding.playlistView.setAdapter(videoAdapter);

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

            playVideo(media, playlist);
        });
    }

    private void setupViews() {
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.playlistView.setDefaultOnRefreshListener(() -> refresh());
    }

    private void loadVideos() {

        // Starts the refresh indicator before the activity check. From here on, each path that
        // finishes loading turns it off again.
        binding.playlistView.setRefreshing(true);

        if (getActivity() == null || getActivity().isFinishing())
            return;

        // A non-empty stored list for this type is shown without touching the network. Only an
        // empty or missing one leads to a fetch.
        currentList = getVideoListForType(videoType);

        if (currentList != null && currentList.getVideos() != null && currentList.getVideos().size() > 0) {
            videos.addAll(currentList.getVideos());

            try {
                binding.playlistView.setRefreshing(false);
                showVideos();
            } catch (Exception e) {
            }
            return;
        }

        if (apiCallTask != null && apiCallTask.isDisposed())
            return;

        // Connectivity maps to status 1, which starts a fetch, or -1, which shows a warning. This
        // mapping produces no other status.
        apiCallTask = c.g.a.c_2
                .a(context).c(connected -> {
                    if (connected)
                        return new ConnectionStatus(1);
                    else
                        return new ConnectionStatus(-1);
                })
                .a(d.a.q.c.a_2.a()).c(result -> {
                    if (result.getStatus() == 1) {
                        new FetchVideosTask().execute();
                    } else if (result.getStatus() == -1) {
                        try {
                            Snackbar.a(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG).j();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void clearCache() {
        try {
            c.a.a.c_2
                    .b(context)
                    .d().a();
            c.a.a.c_2
                    .b(context)
                    .b();
        } catch (Exception e) {
        }
    }

    private void refresh() {
        // With the adapter dropped, a later onCreateView calls loadVideos instead of reattaching
        // old content, until showVideos builds a new adapter.
        videoAdapter = null;

        if (AppUtils.isNetworkAvailable(context))
            new FetchVideosTask().execute();
        else {
            try {
                binding.playlistView.setRefreshing(false);
                Snackbar.a(binding.getRoot(),
                        R.string.str_connection_warning,
                        Snackbar.LENGTH_LONG).j();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void O() {
        // clearCache runs before the superclass method, and its failures are ignored.
        clearCache();
        super.O();
    }

    /**
     * Types outside 0 to 9 return null, so loadVideos always goes to the network for them.
     */
    private VideoList getVideoListForType(int type) {

        switch (type) {
            case 0:
                return VelaApplication.getInstance().getArtistFemale().getVideoList();
            case 1:
                return VelaApplication.getInstance().getArtistMale().getVideoList();
            case 2:
                return VelaApplication.getInstance().getArtistFemaleGroup().getVideoList();
            case 3:
                return VelaApplication.getInstance().getArtistMaleGroup().getVideoList();
            case 4:
                return VelaApplication.getInstance().getArtistGayMale().getVideoList();
            case 5:
                return VelaApplication.getInstance().getArtistDied().getVideoList();
            case 6:
                return VelaApplication.getInstance().getArtistAngloPhone().getVideoList();
            case 7:
                return VelaApplication.getInstance().getArtistAraboPhone().getVideoList();
            case 8:
                return VelaApplication.getInstance().getArtistFrancoPhone().getVideoList();
            case 9:
                return VelaApplication.getInstance().getArtistHispanoPhone().getVideoList();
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
        if (list == null || list.getVideos() == null || list.getVideos().size() == 0)
            return;

        switch (type) {
            case 0: {
                VelaApplication.getInstance().getArtistFemale().clear();
                VelaApplication.getInstance().getArtistFemale().save(list);
                break;
            }
            case 1: {
                VelaApplication.getInstance().getArtistMale().clear();
                VelaApplication.getInstance().getArtistMale().save(list);
                break;
            }
            case 2: {
                VelaApplication.getInstance().getArtistFemaleGroup().clear();
                VelaApplication.getInstance().getArtistFemaleGroup().save(list);
                break;
            }
            case 3: {
                VelaApplication.getInstance().getArtistMaleGroup().clear();
                VelaApplication.getInstance().getArtistMaleGroup().save(list);
                break;
            }
            case 4: {
                VelaApplication.getInstance().getArtistGayMale().clear();
                VelaApplication.getInstance().getArtistGayMale().save(list);
                break;
            }
            case 5: {
                VelaApplication.getInstance().getArtistDied().clear();
                VelaApplication.getInstance().getArtistDied().save(list);
                break;
            }
            case 6: {
                VelaApplication.getInstance().getArtistAngloPhone().clear();
                VelaApplication.getInstance().getArtistAngloPhone().save(list);
                break;
            }
            case 7: {
                VelaApplication.getInstance().getArtistAraboPhone().clear();
                VelaApplication.getInstance().getArtistAraboPhone().save(list);
                break;
            }
            case 8: {
                VelaApplication.getInstance().getArtistFrancoPhone().clear();
                VelaApplication.getInstance().getArtistFrancoPhone().save(list);
                break;
            }
            case 9: {
                VelaApplication.getInstance().getArtistHispanoPhone().clear();
                VelaApplication.getInstance().getArtistHispanoPhone().save(list);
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
            videos.clear();

            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String[] params) {
            try {
                i_2 doc = null;

                // Types outside 0 to 9 fetch the same page as type 0, but cacheVideos does not
                // store the result for them.
                switch (videoType) {
                    case 0:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_female.html").get();
                        break;
                    case 1:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_male.html").get();
                        break;
                    case 2:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_female_group.html").get();
                        break;
                    case 3:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_male_group.html").get();
                        break;
                    case 4:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_gay.html").get();
                        break;
                    case 5:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_deceased.html").get();
                        break;
                    case 6:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_anglophone.html").get();
                        break;
                    case 7:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_arabic.html").get();
                        break;
                    case 8:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_francophone.html").get();
                        break;
                    case 9:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_hispanophone.html").get();
                        break;

                    default:
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_female.html").get();
                        break;


                }

                ArrayList<i_2> elements = doc.g("tr");
                ArrayList<i_2> headings = doc.g("a[href]");
                // The first entry of the row list is dropped, so it never yields a title.
                elements.remove(0);
                for (i_2 div : elements) {
                    if (div.toString().contains("href")) {
                        lastHref = div.L();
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
                for (m element : headings) {
                    lastHref = element.b("href");
                    if (lastHref.contains("video")) {
                        // the video id is the file name of the link
                        String[] parts = lastHref.split("/");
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
                        String id = YoutubeUtils.extractVideoId(lastHref);
                        if (StringUtils.isNotEmpty(id)) {
                            videoIds.add(id);
                        }
                    }
                }
                // The first collected id is dropped, then id i is paired with title i. Any
                // exception here is caught below, and videos keeps the items added before it.
                videoIds.remove(0);
                int len = videoIds.size();
                for (int i = 0; i < len; i++) {
                    String title = titles.get(i);
                    String id = videoIds.get(i);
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
                VideoListFragment.this.cacheVideos(videoType, currentList);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                binding.playlistView.setRefreshing(false);

                // When this fetch produced nothing, the last non-empty list is shown again instead
                // of an empty grid.
                if (videos == null || videos.size() == 0) {

                    if (currentList == null || currentList.getVideos().size() == 0) {
                        return;
                    }

                    videos = new ArrayList<>();
                    videos.addAll(currentList.getVideos());
                }

                showVideos();

            } catch (Exception e) {
            }

        }
    }

    /**
     * The "type" key written here must match the one read in onCreateView.
     */
    public static VideoListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        VideoListFragment fragmentFirst = new VideoListFragment();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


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



        return binding.getRoot();
    }
}
