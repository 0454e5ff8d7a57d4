/*
 * Tests the saved-zones screen and how it links back to MainActivity. Zones are written with
 * ZoneTest.saveZone or ZoneDao.saveZone, and the myzones table is read back through rows.
 * MyZonesActivity is opened either from the user tab for a result or directly through
 * ZoneTest.open. Deleting a row changes the table at once, and selecting one finishes the screen
 * with RESULT_OK; the result is handed to MainActivity by hand before it resumes on the chosen
 * zone. The swipe test sends raw touch events to SwipeListView to bring a row's delete button into
 * view.
 */
package com.pelrinor.assistant2;

import static com.pelrinor.assistant2.TestServer.text;
import static com.pelrinor.assistant2.TestServer.waitFor;
import static com.pelrinor.assistant2.ZoneTest.DIR31;
import static com.pelrinor.assistant2.ZoneTest.DIR42;
import static com.pelrinor.assistant2.ZoneTest.click;
import static com.pelrinor.assistant2.ZoneTest.saveZone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MyZonesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The rows of table myzones as "id type, ...". */
    private static String rows(Context context) {
        // Rows are sorted by id and then type before joining, so the string is stable, for example
        // "31 我的专区, 42 我的专区".
        return DatabaseUtils.stringForQuery(context.openOrCreateDatabase("database.db", 0, null),
                "select group_concat(id||' '||type, ', ') from (select * from myzones order by id, type)", null);
    }

    private static SwipeListView listShowing(MyZonesActivity activity, int rows) throws Exception {
        // Counts child views, that is laid-out rows, not adapter items.
        waitFor(() -> activity.listView.getChildCount() == rows);
        return activity.listView;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; the caller picks the action
        // and position.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void myZonesListsDeletesAndSelectsAZoneThenTheZoneTabShowsIt() throws Exception {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        // The 5 ms pauses keep the three saves apart in time; the list then shows the last save,
        // zone 48, first.
        saveZone(app, 31, "星海远征", DIR31);
        Thread.sleep(5);
        saveZone(app, 42, "萌宠大作战", DIR42);
        Thread.sleep(5);
        saveZone(app, 48, "极速飞车", "/data/apps/5d/13/2015060116052270/");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The user tab, then the zone entry, starts MyZonesActivity for a result.
        click(main, R.id.userMenuButton);
        click(main, R.id.zoneRelativeLayout);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(6637, started.requestCode);
        // Main is paused while the zone screen is in front and resumed once the result is
        // delivered.
        controller.pause();

        MyZonesActivity zones = ZoneTest.open(MyZonesActivity.class, started.intent);
        SwipeListView list = listShowing(zones, 3);
        assertEquals("极速飞车", text(list.getChildAt(0), R.id.gameNameTextView));

        // The right-hand button of row 0 deletes zone 48 from the table straight away.
        list.getChildAt(0).findViewById(R.id.item_right).performClick();
        assertEquals("31 我的专区, 42 我的专区", rows(app));
        list = listShowing(zones, 2);
        assertEquals("星海远征", text(list.getChildAt(1), R.id.gameNameTextView));

        // Clicking row 1 selects zone 31, which finishes the screen with RESULT_OK.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(zones.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(zones).getResultCode());
        // The result is handed to main through its shadow; main then resumes and shows page 1,
        // with zone 31 at the top of its list.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        controller.resume();
        assertEquals(1, main.contentPager.getCurrentItem());
        assertEquals(1, ZoneTest.zonePager(main).getCurrentItem());
        assertEquals("星海远征", text(ZoneTest.zoneList(main).getChildAt(0), R.id.titleTextView));
    }

    @Test
    public void aZoneWithoutAnImageIsListed() throws Exception {
        // Saved with no image directory: only an id, a title and the type string that rows lists
        // for zones.
        Article zone = new Article();
        zone.setIndex(48);
        zone.setTitle("极速飞车");
        zone.setArticle("我的专区");
        ZoneDao.saveZone(RuntimeEnvironment.getApplication(), zone);
        MyZonesActivity zones = ZoneTest.open(MyZonesActivity.class, null);
        assertEquals("极速飞车", text(listShowing(zones, 1).getChildAt(0), R.id.gameNameTextView));
    }

    @Test
    public void swipeShowsDeleteWhichLeavesOtherRowsAndBringsBackTheDefaultZone() throws Exception {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        // Two saves with the same id and type leave one row. A row with the same id but another
        // type is kept beside it, so rows shows two entries for 31.
        saveZone(app, 31, "旧名", DIR31);
        saveZone(app, 31, "星海远征", DIR31);
        Article favourite = new Article();
        favourite.setIndex(31);
        favourite.setArticle("文章");
        ZoneDao.saveZone(app, favourite);   // an article kept as a favourite has the same id
        assertEquals("31 我的专区, 31 文章", rows(app));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.strategyMenuButton);
        // With zone 31 saved, the zone tab shows it.
        assertEquals(31, ZoneTest.zoneId(main));
        controller.pause();

        // swiping the row left brings its delete button into view
        MyZonesActivity zones = ZoneTest.open(MyZonesActivity.class, null);
        SwipeListView list = listShowing(zones, 1);
        View row = list.getChildAt(0);
        // getRightViewWidth is the width of the hidden delete button; the moves go a third and
        // then 0.7 of it to the left before release.
        int width = list.getRightViewWidth();
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - width / 3f, y);
        touch(list, MotionEvent.ACTION_MOVE, x - width * 0.7f, y);
        touch(list, MotionEvent.ACTION_UP, x - width * 0.7f, y);
        // Idling one second lets the row's settling scroll finish, and it must end exactly one
        // button width over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(width > 0 && row.getScrollX() == width);
        row.findViewById(R.id.item_right).performClick();
        // Only the zone row goes; the favourite with the same id stays.
        assertEquals("31 文章", rows(app));
        listShowing(zones, 0);
        click(zones, R.id.backImageView);
        assertTrue(zones.isFinishing());

        controller.resume();
        // Back on main with no zone saved, the zone pager holds one page showing zone 27, the
        // default.
        assertEquals(1, ZoneTest.zonePager(main).getAdapter().getCount());
        assertEquals(27, ZoneTest.zoneId(main));
    }
}
