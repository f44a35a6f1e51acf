/*
 * Callback interface that receives a single integer count.
 */
package app.free.freemovietvshowandmusic.ads.callback;

public interface CountListener {
    void onCount(int count);
}
