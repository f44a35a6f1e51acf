/*
 * Opens the Trending bottom tab through Robot.openPage and checks its pages against the server's
 * data: a tapped World Wide row plays its video and carries the whole page as related videos, a
 * page recreated after an offline refresh shows its list once, checked through ChartTabsTest, and
 * the Country list filters as typed and plays a country's trending videos.
 */
package app.free.freemovietvshowandmusic;

import static app.free.freemovietvshowandmusic.ChartTabsTest.titled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusictest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Trending tab: the trending pages and the Country list. */
@RunWith(RobolectricTestRunner.class)
public class TrendingTabTest extends ServerTest {

    @Test
    public void worldWidePageListsTheTrendingVideosAndPlaysATappedVideo() {
        String[] trending = {"hCfUMaEoKPi", "emNy9TLICzl", "Ou314IZm92P", "wUqBuF6Vuul", "zxDTI6snLh9",
                "F_fpEPl0Z9Z", "wcGZUq84DKE", "sLJzWqvpWmC"};
        MainActivity activity = Robot.launch();
        RecyclerView grid = Robot.openPage(activity, R.id.viewTrending, "World Wide");

        Intent intent = Robot.tap(activity, grid, 2);
        // The tapped position 2 must give trending[2], so the grid is in the order of the array.
        assertEquals(trending[2], ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        assertEquals(titled(trending), Robot.ids(intent));
    }

    @Test
    public void worldWideRecreatedAfterARefreshWithoutNetworkShowsItsListOnce() throws Exception {
        ChartTabsTest.recreatedAfterOfflineRefreshShowsOnce(Robot.launch(), R.id.viewTrending, "World Wide", "Country");
    }

    @Test
    public void countryListNarrowsAsTypedAndATapPlaysThatCountrysTrendingVideos() {
        MainActivity activity = Robot.launch();
        RecyclerView list = Robot.openPage(activity, R.id.viewTrending, "Country");
        // The country filter is the first shown EditText in the window.
        EditText search = Robot.find(activity.getWindow().getDecorView(), EditText.class).get(0);

        // South Korea has no trending page: its tap plays nothing and the list stays usable.
        search.setText("kor");
        Robot.waitFor("South Korea alone", () -> Robot.texts(list).equals(Collections.singletonList("South Korea")));
        // Clicked directly instead of through Robot.tap, because Robot.tap would wait for an
        // activity that is never started here.
        list.getChildAt(0).performClick();
        // The scrape shows a dialog while it runs, so its closing marks the end of the request.
        Robot.waitFor("the scrape to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        Robot.idle();
        assertNull(Robot.started(activity));

        search.setText("fran");
        // Lower-case "fran" must narrow the list to "France", as "kor" did to "South Korea".
        Robot.waitFor("France alone", () -> Robot.texts(list).equals(Collections.singletonList("France")));
        Intent intent = Robot.tap(activity, list, 0);
        assertEquals("wUqBuF6Vuul", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        // The scraper drops the hyphen between artist and song.
        assertEquals(Arrays.asList("Elodie Blanc  Nuit Blanche|wUqBuF6Vuul", "Theo Valier  Les Quais|cmze_cnvdp5",
                "Theo Valier  Sous la Pluie|zzok40BgX6u"), Robot.ids(intent));
    }
}
