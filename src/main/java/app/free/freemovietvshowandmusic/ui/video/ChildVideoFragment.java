package app.free.freemovietvshowandmusic.ui.video;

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

import c.a.a.c_2;

import com.google.android.material.snackbar.Snackbar;

import d.a.q.c.a_2;

import h.a.i.i_2;
import h.a.i.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column list of top videos for one videoType. It is filled from the per-type cache when that
 * has entries, otherwise from a page fetched in the background.
 */
public class ChildVideoFragment extends BrowseFragment {
    private PlaylistBinding binding;

    private Context context;
    private int videoType = 0; // 0 = Top this year , 1 = Most likes, 2 = Most Dislikes, 3 = Highest like ratio, 4 = Highest dislike ratio, 5 = Most viewed restricted, 6 = Most comments
    private List<String> titles = new ArrayList<String>();
    private List<String> videoIds = new ArrayList<String>();
    private String currentText = null;
    private ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    private VideoAdapter adapter;
    private VideoList cachedResult;

    private void setupAdapter() {
        if (videos == null)
            return;
        adapter = new VideoAdapter(context, videos);
        binding.playlistView.setAdapter(adapter);
        // The adapter shows every video, but the playback queue holds at most the first 50. For
        // example, 120 loaded videos give 120 rows and a 50-item queue.
        ArrayList<VideoItem> revisedVideos = new ArrayList<>();
        for(VideoItem item: videos){
            if(revisedVideos.size() >= 50)
                break;
            revisedVideos.add(item);
        }
        adapter.setListener(item -> {
            if (StringUtils.isEmpty(item.getVideoId()))
                return;
            playVideo(item, revisedVideos);
        });
    }

    private void setupLayoutManager() {
        binding.playlistView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.playlistView.setDefaultOnRefreshListener(() -> {
            reloadVideos();
        });
    }

    @SuppressLint("CheckResult")
    private void loadVideos() {
        binding.playlistView.setRefreshing(true);
        if (f() == null || f().isFinishing())
            return;
        // A non-empty cached list is shown as is, and no fetch starts. addAll appends to whatever
        // videos already holds.
        cachedResult = getCachedList(videoType);
        if (cachedResult != null && cachedResult.getVideos() != null && cachedResult.getVideos().size() > 0) {
            videos.addAll(cachedResult.getVideos());
            try {
                binding.playlistView.setRefreshing(false);
                setupAdapter();
            } catch (Exception e) {
            }
            return;
        }
        if (apiCallTask != null && apiCallTask.c()) {
            return;
        } else {
            apiCallTask =
                    c.g.a.c_2.a(context)
                            .c(isConnected -> {
                                if (isConnected)
                                    return new ConnectionStatus(1);
                                else
                                    return new ConnectionStatus(-1);
                            })
                            .a(a_2.a())
                            .c(connectionStatus -> {

                                if (connectionStatus.getStatus() == 1) {
                                    new LoadTopVideosTask().execute();
                                } else if (connectionStatus.getStatus() == -1) {
                                    try {
                                        Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG)
                                                .j();
                                    } catch (Exception e) {
                                    }
                                }
                            });
        }
    }

    private void clearCache(){
        // Exceptions are swallowed, so clearing never stops the superclass call in O().
        try{
            c_2.b(context).d().a();
            c_2.b(context).b();
        } catch (Exception e){
        }
    }

    private void reloadVideos() {
        // With adapter null, a later a() call goes to loadVideos instead of reattaching this
        // adapter.
        adapter = null;
        if (AppUtils.isNetworkAvailable(context)) {
            new LoadTopVideosTask().execute();
        } else {
            try {
                binding.playlistView.setRefreshing(false);
                Snackbar.make(binding.getRoot(), R.string.str_connection_warning, Snackbar.LENGTH_LONG)
                        .j();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void O() {
        clearCache();
        super.O();
    }

    /**
     * Unknown types return null and so always fetch. cacheList also stores nothing for them.
     */
    private VideoList getCachedList(int type) {
        switch (type) {
            case 0:
                return VelaApplication.getInstance().getTopListThisYear().f();
            case 1:
                return VelaApplication.getInstance().getTopListMostLike().f();
            case 2:
                return VelaApplication.getInstance().getTopListMostDislike().f();
            case 3:
                return VelaApplication.getInstance().getTopListHighestLike().f();
            case 4:
                return VelaApplication.getInstance().getTopListHighestDislike().f();
            case 5:
                return VelaApplication.getInstance().getTopListMostViewRestrict().f();
            case 6:
                return VelaApplication.getInstance().getTopListMostComment().f();
            default:
                return null;
        }
    }

    /**
     * Writes the titles, videoIds and videos fields from the background thread. onPreExecute
     * clears them first, so a refresh does not append to the previous run.
     */
    private class LoadTopVideosTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                i_2 doc;
                switch (videoType) {
                    case 0: // Top this year
                        // Type 0 puts the current season year into the page name. Unknown types
                        // fall back to the type 1 page.
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos" + AppUtils.getCurrentSeasonYear() + ".html").get();
                        break;
                    case 1: // Most likes
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_likes.html").get();
                        break;
                    case 2: // Most Dislikes
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_dislikes.html").get();
                        break;
                    case 3: // Highest like ratio
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_likeratio.html").get();
                        break;
                    case 4: // Highest dislike ratio
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_dislikeratio.html").get();
                        break;
                    case 5: // Most viewed restricted
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_restricted.html").get();
                        break;
                    case 6: // Most comments
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_comments.html").get();
                        break;
                    default: // Most likes
                        doc = h.a.c_2.a("https://kworb.net/youtube/topvideos_likes.html").get();
                        break;
                }

                ArrayList items = doc.g("tr");
                ArrayList aTags = doc.g("a[href]");
                // Row 0 never yields a title. Any other row without a link is skipped as well.
                items.remove(0);
                for (Object element : items) {
                    if (!element.toString().contains("href"))
                        continue;
                    currentText = ((i_2) element).L();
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
                    currentText = ((m) element).b("href");
                    // Links containing "video" keep their last path segment up to ".html", so
                    // ".../video/abc123.html" gives "abc123". Watch links are kept only when
                    // YoutubeUtils returns a non-empty id.
                    if (currentText.contains("video")) {
                        String split[] = currentText.split("/");
                        if (split != null && split.length >= 2) {
                            String id = currentText.split("/")[split.length - 1];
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
            cachedResult = new VideoList(videos);
            cacheList(videoType, cachedResult);
            return null;
        }

        @Override
        protected void onPreExecute() {
            titles.clear();
            videoIds.clear();
            videos.clear();
            binding.playlistView.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                binding.playlistView.setRefreshing(false);
                // If the fetch built nothing, the last cachedResult is shown instead, provided it
                // has videos.
                if (videos == null || videos.size() == 0) {
                    if (cachedResult == null || cachedResult.getVideos().size() == 0)
                        return;
                    else {
                        videos = new ArrayList<>();
                        videos.addAll(cachedResult.getVideos());
                    }
                }
                setupAdapter();
            } catch (Exception e) {
            }
        }
    }

    private void cacheList(int type, VideoList result) {
        // Null or empty results are never handed to the per-type store.
        if (result == null || result.getVideos() == null || result.getVideos().size() == 0) {
            return;
        }
        switch (type) {
            case 0: // Top this year
                VelaApplication.getInstance().getTopListThisYear().c();
                VelaApplication.getInstance().getTopListThisYear().a(result);
                break;
            case 1: // Most likes
                VelaApplication.getInstance().getTopListMostLike().c();
                VelaApplication.getInstance().getTopListMostLike().a(result);
                break;
            case 2: // Most Dislikes
                VelaApplication.getInstance().getTopListMostDislike().c();
                VelaApplication.getInstance().getTopListMostDislike().a(result);
                break;
            case 3: // Highest like ratio
                VelaApplication.getInstance().getTopListHighestLike().c();
                VelaApplication.getInstance().getTopListHighestLike().a(result);
                break;
            case 4: // Highest dislike ratio
                VelaApplication.getInstance().getTopListHighestDislike().c();
                VelaApplication.getInstance().getTopListHighestDislike().a(result);
                break;
            case 5: // Most viewed restricted
                VelaApplication.getInstance().getTopListMostViewRestrict().c();
                VelaApplication.getInstance().getTopListMostViewRestrict().a(result);
                break;
            case 6: // Most comments
                VelaApplication.getInstance().getTopListMostComment().c();
                VelaApplication.getInstance().getTopListMostComment().a(result);
                break;
        }
    }

    public static ChildVideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The "type" key must match the one read in a(). If it is missing, type 0 is used.
        args.putInt("type", type);
        ChildVideoFragment fragment = new ChildVideoFragment();
        fragment.m(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type is read and the layout manager set only when the binding is first inflated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
            videoType = k().getInt("type", 0);
            setupLayoutManager();
        }
        // An existing adapter is reattached without reloading. Only a missing one triggers
        // loadVideos.
        if (adapter != null) {
            binding.playlistView.setAdapter(adapter);
        } else {
            loadVideos();
        }
        return binding.getRoot();
    }
}
