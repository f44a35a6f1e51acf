/*
 * Static helpers shared across screens: a connectivity check, the current year, URL and date
 * formatting that fall back to returning the input unchanged, and Glide image loading with either
 * a given drawable or a colour picked by position as placeholder. TMDB_IMAGE_URL can be overridden
 * through the "moviedb.image.url" system property.
 */
package app.free.freemovietvshowandmusic.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppUtils {
    /** TMDB's address for posters and profile pictures; the path TMDB gives follows it. */
    public static final String TMDB_IMAGE_URL = System.getProperty("moviedb.image.url", "https://image.tmdb.org/t/p/w500");

    /** The address of the plain grey picture (res/drawable/placeholder.png) for items that have none. */
    public static final String PLACEHOLDER_IMAGE = "android.resource://app.free.freemovietvshowandmusictest/drawable/placeholder";

    // Plain colours shown while an image loads or when it can't load, picked by position.
    private static final int[] PLACEHOLDER_COLORS = {
            Color.parseColor("#455A64"), Color.parseColor("#5D4037"), Color.parseColor("#303F9F"),
            Color.parseColor("#00796B"), Color.parseColor("#7B1FA2"), Color.parseColor("#C2185B")};

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false; only a connected
        // active network gives true.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The current year, which names the chart of the year. */
    public static int getCurrentYear() {
        // Follows the device's default time zone and calendar.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String urlEncode(String text) {
        try {
            // Form encoding, so "a b&c" becomes "a+b%26c"; if encoding throws, the text is
            // returned as it was.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** TMDB's "yyyy-MM-dd" as "MMM d, yyyy"; a date that doesn't parse is returned as given. */
    public static String formatDate(String date) {
        try {
            // Locale.US on both formats keeps parsing and month names independent of the device
            // language.
            return new SimpleDateFormat("MMM d, yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /** Loads the image into the view; the placeholder drawable stands until it loads or when it can't. */
    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        // The same drawable shows while loading and on failure.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** Loads the image into the view; a plain colour, picked by position, stands until it loads or when it can't. */
    public static void loadImageWithColorPlaceholder(Context context, String url, ImageView view, int position) {
        // A negative position gives a negative remainder, which Math.abs brings into 0..5, so 7
        // and -7 both pick the second colour (7 % 6 = 1, -7 % 6 = -1).
        ColorDrawable placeholder =
                new ColorDrawable(PLACEHOLDER_COLORS[Math.abs(position % PLACEHOLDER_COLORS.length)]);
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
