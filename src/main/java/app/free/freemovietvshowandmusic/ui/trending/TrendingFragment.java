/*
 * Shows a tab strip of region pages over a view pager. The data binding is inflated only on the
 * first onCreateView and kept in a field, so later view creations reuse the same root view. Each
 * time, setupPager puts a new RegionPagerAdapter, built on the child fragment manager, into the
 * pager and relinks the tab layout. When the view is destroyed, clearCache empties Glide's bitmap
 * pool and disk cache, using the context taken from the binding's root.
 */
package app.free.freemovietvshowandmusic.ui.trending;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.databinding.TabLayoutBinding;
import app.free.freemovietvshowandmusic.pager.RegionPagerAdapter;
import app.free.freemovietvshowandmusictest.R;

/**
 * Hosts region tabs: a view pager backed by RegionPagerAdapter and linked to the tab layout.
 */
public class TrendingFragment extends BrowseFragment {
    /**
     * Not cleared in onDestroyView, so a second onCreateView returns the same root view rather
     * than inflating again.
     */
    private TabLayoutBinding binding;
    /**
     * Set together with binding, so it is non-null whenever binding is.
     */
    private Context context;
    private RegionPagerAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_video, container, false);
            context = binding.getRoot().getContext();
        }
        // The pager is rebuilt on every onCreateView, even when the binding is reused.
        initPager();
        return binding.getRoot();
    }



    private void initPager() {
        setupPager();
    }


    public static TrendingFragment newInstance() {
        return new TrendingFragment();
    }

    private void clearCache() {
        try {
            com.bumptech.glide.Glide.get(context).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(context).clearDiskCache();

        } catch (Exception e) {
        }
    }

    /**
     * Both branches create a fresh adapter, so any earlier adapter is always replaced.
     */
    private void setupPager() {
        if (pagerAdapter == null) {
            // The child fragment manager ties the page fragments to this fragment rather than to
            // the activity.
            pagerAdapter = new RegionPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            // Linked after setAdapter so the tab strip is built from the adapter just set.
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            pagerAdapter = new RegionPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);

        }
    }

    @Override
    public void onDestroyView() {
        // clearCache runs before super, and any exception inside it is swallowed.
        clearCache();
        super.onDestroyView();

    }
}
