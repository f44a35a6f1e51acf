/*
 * Wraps the artist list as one object for storage; getArtists returns that same list, not a copy.
 */
package app.free.freemovietvshowandmusic.model;

import java.util.ArrayList;

/**
 * The scraped artist list, as the daily cache stores it.
 */
public class ArtistResult {
    private ArrayList<Artist> artists;

    public ArtistResult(ArrayList<Artist> artists) {
        this.artists = artists;
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }
}
