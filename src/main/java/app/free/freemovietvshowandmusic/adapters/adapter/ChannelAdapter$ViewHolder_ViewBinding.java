/*
 * Connects a channel row holder to the image and title views of its layout and releases them
 * again. The constructor fills both fields by id and fails on a missing or wrongly typed view.
 * unbind clears the stored holder and then both fields, and it throws if called a second time.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.free.freemovietvshowandmusictest.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChannelAdapter.ViewHolder target;

    public ChannelAdapter$ViewHolder_ViewBinding(ChannelAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imvVideo, "field 'imvVideo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvVideo = null;
        target.tvTitle = null;
    }
}
