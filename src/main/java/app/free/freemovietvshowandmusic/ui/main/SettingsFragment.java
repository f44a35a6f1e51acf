/*
 * Builds a screen whose buttons send the hosting MainActivity to its history, watch-later and
 * favorites views, and which also shows the favorites from movieRepository in a horizontal strip.
 * onCreateView inflates the layout and runs setupViews only once, reusing the binding afterwards,
 * and calls bindData on every call. bindData re-registers the button listeners and reloads the
 * strip, and pull-to-refresh calls it again. The privacy policy button only opens a loading
 * dialog.
 */
package app.free.freemovietvshowandmusic.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoRecentlyAdapter;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.common.dialog.LoadingDialog;
import app.free.freemovietvshowandmusic.databinding.HomeLayoutBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;

public class SettingsFragment extends BrowseFragment {
    private HomeLayoutBinding binding;

    private MainActivity activity;
    private Context context;
    private ArrayList<VideoItem> items = new ArrayList<>();
    private VideoRecentlyAdapter adapter;
    private LoadingDialog loadingDialog2;

    /**
     * Returns early without a live activity, which leaves loadingDialog2 null and the strip
     * without a layout manager, and bindData still runs afterwards.
     */
    private void setupViews() {
        if(activity == null || activity.isFinishing())
            return;
        loadingDialog2 = new LoadingDialog(context);
        binding.layoutRecent.playlistView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // bindData already stops the refresh indicator on both of its paths, so this call repeats
        // that step.
        binding.pullToRefresh.setOnRefreshListener(() -> {
            bindData();
            binding.pullToRefresh.setRefreshing(false);
        });
        // A dialog that is already showing is not shown a second time, and nothing happens if
        // setupViews returned before creating it.
        binding.privacyPolicyButton.setOnClickListener(view->{
            if(loadingDialog2 == null || loadingDialog2.isShowing())
                return;
            loadingDialog2.show();
        });
    }

    private void bindData() {
        // Registering listeners here rather than in setupViews means each call replaces the
        // previous listeners instead of adding more. Every click is ignored while the activity is
        // missing or finishing.
        binding.historyButton.setOnClickListener(view->{
            if(activity == null || activity.isFinishing())
                return;
            if(binding == null)
                return;
            activity.showHistory();
        });
        binding.watchLaterButton.setOnClickListener(view->{
            if(activity == null || activity.isFinishing())
                return;
            if(binding == null)
                return;
            activity.showWatchLater();
        });
        binding.favoriteButton.setOnClickListener(view->{
            if(activity == null || activity.isFinishing())
                return;
            if(binding == null)
                return;
            activity.showFavorites();
        });
        // The strip is hidden first and shown again only when favorites exist, so a null or empty
        // result leaves it hidden with any earlier adapter still attached behind it.
        binding.layoutRecent.playlistView.setVisibility(View.GONE);
        binding.pullToRefresh.setRefreshing(true);
        items = movieRepository.getFavorites();
        if (items == null || items.size() == 0) {
            binding.pullToRefresh.setRefreshing(false);
            return;
        } else {
            binding.layoutRecent.playlistView.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every successful load. The click lambda reads the items field
        // at tap time, which this call has just set to the same list.
        adapter = new VideoRecentlyAdapter(context, items);
        binding.layoutRecent.playlistView.setAdapter(adapter);
        binding.pullToRefresh.setRefreshing(false);
        adapter.setListener(item -> {
            if (StringUtils.isEmpty(item.getVideoId()))
                return;
            playVideo(item, items);
        });
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
            // The cast requires getActivity() to return a MainActivity, or it throws ClassCastException.
            activity = (MainActivity) getActivity();
            context = binding.getRoot().getContext();
            setupViews();
        }
        // Runs on every view creation, so returning to the fragment fetches favorites again even
        // though the binding is reused.
        bindData();
        return binding.getRoot();
    }
}
