/*
 * Connects a TV show row holder to the views of its layout and releases them when done. The
 * constructor looks up the poster, four text views, the clickable parent and the blur container by
 * id and assigns each to the holder. A missing id or a wrong view type stops it with an error that
 * names the field. unbind drops its reference to the holder and then nulls the same seven fields,
 * so calling it twice throws.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.free.freemovietvshowandmusictest.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TvShowAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TvShowAdsAdapter.ViewHolder target;

    public TvShowAdsAdapter$ViewHolder_ViewBinding(TvShowAdsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imvVideo, "field 'imvVideo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvArtistName = Utils.findRequiredViewAsType(source, R.id.tvArtistName, "field 'tvArtistName'", TextView.class);
        target.tvReleaseDay = Utils.findRequiredViewAsType(source, R.id.tvReleaseDay, "field 'tvReleaseDay'", TextView.class);
        target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tvCollectionName, "field 'tvCollectionName'", TextView.class);
        target.itemParent = Utils.findRequiredView(source, R.id.itemParent, "field 'itemParent'");
        // This lookup requires a ViewGroup, so a plain view under this id fails here.
        target.viewBlur = Utils.findRequiredViewAsType(source, R.id.viewBlur, "field 'viewBlur'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TvShowAdsAdapter.ViewHolder target = this.target;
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
