/*
 * An id-name pair fixed by the constructor; getImageUrl returns the same
 * AppUtils.PLACEHOLDER_IMAGE for every genre.
 */
package app.free.freemovietvshowandmusic.model;

import app.free.freemovietvshowandmusic.util.AppUtils;

/**
 * A TMDB movie genre: id and name.
 */
public class Genre {
    private int id;
    private String name;

    public Genre(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** TMDB gives genres no picture, so this is the plain placeholder. */
    public String getImageUrl() {
        return AppUtils.PLACEHOLDER_IMAGE;
    }
}
