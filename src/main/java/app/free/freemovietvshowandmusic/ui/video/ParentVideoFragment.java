package app.free.freemovietvshowandmusic.ui.video;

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

import c.a.a.c_2;

/**
 * Tab host for the video stats pages. The binding is inflated once, and the pager is rebuilt on
 * every view creation.
 */
public class ParentVideoFragment extends BrowseFragment {
    private TabLayoutBinding binding;
    private Context context;

    private VideoStatsPagerAdapter pagerAdapter;

    private void initPager() {
        bindPagerAdapter();
    }

    public static ParentVideoFragment newInstance() {
        return new ParentVideoFragment();
    }

    private void clearCache(){
        // Exceptions are swallowed, so clearing never stops the superclass call in O().
        try{
            c_2.b(context).d().a();
            c_2.b(context).b();
        } catch (Exception e){
        }
    }

    /**
     * Whichever branch runs, pagerAdapter is replaced by a new one, and the tab strip is re-bound
     * to the pager afterwards.
     */
    private void bindPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new VideoStatsPagerAdapter(l());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        } else {
            pagerAdapter = new VideoStatsPagerAdapter(l());
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }

    @Override
    public void O() {
        clearCache();
        super.O();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parent_video, container, false);
            context = binding.getRoot().getContext();
        }
        initPager();
        return binding.getRoot();
    }
}
