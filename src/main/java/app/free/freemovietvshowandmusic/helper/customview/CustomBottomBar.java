/*
 * A six-tab bottom navigation bar built from layout_bottom_bar. Every constructor inflates that
 * layout into this view, lets ButterKnife fill the annotated fields, attaches this class as the
 * click listener of the six tab containers, and selects tab 0. A tap becomes a tab index (0
 * latest, 1 trending, 2 artist, 3 country, 4 top list, 5 TV show). That index is highlighted
 * through setSelected and then reported to the CountListener if one is set. selectedIndex is the
 * shared state that lets setSelected skip a redraw of the tab already shown.
 */
package app.free.freemovietvshowandmusic.helper.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.free.freemovietvshowandmusic.ads.callback.CountListener;
import app.free.freemovietvshowandmusictest.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomBottomBar extends RelativeLayout implements View.OnClickListener {

    /**
     * These fields are package-private so the generated CustomBottomBar_ViewBinding can assign
     * them directly; they stay null until setupViews binds them.
     */
    @BindView(R.id.imvArtist)
    ImageView imvArtist;
    @BindView(R.id.imvCountry)
    ImageView imvCountry;
    @BindView(R.id.imvLastest)
    ImageView imvLastest;
    @BindView(R.id.imvTopList)
    ImageView imvTopList;
    @BindView(R.id.imvTrending)
    ImageView imvTrending;
    @BindView(R.id.imvTvShow)
    ImageView imvTvShow;
    @BindView(R.id.navigation)
    View navigation;
    @BindView(R.id.tvArtist)
    CustomTextView tvArtist;
    @BindView(R.id.tvCountry)
    CustomTextView tvCountry;
    @BindView(R.id.tvLatest)
    CustomTextView tvLatest;
    @BindView(R.id.tvTopList)
    CustomTextView tvTopList;
    @BindView(R.id.tvTrending)
    CustomTextView tvTrending;
    @BindView(R.id.tvTvShow)
    CustomTextView tvTvShow;
    @BindView(R.id.viewArtist)
    LinearLayout viewArtist;
    @BindView(R.id.viewCountry)
    LinearLayout viewCountry;
    @BindView(R.id.viewLatest)
    LinearLayout viewLatest;
    @BindView(R.id.viewTopList)
    LinearLayout viewTopList;
    @BindView(R.id.viewTrending)
    LinearLayout viewTrending;
    @BindView(R.id.viewTvShow)
    LinearLayout viewTvShow;
    /**
     * -1 means no tab is highlighted yet, so the first setSelected(0) from setupViews gets past
     * the same-index guard.
     */
    int selectedIndex = -1;

    /**
     * Null until setOnClickCallBack is called; clicks before that only move the highlight.
     */
    CountListener listener;

    /**
     * Classs Constructor.
     *
     * @param context Context of the application.
     */
    public CustomBottomBar(Context context) {
        super(context);
        setupViews();
    }

    /**
     * This method initializes all the views.
     */
    private void setupViews() {
        // Inflation must come first, with this view as the parent, so that ButterKnife, using this
        // view as both target and source, can find the tab views among its children.
        RelativeLayout.inflate(getContext(), R.layout.layout_bottom_bar, this);
        ButterKnife.bind(this,this);

        viewLatest.setOnClickListener(this);
        viewTrending.setOnClickListener(this);
        viewArtist.setOnClickListener(this);
        viewCountry.setOnClickListener(this);
        viewTopList.setOnClickListener(this);
        viewTvShow.setOnClickListener(this);

        // Starts on tab 0; no callback fires here because only onClick notifies the listener.
        setSelected(0);
    }

    /**
     * The highlight changes before the listener runs, so the callback sees the new selection; e.g.
     * tapping viewCountry draws the country tab with the movie icon and then calls onCount(3). Any
     * other id falls through with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewArtist:
                setSelected(2);
                if (listener != null) {
                    listener.onCount(2);
                }
                break;
            case R.id.viewCountry:
                setSelected(3);
                if (listener != null) {
                    listener.onCount(3);
                }
                break;
            case R.id.viewLatest:
                setSelected(0);
                if (listener != null) {
                    listener.onCount(0);
                }
                break;
            case R.id.viewTopList:
                setSelected(4);
                if (listener != null) {
                    listener.onCount(4);
                }
                break;
            case R.id.viewTrending:
                setSelected(1);
                if (listener != null) {
                    listener.onCount(1);
                }
                break;
            case R.id.viewTvShow:
                setSelected(5);
                if (listener != null) {
                    listener.onCount(5);
                }

                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnClickCallBack(CountListener listener) {
        this.listener = listener;
    }

    /**
     * Overloads View.setSelected(boolean) rather than overriding it, and never calls the listener,
     * so code can move the highlight without starting navigation. All six icons and labels are
     * reset to the normal look (#25ABB5 text), and then only the chosen tab gets the selected icon
     * and #E1331A text. An index outside 0 to 5 is still stored but leaves every tab in the normal
     * look.
     */
    public void setSelected(int id) {
        // Asking for the current index returns early, so the icons and colors are not reset again.
        if (selectedIndex == id) {
            return;
        }
        selectedIndex = id;
        imvLastest.setImageResource(R.mipmap.ic_latest_normal);
        imvTrending.setImageResource(R.mipmap.ic_trending_normal);
        imvArtist.setImageResource(R.mipmap.ic_artist_normal);
        imvCountry.setImageResource(R.mipmap.ic_movie_normal);
        imvTopList.setImageResource(R.mipmap.ic_toplist_normal);
        imvTvShow.setImageResource(R.mipmap.ic_tvshow_normal);

        tvLatest.setTextColor(Color.parseColor("#25ABB5"));
        tvTrending.setTextColor(Color.parseColor("#25ABB5"));
        tvArtist.setTextColor(Color.parseColor("#25ABB5"));
        tvCountry.setTextColor(Color.parseColor("#25ABB5"));
        tvTopList.setTextColor(Color.parseColor("#25ABB5"));
        tvTvShow.setTextColor(Color.parseColor("#25ABB5"));

        switch (id) {
            case 0:
                imvLastest.setImageResource(R.mipmap.ic_latest_selected);
                tvLatest.setTextColor(Color.parseColor("#E1331A"));
                break;
            case 1:
                imvTrending.setImageResource(R.mipmap.ic_trending_selected);
                tvTrending.setTextColor(Color.parseColor("#E1331A"));
                break;
            case 2:
                imvArtist.setImageResource(R.mipmap.ic_artist_selected);
                tvArtist.setTextColor(Color.parseColor("#E1331A"));
                break;
            // The country tab uses the movie icons.
            case 3:
                imvCountry.setImageResource(R.mipmap.ic_movie_selected);
                tvCountry.setTextColor(Color.parseColor("#E1331A"));
                break;
            case 4:
                imvTopList.setImageResource(R.mipmap.ic_toplist_selected);
                tvTopList.setTextColor(Color.parseColor("#E1331A"));
                break;
            case 5:
                imvTvShow.setImageResource(R.mipmap.ic_tvshow_selected);
                tvTvShow.setTextColor(Color.parseColor("#E1331A"));
                break;
        }
    }

    /**
     * Classs Constructor.
     *
     * @param context Context of the application.
     * @param attrs   Additional attributes.
     */
    public CustomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Classs Constructor.
     *
     * @param context  Context of the application.
     * @param attrs    Additional attributes.
     * @param defStyle Style definition.
     */
    public CustomBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }
}
