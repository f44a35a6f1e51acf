/*
 * Connects an actor row holder to the views of its layout and later releases them. The constructor
 * finds the poster image, the title text and the clickable parent by id and stores them in the
 * holder. unbind clears the stored holder before it nulls those three fields, so a second call
 * throws.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.free.freemovietvshowandmusictest.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActorAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActorAdsAdapter.ViewHolder target;

    public ActorAdsAdapter$ViewHolder_ViewBinding(ActorAdsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name goes into the error message.
        target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imvVideo, "field 'imvVideo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.itemParent = Utils.findRequiredView(source, R.id.itemParent, "field 'itemParent'");
    }

    @Override
    public void unbind() {
        ActorAdsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvVideo = null;
        target.tvTitle = null;
        target.itemParent = null;
    }
}
