/*
 * Shows genres from GenreList.GENRES in a two-column grid and passes a tapped genre to
 * MainActivity.showItemSummary. onCreateView inflates the binding and captures the context and
 * activity only on its first call. On every call it then sets the layout manager and attaches the
 * adapter, which is built once and kept across view recreations.
 */
package app.free.freemovietvshowandmusic.fragments.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.adapters.adapter.genre.GenreAdapter;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.databinding.PlaylistBinding;
import app.free.freemovietvshowandmusic.util.GenreList;
import app.free.freemovietvshowandmusictest.R;

/**
 * Grid of genres; a tap hands the genre to MainActivity.
 */
public class CategoryGridFragment extends BrowseFragment {

    private Context context;
    private GenreAdapter adapter;
    private MainActivity mainActivity;
    private PlaylistBinding binding;

    private void setupAdapter() {

        // The adapter outlives the view, so a recreated view gets the same instance back instead
        // of a new one.
        if (adapter == null) {
            adapter = new GenreAdapter(context, GenreList.GENRES);
        }
        binding.playlistView.setAdapter(adapter);
        // The listener is set again on each onCreateView. A null genre, or a missing or finishing
        // activity, makes a tap do nothing.
        adapter.setClickListener(category -> {
            if (category == null) {
                return;
            }

            if (mainActivity != null && !mainActivity.isFinishing()) {
                mainActivity.showItemSummary(category);
            }
        });
    }

    private void setupLayoutManager() {
        // With no usable activity, no layout manager is set on the list.
        if (mainActivity == null || mainActivity.isFinishing()) {
            return;
        }
        binding.playlistView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    public static CategoryGridFragment newInstance() {
        return new CategoryGridFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The binding is kept when the view is recreated, so context and mainActivity stay those
        // of the first inflation.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_video, container, false);
            context = binding.getRoot().getContext();
            mainActivity = ((MainActivity) getActivity());
        }
        setupLayoutManager();
        setupAdapter();
        return binding.getRoot();
    }
}
