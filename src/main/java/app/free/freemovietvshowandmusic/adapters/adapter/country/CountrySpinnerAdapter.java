/*
 * Supplies the rows of a spinner of country names, inflating one row layout for both the closed
 * spinner and its drop-down list. Each row shows the string at its position, and the first entry
 * is drawn in a different colour from all the others.
 */
package app.free.freemovietvshowandmusic.adapters.adapter.country;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.free.freemovietvshowandmusic.helper.customview.CustomTextView;
import app.free.freemovietvshowandmusictest.R;

import java.util.ArrayList;

public class CountrySpinnerAdapter extends ArrayAdapter<String> {

    public CountrySpinnerAdapter(Context context, ArrayList<String> countries) {
        super(context, R.layout.item_country_spinner, countries);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCountryView(position, convertView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCountryView(position, convertView);
    }

    /**
     * Both getView and getDropDownView route here, so the closed spinner and its list look the
     * same. A recycled convertView keeps its old colour, so both branches must set the colour
     * every time.
     */
    private View getCountryView(int position, View convertView) {
        if (convertView == null)
            convertView = View.inflate(getContext(), R.layout.item_country_spinner, null);

        TextView tvCountry = (CustomTextView) convertView.findViewById(R.id.tvCountry);
        tvCountry.setText(getItem(position));
        if (position == 0) {
            tvCountry.setTextColor(Color.parseColor("#007ad9"));
        } else {
            tvCountry.setTextColor(Color.parseColor("#FF3E4A59"));
        }
        return convertView;
    }
}
