/*
 * Drives the Live Tv screen end to end against StandInServer. The flow opens the channel grid from
 * MainActivity, catches the intent a tapped channel fires, builds ChannelPlayerActivity from that
 * intent and inspects the player bound to its PlayerView. The private helpers chain in that order:
 * openLiveTv returns the grid, tapChannel turns a grid position into a set-up player screen, and
 * player and uri read what is playing. Tests that stop the server or swap its data restore it in
 * finally, so later tests see stubs/data again.
 */
package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.free.freemovietvshowandmusic.app.ChannelPlayerActivity;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusictest.R;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends ServerTest {

    @Test
    public void liveTvListsTheChannelsAndPlaysTheTappedOneUntilPaused() {
        MainActivity main = Robot.launch();
        RecyclerView grid = openLiveTv(main);
        // Twelve is the channel count in the default data. The count is checked before the texts,
        // so a partial load fails here first.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(Robot.texts(grid).containsAll(Arrays.asList("City News 24", "Harbor Sports")));

        // Position 1 is the second channel in the grid, which is Harbor Sports.
        ActivityController<ChannelPlayerActivity> controller = tapChannel(main, grid, 1);
        ChannelPlayerActivity screen = controller.get();
        Player player = player(screen);
        // The expected stream is the base URL that start() returns with the channel's path
        // appended directly.
        assertEquals(StandInServer.start() + "live/harborsports.mp4", uri(player));
        assertTrue(player.getPlayWhenReady());
        assertEquals("Harbor Sports", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        // Pausing the activity lifecycle must turn playWhenReady off on the very same player
        // instance.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void aGridTapSwitchesTheChannelAndFullscreenIsLeftByBackFirst() {
        MainActivity main = Robot.launch();
        ChannelPlayerActivity screen = tapChannel(main, openLiveTv(main), 0).get();
        Player first = player(screen);

        // Tapping position 2 in the player screen's own list must build a new player rather than
        // retarget the old one, which assertNotSame checks.
        Robot.list(screen).getChildAt(2).findViewById(R.id.imvVideo).performClick();
        Player second = player(screen);
        assertNotSame(first, second);
        assertEquals(StandInServer.start() + "live/musicboxlive.mp4", uri(second));
        assertTrue(second.getPlayWhenReady());
        assertEquals("Music Box Live", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        View appBar = screen.findViewById(R.id.tabanim_appbar);
        // Fullscreen hides the app bar, forces landscape and stretches the player to full height.
        // The first back press must undo all three without finishing; only the second back press
        // closes the screen.
        screen.findViewById(R.id.exo_fullscreen_icon).performClick();
        assertEquals(View.GONE, appBar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.findViewById(R.id.playerView).getLayoutParams().height);

        screen.onBackPressed();
        assertEquals(View.VISIBLE, appBar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAChannelThePlayerScreenStaysEmpty() {
        StandInServer.start();
        // The intent carries no channel extras, so the screen must bind no player and leave the
        // title empty.
        ChannelPlayerActivity screen = Robolectric.buildActivity(ChannelPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChannelPlayerActivity.class)).setup().get();
        assertNull(((PlayerView) screen.findViewById(R.id.playerView)).getPlayer());
        assertEquals("", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theGridIsKeptWhenReopenedAndPullToRefreshShowsTheWaitMessageOnError() throws Exception {
        MainActivity main = Robot.launch();
        openLiveTv(main);
        // Stopping the server before reopening proves the grid comes from data already loaded
        // rather than a new fetch. The finally block restarts the server for the tests that
        // follow.
        StandInServer.stop();
        try {
            main.onBackPressed();
            Robot.idle();
            main.findViewById(R.id.imvTvChannel).performClick();
            // Flushes the fragment transaction the click queued, so the reopened grid is attached
            // before it is searched.
            main.getSupportFragmentManager().executePendingTransactions();
            SwipeRefreshLayout swipe = Robot.find(main.getWindow().getDecorView(), SwipeRefreshLayout.class).get(0);
            // A kept grid comes back without the spinner running.
            assertFalse(swipe.isRefreshing());
            RecyclerView grid = Robot.list(main);
            assertEquals(12, grid.getAdapter().getItemCount());

            List<String> messages = new ArrayList<>();
            // Snackbars are added as children of the CoordinatorLayout, so recording each added
            // child's snackbar text catches the message even if it is dismissed before the wait
            // polls. A child without that text is recorded as an empty string.
            Robot.find(main.getWindow().getDecorView(), CoordinatorLayout.class).get(0).setOnHierarchyChangeListener(
                    new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
                            messages.add(text == null ? "" : text.getText().toString());
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });
            Robot.pullToRefresh(swipe);
            Robot.waitFor("the wait message", () -> messages.contains("We're doing on this, Please wait!!!"));
            // The failed refresh must leave all twelve channels in place.
            assertEquals(12, grid.getAdapter().getItemCount());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void anEmptyChannelListShowsTheWaitMessageAndStopsTheSpinner() throws Exception {
        // The regex deletes every newline-terminated line whose first character is not '#'. For
        // example, "# head\nCity News 24\t...\n" becomes "# head\n", so the served channel file
        // holds no channels.
        Robot.serve(Robot.changedData("channels.tsv", text -> text.replaceAll("(?m)^[^#\n].*\n", "")));
        try {
            MainActivity main = Robot.launch();
            main.findViewById(R.id.imvTvChannel).performClick();
            Robot.waitFor("the wait message", () -> Robot.texts(main.getWindow().getDecorView())
                    .contains("We're doing on this, Please wait!!!"));
            assertFalse(Robot.find(main.getWindow().getDecorView(), SwipeRefreshLayout.class).get(0).isRefreshing());
        } finally {
            // Restores the default data so later tests see all twelve channels again.
            Robot.serve("stubs/data");
        }
    }

    private static RecyclerView openLiveTv(MainActivity main) {
        main.findViewById(R.id.imvTvChannel).performClick();
        // Idling lets the click's fragment switch and the grid binding finish before the list is
        // read.
        Robot.idle();
        return Robot.list(main);
    }

    private static ActivityController<ChannelPlayerActivity> tapChannel(MainActivity main, RecyclerView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.imvVideo).performClick();
        Robot.idle();
        // Robolectric records a started activity instead of launching it, so the fired intent is
        // checked and then used to build the player screen by hand.
        Intent intent = Robot.started(main);
        assertEquals(ChannelPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChannelPlayerActivity.class, intent).setup();
    }

    private static Player player(ChannelPlayerActivity screen) {
        return ((PlayerView) screen.findViewById(R.id.playerView)).getPlayer();
    }

    private static String uri(Player player) {
        // Throws NullPointerException when the player has no current item, so call it only after a
        // channel is set.
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }
}
