/*
 * Shows Country objects as rows with a name and a thumbnail image, and filters them by name.
 * getFilter scans the full list in the background, then on the UI thread replaces the shown list,
 * saves the trimmed query and refreshes. onCreateViewHolder inflates a row and keeps its context.
 * bind uses that context to load the country image, and it highlights the first match of the query
 * in the name. A tap calls the listener given to setListener, if one is set.
 */
package app.free.freemovietvshowandmusic.adapters.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import app.free.freemovietvshowandmusic.databinding.SongItemBinding;
import app.free.freemovietvshowandmusic.model.Country;
import app.free.freemovietvshowandmusic.util.AppUtils;
import app.free.freemovietvshowandmusic.util.StringUtils;
import app.free.freemovietvshowandmusic.util.TextNormalizer;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A really simple adapter
 */
public class CountryAdapter extends UltimateViewAdapter<CountryAdapter.CountryViewHolder> implements Filterable {

    /**
     * Context handed to the image loader; set by the constructor, then overwritten with the
     * context of each newly inflated row.
     */
    private Context context;
    /**
     * Unfiltered list from the constructor; it is the source for every filter pass.
     */
    private List<Country> items = new ArrayList<>();
    /**
     * List the rows come from; it begins as the same object as items and becomes each new filter
     * result.
     */
    private List<Country> filteredItems = new ArrayList<>();
    private OnCountryClickListener listener;
    /**
     * Trimmed query of the last published filter; an empty value turns highlighting off.
     */
    private String query = "";

    @Override
    public int getAdapterItemCount() {
        return filteredItems.size();
    }

    public CountryAdapter(Context context, List<Country> items) {
        this.items = items;
        this.filteredItems = items;
        this.context=context;
    }

    @Override
    public Filter getFilter() {
        // All filters made here share the adapter's filteredItems and query fields, so the last
        // one published wins.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Country> filtered;
                // With no query text the full list itself comes back, and all countries show
                // again.
                if (StringUtils.isEmpty(charString)) {
                    filtered = items;
                } else {
                    List<Country> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on the trimmed query, so " ind
                    // " keeps "India" and "Indonesia".
                    charString = charString.trim();
                    for (Country country : items) {
                        if (country.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(country);
                        }
                    }

                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                String charString = charSequence.toString();
                // Runs on the UI thread; the new list and the query are stored before
                // notifyDataSetChanged, so rebinding rows use the matching highlight text.
                filteredItems = (ArrayList<Country>) filterResults.values;
                if (StringUtils.isNotEmpty(charString)) {
                    charString = charString.trim();
                } else {
                    charString = "";
                }
                query = charString;
                notifyDataSetChanged();
            }
        };
    }

    public void setListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        CountryViewHolder viewHolder = new CountryViewHolder(view);
        // The image loading in bind uses this field, so it holds the context of the view hierarchy
        // the rows live in.
        context = view.getContext();

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder viewHolder, int i) {
        // Out-of-range positions and null items skip binding.
        if (i < 0 || i >= filteredItems.size()) {
            return;
        }
        Country item = filteredItems.get(i);
        if (item != null) {
            viewHolder.bind(i, item);
        }
    }

    public interface OnCountryClickListener {
        void onItemClick(Country item);
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {

        private SongItemBinding binding;

        public CountryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(int position, final Country item) {
            // A country with an empty name keeps the text the row had before, though its image and
            // tap handling are still refreshed below.
            if (StringUtils.isNotEmpty(item.getName())) {
                if (StringUtils.isNotEmpty(query)) {
                    String fullString = item.getName();
                    fullString = TextNormalizer.normalize(fullString);
                    // The normalized query replaces the adapter's stored query, so it stays in
                    // normalized form for later rows.
                    query = TextNormalizer.normalize(query);
                    // The search is on normalized, US-locale lowercase text; for name "India" and
                    // query "di", startPost is 2 and endPos is 4.
                    int startPost = fullString.toLowerCase(Locale.US).indexOf(query.toLowerCase(Locale.US));
                    int endPos = startPost + query.length();

                    // Highlight the matched part only when the query occurs in the name
                    if (startPost != -1)
                    {

                        // The span is laid on the name as stored, not on its normalized copy.
                        Spannable spannable = new SpannableString(item.getName());
                        ColorStateList greenColor =
                                new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#007ad9")});
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, greenColor, null);
                        spannable.setSpan(highlightSpan, startPost, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        binding.titleText.setText(spannable);

                    } else {
                        binding.titleText.setText(item.getName());
                    }
                } else {
                    binding.titleText.setText(item.getName());
                }
            }
            // Passes the row position along with the image so the loader can use it for the
            // placeholder.
            AppUtils.loadImageWithColorPlaceholder(context,item.getImage(),binding.thumbnailImage,position);
            // The item captured here is the one sent to the listener; the listener itself is
            // looked up when the tap happens.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

        }
    }
}
