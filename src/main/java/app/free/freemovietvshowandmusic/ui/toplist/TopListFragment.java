/*
 * onCreateView calls initPager, which goes through bindPagerAdapter. That method places a
 * VideoStatsPagerAdapter, built on the child fragment manager, into the view pager and then links
 * the tab layout to it. The context captured at first inflation is the one clearCache later hands
 * to Glide in onDestroy, where both the bitmap pool and the disk cache are emptied.
 */
package app.free.freemovietvshowandmusic.ui.toplist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.databinding.TabLayoutBinding;
import app.free.freemovietvshowandmusic.pager.VideoStatsPagerAdapter;
import app.free.freemovietvshowandmusictest.R;

import com.bumptech.glide.Glide;

/**
 * Tab host for the video stats pages. The binding is inflated once, and the pager is rebuilt on
 * every view creation.
 */
public class TopListFragment extends BrowseFragment {
    private TabLayoutBinding binding;
    private Context context;

    /**
     * Holds the adapter from the most recent bindPagerAdapter call; the previous instance is no
     * longer referenced.
     */
    private VideoStatsPagerAdapter pagerAdapter;

    private void initPager() {
        bindPagerAdapter();
    }

    public static TopListFragment newInstance() {
        return new TopListFragment();
    }

    private void clearCache(){
        // Exceptions are swallowed, so clearing never stops the superclass call in onDestroy().
        try{
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();
        } catch (Exception e){
        }
    }

    /**
     * Whichever branch runs, pagerAdapter is replaced by a new one, and the tab strip is re-bound
     * to the pager afterwards.
     */
    private void bindPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new VideoStatsPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            // The adapter is set before the tab strip is linked to the pager, the same order
            // MovieFragment uses.
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            pagerAdapter = new VideoStatsPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    @Override
    public void onDestroy() {
        clearCache();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_video, container, false);
            // Set only here, so context stays null until the first onCreateView, and clearCache
            // depends on it.
            context = binding.getRoot().getContext();
        }
        initPager();
        return binding.getRoot();
    }
}
