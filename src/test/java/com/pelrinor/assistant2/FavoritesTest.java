/*
 * Robolectric tests of the favourites list, MyFavActivity with its swipe-to-delete SwipeListView.
 * Rows are seeded directly through ZoneDao with save, with image URLs on the TestServer. The list
 * is then reached from the "me" tab or built on its own. drag and swipe feed synthetic touch
 * sequences to the list, and swipe also runs the looper so the row's slide finishes. The reload
 * test uses ArticleTest.mark to show that the list reloads on resume only once a collect in the
 * reader has set the mark.
 */
package com.pelrinor.assistant2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.SwipeListView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Stores a row as collecting an article does ("文章") or adding a zone does ("我的专区"). */
    static void save(int id, String title, String type) throws InterruptedException {
        // Values derive from the id: 1001 gives date "clip 1001", timestamp 1001000 and image
        // …/news/1001.jpg, the same values the opened intent is checked against.
        Article a = new Article();
        a.setIndex(id);
        a.setTitle(title);
        a.setDate("clip " + id);
        a.setImgUrl("http://" + TestServer.server.host() + "/data/attachment/news/" + id + ".jpg");
        a.setTimestamp(1000L * id);
        a.setArticle(type);
        ZoneDao.saveZone(RuntimeEnvironment.getApplication(), a);
        // The short pause keeps two consecutive saves apart in time, so the newest-first order is
        // strict.
        Thread.sleep(2); // rows are listed newest saved first
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.gameNameTextView)).getText().toString();
    }

    /** Opens the app, goes to the "me" tab and taps this row; returns the screen it starts. */
    static Intent tapMeRow(int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This switches to the "me" tab before its page is read.
        main.findViewById(R.id.userMenuButton).performClick();
        // The condition is always true, so the call is made only for what waitFor does besides
        // polling before the page is read.
        TestServer.waitFor(() -> true);
        // Position 3 of the pager is the "me" page.
        Fragment me = (Fragment) main.contentPager.getAdapter().instantiateItem(main.contentPager, 3);
        me.getView().findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Drags a finger from right to left across the first row by this many pixels. */
    static void swipe(SwipeListView list, int dx) {
        drag(list, dx);
        // Idling 500 ms lets the slide that follows the drag run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The drag alone: the row then slides on by itself while the main looper runs. */
    private static void drag(SwipeListView list, int dx) {
        // The finger starts 10 px inside the list's right edge, halfway down the first row.
        float y = list.getChildAt(0).getHeight() / 2f, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves of dx/4 each. For dx = 200, x goes to x-50, x-100, x-150 and x-200, and
            // the up lands at x-dx. Nothing idles afterwards, so the follow-on slide has not yet
            // run.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - dx * i / 4f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - dx, y, 0));
    }

    @Test
    public void collectedArticlesAreListedDeletedBySwipeAndOpened() throws Exception {
        save(1001, "first", "文章");
        save(1002, "second", "文章");
        Intent intent = tapMeRow(R.id.favRelativeLayout);
        assertEquals(MyFavActivity.class.getName(), intent.getComponent().getClassName());
        MyFavActivity fav = Robolectric.buildActivity(MyFavActivity.class, intent).setup().get();
        SwipeListView list = (SwipeListView) fav.findViewById(R.id.listview);
        // Rows bind asynchronously, so the test waits for both.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        // "second" was saved last, so it comes first.
        assertEquals("second", title(list.getChildAt(0)));
        assertEquals("first", title(list.getChildAt(1)));

        // a swipe shows the row's delete button, which removes the row
        swipe(list, list.getRightViewWidth());
        assertEquals(list.getRightViewWidth(), list.getChildAt(0).getScrollX());
        // Deleting removes the row from storage and the list. The row left in view shows no
        // scroll, and 1001 remains.
        list.getChildAt(0).findViewById(R.id.item_right).performClick();
        TestServer.waitFor(() -> list.getChildCount() == 1);
        assertEquals("first", title(list.getChildAt(0)));
        assertEquals(0, list.getChildAt(0).getScrollX());
        assertEquals(1001, ArticleTest.favorites().get(0).getIndex());
        assertEquals(1, ArticleTest.favorites().size());

        // Tapping a row opens the reader with the stored fields as extras. For example, 1001 gives
        // clip "clip 1001", date 1001000 and image …/1001.jpg.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(fav).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        assertArrayEquals(new Object[] {1001, "first", "clip 1001", 1001000L,
                "http://" + TestServer.server.host() + "/data/attachment/news/1001.jpg"}, new Object[] {
                open.getIntExtra("id", 0), open.getStringExtra("title"), open.getStringExtra("clip"),
                open.getLongExtra("date", 0), open.getStringExtra("imgurl")});
    }

    @Test
    public void theListReloadsOnlyWhenMarkedAndLeavesOutZones() throws Exception {
        save(1001, "article", "文章");
        save(27, "zone", "我的专区");
        ActivityController<MyFavActivity> controller = Robolectric.buildActivity(MyFavActivity.class).setup();
        SwipeListView list = (SwipeListView) controller.get().findViewById(R.id.listview);
        // Only the article row is listed; the "我的专区" row is left out.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("0", ArticleTest.mark());

        // Saving straight through ZoneDao does not set the mark, so pausing and resuming keeps the
        // old count of 1.
        save(1002, "unmarked", "文章");
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getCount());

        // collecting in the reader marks the list for reloading
        Intent intent = new Intent().putExtra("id", 1003).putExtra("title", "marked").putExtra("clip", "c");
        // Collecting through the reader sets the mark. The next resume reloads three rows:
        // "marked" newest, then "unmarked", then "article".
        Robolectric.buildActivity(ArticleActivity.class, intent).setup().get()
                .findViewById(R.id.collectionCheckBox).performClick();
        controller.pause().resume();
        TestServer.waitFor(() -> list.getChildCount() == 3);
        assertEquals("marked", title(list.getChildAt(0)));
        assertEquals("unmarked", title(list.getChildAt(1)));
        // a row that shows a picture, used again for an article without one, shows the placeholder
        View pictured = list.getChildAt(1);
        TestServer.waitFor(() -> ZoneTest.loaded(pictured.findViewById(R.id.gameImageView)));
        list.getAdapter().getView(0, pictured, list);
        TestServer.waitFor(() -> true);
        assertFalse(ZoneTest.loaded(pictured.findViewById(R.id.gameImageView)));

        // a short swipe springs back
        swipe(list, list.getRightViewWidth() / 4);
        assertEquals(0, list.getChildAt(0).getScrollX());

        // a touch on another row while the first still slides open leaves that slide to end
        int width = list.getRightViewWidth();
        // Past half the width plus 20 px, the row keeps opening on its own. The touch on row 1
        // comes before any idling, and after the 500 ms idle the first row has still reached the
        // full width.
        drag(list, width / 2 + 20);
        float x = list.getWidth() / 2f, y = list.getChildAt(1).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(width, list.getChildAt(0).getScrollX());
    }
}
