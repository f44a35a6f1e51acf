/*
 * Holds a fixed table of TMDB movie genre ids and names, ordered by name rather than by id.
 */
package app.free.freemovietvshowandmusic.util;

import app.free.freemovietvshowandmusic.model.Genre;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * GENRES is a public, mutable ArrayList shared by every caller, so an add or remove through it
 * changes what all later readers see. A lookup by id has to scan the list.
 */
public class GenreList {
    /** TMDB's movie genres (genre/movie/list), id and name. */
    public static final ArrayList<Genre> GENRES = new ArrayList<>(Arrays.asList(
            new Genre(28, "Action"),
            new Genre(12, "Adventure"),
            new Genre(16, "Animation"),
            new Genre(35, "Comedy"),
            new Genre(80, "Crime"),
            new Genre(99, "Documentary"),
            new Genre(18, "Drama"),
            new Genre(10751, "Family"),
            new Genre(14, "Fantasy"),
            new Genre(36, "History"),
            new Genre(27, "Horror"),
            new Genre(10402, "Music"),
            new Genre(9648, "Mystery"),
            new Genre(10749, "Romance"),
            new Genre(878, "Science Fiction"),
            new Genre(10770, "TV Movie"),
            new Genre(53, "Thriller"),
            new Genre(10752, "War"),
            new Genre(37, "Western")));
}
