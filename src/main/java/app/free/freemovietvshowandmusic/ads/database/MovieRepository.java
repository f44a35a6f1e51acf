/*
 * Stores and queries video items in the default Realm database, with separate entry tables for
 * search results, favorites, recently watched items and watch-later items. Every method opens its
 * own Realm instance and closes it in a finally block. Read methods copy results out with
 * copyFromRealm, or read a primitive, before closing. Writes wrap each VideoItem in a new entry
 * object and store it with insertOrUpdate. The flag queries and the search run synchronously on
 * the calling thread and return their result wrapped in an Observable that just emits that fixed
 * value.
 */
package app.free.freemovietvshowandmusic.ads.database;

import app.free.freemovietvshowandmusic.ads.database.entity.FavoriteEntry;
import app.free.freemovietvshowandmusic.ads.database.entity.RecentEntry;
import app.free.freemovietvshowandmusic.ads.database.entity.SearchEntry;
import app.free.freemovietvshowandmusic.ads.database.entity.WatchLaterEntry;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.util.StringUtils;

import io.reactivex.Observable;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;

public class MovieRepository {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MovieRepository instance;

    private MovieRepository() {
    }

    public static MovieRepository getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (MovieRepository.class) {
                if (instance == null) {
                    instance = new MovieRepository();
                }
            }
        }
        return instance;
    }

    public void saveAll(final ArrayList<VideoItem> videos) {
        // Null or empty lists return before a Realm is opened, so no empty transaction is started.
        if (videos == null || videos.size() == 0){
            return;
        }
        Realm realm = null;
        try  {
            realm = Realm.getDefaultInstance();
            // The whole list is written in one transaction with a single commit rather than one
            // commit per video.
            realm.beginTransaction();
            for (VideoItem video : videos) {
                SearchEntry searchEntry = new SearchEntry();
                searchEntry.setVideo(video);
                realm.insertOrUpdate(searchEntry);
            }
            realm.commitTransaction();
        } finally {
            // realm stays null if getDefaultInstance throws, hence the check before close; every
            // method below follows the same pattern.
            if (realm !=null){
                realm.close();
            }
        }
    }

    public void saveItem(final VideoItem video) {
        // Items without a usable video id are dropped silently instead of being stored.
        if (video == null || video.getVideoId() == null || StringUtils.isEmpty(video.getVideoId())){
            return;
        }
        Realm realm = null;
        try  {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            SearchEntry searchEntry = new SearchEntry();
            searchEntry.setVideo(video);
            realm.insertOrUpdate(searchEntry);
            realm.commitTransaction();
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
    }

    public void setFavorite(final VideoItem video, boolean favorite) {
        if (video == null){
            return;
        }
        // Mutates the caller's item itself, and the flag changes before the write, so it stays
        // changed even if the transaction throws.
        video.setFavorite(favorite);
        Realm realm = null;
        try  {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            FavoriteEntry favoriteEntry = new FavoriteEntry();
            favoriteEntry.setVideo(video);
            // Unfavoriting stores the entry with the flag off rather than deleting it;
            // getFavorites filters on that flag.
            realm.insertOrUpdate(favoriteEntry);
            realm.commitTransaction();
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
    }

    public Observable<Boolean> isFavorite(final String videoId) {
        Realm realm = null;
        boolean isFavorite = false;
        try  {
            realm = Realm.getDefaultInstance();

            RealmQuery<FavoriteEntry> query = realm.where(FavoriteEntry.class);
            // A missing entry yields false, the same as an entry stored with the flag off.
            query.equalTo("youtubeId", videoId);
            FavoriteEntry favoriteEntry = query.findFirst();
            if (favoriteEntry != null) {
                // The boolean is copied out while the Realm is still open; the managed entry
                // becomes unusable after close.
                isFavorite = favoriteEntry.isFavorite();
            }
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
        // The lookup has already run by the time the Observable exists, so every subscriber
        // receives this same value.
        return Observable.just(isFavorite);
    }

    public void saveRecent(final VideoItem video) {
        if (video == null){
            return;
        }
        // Each save stamps the current time, which getRecent uses to put the newest items first.
        video.setUpdateTime(System.currentTimeMillis());
        Realm realm = null;
        try  {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            RecentEntry recentEntry = new RecentEntry();
            recentEntry.setVideo(video);
            realm.insertOrUpdate(recentEntry);
            realm.commitTransaction();
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
    }

    public ArrayList<VideoItem> getRecent() {
        ArrayList<VideoItem> result = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<RecentEntry> query = realm.where(RecentEntry.class);
            // Sort comes before the limit, so with 25 recent entries the 20 newest are returned,
            // not 20 arbitrary ones.
            query.sort("updateTime", Sort.DESCENDING);
            query.limit(20L);
            // copyFromRealm returns detached objects that stay readable after realm.close(); the
            // cast relies on the returned List being an ArrayList.
            ArrayList<RecentEntry> cats = (ArrayList<RecentEntry>) realm.copyFromRealm(query.findAll());
            if (cats != null && cats.size() > 0) {
                // Entries with no video are skipped, so the result can be shorter than the number
                // of matching rows.
                for (RecentEntry recentEntry : cats) {
                    VideoItem video = recentEntry.getVideo();
                    if (video != null) {
                        result.add(video);
                    }
                }
            }
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
        return result;
    }

    public void setWatchLater(final VideoItem video, boolean watchLater) {
        if (video == null){
            return;
        }
        video.setWatchLater(watchLater);
        Realm realm = null;
        try  {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            WatchLaterEntry watchLaterEntry = new WatchLaterEntry();
            watchLaterEntry.setVideo(video);
            realm.insertOrUpdate(watchLaterEntry);
            realm.commitTransaction();
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
    }

    public Observable<Boolean> isWatchLater(final String videoId) {
        Realm realm = null;
        boolean isWatchLater = false;
        try  {
            realm = Realm.getDefaultInstance();

            RealmQuery<WatchLaterEntry> query = realm.where(WatchLaterEntry.class);
            query.equalTo("youtubeId", videoId);
            WatchLaterEntry watchLaterEntry = query.findFirst();
            if (watchLaterEntry != null) {
                isWatchLater = watchLaterEntry.isWatchLate();
            }
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
        return Observable.just(isWatchLater);
    }

    public ArrayList<VideoItem> getFavorites() {
        ArrayList<VideoItem> result = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<FavoriteEntry> query = realm.where(FavoriteEntry.class);
            // No limit here, unlike getRecent: every entry still flagged as a favorite is
            // returned.
            query.equalTo("isFavorite", true);
            ArrayList<FavoriteEntry> cats = (ArrayList<FavoriteEntry>) realm.copyFromRealm(query.findAll());
            if (cats != null && cats.size() > 0) {
                for (FavoriteEntry favoriteEntry : cats) {
                    VideoItem video = favoriteEntry.getVideo();
                    if (video != null) {
                        result.add(video);
                    }
                }
            }
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
        return result;
    }

    public ArrayList<VideoItem> getWatchLater() {
        ArrayList<VideoItem> result = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<WatchLaterEntry> query = realm.where(WatchLaterEntry.class);
            // Filters on the stored isWatchLate field, the same value that isWatchLater reads
            // through isWatchLate().
            query.equalTo("isWatchLate", true);
            ArrayList<WatchLaterEntry> cats = (ArrayList<WatchLaterEntry>) realm.copyFromRealm(query.findAll());
            if (cats != null && cats.size() > 0) {
                for (WatchLaterEntry watchLaterEntry : cats) {
                    VideoItem video = watchLaterEntry.getVideo();
                    if (video != null) {
                        result.add(video);
                    }
                }
            }
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
        return result;
    }

    public Observable<ArrayList<VideoItem>> searchByName(String searchString) {
        ArrayList<VideoItem> result = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<SearchEntry> query = realm.where(SearchEntry.class);
            // Case-insensitive substring match on name, so "cat" matches "Black Cat"; results are
            // capped at 300 and unsorted.
            query.contains("name", searchString, Case.INSENSITIVE);
            query.limit(300L);
            ArrayList<SearchEntry> cats = (ArrayList<SearchEntry>) realm.copyFromRealm(query.findAll());
            if (cats != null && cats.size() > 0) {
                for (SearchEntry searchEntry : cats) {
                    VideoItem video = searchEntry.getVideo();
                    if (video != null) {
                        result.add(video);
                    }
                }
            }
        } finally {
            if (realm !=null){
                realm.close();
            }
        }
        return Observable.just(result);
    }
}
