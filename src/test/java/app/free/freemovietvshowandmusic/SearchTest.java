/*
 * Tests the search screen opened from imvSearch, whose two modes are swapped by each click on
 * switchFindMovie: a movie grid in rcvListMovie and a video list in rcvListVideoPlayList. Text
 * goes into edtSearch and is sent with the keyboard's search action. Results come from
 * StandInServer, so each check polls with Robot.waitFor. The tests cover grid paging and a failed
 * page load, the empty view, a case-blind video search after a play, and a movie with extra
 * non-YouTube videos served from changed data.
 */
package app.free.freemovietvshowandmusic;

import static app.free.freemovietvshowandmusic.MovieAndTvTabsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusictest.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    @Test
    public void gridSearchFindsMoviesPagesOnLoadMoreAndShowsTheEmptyViewForNoMatch() {
        MainActivity activity = openSearch();
        activity.findViewById(R.id.switchFindMovie).performClick();
        RecyclerView grid = list(activity, R.id.rcvListMovie);

        search(activity, "the");
        // The count includes an "ad" row, as the later row list shows, so 6 items here are the ad
        // and five movies.
        Robot.waitFor("page 1", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        // Page 2 fails while the server is away: the spinner stops. Back, the next load-more
        // (armed again by switching modes) asks for page 2 once more.
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) grid.getParent();
        // With the server stopped the page 2 request fails; the finally restarts it even if the
        // wait times out, so later tests still have a server.
        StandInServer.stop();
        try {
            // Scrolling to the last of the six rows is what fires the load-more.
            grid.scrollToPosition(5);
            Robot.idle();
            Robot.waitFor("the spinner to stop", () -> !spinner.isRefreshing());
        } finally {
            StandInServer.start();
        }
        activity.findViewById(R.id.switchFindMovie).performClick();
        activity.findViewById(R.id.switchFindMovie).performClick();
        // Scrolling to the top and back down to position 5 fires the load-more again, now with the
        // server up.
        grid.scrollToPosition(0);
        Robot.idle();
        grid.scrollToPosition(5);
        Robot.waitFor("page 2", () -> grid.getAdapter().getItemCount() == 8);
        assertEquals(Arrays.asList("ad", "The Silent Harbor", "The Paper Kingdom", "Echoes of the Valley",
                "The Last Lighthouse", "Beyond the Red Dunes", "The Glass Orchard", "Whispers in the Snow"), rows(grid, 8));

        // Switching modes with the same text keeps what the grid loaded; empty text starts nothing.
        activity.findViewById(R.id.switchFindMovie).performClick();
        activity.findViewById(R.id.switchFindMovie).performClick();
        // Empty text must start no request: the spinner stays off and the grid keeps its 8 items.
        search(activity, "");
        assertFalse(((SwipeRefreshLayout) grid.getParent()).isRefreshing());
        assertEquals(8, grid.getAdapter().getItemCount());

        search(activity, "no such film");
        // No match hides the grid entirely (GONE), and the empty view shows in its place.
        Robot.waitFor("no grid", () -> activity.findViewById(R.id.rcvListMovie).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, emptyView(activity).getVisibility());
    }

    @Test
    public void listSearchFindsAVideoSavedEarlierByNameInAnyCaseAndPlaysIt() {
        MainActivity activity = openSearch();
        activity.findViewById(R.id.switchFindMovie).performClick();
        RecyclerView grid = list(activity, R.id.rcvListMovie);
        search(activity, "circuit");
        // Two items are the ad row and the one movie, so the movie is tapped at position 1.
        Robot.waitFor("the movie", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // Playing its trailer saves the movie's videos.
        Intent intent = Robot.tap(activity, grid, 1);
        assertEquals("HaEvWbuvkoK", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        assertEquals("Night Circuit", intent.getStringExtra("movieName"));

        // A while later (a tap within 500 ms of the last is ignored), the list mode finds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.switchFindMovie).performClick();
        RecyclerView list = list(activity, R.id.rcvListVideoPlayList);
        // Mixed case against "Night Circuit" shows the list search ignores case.
        search(activity, "night CIRCUIT");
        Robot.waitFor("a result", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Night Circuit | Official Trailer"), rows(list, 1));
        intent = Robot.tap(activity, list, 0);
        assertEquals("HaEvWbuvkoK", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());

        search(activity, "no such video");
        Robot.waitFor("the empty view", () -> emptyView(activity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTappedMovieWhoseListAlsoHoldsOtherVideosPlaysItsYouTubeVideos() throws Exception {
        // The replacement puts OTHER_VIDEOS in front of the movie's first video in movies.json;
        // the finally restores the usual data for later tests.
        Robot.serve(Robot.changedData("movies.json", text -> text.replace("\"videos\":[{\"key\":\"lKCn2wtQYi4\"",
                "\"videos\":[" + MovieAndTvTabsTest.OTHER_VIDEOS + "{\"key\":\"lKCn2wtQYi4\"")));
        try {
            MainActivity activity = openSearch();
            activity.findViewById(R.id.switchFindMovie).performClick();
            RecyclerView grid = list(activity, R.id.rcvListMovie);
            search(activity, "silent");
            Robot.waitFor("the movie", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
            // The tapped movie's related videos must still equal SILENT_HARBOR despite the added
            // entries.
            assertEquals(MovieAndTvTabsTest.SILENT_HARBOR, Robot.ids(Robot.tap(activity, grid, 1)));
        } finally {
            Robot.serve("stubs/data");
        }
    }

    private static MainActivity openSearch() {
        MainActivity activity = Robot.launch();
        activity.findViewById(R.id.imvSearch).performClick();
        Robot.idle();
        return activity;
    }

    private static RecyclerView list(MainActivity activity, int id) {
        // The adapter and scrolling live on the inner mRecyclerView, not on the
        // UltimateRecyclerView wrapper.
        return ((UltimateRecyclerView) activity.findViewById(id)).mRecyclerView;
    }

    // Types the text and presses the keyboard's search key.
    private static void search(MainActivity activity, String text) {
        EditText field = activity.findViewById(R.id.edtSearch);
        field.setText(text);
        // Calls the field's editor-action handling as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Robot.idle();
    }

    // The included empty view, beside the two lists.
    private static View emptyView(MainActivity activity) {
        // Relies on the order of children in the grid's parent; the empty view must stay third.
        return ((ViewGroup) activity.findViewById(R.id.rcvListMovie).getParent()).getChildAt(2);
    }
}
