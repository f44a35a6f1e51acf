/*
 * Drives the Artist tab end to end under Robolectric. Each test opens a page through Robot, reads
 * the row texts, taps a row and compares the ids carried by the started Intent with titled, which
 * builds "Artist - Song|id" from the served data files. Failures are produced by stopping
 * StandInServer, by cutting the network with Robot.network, or by holding AsyncTask's serial
 * executor with a latch. Every such change is undone in a finally block, because later tests
 * expect the server running and the network up.
 */
package app.free.freemovietvshowandmusic;

import static app.free.freemovietvshowandmusic.ChartTabsTest.titled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusictest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Artist tab: Artist by Country, Artist List and the artist groups. */
@RunWith(RobolectricTestRunner.class)
public class ArtistTabTest extends ServerTest {

    @Test
    public void artistByCountryListsThePickedCountryAndSelectsItAgainOnTheNextOpen() {
        // The two ids a tap on Japan's first row carries, in order.
        String[] japan = {"8rSZI0Z4jXt", "3pZpMHdjePq"};
        MainActivity activity = Robot.launch();
        RecyclerView grid = Robot.openPage(activity, R.id.viewArtist, "Artist by Country");
        Spinner countries = Robot.find(activity.getWindow().getDecorView(), Spinner.class).get(0);
        // A first open selects United States.
        assertEquals("United States", countries.getSelectedItem());

        // A pick from the drop-down list (Robolectric's setSelection(int) would report it twice).
        countries.setSelection(2, false);
        // The scraper keeps a space after each title.
        Robot.waitFor("Japan's videos", () -> Robot.texts(grid)
                .equals(Arrays.asList("Mika Haruno - Paper Moon ", "Mika Haruno - Sakura Rain ")));
        // A tap carries the whole shown list, not only the tapped video.
        assertEquals(titled(japan), Robot.ids(Robot.tap(activity, grid, 0)));

        // A new activity, not a recreated one, so the kept choice has to outlive the first
        // activity's views.
        MainActivity again = Robot.launch();
        RecyclerView reopened = Robot.openPage(again, R.id.viewArtist, "Artist by Country");
        assertEquals("Japan", Robot.find(again.getWindow().getDecorView(), Spinner.class).get(0).getSelectedItem());
        // The list behind the reselected country is Japan's again, not the default country's.
        assertEquals(titled(japan), Robot.ids(Robot.tap(again, reopened, 0)));
    }

    @Test
    public void artistListNarrowsToAnArtistAndATapPlaysTheirFirstVideo() {
        MainActivity activity = Robot.launch();
        RecyclerView list = Robot.openPage(activity, R.id.viewArtist, "Artist List");
        EditText search = Robot.find(activity.getWindow().getDecorView(), EditText.class).get(0);

        // The lower-case query still finds "Nova Reyes", so the filter ignores case.
        search.setText("nova");
        Robot.waitFor("Nova Reyes alone", () -> Robot.texts(list).equals(Collections.singletonList("Nova Reyes")));
        // Tapping the one remaining row plays that artist's first video, YVnlvLrxfWf, which also
        // heads the carried list.
        Intent intent = Robot.tap(activity, list, 0);
        assertEquals("YVnlvLrxfWf", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        // The scraper drops the hyphen between artist and song.
        assertEquals(Arrays.asList("Nova Reyes  Silver Lining|YVnlvLrxfWf", "Nova Reyes  Golden Hour|emNy9TLICzl",
                "Nova Reyes  Wildfire|HcujWNhbDhi"), Robot.ids(intent));
    }

    @Test
    public void aRefreshThatFailsKeepsTheShownVideosOfTheCountry() throws Exception {
        MainActivity activity = Robot.launch();
        RecyclerView grid = Robot.openPage(activity, R.id.viewArtist, "Artist by Country");
        // Captured while the server runs, as the reference for after the failed refresh.
        List<String> shown = Robot.texts(grid);
        List<String> played = Robot.ids(Robot.tap(activity, grid, 0));

        // With the server stopped, the pull's request fails.
        StandInServer.stop();
        try {
            Robot.pullToRefresh((SwipeRefreshLayout) grid.getParent());
            Robot.waitFor("the spinner to stop", () -> !((SwipeRefreshLayout) grid.getParent()).isRefreshing());
        } finally {
            // Restarted in finally, so a failed wait can't leave later tests without a server.
            StandInServer.start();
        }
        // Forces a new layout pass and lets the main looper run, so any data change from the
        // failed refresh would reach the rows.
        grid.requestLayout();
        Robot.idle();
        assertEquals(shown, Robot.texts(grid));
        // Advances the main looper's clock by a second, so tasks posted with a delay in that time
        // run before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same played ids show that the failure left the adapter's data as it was.
        assertEquals(played, Robot.ids(Robot.tap(activity, grid, 0)));
    }

    @Test
    public void aRefreshWhileAnArtistsVideosLoadKeepsTheListAndPlaysThatArtist() throws Exception {
        MainActivity activity = Robot.launch();
        RecyclerView list = Robot.openPage(activity, R.id.viewArtist, "Artist List");
        List<String> shown = Robot.texts(list);
        // The row count before the pull, checked again while the artist's videos are held back.
        int artists = list.getAdapter().getItemCount();
        List<String> played = Robot.ids(Robot.tap(activity, list, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // As on a slow network: the artist's videos are still to load when the list is pulled.
        CountDownLatch slow = new CountDownLatch(1);
        // AsyncTask.execute uses the process-wide serial executor, so while this task waits on the
        // latch, any AsyncTask work submitted after it queues behind it.
        AsyncTask.execute(() -> {
            try {
                slow.await();
            } catch (InterruptedException e) {
                // A Runnable can't throw checked exceptions, so the interruption is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        });
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) list.getParent();
        try {
            // The click starts the artist's video load, which stays pending until the latch opens.
            Robot.row(list, 0).performClick();
            Robot.pullToRefresh(spinner);
            // The shown rows keep their artists while the list is fetched again.
            assertEquals(artists, list.getAdapter().getItemCount());
        } finally {
            // Opened in finally so the executor is always freed, even when the count assertion
            // fails.
            slow.countDown();
        }

        // The activity starts only once the released load has finished.
        Robot.waitFor("an activity started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity still plays the tapped artist's videos, despite the refresh in
        // between.
        assertEquals(played, Robot.ids(Robot.started(activity)));
        Robot.waitFor("the refetched list", () -> !spinner.isRefreshing());
        // After the refetch ends, the rows match those first shown.
        assertEquals(shown, Robot.texts(list));
    }

    @Test
    public void artistGroupPageListsItsGroupAndPlaysATappedVideo() {
        String[] died = {"gurR3KSWkvZ", "KWF-fEZJrRn", "dXAGo7n44yS", "n9rKeoNEp8t"};
        MainActivity activity = Robot.launch();
        RecyclerView grid = Robot.openPage(activity, R.id.viewArtist, "Artists Who Have Died");

        // Tapping the second row: the intent's "video" is that row's video, while the carried list
        // is the whole group from its start.
        Intent intent = Robot.tap(activity, grid, 1);
        assertEquals(died[1], ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        assertEquals(titled(died), Robot.ids(intent));
    }

    @Test
    public void anArtistPageRecreatedAfterARefreshWithoutNetworkShowsItsListOnce() throws Exception {
        // "Artists Who Have Died" is the page far enough away to drop the "Female Artists" page's
        // view.
        ChartTabsTest.recreatedAfterOfflineRefreshShowsOnce(Robot.launch(), R.id.viewArtist, "Female Artists",
                "Artists Who Have Died");
    }

    @Test
    public void artistListRecreatedAfterARefreshWithoutNetworkShowsItsListOnce() throws Exception {
        ChartTabsTest.recreatedAfterOfflineRefreshShowsOnce(Robot.launch(), R.id.viewArtist, "Artist List",
                "Artists Who Have Died");
    }

    @Test
    public void artistByCountryAndArtistListOpenedWithoutNetworkStopTheirSpinners() {
        MainActivity activity = Robot.launch();
        // Cut after launch, so the app starts with network and only the tab's pages open without
        // it.
        Robot.network(false);
        try {
            Robot.click(activity, R.id.viewArtist);
            for (String title : new String[] {"Artist by Country", "Artist List"}) {
                View page = Robot.page(activity, title);
                Robot.waitFor("the connection warning", () -> Robot.texts(activity.getWindow().getDecorView())
                        .contains(activity.getString(R.string.str_connection_warning)));
                // The warning alone is not enough; each page's spinner must also have stopped.
                assertFalse(title, Robot.find(page, SwipeRefreshLayout.class).get(0).isRefreshing());
            }
        } finally {
            Robot.network(true);
        }
    }

    @Test
    public void anArtistPageOpenedWithoutNetworkStopsItsSpinnerAndLoadsOnceWhenTheNetworkComesBack() {
        String[] died = {"gurR3KSWkvZ", "KWF-fEZJrRn", "dXAGo7n44yS", "n9rKeoNEp8t"};
        MainActivity activity = Robot.launch();
        // Cut before the tab is opened, so the page's first load finds no network.
        Robot.network(false);
        Robot.click(activity, R.id.viewArtist);
        View page = Robot.page(activity, "Artists Who Have Died");
        Robot.waitFor("the connection warning", () -> Robot.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.str_connection_warning)));
        SwipeRefreshLayout swipe = Robot.find(page, SwipeRefreshLayout.class).get(0);
        assertFalse(swipe.isRefreshing());

        // Paging far away and back creates the page's view again, which looks at the network again.
        Robot.page(activity, "Female Artists");
        // Coming back builds the page's view again, and that new view checks the network.
        Robot.page(activity, "Artists Who Have Died");
        // Restored only after the view was rebuilt, so the expected load comes without any pull.
        Robot.network(true);
        RecyclerView grid = Robot.find(page, RecyclerView.class).get(0);
        Robot.waitFor("the group's videos", () -> grid.getAdapter() != null && !swipe.isRefreshing());
        // A second for any further load to show.
        long end = System.currentTimeMillis() + 1000;
        // Holds for a second of wall-clock time, so a second load, if one came, would land before
        // the check.
        Robot.waitFor("a second", () -> System.currentTimeMillis() > end);
        // The carried list must equal the group's four ids exactly, with no repeats from a load
        // applied twice.
        assertEquals(titled(died), Robot.ids(Robot.tap(activity, grid, 0)));
    }
}
