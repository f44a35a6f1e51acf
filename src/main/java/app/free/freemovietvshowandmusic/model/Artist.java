/*
 * Name-link pair fixed by the constructor, with no setters; nothing here checks either value for
 * null or format.
 */
package app.free.freemovietvshowandmusic.model;

/**
 * An artist of the chart archive: name and the link to its page.
 */
public class Artist {
    private String title;
    private String link;

    public Artist(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
