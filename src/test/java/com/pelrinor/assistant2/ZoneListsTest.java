/*
 * Exercises the zone lists (news, events, strategy, player show) and the event centre, reached
 * from the main activity's tabs, against the stub server. Rows are collected from each
 * RecyclerView after the main looper's clock has been advanced so layout runs; the tall h2000dp
 * screen lets the rows asserted on be laid out as children. until wraps TestServer.waitFor and
 * advances the clock 20 ms on each check, so frames run along with replies. Later tests send
 * single steps to a dead port through serverDown to check retry views, refresh spinners, and that
 * a failed page is asked for again.
 */
package com.pelrinor.assistant2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.pelrinor.assistant2.view.adapter.ZoneAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Zone news, events, strategy, player show (from the zone page) and the event centre (from the me tab). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZoneListsTest {

    /**
     * TestServer.start starts the server once and points the app's hosts at it before any activity
     * makes a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Waits for the condition while letting frames (layout) run as well as the server's answers. */
    private static void until(Callable<Boolean> condition) throws Exception {
        // idleFor advances the looper clock, unlike a plain idle, so delayed work such as layout
        // frames also runs between checks.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** Starts the app and opens the zone tab, which shows the default zone (game 27). */
    private static MainActivity zoneTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.strategyMenuButton).performClick();
        // The zone page's headers exist only after its fragment and data are laid out.
        until(() -> main.findViewById(R.id.newsTextView) != null);
        return main;
    }

    /**
     * Returns the activity the click started, or null if the click started none.
     */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<View> rows(View root, int listId) throws Exception {
        // Advancing the clock 50 ms lets a pending layout pass run, so the list's children match
        // its data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a titleTextView are left out, so only item rows are counted and
            // indexed.
            if (list.getChildAt(i).findViewById(R.id.titleTextView) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<View> rows(Activity activity, int listId) throws Exception {
        return rows(activity.getWindow().getDecorView(), listId);
    }

    private static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * A row's click must start ArticleActivity, with the item's id passed in the "id" extra.
     */
    private static void assertOpensArticle(Activity activity, View row, int id) {
        Intent article = tap(activity, row);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(id, article.getIntExtra("id", 0));
    }

    /** The view of one strategy page, once its list has come. */
    private static View page(ZoneStrategyActivity activity, int index) throws Exception {
        // Waits until the fragment manager holds more fragments than index, meaning the pager has
        // created that page.
        until(() -> activity.getSupportFragmentManager().getFragments().size() > index);
        Fragment fragment = (Fragment) activity.contentPager.getAdapter().instantiateItem(activity.contentPager, index);
        // A page's list gets its adapter only once its articles have arrived, so the wait covers
        // both the view and that reply.
        until(() -> fragment.getView() != null
                && ((RecyclerView) fragment.getView().findViewById(R.id.strategyRecyclerView)).getAdapter() != null);
        return fragment.getView();
    }

    /**
     * Tab names are read from each tab's indicator view, in tab order.
     */
    private static List<String> tabs(ZoneStrategyActivity activity) {
        TabWidget tabs = (TabWidget) activity.findViewById(R.id.titleTabWidget);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.indicatorTextView)).getText().toString());
        }
        return names;
    }

    @Test
    public void zoneNewsAndEventsListTheGamesItemsAndATapOpensTheArticle() throws Exception {
        MainActivity main = zoneTab();
        Intent intent = tap(main, main.findViewById(R.id.newsTextView));
        // The zone tab opens on game 27 by default, and the news header passes that id on.
        assertEquals(27, intent.getIntExtra("gameId", 0));
        ZoneNewsActivity news = Robolectric.buildActivity(ZoneNewsActivity.class, intent).setup().get();
        // The adapter stays null until the first page of items has arrived.
        TestServer.waitFor(() -> news.adapter != null);
        List<View> rows = rows(news, R.id.specialsRecyclerView);
        assertEquals(Arrays.asList("梦幻西游手游全新版本今日上线", "梦幻西游手游开发者访谈：下个版本的三大改动",
                "梦幻西游手游服务器维护公告", "梦幻西游手游新资料片预告曝光"), texts(rows, R.id.titleTextView));
        // The second row opens article 1002.
        assertOpensArticle(news, rows.get(1), 1002);
        // a pull that cannot reach the server stops spinning, and the list stays
        TestServer.serverDown(() -> {
            TestServer.pull(news.swipeRefreshLayout);
            return null;
        });
        TestServer.waitFor(() -> !news.refreshing);
        assertFalse(news.swipeRefreshLayout.isRefreshing());
        // The failed refresh keeps the 4 items that were already loaded.
        assertEquals(4, news.items.size());

        intent = tap(main, main.findViewById(R.id.eventTextView));
        ZoneEventActivity events = Robolectric.buildActivity(ZoneEventActivity.class, intent).setup().get();
        TestServer.waitFor(() -> events.adapter != null);
        rows = rows(events, R.id.specialsRecyclerView);
        assertEquals(Arrays.asList("梦幻西游手游周末双倍经验活动", "梦幻西游手游新服开服礼包领取",
                "梦幻西游手游充值返利限时活动"), texts(rows, R.id.titleTextView));
        // the first is hot (badge shown), the second is neither hot nor new
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.indicatorTextView).getVisibility());
        // A row that is neither hot nor new hides its badge entirely (GONE).
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.indicatorTextView).getVisibility());
        assertOpensArticle(events, rows.get(2), 1007);
    }

    @Test
    public void zoneStrategyShowsTheZonesCategoriesAsTabsEachListingItsArticles() throws Exception {
        MainActivity main = zoneTab();
        // Walks up the parents from the strategy header to the enclosing RecyclerView to get the
        // zone page's adapter.
        View header = main.findViewById(R.id.strategyTextView);
        View list = header;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        ZoneAdapter zone = (ZoneAdapter) ((RecyclerView) list).getAdapter();
        // The tap is made only after the zone adapter holds its 5 ids, so the intent built on tap
        // sees the loaded data.
        until(() -> zone.getIds().size() == 5);
        Intent intent = tap(main, header);
        assertEquals("梦幻西游手游", intent.getStringExtra("gameName"));

        ZoneStrategyActivity strategy = Robolectric.buildActivity(ZoneStrategyActivity.class, intent).setup().get();
        // the zone page's categories are used as they are (no request, no waiting): one tab per page, four pages
        assertEquals(Arrays.asList("新手入门", "门派攻略", "副本攻略", "宠物养成"), tabs(strategy));
        // No request is made, so the loading view is already hidden once setup ends.
        assertEquals(View.GONE, strategy.loadingView.getVisibility());

        List<View> rows = rows(page(strategy, 0), R.id.strategyRecyclerView);
        assertEquals(Arrays.asList("梦幻西游手游新手入门详解", "梦幻西游手游新手入门常见问题汇总"),
                texts(rows, R.id.titleTextView));

        // Clicking the third tab moves the pager to page 2, which then loads its own list.
        strategy.tabWidget.getChildTabViewAt(2).performClick();
        assertEquals(2, strategy.contentPager.getCurrentItem());
        rows = rows(page(strategy, 2), R.id.strategyRecyclerView);
        assertEquals(Arrays.asList("梦幻西游手游副本攻略详解"), texts(rows, R.id.titleTextView));
        assertOpensArticle(strategy, rows.get(0), 1013);
    }

    @Test
    public void zonePlayerShowListsImageSetsInTwoColumnsWithTheirImageCounts() throws Exception {
        MainActivity main = zoneTab();
        Intent intent = tap(main, main.findViewById(R.id.showtimeTextView));
        ZoneShowtimeActivity show = Robolectric.buildActivity(ZoneShowtimeActivity.class, intent).setup().get();
        // All three items must have a positive status, besides the adapter being set, before their
        // rows are read.
        TestServer.waitFor(() -> show.adapter != null && show.items.size() == 3
                && show.items.get(0).getStatus() > 0 && show.items.get(1).getStatus() > 0
                && show.items.get(2).getStatus() > 0);
        List<View> rows = rows(show, R.id.specialsRecyclerView);
        assertEquals(Arrays.asList("梦幻西游手游玩家秀：精美截图合集", "梦幻西游手游同人画作精选", "梦幻西游手游线下聚会照片"),
                texts(rows, R.id.titleTextView));
        // The indicator on each row shows that image set's count.
        assertEquals(Arrays.asList("3", "4", "5"), texts(rows, R.id.indicatorTextView));
        // two columns: the first two items side by side, the third below
        assertEquals(rows.get(0).getTop(), rows.get(1).getTop());
        // The second item sits to the right of the first in the same row, and the third starts a
        // lower row.
        assertTrue(rows.get(1).getLeft() > rows.get(0).getLeft());
        assertTrue(rows.get(2).getTop() > rows.get(0).getTop());
        assertOpensArticle(show, rows.get(1), 1009);
    }

    @Test
    public void eventCentreListsEveryGamesEvents() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.userMenuButton).performClick();
        // The event centre row exists only after the me tab has been laid out.
        until(() -> main.findViewById(R.id.activityRelativeLayout) != null);
        Intent intent = tap(main, main.findViewById(R.id.activityRelativeLayout));
        EventCenterActivity events = Robolectric.buildActivity(EventCenterActivity.class, intent).setup().get();
        TestServer.waitFor(() -> events.adapter != null);
        // The event centre holds all 13 events, not one game's.
        assertEquals(13, events.events.size());
        List<View> rows = rows(events, R.id.specialsRecyclerView);
        assertEquals(Arrays.asList("星海远征新服开服礼包领取", "剑影江湖周末双倍经验活动", "极速飞车周末双倍经验活动"),
                texts(rows, R.id.titleTextView).subList(0, 3));
        // The first row opens article 1021.
        assertOpensArticle(events, rows.get(0), 1021);
    }

    @Test
    public void nextPagesAreAppendedAndAFailedPageIsAskedForAgain() throws Exception {
        // The event centre is built without an intent; its first load brings in all 13 events.
        EventCenterActivity events = Robolectric.buildActivity(EventCenterActivity.class).setup().get();
        TestServer.waitFor(() -> events.adapter != null);
        List<Integer> all = new ArrayList<>();
        // Records each event's index in order, so appended pages can be matched against the full
        // list.
        for (int i = 0; i < events.events.size(); i++) {
            all.add(events.events.get(i).getIndex());
        }
        // The first load returned everything, so no further page is expected.
        assertFalse(events.hasMore);

        // pages of 5: page 2 is events 6-10, and a third page follows
        events.listRequest.setRows(5);
        // loading is set before each call and waited back to false, which marks that page's reply
        // or failure as handled.
        events.loading = true;
        events.loadNextPage();
        TestServer.waitFor(() -> !events.loading);
        // With 5 rows per page, page 2 is events 5 to 9 of the full list, appended after the first
        // 13: size 13 + 5 = 18, and position 13 holds all.get(5).
        assertEquals(18, events.events.size());
        assertEquals(all.get(5), (Integer) events.events.get(13).getIndex());
        assertTrue(events.hasMore);

        events.loading = true;
        // The request for page 3 goes to the dead port; the failure appends nothing, so the size
        // stays 18.
        TestServer.serverDown(() -> {
            events.loadNextPage();
            return null;
        });
        TestServer.waitFor(() -> !events.loading);
        assertEquals(18, events.events.size());

        // the failed page 3 is asked for again, not page 4
        events.loading = true;
        // The retry reaches the server again, so page 3 can now arrive.
        events.loadNextPage();
        TestServer.waitFor(() -> !events.loading);
        // Page 3 holds events 10 to 12, only 3 of 13: size 18 + 3 = 21, position 18 holds
        // all.get(10), and the short page leaves hasMore false.
        assertEquals(21, events.events.size());
        assertEquals(all.get(10), (Integer) events.events.get(18).getIndex());
        assertFalse(events.hasMore);
    }

    @Test
    public void withTheServerDownEachListShowsRetryWhichLoadsItThenPullingRefills() throws Exception {
        // Game 31 with empty category lists, so the strategy page has no categories handed to it.
        Intent zone = new Intent().putExtra("gameId", 31).putExtra("gameName", "星海远征")
                .putIntegerArrayListExtra("categoryIds", new ArrayList<Integer>())
                .putStringArrayListExtra("categoryNames", new ArrayList<String>());
        // Only each activity's first request is made inside serverDown; later requests go to the
        // restored server.
        ZoneEventActivity events = TestServer.serverDown(() -> Robolectric.buildActivity(ZoneEventActivity.class, zone).setup().get());
        ZoneShowtimeActivity show = TestServer.serverDown(() -> Robolectric.buildActivity(ZoneShowtimeActivity.class, zone).setup().get());
        ZoneStrategyActivity strategy = TestServer.serverDown(() -> Robolectric.buildActivity(ZoneStrategyActivity.class, zone).setup().get());
        TestServer.waitFor(() -> events.noNetworkView.isShown() && show.noNetworkView.isShown()
                && strategy.noNetworkView.isShown());
        assertNull(events.adapter);
        assertEquals(View.GONE, events.loadingView.getVisibility());
        // With its first request failed, the strategy page has no tabs.
        assertEquals(0, tabs(strategy).size());

        // These retry clicks happen after serverDown has returned, so their requests reach the
        // stub server.
        events.noNetworkView.performClick();
        show.noNetworkView.performClick();
        strategy.noNetworkView.performClick();
        TestServer.waitFor(() -> events.adapter != null && show.adapter != null && !tabs(strategy).isEmpty());
        assertEquals(View.GONE, events.noNetworkView.getVisibility());
        assertEquals(Arrays.asList("星海远征新服开服礼包领取", "星海远征周末双倍经验活动"),
                texts(rows(events, R.id.specialsRecyclerView), R.id.titleTextView));
        assertEquals(2, texts(rows(show, R.id.specialsRecyclerView), R.id.titleTextView).size());
        // too few categories were handed over, so they come from the server
        assertEquals(Arrays.asList("开局指南", "舰船搭配", "星系争夺", "科技路线"), tabs(strategy));
        // The first strategy page for game 31 lists a single article.
        assertEquals(1, rows(page(strategy, 0), R.id.strategyRecyclerView).size());

        // pull to refresh: the first page again, in place of the old one
        SwipeRefreshLayout pull = events.swipeRefreshLayout;
        // TestServer.pull reads SwipeRefreshLayout's private listener by reflection and calls it,
        // as a full pull gesture would.
        TestServer.pull(pull);
        // refreshing is already true right after the pull, before the reply arrives.
        assertTrue(events.refreshing);
        TestServer.waitFor(() -> !events.refreshing);
        assertFalse(pull.isRefreshing());
        // The refresh replaces the list with the first page, so it still holds 2 items rather than
        // 4.
        assertEquals(2, events.items.size());

        // a pull that cannot reach the server stops spinning too
        TestServer.serverDown(() -> {
            TestServer.pull(pull);
            return null;
        });
        TestServer.waitFor(() -> !events.refreshing);
        assertFalse(pull.isRefreshing());
    }
}
