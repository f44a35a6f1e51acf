/*
 * Hosts the movie tabs. onCreateView inflates the parent layout once, and setupPager then builds a
 * new MoviePagerAdapter on the child fragment manager and binds the tab strip to the pager. The
 * binding and its context survive view recreation. onDestroy uses that saved context to empty
 * Glide's bitmap pool and disk cache before the base teardown runs.
 */
package app.free.freemovietvshowandmusic.ui.movie;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.databinding.TabLayoutBinding;
import app.free.freemovietvshowandmusic.pager.MoviePagerAdapter;
import app.free.freemovietvshowandmusictest.R;

public class MovieFragment extends BrowseFragment {
    /**
     * Replaced on every setupTabs call, so this always refers to the adapter from the latest view
     * creation.
     */
    private MoviePagerAdapter adapter;

    private Context context;

    private TabLayoutBinding binding;

    private void setupPager() {
        setupTabs();
    }

    public static MovieFragment newInstance() {
        return new MovieFragment();
    }

    private void clearImageCache() {
        try {
            // Both calls use the context saved in onCreateView. Any exception from either call is
            // swallowed, so onDestroy always reaches its superclass call.
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        } catch (Exception ignored) {
        }

    }

    /**
     * A fresh MoviePagerAdapter is set on every view creation. The pager gets its adapter before
     * the tab layout is attached to it.
     */
    private void setupTabs() {
        if (adapter == null) {
            // The child fragment manager ties the tab pages to this fragment rather than to the
            // host activity.
            adapter = new MoviePagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            adapter = new MoviePagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    @Override
    public void onDestroy() {
        clearImageCache();
        super.onDestroy();
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        // The binding is created once and reused when the view is recreated, so context stays the
        // one from the first inflation.
        if (binding == null) {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_parent_video, container, false);
            context = binding.getRoot().getContext();
        }
        setupPager();
        return binding.getRoot();
    }
}
