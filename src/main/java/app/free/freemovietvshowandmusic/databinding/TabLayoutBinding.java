/*
 * Holds references to a SmartTabLayout, a ViewPager and their root RelativeLayout from one
 * inflated layout. The subclass supplies all three to the constructor, which stores them once the
 * base ViewDataBinding is set up.
 */
package app.free.freemovietvshowandmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    public final SmartTabLayout tabLayout;
    public final RelativeLayout rootLayout;
    public final ViewPager viewPager;

    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartTabLayout tabLayout
        , RelativeLayout rootLayout
        , ViewPager viewPager) {
        super( _bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }
}
