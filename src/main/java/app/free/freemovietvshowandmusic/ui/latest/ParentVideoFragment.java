/*
 * Hosts a tab strip over a pager of chart pages supplied by ChartPagerAdapter, which is built on
 * the child fragment manager so the pages belong to this fragment. The binding is inflated once
 * and kept, but every onCreateView installs a new pager adapter. Glide's caches are emptied when
 * the view goes away.
 */
package app.free.freemovietvshowandmusic.ui.latest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.free.freemovietvshowandmusic.BrowseFragment;
import app.free.freemovietvshowandmusic.databinding.TabLayoutBinding;
import app.free.freemovietvshowandmusic.pager.ChartPagerAdapter;
import app.free.freemovietvshowandmusictest.R;

import com.bumptech.glide.Glide;

public class ParentVideoFragment extends BrowseFragment {
    private TabLayoutBinding binding;
    private Context context;
    private ChartPagerAdapter pagerAdapter;

    private void refreshPager() {
        setupPager();
    }

    public static ParentVideoFragment newInstance() {
        return new ParentVideoFragment();
    }

    /**
     * Errors from Glide while clearing are swallowed.
     */
    private void clearImageCache() {
        try {
            Glide.get(context).getBitmapPool().clearMemory();
            Glide.get(context).clearDiskCache();
        } catch (Exception e) {
        }
    }

    /**
     * Whether or not an adapter already existed, a new one is built, set on the pager, and the tab
     * strip is bound to the pager once the adapter is in place.
     */
    private void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new ChartPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            pagerAdapter = new ChartPagerAdapter(getChildFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    @Override
    public void onDestroyView() {
        clearImageCache();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first call inflates; later calls return the same root view with a fresh pager
        // adapter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_video, container, false);

            context = binding.getRoot().getContext();
        }

        refreshPager();

        return binding.getRoot();
    }

}
