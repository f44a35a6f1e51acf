/*
 * Caches per-day JSON snapshots and a few simple values in SharedPreferences, passing the package
 * name plus the given prefix to the Preferences base class. The daily feed and daily stats are
 * serialized with Gson under keys built from the prefix and today's date in yyyyMMdd form. A read
 * therefore finds only what was saved on the same calendar day, and keys from earlier days stay in
 * the file. Saving the feed also pushes its items into MovieRepository's search table. The country
 * code and the ad counter are stored as plain values.
 */
package app.free.freemovietvshowandmusic.ads.prefs;

import android.content.Context;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.model.ArtistResult;
import app.free.freemovietvshowandmusic.model.VideoList;
import app.free.freemovietvshowandmusic.util.Preferences;
import app.free.freemovietvshowandmusic.util.StringUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PrefsCache extends Preferences {

    /**
     * Prepended to the feed, stats and country keys; the NumberOfAds key does not use it.
     */
    private String keyPrefix;

    public PrefsCache(Context context, String keyPrefix) {
        super(context, context.getPackageName() + keyPrefix);
        this.keyPrefix = keyPrefix;
    }

    public void saveDailyFeed(VideoList appFeed) {
        Gson gson = new Gson();
        if (appFeed == null) {
            return;
        }
        String jsonResponse = gson.toJson(appFeed);
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        java.util.Date date = Calendar.getInstance().getTime();
        String fileName = dateFormat.format(date);
        // apply() writes to disk in the background, but the new value is visible at once to
        // getDailyFeed in the same process.
        getPreferences().edit().putString(keyPrefix + fileName, jsonResponse).apply();
        // Also indexes the feed's videos for searchByName; this Realm write runs synchronously on
        // the calling thread.
        MovieRepository.getInstance().saveAll(appFeed.getItems());
    }

    public void clearAll() {
        // Removes every key in this preferences file, including the country and ad counter, not
        // just today's entries; clearEverything does the same.
        getPreferences().edit().clear().apply();
    }

    public void clearEverything() {
        getPreferences().edit().clear().apply();
    }

    public void resetAdCount() {
        // Shares the unprefixed NumberOfAds key with getAdCount and setAdCount.
        getPreferences().edit().putInt("NumberOfAds", 0).apply();
    }

    public ArtistResult getDailyStats() {
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        java.util.Date date = Calendar.getInstance().getTime();
        String fileName = dateFormat.format(date);

        Gson gson = new Gson();
        // The "_stats" segment between prefix and date keeps stats keys apart from feed keys,
        // which use prefix plus date alone.
        String jsonResponse = getPreferences().getString(keyPrefix + "_stats" + fileName, "");
        // When nothing was saved today, null is returned, even if an earlier day's snapshot is
        // still stored.
        if (StringUtils.isEmpty(jsonResponse)) {
            return null;
        }
        return gson.fromJson(jsonResponse, ArtistResult.class);
    }

    public VideoList getDailyFeed() {
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        java.util.Date date = Calendar.getInstance().getTime();
        String fileName = dateFormat.format(date);

        Gson gson = new Gson();
        String jsonResponse = getPreferences().getString(keyPrefix + fileName, "");
        if (StringUtils.isEmpty(jsonResponse)) {
            return null;
        }
        return gson.fromJson(jsonResponse, VideoList.class);
    }

    public String getCountry() {
        // Returns an empty string when no country has been set.
        return getPreferences().getString(keyPrefix + "_country", "");
    }

    public int getAdCount() {
        // Defaults to 0 when the key is unset.
        return getPreferences().getInt("NumberOfAds", 0);
    }

    public void setCountry(String countryCode) {
        getPreferences().edit().putString(keyPrefix + "_country", countryCode).apply();
    }

    public void saveDailyStats(ArtistResult stats) {
        Gson gson = new Gson();
        if (stats == null) {
            return;
        }
        String jsonResponse = gson.toJson(stats);
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        java.util.Date date = Calendar.getInstance().getTime();
        String fileName = dateFormat.format(date);
        getPreferences().edit().putString(keyPrefix + "_stats" + fileName, jsonResponse).apply();
    }

    public void setAdCount(int adCount) {
        getPreferences().edit().putInt("NumberOfAds", adCount).apply();
    }

}
