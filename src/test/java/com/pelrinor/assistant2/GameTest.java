/*
 * Robolectric tests of the game list, the game detail screen and the screenshot viewer, with
 * helpers shared from ZoneTest and TestServer. Game data comes from the TestServer, and game 31's
 * name, summary and files under DIR31 are the values asserted. The detail screen is started for a
 * result with request code 6637 from the home tile or the list. Because the shadow does not
 * deliver results, the tests pass RESULT_OK back by hand with receiveResult. The cache test uses
 * serverDown to run a block while the server is unreachable, along with the "game" file that
 * SerialStore keeps as the offline copy.
 */
package com.pelrinor.assistant2;

import static com.pelrinor.assistant2.TestServer.serverDown;
import static com.pelrinor.assistant2.TestServer.text;
import static com.pelrinor.assistant2.TestServer.waitFor;
import static com.pelrinor.assistant2.ZoneTest.DIR31;
import static com.pelrinor.assistant2.ZoneTest.click;
import static com.pelrinor.assistant2.ZoneTest.loaded;
import static com.pelrinor.assistant2.ZoneTest.open;
import static com.pelrinor.assistant2.ZoneTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrinor.assistant2.util.SerialStore;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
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
public class GameTest {
    /**
     * The summary of game 31 as served. It is compared with the list row, the intent extra and the
     * start of the details text.
     */
    static final String SUMMARY31 = "星际舰队策略对战，建设基地征服星系";

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static RecyclerView rows(GameListActivity list) {
        return (RecyclerView) list.findViewById(R.id.strategyRecyclerView);
    }

    /** Taps the second home tile (game 31) and opens the game screen it asks for, details shown. */
    private static GameActivity openGameFromHomeTile(MainActivity main) throws Exception {
        ThisApplication app = (ThisApplication) main.getApplication();
        // Clicking before the id-to-name map is loaded and the tile has its listener would start
        // nothing.
        waitFor(() -> app.getIdNames() != null && main.findViewById(R.id.grid_cell2).hasOnClickListeners());
        click(main, R.id.grid_cell2);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(6637, started.requestCode);
        GameActivity game = open(GameActivity.class, started.intent);
        // Waits until the details adapter is set and at least one row is laid out.
        waitFor(() -> game.recyclerView.getAdapter() != null && game.recyclerView.getChildCount() > 0);
        return game;
    }

    @Test
    public void gameListFromTheZonePageShowsAllGamesAndOpensOne() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.strategyMenuButton);
        // The add button on the first zone row opens the game list.
        ZoneTest.zoneList(main).getChildAt(0).findViewById(R.id.addImageView).performClick();
        GameListActivity list = open(GameListActivity.class, shadowOf(main).getNextStartedActivity());
        // More than one child is needed because row 1, game 31, is read next.
        waitFor(() -> rows(list).getAdapter() != null && rows(list).getChildCount() > 1);
        assertEquals(6, rows(list).getAdapter().getItemCount());
        View row = rows(list).getChildAt(1);
        assertEquals("星海远征", text(row, R.id.gameNameTextView));
        assertEquals(SUMMARY31, text(row, R.id.summaryTextView));

        row.performClick();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(6637, started.requestCode);
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(31, intent.getIntExtra("gameId", 0));
        // The three extras are joined with "|" so that one assertion checks all of them.
        assertEquals("星海远征|" + url(DIR31 + "zs-icon.png") + "|" + SUMMARY31, intent.getStringExtra("gameName")
                + "|" + intent.getStringExtra("gameIcon") + "|" + intent.getStringExtra("gameSummary"));
        // the game screen answering OK (its zone was entered) closes the list too
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void gameListUsesTheCacheFirstAndRetriesAfterAFailure() throws Exception {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        // Waits until a copy of the game list is stored under "game", so the offline open below
        // has a cache to read.
        waitFor(() -> SerialStore.readObject(app, "game") != null);
        GameListActivity list = serverDown(() -> {
            // With the server down, the cached copy alone still gives 6 rows.
            assertEquals(6, rows(open(GameListActivity.class, null)).getAdapter().getItemCount());

            // Without the cache and without a server, the next list shows the no-network view,
            // hides loading and sets no adapter.
            app.deleteFile("game");
            GameListActivity uncached = open(GameListActivity.class, null);
            waitFor(() -> uncached.noNetworkView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, uncached.loadingView.getVisibility());
            assertNull(rows(uncached).getAdapter());
            // The list is handed out of serverDown so that the retry runs with the server back up.
            return uncached;
        });

        // Tapping the no-network view retries. Loading shows at once, then hides when the 6 rows
        // arrive and the cache is written again.
        list.noNetworkView.performClick();
        assertEquals(View.VISIBLE, list.loadingView.getVisibility());
        waitFor(() -> list.loadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.noNetworkView.getVisibility());
        assertEquals(6, rows(list).getAdapter().getItemCount());
        assertTrue(SerialStore.readObject(app, "game") != null);
    }

    @Test
    public void addingAZoneFromGameDetailsOpensTheZoneTabAtIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        GameActivity game = openGameFromHomeTile(main);
        // main stays paused while the game screen is in front and is resumed only after its result
        // is passed back.
        controller.pause();
        assertEquals("星海远征", text(game, R.id.gameNameTextView));
        assertEquals("策略塔防 | 286M", text(game, R.id.infoTextView));
        assertTrue(text(game, R.id.summaryTextView).startsWith("星海远征：" + SUMMARY31));
        assertEquals(View.VISIBLE, game.downloadButton.getVisibility());
        waitFor(() -> loaded(game.findViewById(R.id.gameImageView)) && loaded(game.recyclerView.getChildAt(0)));

        // The first tap stores the zone and relabels the button. With a single row, group_concat
        // adds no separator, so the equality also proves myzones holds exactly one row, with type
        // "我的专区" and par1 set to the DIR31 URL.
        click(game, R.id.addButton);
        assertEquals("进入专区", text(game, R.id.addButton));
        assertEquals("31|星海远征|" + url(DIR31 + "zs-icon.png") + "|" + game.getIntent().getStringExtra("gameSummary")
                + "|我的专区|" + url(DIR31), DatabaseUtils.stringForQuery(main.openOrCreateDatabase("database.db", 0, null),
                "select group_concat(id||'|'||name||'|'||imgurl||'|'||article||'|'||type||'|'||par1) from myzones", null));

        // A second tap enters the zone: the screen finishes with RESULT_OK.
        click(game, R.id.addButton);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        shadowOf(main).receiveResult(game.getIntent(), Activity.RESULT_OK, null);
        // After the result and the resume, the pager is on page 1, the zone tab, with the new zone
        // first.
        controller.resume();
        assertEquals(1, main.contentPager.getCurrentItem());
        assertEquals("星海远征", text(ZoneTest.zoneList(main).getChildAt(0), R.id.titleTextView));

        // the game screen opened again knows the zone: its first tap enters it
        controller.pause();
        GameActivity again = open(GameActivity.class, game.getIntent());
        // A 20 ms idle lets the reopened screen find the stored zone before its label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("进入专区", text(again, R.id.addButton));
        click(again, R.id.addButton);
        assertTrue(again.isFinishing());
    }

    @Test
    public void screenshotViewerShowsTheTappedShotSwipesAndCloses() throws Exception {
        GameActivity game = openGameFromHomeTile(open(MainActivity.class, null));
        // Scrolling brings position 2 into layout, so it has a view holder to tap.
        game.recyclerView.scrollToPosition(2);
        waitFor(() -> game.recyclerView.findViewHolderForAdapterPosition(2) != null);
        game.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        String[] urls = intent.getStringArrayExtra("urls");
        // Tapping the third shot passes all four URLs and position 2 to the viewer.
        assertEquals(4, urls.length);
        assertEquals(url(DIR31 + "images/shot3.jpg"), urls[2]);
        assertEquals(2, intent.getIntExtra("position", -1));

        SnapshotViewerActivity viewer = open(SnapshotViewerActivity.class, intent);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.contentPager);
        CirclePageIndicator dots = (CirclePageIndicator) viewer.findViewById(R.id.snapshotIndicator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // The indicator's current dot is read through reflection and must follow the pager.
        assertEquals(2, currentDot(dots));
        // Child 0 is whichever page the pager laid out first, not necessarily position 0.
        waitFor(() -> loaded(pager.getChildAt(0).findViewById(R.id.image)));

        pager.beginFakeDrag();
        // A fake drag left by 60% of the width, followed by a 1 s idle, settles the pager on the
        // next page, 3.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, currentDot(dots));

        // Tapping a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    private static int currentDot(CirclePageIndicator dots) throws Exception {
        // mCurrentPage is a private field of the indicator library, so this lookup fails if that
        // name changes.
        Field f = CirclePageIndicator.class.getDeclaredField("mCurrentPage");
        f.setAccessible(true);
        return f.getInt(dots);
    }
}
