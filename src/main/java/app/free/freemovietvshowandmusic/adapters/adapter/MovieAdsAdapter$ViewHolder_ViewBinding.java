/*
 * Connects a movie row holder to the views of its layout and later releases them. The constructor
 * finds seven views by id (a poster image, four text views, the clickable parent and a blur
 * container), stores each in the holder, and fails if an id is absent or has another type. unbind
 * removes the holder from this binding first, so a repeat call throws, and then nulls every field
 * it set.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.free.freemovietvshowandmusictest.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MovieAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MovieAdsAdapter.ViewHolder target;

    public MovieAdsAdapter$ViewHolder_ViewBinding(MovieAdsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imvVideo, "field 'imvVideo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvArtistName = Utils.findRequiredViewAsType(source, R.id.tvArtistName, "field 'tvArtistName'", TextView.class);
        target.tvReleaseDay = Utils.findRequiredViewAsType(source, R.id.tvReleaseDay, "field 'tvReleaseDay'", TextView.class);
        target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tvCollectionName, "field 'tvCollectionName'", TextView.class);
        target.itemParent = Utils.findRequiredView(source, R.id.itemParent, "field 'itemParent'");
        // This view is cast to ViewGroup, so the layout must put a view group under this id.
        target.viewBlur = Utils.findRequiredViewAsType(source, R.id.viewBlur, "field 'viewBlur'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MovieAdsAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvVideo = null;
        target.tvTitle = null;
        target.tvArtistName = null;
        target.tvReleaseDay = null;
        target.tvCollectionName = null;
        target.itemParent = null;
        target.viewBlur = null;
    }
}
