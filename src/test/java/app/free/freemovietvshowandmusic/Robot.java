/*
 * Helpers shared by the Robolectric tests, built on two primitives: idle runs what is due on the
 * paused main looper, and waitFor repeats idle with real-time sleeps so results posted from
 * background threads, such as replies from StandInServer, get a chance to land. find walks the
 * view tree for shown views; texts, list, rows, tap, openPage and page are built on it, reading
 * the screen in layout order. serve and changedData swap the server's data folder, and network
 * tells the app's registered connectivity callbacks that the network is gone or back. Actions are
 * made first and then waited on, since nothing here blocks until the app is done.
 */
package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.free.freemovietvshowandmusic.app.DetailActivity;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusictest.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import standin.StandInServer;

/** Drives the app as a user would: starts it, waits for its background work, reads the screen. */
public final class Robot {
    private Robot() {
    }

    public static MainActivity launch() {
        // setup runs create, start and resume; idle then drains tasks those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Only runs tasks already due; the looper's clock does not move, so delayed tasks wait for
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, giving background threads time. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 15 s limit is wall-clock time, because the background threads run in real time
        // regardless of the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which is what ends the loop on timeout.
                fail("timed out waiting for " + what);
            }
            try {
                // Sleeping 20 ms between checks hands time to the background threads.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // isShown is true only if the view and all its ancestors are visible and attached, so
        // views inside hidden screens are skipped; the pre-order walk keeps layout order, which
        // callers taking get(0) depend on.
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The first shown list of the screen, once it holds rows. */
    public static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    private static RecyclerView list(View root) {
        // Polls until some shown RecyclerView has row views, then searches again to return that
        // list.
        waitFor("a list with rows", () -> shownList(root) != null);
        return shownList(root);
    }

    private static RecyclerView shownList(View root) {
        for (RecyclerView view : find(root, RecyclerView.class)) {
            // getChildCount counts laid-out row views, not adapter items.
            if (view.getChildCount() > 0) {
                return view;
            }
        }
        return null;
    }

    /**
     * Taps a bottom bar tab, then the page of that title on its tab strip; returns the page's list
     * once it holds rows (the pager's own scroll needs drawing, which Robolectric skips, so the page
     * is found by its pager tag).
     */
    public static RecyclerView openPage(MainActivity activity, int bottomTab, String title) {
        click(activity, bottomTab);
        return list(currentPage(activity, tapPage(activity, title)));
    }

    /** Taps the page of that title on the shown tab strip; returns the pager. */
    private static ViewPager tapPage(MainActivity activity, String title) {
        View decor = activity.getWindow().getDecorView();
        // Every tab text equal to the title is clicked; if none matches nothing is clicked and the
        // pager keeps its page.
        for (TextView tab : find(find(decor, SmartTabLayout.class).get(0), TextView.class)) {
            if (tab.getText().toString().equals(title)) {
                tab.performClick();
            }
        }
        idle();
        return find(decor, ViewPager.class).get(0);
    }

    /** The view of the pager's current page, found by its pager tag. */
    private static View currentPage(MainActivity activity, ViewPager pager) {
        // FragmentPagerAdapter tags its pages "android:switcher:" plus pager id and position, so
        // the page fragment is looked up in the child manager of the fragment in R.id.content.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    /** Taps a row of the list; returns the DetailActivity intent it started, once its request has come back. */
    public static Intent tap(Activity activity, RecyclerView list, int position) {
        row(list, position).performClick();
        // peek leaves the intent queued, so the following started call can still take it.
        waitFor("an activity started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = started(activity);
        // Fails the test if the row started anything other than DetailActivity.
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row at that position of the list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Null, and so a NullPointerException here, if the position was not laid out after the
        // scroll.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with that id, then lets the app react. */
    public static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test.
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    /** The texts of the rows of the first shown list. */
    public static List<String> rows(Activity activity) {
        return texts(list(activity));
    }

    public static Intent started(Activity activity) {
        // Takes the intent out of the queue, so each started activity is returned once; null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The related videos a DetailActivity intent carries, as "title|id". */
    public static List<String> ids(Intent intent) {
        List<String> ids = new ArrayList<>();
        for (VideoItem video : intent.<VideoItem>getParcelableArrayListExtra("related_video")) {
            // Titles are trimmed, so leading or trailing spaces never reach the expected lists.
            ids.add(video.getTitle().trim() + "|" + video.getVideoId());
        }
        return ids;
    }

    /**
     * A finger pulling the list down from its top and letting go. Robolectric never ends the
     * spinner's view animation whose end tells the refresh listener, so it is ended here as
     * Android's drawing would end it.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y 10, moves from y 30 to 990 in steps of 20 (49 events), up at y 1000; each
        // event's time is start plus its y in ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        // onAnimationEnd is protected in View, so it is reached by reflection and called on each
        // child that has an animation set.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                animationEnd.invoke(layout.getChildAt(i));
            }
        }
    }

    /** Restarts the stand-in server on the same port with the data of that folder. */
    public static void serve(String data) {
        // The server is stopped while the property changes; the property stays set afterwards, so
        // callers serve "stubs/data" again in a finally block.
        StandInServer.stop();
        System.setProperty("standin.data", data);
        StandInServer.start();
    }

    /** A copy of the stand-in server's data folder with one file's text changed. */
    public static String changedData(String file, UnaryOperator<String> change) throws IOException {
        Path copy = Files.createTempDirectory("changed-data");
        // Every file of stubs/data is copied; Path.endsWith compares whole name elements, so only
        // the file named exactly like the argument is changed.
        for (Path path : Files.newDirectoryStream(Paths.get("stubs/data"))) {
            String text = Files.readString(path);
            Files.writeString(copy.resolve(path.getFileName()), path.endsWith(file) ? change.apply(text) : text);
        }
        return copy.toString();
    }

    /** The device's network goes away or comes back, as the app's connectivity watch hears it. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info makes the device look offline; on, it reports a connected Wi-Fi
        // network.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // A copy of the callback list is iterated, so a callback that unregisters itself while
        // being called cannot disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            if (on) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            } else {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
        }
        idle();
    }

    /**
     * Taps the page of that title on the shown tab strip and lets the pager's scroll end (as
     * Android's drawing would end it), so pages past the kept ones lose their views; returns the
     * page's view, with rows or not.
     */
    public static View page(MainActivity activity, String title) {
        ViewPager pager = tapPage(activity, title);
        // Moving the clock a second on takes it past the end of the pager's scroll; computeScroll,
        // which drawing would call, is then called twice to carry the scroll to its end and let
        // the pager settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        idle();
        return currentPage(activity, pager);
    }
}
