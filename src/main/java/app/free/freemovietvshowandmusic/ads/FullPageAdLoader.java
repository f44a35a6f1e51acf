/*
 * Loads a StartApp full-page ad on every call but shows it only on some calls, using a counter
 * kept in the application's settings. Each call stores its FinishListener in a shared static field
 * and reuses one static StartAppAd. Completion is reported through that listener when the ad is
 * hidden, is not displayed, is skipped by the counter, or fails to load. The listener is always
 * given true, so callers learn only that the ad flow has ended, not whether an ad appeared.
 */
package app.free.freemovietvshowandmusic.ads;

import android.content.Context;

import app.free.freemovietvshowandmusic.VelaApplication;
import app.free.freemovietvshowandmusic.ads.callback.FinishListener;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class FullPageAdLoader {
    /**
     * Replaced on every call, so a load still pending from an earlier call reports to the most
     * recent caller's listener.
     */
    public static FinishListener listener;
    /**
     * Created on the first call with that call's Context and reused afterwards; Context arguments
     * from later calls are ignored.
     */
    private static StartAppAd startAppAd = null;
    public static void showFullPageAd(final Context mContext,final FinishListener finishListener) {
        FullPageAdLoader.listener = finishListener;

        // Read once before loading, so onReceiveAd decides with the count as it stood at this
        // call, not any value written while the load was in flight.
        final int adCount = VelaApplication.getInstance().getAppSetting().getAdCount();
        if (startAppAd == null) {
            startAppAd = new StartAppAd(mContext);
        }

        startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                // Only every third loaded ad is actually shown
                if (adCount >= 2) {
                    // Resetting before showing restarts the cycle: starting at 0, calls store 1,
                    // then 2, and the third call sees 2, stores 0 and shows the ad.
                    VelaApplication.getInstance().getAppSetting().setAdCount(0);
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adNotDisplayed(Ad ad) {
                            if (listener != null) {
                                listener.onFinished(true);
                            }
                        }

                        @Override
                        public void adHidden(Ad ad) {
                            if (listener != null) {
                                listener.onFinished(true);
                            }
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                        }
                        @Override
                        public void adClicked(Ad ad) {
                        }
                    });
                } else {
                    // A skipped ad finishes at once; for example, a count of 1 is stored as 2 and
                    // the caller continues without an ad.
                    VelaApplication.getInstance().getAppSetting().setAdCount(adCount+1);
                    if (listener != null) {
                        listener.onFinished(true);
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load also counts as finished and leaves the counter unchanged, so
                // callers proceed without an ad.
                if (listener != null) {
                    listener.onFinished(true);
                }
            }

        });
    }
}
