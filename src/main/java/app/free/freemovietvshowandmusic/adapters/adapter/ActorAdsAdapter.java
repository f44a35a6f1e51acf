/*
 * Shows cast members and native ads mixed in one recycler view, and picks a row layout from each
 * item's runtime type. getItemViewType returns 1 for NativeAdDetails and 0 for everything else.
 * onCreateViewHolder inflates the ad or actor layout for that type, and onBindViewHolder casts the
 * item and fills the matching holder. A tap on an actor row passes its CastMember to the shared
 * click listener.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.cast.CastMember;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusictest.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;

public class ActorAdsAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Starts as the constructor's context and is replaced by the context of each newly inflated
     * row. Image loading in onBindViewHolder uses whichever context was set last.
     */
    private Context context;
    /**
     * Holds CastMember and NativeAdDetails objects together. The constructor keeps the caller's
     * own list object, so changes the caller makes to it are seen here, and insertActor passes
     * this same list.
     */
    private List<Object> items = new ArrayList<>();
    private ActorClickListener clickListener;

    public ActorAdsAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
    }

    public interface ActorClickListener {
        void onItemClick(CastMember actor);
    }

    public void setClickListener(ActorClickListener clickListener) {
        this.clickListener = clickListener;
    }


    // View type 1 is a native ad row, 0 is a regular actor row
    @Override
    public int getItemViewType(int position) {
        // For items [actor A, ad X, actor B] this gives 0, 1, 0. The position is not
        // range-checked, so it must be a valid index.
        if (items.get(position) instanceof NativeAdDetails) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    /**
     * Hands the shared list, the actor and the position to the base adapter's insertInternal.
     */
    public void insertActor(CastMember actorItem, int position) {
        insertInternal(items, actorItem, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the ad layout; any other value uses the actor layout.
        if (viewType != 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor, parent, false);
            this.context = v.getContext();
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false);
            this.context = v.getContext();
            return new ActorNativeAdViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This mirrors the type split: any type other than 0 is cast to an ad and its ad holder,
        // so the list contents must not change between creating a holder and binding it.
        if (getItemViewType(i) != 0) {
            NativeAdDetails item = (NativeAdDetails) items.get(i);
            ActorNativeAdViewHolder holder = (ActorNativeAdViewHolder) viewHolder;
            holder.bindAd(item);
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (i >= 0 && i < items.size()) {
                final CastMember item = (CastMember) items.get(i);
                if (item != null) {
                    String url = item.getProfileUrl();
                    AppUtils.loadImageWithColorPlaceholder(context, url, holder.imvVideo, i);
                }
                // A null entry loads no image and sets no text or click handler, so the row keeps
                // what a recycled holder last showed.
                if (item == null) return;
                // If the name is empty or missing, the title keeps its current text.
                if (StringUtils.isNotEmpty(item.getName())) {
                    holder.tvTitle.setText(item.getName());
                }
                // clickListener is read when the row is tapped, not when it is bound, so a
                // listener set after binding still gets the click.
                holder.itemParent.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(item);
                    }
                });
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imvVideo)
        ImageView imvVideo;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.itemParent)
        View itemParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ActorNativeAdViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, description;
        Button button;

        void bindAd(Object o) {
            NativeAdDetails details = (NativeAdDetails) o;
            if (details != null) {
                icon.setImageBitmap(details.getImageBitmap());
                title.setText(details.getTitle());
                description.setText(details.getDescription());
                // An app ad shows Install, anything else shows Open. Registering itemView lets the
                // ad SDK handle taps on the whole row.
                button.setText(details.isApp() ? "Install" : "Open");
                details.registerViewForInteraction(itemView);
            }
        }

        private ActorNativeAdViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(butterknife.R.id.icon);
            title = (TextView) view.findViewById(butterknife.R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            button = (Button) view.findViewById(R.id.button);
            // The button forwards clicks to the row registered with the ad SDK
            button.setOnClickListener(view1 -> itemView.performClick());
        }


    }

}
