/*
 * Wraps a video list as one object for the daily caches; getItems hands back the same list, so
 * changes made through it change the wrapper.
 */
package app.free.freemovietvshowandmusic.model;

import java.util.ArrayList;

/**
 * A scraped list of videos, as the daily caches store it.
 */
public class VideoList {
    private ArrayList<VideoItem> items;

    public VideoList(ArrayList<VideoItem> items) {
        this.items = items;
    }

    public ArrayList<VideoItem> getItems() {
        return items;
    }
}
