package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.free.freemovietvshowandmusic.app.DetailActivity;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusictest.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieAndTvTabsTest {

    @Test
    public void movieListTabsShowTheirListWithAnAdFirstAndPageTwoOnLoadMore() {
        MainActivity activity = Robot.launch();
        activity.findViewById(R.id.viewCountry).performClick();
        // Now Playing, Popular, UpComing and Top Rated as the server lists them, 5 a page.
        showsTwoPages(activity, 0, "The Silent Harbor", "Night Circuit", "The Paper Kingdom", "Echoes of the Valley",
                "Iron Meridian", "The Last Lighthouse", "Midnight Recipe");
        showsTwoPages(activity, 3, "Beyond the Red Dunes", "Night Circuit", "Iron Meridian", "Velocity Run",
                "The Paper Kingdom", "The Silent Harbor", "The Glass Orchard", "The Last Lighthouse",
                "Echoes of the Valley", "Midnight Recipe");
        showsTwoPages(activity, 4, "Midnight Recipe", "Beyond the Red Dunes", "Small Town Heroes", "The Glass Orchard",
                "Velocity Run", "Whispers in the Snow");
        showsTwoPages(activity, 5, "The Paper Kingdom", "Echoes of the Valley", "The Silent Harbor",
                "The Last Lighthouse", "Midnight Recipe", "Night Circuit", "Iron Meridian", "Beyond the Red Dunes",
                "Small Town Heroes", "The Glass Orchard");
    }

    // The page holds page 1 with the one ad where the spacing rule puts it (5 movies: step 6, so
    // only at 0); scrolling to its end appends page 2.
    private static void showsTwoPages(MainActivity activity, int position, String... titles) {
        RecyclerView list = openPage(activity, position);
        Robot.waitFor("page 1", () -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        Robot.waitFor("page 2", () -> list.getAdapter().getItemCount() == titles.length + 1);
        List<String> expected = new ArrayList<>(Arrays.asList(titles));
        expected.add(0, "ad");
        assertEquals(expected, rows(list, titles.length + 1));
    }

    @Test
    public void movieTapPlaysItsTrailerWithTheMovieName() {
        MainActivity activity = Robot.launch();
        activity.findViewById(R.id.viewCountry).performClick();
        RecyclerView list = openPage(activity, 0);
        Robot.waitFor("page 1", () -> list.getAdapter().getItemCount() == 6);

        row(list, 1).performClick();
        Intent intent = started(activity);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lKCn2wtQYi4", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        assertEquals("The Silent Harbor", intent.getStringExtra("movieName"));
        assertEquals(Arrays.asList("lKCn2wtQYi4", "Bc6DNK-1C3t"), Robot.ids(intent));
    }

    @Test
    public void actorTapListsTheirCreditsAndATitleWithoutVideoOpensNothing() {
        MainActivity activity = Robot.launch();
        activity.findViewById(R.id.viewCountry).performClick();
        RecyclerView people = openPage(activity, 1);
        Robot.waitFor("people", () -> people.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("ad", "Ava Lindqvist", "Marcus Obi"), rows(people, 3));

        row(people, 1).performClick();
        assertEquals("Ava Lindqvist", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView credits = shownList(activity);
        Robot.waitFor("credits", () -> credits.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("ad", "The Silent Harbor", "The Last Lighthouse", "Whispers in the Snow"), rows(credits, 4));

        row(credits, 3).performClick();
        Robot.waitFor("the wait message", () -> Robot.texts(activity.getWindow().getDecorView())
                .contains("We're doing on fthis, Please wait!!!"));
        assertNull(Robot.started(activity));
        row(credits, 2).performClick();
        assertEquals("H4LsCw_YEJh", ((VideoItem) started(activity).getParcelableExtra("video")).getVideoId());
    }

    @Test
    public void genreTapListsThatGenresMoviesPaged() {
        MainActivity activity = Robot.launch();
        activity.findViewById(R.id.viewCountry).performClick();
        RecyclerView genres = openPage(activity, 2);
        Robot.waitFor("genres", () -> genres.getAdapter().getItemCount() > 0);

        row(genres, 0).performClick();
        assertEquals("Action", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView movies = shownList(activity);
        Robot.waitFor("page 1", () -> movies.getAdapter().getItemCount() == 6);
        movies.scrollToPosition(5);
        Robot.waitFor("page 2", () -> movies.getAdapter().getItemCount() == 7);
        assertEquals(Arrays.asList("ad", "Beyond the Red Dunes", "Night Circuit", "Iron Meridian", "Velocity Run",
                "The Silent Harbor", "The Last Lighthouse"), rows(movies, 7));
        row(movies, 1).performClick();
        assertEquals("20mGkNDRq3f", Robot.ids(started(activity)).get(1));
    }

    @Test
    public void tvShowsTabListsShowsAndAShowTapPlaysIt() {
        MainActivity activity = Robot.launch();
        activity.findViewById(R.id.viewTvShow).performClick();
        RecyclerView shows = openPage(activity, 2);
        Robot.waitFor("shows", () -> shows.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("ad", "Starfall Academy", "Code Nine", "Borderline", "Harbor Lights", "Deep Current"),
                rows(shows, 6));

        row(shows, 1).performClick();
        Intent intent = started(activity);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2oc3ucn6Qtw", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
    }

    // Selects a tab of the strip and gives the list of that page (the pager's own scroll to it
    // needs drawing, which Robolectric skips, so the page is found by its pager tag).
    private static RecyclerView openPage(MainActivity activity, int position) {
        Robot.idle();
        SmartTabLayout strip = Robot.find(activity.getWindow().getDecorView(), SmartTabLayout.class).get(0);
        strip.getTabAt(position).performClick();
        Robot.idle();
        ViewPager pager = Robot.find(activity.getWindow().getDecorView(), ViewPager.class).get(0);
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        RecyclerView list = Robot.find(page.getView(), RecyclerView.class).get(0);
        Robot.waitFor("the list's adapter", () -> list.getAdapter() != null);
        return list;
    }

    private static RecyclerView shownList(MainActivity activity) {
        Robot.idle();
        RecyclerView list = Robot.find(activity.findViewById(R.id.content), RecyclerView.class).get(0);
        Robot.waitFor("the list's adapter", () -> list.getAdapter() != null);
        return list;
    }

    // Each row's title, or "ad" for a native ad row.
    static List<String> rows(RecyclerView list, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TextView title = row(list, i).findViewById(R.id.tvTitle);
            rows.add(title == null ? "ad" : title.getText().toString());
        }
        return rows;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Robot.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // The activity a tap started, once its request has come back.
    static Intent started(MainActivity activity) {
        Robot.waitFor("an activity started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return Robot.started(activity);
    }

}
