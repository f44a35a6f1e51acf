/*
 * Callback signalled when a flow ends; FullPageAdLoader always passes true.
 */
package app.free.freemovietvshowandmusic.ads.callback;

public interface FinishListener {
    void onFinished(boolean success);
}
