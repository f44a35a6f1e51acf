/*
 * Shows the videos returned by movieRepository.getFavorites() in a vertical list that reloads on
 * pull-to-refresh and narrows as text is typed into the search box. The binding is inflated once
 * and reused across onCreateView calls, while every call reloads the data and resubscribes to text
 * changes. loadItems replaces the adapter on each load, and the text subscription always filters
 * the adapter current at that time. A tap on a row whose video id is not empty sends that item and
 * the full list to playVideo in BrowseFragment.
 */
package app.free.freemovietvshowandmusic.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.VideoHistoryAdapter;
import app.free.freemovietvshowandmusic.databinding.SearchWithTabBinding;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.KeyboardUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;

public class HistoryFavoriteFragment extends BrowseFragment {
    private SearchWithTabBinding binding;
    private io.reactivex.disposables.Disposable textWatch;

    private Context context;
    private ArrayList<VideoItem> items = new ArrayList<>();
    private VideoHistoryAdapter adapter;

    /**
     * Only called while creating the binding, so later onCreateView calls do not stack extra
     * dividers or refresh listeners.
     */
    private void setupRecyclerView() {
        binding.playlistView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.playlistView.addItemDividerDecoration(context);
        binding.playlistView.setDefaultOnRefreshListener(() -> {
            loadItems();
        });
    }

    /**
     * With a null result the old adapter stays in place and only the empty view appears. With an
     * empty list a listener-less adapter replaces it, so no stale rows remain.
     */
    private void loadItems() {
        binding.playlistView.setRefreshing(true);
        items = movieRepository.getFavorites();
        if (items == null || items.size() == 0) {
            binding.playlistView.setRefreshing(false);
            if (items != null && items.size() == 0) {
                adapter = new VideoHistoryAdapter(context, items);
                binding.playlistView.setAdapter(adapter);
            }
            binding.emptyView.rootLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.emptyView.rootLayout.setVisibility(View.GONE);
        }
        adapter = new VideoHistoryAdapter(context, items);
        binding.playlistView.setAdapter(adapter);
        // items is read when a row is tapped, and it is reassigned on the same reload that creates
        // this adapter, so both refer to one list.
        adapter.setListener(item -> {
            if (StringUtils.isEmpty(item.getVideoId()))
                return;
            playVideo(item, items);
        });
        binding.playlistView.setRefreshing(false);
    }

    public static HistoryFavoriteFragment newInstance() {
        return new HistoryFavoriteFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
            context = binding.getRoot().getContext();
            setupRecyclerView();
        }
        loadItems();
        // Without this dispose, each view creation would add another watcher to the same reused
        // search box.
        if (textWatch != null) textWatch.dispose();
        textWatch = RxTextView.textChanges(binding.searchEditText).subscribe(val -> {
            // A length is never negative, so empty text is filtered too, which restores the full
            // list.
            if (val.length() >= 0) {
                if (adapter == null)
                    return;
                adapter.getFilter().filter(val);
            }
        });
        // Filtering already happens per keystroke, so the search action just hides the keyboard
        // and reports the event as handled.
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
