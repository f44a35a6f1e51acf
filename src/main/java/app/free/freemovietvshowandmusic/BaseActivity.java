/*
 * Base activity that ties an event-bus registration to the resumed state and clears Glide's memory
 * and disk caches when the activity stops or is destroyed.
 */
package app.free.freemovietvshowandmusic;

import androidx.appcompat.app.AppCompatActivity;

import app.free.freemovietvshowandmusic.util.EventBusUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * One holder per activity instance, passed to every register and unregister call.
     */
    protected EventBusUtils.BusHolder themeState = EventBusUtils.create();

    public void clearImageRequests() {
        try {
            com.bumptech.glide.Glide.get(this).getBitmapPool().clearMemory();
            com.bumptech.glide.Glide.get(this).clearMemory();
            // Any exception from these three calls is swallowed, so a failure in one step skips
            // the rest without disturbing the lifecycle callback.
            com.bumptech.glide.Glide.get(this).clearDiskCache();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        clearImageRequests();
        super.onDestroy();
        EventBusUtils.unregister(themeState, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusUtils.unregister(themeState, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusUtils.register(themeState, this);
    }

    @Override
    protected void onStop() {
        clearImageRequests();
        super.onStop();
    }
}
