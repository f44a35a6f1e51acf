/*
 * Checks, through Robot, what follows a tapped row: the player and title DetailActivity shows, the
 * history, favourite and watch-later lists, related taps, sharing, the favourites filter, and the
 * tap throttle with its ad count. Robolectric only records started activities, so each test taps
 * with tapRow and then builds DetailActivity itself from that intent with open. Lists are read
 * back on the same MainActivity: imvLanguage is clicked first, then the list's button. tapRow
 * first moves the clock past 500 ms, because a tap within 500 ms of the last opens nothing, as the
 * last test proves.
 */
package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.app.DetailActivity;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusictest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndListsTest extends ServerTest {

    @Test
    public void playedVideoOpensThePlayerOnItsIdAndStandsFirstInHistory() {
        MainActivity main = Robot.launch();
        Intent intent = tapRow(main, 0);
        VideoItem video = intent.getParcelableExtra("video");
        DetailActivity detail = open(intent);

        // playing reads the first text inside youtube_view, so this proves the player was handed
        // the tapped video's id.
        assertEquals(video.getVideoId(), playing(detail));
        assertEquals(video.getTitle(), text(detail, R.id.tvVideoName));
        // History is read on main, not detail, so the play DetailActivity recorded must reach the
        // list MainActivity shows, newest row first.
        Robot.click(main, R.id.imvLanguage);
        Robot.click(main, R.id.btnHistory);
        assertEquals(video.getTitle(), Robot.rows(main).get(0));
    }

    @Test
    public void favouriteAndWatchLaterButtonsFlipTheStateAndTheLists() {
        MainActivity main = Robot.launch();
        Intent intent = tapRow(main, 0);
        String title = ((VideoItem) intent.getParcelableExtra("video")).getTitle();
        DetailActivity detail = open(intent);
        // Clicked once only: listed ends each read with imvBack, so the list buttons stay
        // reachable for the next listed call.
        Robot.click(main, R.id.imvLanguage);

        Robot.click(detail, R.id.btnAddToFavorite);
        // The labels change after background work, so they are polled with Robot.waitFor rather
        // than read at once.
        waitForLabels(detail, "Favorites", "Add to watch later");
        // Both sides are ARGB ints: parseColor turns the hex string into the int that
        // getCurrentTextColor returns.
        assertEquals(Color.parseColor("#293AA3"), ((TextView) detail.findViewById(R.id.tvFavorite)).getCurrentTextColor());
        assertEquals(List.of(title), listed(main, R.id.btnMyFavorite));
        assertEquals(List.of(), listed(main, R.id.btnWatchLate));

        // A second tap on favourite clears it, so after the watch-later tap the two lists swap:
        // favourites empty, watch later holding the title.
        Robot.click(detail, R.id.btnAddToFavorite);
        Robot.click(detail, R.id.btnAddToWatchLater);
        waitForLabels(detail, "Add to favorites", "Watch later");
        assertEquals(List.of(), listed(main, R.id.btnMyFavorite));
        assertEquals(List.of(title), listed(main, R.id.btnWatchLate));
    }

    @Test
    public void relatedTapPlaysThatVideoInPlaceAndShareSendsItsAddress() {
        MainActivity main = Robot.launch();
        Intent intent = tapRow(main, 0);
        // Index 1 of the intent's related list must match the second row of detail's list, so the
        // rows are in the intent's order.
        VideoItem next = intent.<VideoItem>getParcelableArrayListExtra("related_video").get(1);
        DetailActivity detail = open(intent);

        // Without this pause the related tap would fall within 500 ms of the row tap and be
        // ignored.
        pause();
        Robot.list(detail).getChildAt(1).performClick();
        Robot.idle();
        // The same detail instance now shows the related video, so the tap replaced the playing
        // video instead of starting an activity.
        assertEquals(next.getVideoId(), playing(detail));
        assertEquals(next.getTitle(), text(detail, R.id.tvVideoName));
        Robot.click(main, R.id.imvLanguage);
        Robot.click(main, R.id.btnHistory);
        assertEquals(next.getTitle(), Robot.rows(main).get(0));

        Robot.click(detail, R.id.btnShare);
        // started pops the chooser intent; the share intent sits in its EXTRA_INTENT and carries
        // the YouTube watch address built from the id.
        Intent chooser = Robot.started(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=" + next.getVideoId(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void typingInFavouritesNarrowsTheList() {
        // Two favourites are stored through the repository before launch, so the favourites list
        // opens with exactly two rows.
        MovieRepository.getInstance().setFavorite(new VideoItem("Blue Sky", "bluesky0001"), true);
        MovieRepository.getInstance().setFavorite(new VideoItem("Red Sea", "redsea00001"), true);
        MainActivity main = Robot.launch();
        Robot.click(main, R.id.imvLanguage);
        Robot.click(main, R.id.btnMyFavorite);
        assertEquals(2, Robot.rows(main).size());

        ((TextView) main.findViewById(R.id.edtSearch)).setText("SEA");
        // Upper-case "SEA" must still keep "Red Sea" and drop "Blue Sky", so the filter ignores
        // case; it is polled because the list updates later.
        Robot.waitFor("the filtered list", () -> Robot.rows(main).equals(List.of("Red Sea")));
    }

    @Test
    public void aSecondTapWithin500msOpensNothingAndEveryThirdPlayShowsTheAd() {
        MainActivity main = Robot.launch();
        // Trace: the first tap opens and counts one ad; the untimed second tap is ignored, leaving
        // the count at 1; the next tap makes it 2; the third shows the ad and resets it to 0.
        assertNotNull(tapRow(main, 0));
        Robot.list(main).getChildAt(1).performClick();
        Robot.idle();
        assertNull(Robot.started(main));
        assertEquals(1, adCount());

        assertNotNull(tapRow(main, 1));
        assertEquals(2, adCount());
        // The third loaded ad is shown (the count starts again) and the video still opens.
        assertNotNull(tapRow(main, 2));
        assertEquals(0, adCount());
    }

    /** Lets the app's clock run on past the 500 ms that separate two taps. */
    private static void pause() {
        // idleFor moves the paused main looper's clock 501 ms on and runs tasks falling due, one
        // past the 500 ms limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
    }

    /** Taps a row of the shown list more than 500 ms after any earlier tap; returns what it started. */
    private static Intent tapRow(MainActivity main, int row) {
        // The list is fetched before the pause so that Robot.list's wait for rows does not eat
        // into the measured gap.
        RecyclerView list = Robot.list(main);
        pause();
        list.getChildAt(row).performClick();
        Robot.idle();
        // Null when the tap started nothing, which the throttle check relies on.
        return Robot.started(main);
    }

    private static DetailActivity open(Intent intent) {
        // setup drives the activity through create, start and resume with the tapped row's intent
        // as its launch intent.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Robot.idle();
        return detail;
    }

    /** The id the player stand-in shows as text. */
    private static String playing(DetailActivity detail) {
        return Robot.texts(detail.findViewById(R.id.youtube_view)).get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }



    private static void waitForLabels(DetailActivity detail, String favourite, String watchLater) {
        Robot.waitFor("the button labels", () -> text(detail, R.id.tvFavorite).equals(favourite)
                && text(detail, R.id.tvWatchLater).equals(watchLater));
    }

    /** Opens a list from My Page and reads its rows, then goes back to My Page. */
    private static List<String> listed(MainActivity main, int button) {
        Robot.click(main, button);
        // The list is looked up inside the content fragment's view with find, which unlike
        // Robot.list does not wait for rows, so an empty list gives an empty result instead of a
        // timeout.
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        List<String> shown = Robot.texts(Robot.find(screen, RecyclerView.class).get(0));
        Robot.click(main, R.id.imvBack);
        return shown;
    }

    private static int adCount() {
        return VelaApplication.getInstance().getAppSetting().getAdCount();
    }
}
