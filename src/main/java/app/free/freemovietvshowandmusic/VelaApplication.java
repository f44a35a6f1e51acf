/*
 * Application class that sets up process-wide state. It holds a static instance for global access,
 * two typefaces loaded from assets, a PrefsCache for each named video or artist list plus one for
 * app settings, and the default Realm configuration. Everything is created in onCreate, so the
 * getters return null until it has run. getInstance returns null before onCreate and after
 * onTerminate. On every start, the ad count in the app settings cache is reset.
 */
package app.free.freemovietvshowandmusic;

import android.content.Context;
import android.graphics.Typeface;

import app.free.freemovietvshowandmusic.ads.prefs.PrefsCache;

import androidx.multidex.MultiDexApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class VelaApplication extends MultiDexApplication {
    /**
     * Each PrefsCache and Typeface field is assigned once in onCreate and never reassigned
     * elsewhere in this class.
     */
    private PrefsCache topListMostComment;
    private PrefsCache appSetting;
    private Typeface regularTypeface, boldTypeface;
    private PrefsCache topListMostViewRestrict;
    private PrefsCache latest24h;
    private PrefsCache latest7days;
    private PrefsCache latestWeekly;
    private PrefsCache latestMonthly;
    private PrefsCache trendingWorldWide;
    private PrefsCache trendingMusic;
    private PrefsCache trendingLocally;
    private PrefsCache artistByCountry;
    private PrefsCache artistList;
    private PrefsCache artistFemale;
    private PrefsCache artistMale;
    private PrefsCache artistFemaleGroup;
    private PrefsCache artistMaleGroup;
    private PrefsCache artistGayMale;
    private PrefsCache artistDied;
    private PrefsCache artistAngloPhone;
    private PrefsCache artistAraboPhone;
    private PrefsCache artistFrancoPhone;
    private PrefsCache artistHispanoPhone;
    private PrefsCache topListThisYear;
    private PrefsCache topListMostLike;
    private PrefsCache topListMostDislike;
    private PrefsCache topListHighestLike;
    private PrefsCache topListHighestDislike;

    /**
     * Static and package-private; written in onCreate and cleared in onTerminate.
     */
    static VelaApplication instance;

    public static VelaApplication getInstance() {
        return instance;
    }

    public PrefsCache getTrendingLocally() {
        return trendingLocally;
    }

    public PrefsCache getTrendingMusic() {
        return trendingMusic;
    }

    public PrefsCache getTrendingWorldWide() {
        return trendingWorldWide;
    }

    public PrefsCache getAppSetting() {
        return appSetting;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs multidex support so this process can load classes placed in secondary dex
        // files.
        androidx.multidex.MultiDex.install(this);
        super.attachBaseContext(base);
    }

    public PrefsCache getArtistList() {
        return artistList;
    }

    public PrefsCache getArtistAngloPhone() {
        return artistAngloPhone;
    }

    public PrefsCache getArtistAraboPhone() {
        return artistAraboPhone;
    }

    public PrefsCache getArtistByCountry() {
        return artistByCountry;
    }

    public PrefsCache getArtistDied() {
        return artistDied;
    }

    public PrefsCache getArtistFemale() {
        return artistFemale;
    }

    public PrefsCache getArtistFemaleGroup() {
        return artistFemaleGroup;
    }

    public PrefsCache getArtistFrancoPhone() {
        return artistFrancoPhone;
    }

    public PrefsCache getArtistGayMale() {
        return artistGayMale;
    }

    public PrefsCache getArtistHispanoPhone() {
        return artistHispanoPhone;
    }

    public PrefsCache getArtistMale() {
        return artistMale;
    }

    public PrefsCache getArtistMaleGroup() {
        return artistMaleGroup;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the typefaces and caches are built, so getInstance returns this object
        // from here on.
        instance = this;
        // createFromAsset throws if the named asset is missing, which would abort application
        // startup.
        regularTypeface = Typeface.createFromAsset(getAssets(), "en.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "en_bold.ttf");
        // Each cache gets this context and a name string. The names match the field names except
        // for artistList, whose name is "artisList".
        latest24h = new PrefsCache(this, "latest24h");
        latest7days = new PrefsCache(this, "latest7days");
        latestWeekly = new PrefsCache(this, "latestWeekly");
        latestMonthly = new PrefsCache(this, "latestMonthly");
        trendingWorldWide = new PrefsCache(this, "trendingWorldWide");
        trendingMusic = new PrefsCache(this, "trendingMusic");
        trendingLocally = new PrefsCache(this, "trendingLocally");
        artistByCountry = new PrefsCache(this, "artistByCountry");
        artistList = new PrefsCache(this, "artisList");
        artistFemale = new PrefsCache(this, "artistFemale");
        artistMale = new PrefsCache(this, "artistMale");
        artistFemaleGroup = new PrefsCache(this, "artistFemaleGroup");
        artistMaleGroup = new PrefsCache(this, "artistMaleGroup");
        artistGayMale = new PrefsCache(this, "artistGayMale");
        artistDied = new PrefsCache(this, "artistDied");
        artistAngloPhone = new PrefsCache(this, "artistAngloPhone");
        artistAraboPhone = new PrefsCache(this, "artistAraboPhone");
        artistFrancoPhone = new PrefsCache(this, "artistFrancoPhone");
        artistHispanoPhone = new PrefsCache(this, "artistHispanoPhone");
        topListThisYear = new PrefsCache(this, "topListThisYear");
        topListMostLike = new PrefsCache(this, "topListMostLike");
        topListMostDislike = new PrefsCache(this, "topListMostDislike");
        topListHighestLike = new PrefsCache(this, "topListHighestLike");
        topListHighestDislike = new PrefsCache(this, "topListHighestDislike");
        topListMostViewRestrict = new PrefsCache(this, "topListMostViewRestrict");
        topListMostComment = new PrefsCache(this, "topListMostComment");
        appSetting = new PrefsCache(this, "appSetting");
        // Runs on every process start, and must come after appSetting is constructed on the line
        // above.
        appSetting.resetAdCount();

        // The single-argument call with the application comes first. The builder is then created,
        // configured and its result passed to Realm.setDefaultConfiguration.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // The database name is "db." followed by the package name; for package a.b the name is
        // db.a.b.
        builder.name("db." + getPackageName());
        // Schema version 1. deleteRealmIfMigrationNeeded makes Realm delete the stored database
        // and start empty, rather than require a migration, when the schema no longer matches the
        // file. Stored rows are lost on such a change.
        builder.schemaVersion(1L);
        builder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(builder.build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // After this, getInstance returns null, so callers such as BrowseFragment would pass null
        // to FullPageAdLoader.
        instance = null;
    }

    /**
     * Like the other getters, it returns the cache built in onCreate, or null if called before
     * that.
     */
    public PrefsCache getLatest24h() {
        return latest24h;
    }

    public PrefsCache getLatest7days() {
        return latest7days;
    }

    public PrefsCache getLatestMonthly() {
        return latestMonthly;
    }

    public PrefsCache getLatestWeekly() {
        return latestWeekly;
    }

    public PrefsCache getTopListHighestDislike() {
        return topListHighestDislike;
    }

    public PrefsCache getTopListHighestLike() {
        return topListHighestLike;
    }

    public PrefsCache getTopListMostComment() {
        return topListMostComment;
    }

    public PrefsCache getTopListMostDislike() {
        return topListMostDislike;
    }

    public PrefsCache getTopListMostLike() {
        return topListMostLike;
    }

    public PrefsCache getTopListMostViewRestrict() {
        return topListMostViewRestrict;
    }

    public PrefsCache getTopListThisYear() {
        return topListThisYear;
    }
}
