/*
 * Builds MainActivity directly through Robolectric, drains the main looper and checks that the app
 * starts on the Latest tab. It checks the application class, the title, the visible bottom bar and
 * the fragment in R.id.content.
 */
package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.ui.latest.ParentVideoFragment;
import app.free.freemovietvshowandmusictest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

    @Test
    public void startsOnTheLatestTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup, such as fragment commits, before the fragment manager
        // and views are queried.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RuntimeEnvironment.getApplication() instanceof VelaApplication);
        assertEquals("Latest", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomBar).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ParentVideoFragment);
    }
}
