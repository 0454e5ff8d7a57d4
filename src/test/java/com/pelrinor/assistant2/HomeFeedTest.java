/*
 * Drives the first tab's article feed through MainActivity under Robolectric, with TestServer
 * answering requests, or cutting the server off, or sending short data around a block of steps.
 * Each test starts the activity and waits in firstPage until the header and first page are bound.
 * It then taps views and checks the Intent each tap starts, taken from the shadow activity's queue
 * of started activities. Adapter positions follow one layout: the header at 0, the articles after
 * it and a footer at the end, so 32 items mean 30 articles. Replies cached by SerialStore under
 * the PRELOADED keys let a later start fill the feed with the server down.
 */
package com.pelrinor.assistant2;

import static com.pelrinor.assistant2.TestServer.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.view.BannerPager;
import com.pelrinor.assistant2.view.adapter.MainAdapter;
import com.pelrinor.assistant2.view.adapter.BannerPagerAdapter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The home feed (first tab) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * SerialStore keys that waitForPreload waits on; the no-network test deletes all four so
     * nothing can come from the cache.
     */
    private static final String[] PRELOADED = {"game", "banner", "article", "hotword"};

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void firstStartShowsEverySectionAndEachTapOpensItsScreen() throws Exception {
        MainActivity activity = start();
        RecyclerView list = firstPage(activity);
        // Adapter position 0 is the header holding the banner, the game tiles and the
        // recommendations.
        View header = list.findViewHolderForAdapterPosition(0).itemView;

        // banner: the server's three banners, moving on by itself every 3 s
        BannerPager banner = header.findViewById(R.id.bannerViewPager);
        // The count checked is getRealCount, not the adapter's item count, so only the banners the
        // server sent are counted.
        assertEquals(3, ((BannerPagerAdapter) banner.getAdapter()).getRealCount());
        // visiblePage is null until a page sits at the pager's scroll offset with a width, so the
        // tap waits for layout.
        TestServer.waitFor(() -> visiblePage(banner) != null);
        visiblePage(banner).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so later checks see only
        // newer starts; 1006 is the article id of the banner in view.
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(1006, article.getIntExtra("id", 0));
        // (a late image-set reply rebinds the header, which starts the banner over)
        int page = banner.getCurrentItem();
        TestServer.waitFor(() -> {
            // The main looper's clock moves only when idled, and each check advances it 500 ms, so
            // 3 s take six checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return banner.getCurrentItem() == page + 1;
        });

        // game tiles: the first four games; the third tile's text is cut to 5 characters
        ViewGroup tiles = header.findViewById(R.id.irregularGrid);
        // The same four cell ids serve both the tile grid and the recommendation grid.
        int[] cells = {R.id.grid_cell1, R.id.grid_cell2, R.id.grid_cell3, R.id.grid_cell4};
        String[] games = {"梦幻西游手游", "星海远征", "剑影江湖", "萌宠大作战"};
        for (int i = 0; i < 4; i++) {
            assertEquals(games[i], text(tiles.findViewById(cells[i]), R.id.titleTextView));
        }
        // Only the third tile's clip view is checked: five characters followed by three dots.
        assertEquals("即时动作武...", text(tiles.findViewById(cells[2]), R.id.clipTextView));
        tiles.findViewById(cells[1]).performClick();
        // Game taps start GameActivity for a result; assertGameOpened checks the request code, the
        // game id 31 and the name that screen then shows.
        assertGameOpened(activity, 31, "星海远征");

        // recommendations: order "recom", four rows
        ViewGroup recommended = header.findViewById(R.id.recommendationGrid);
        assertEquals("星海远征新服开服礼包领取", text(recommended.findViewById(cells[0]), R.id.titleTextView));
        recommended.findViewById(cells[1]).performClick();
        // The second recommendation starts a screen whose id extra is article 1051.
        assertEquals(1051, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));

        // article list: newest first, "新" within the hour; a tap opens the article page
        View row = row(list, 1);
        // Position 1 is the newest article, the first row under the header.
        assertEquals("新", text(row, R.id.indicatorTextView));
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Rows open ArticleActivity, passing the row's clip and an image address built from the
        // server host and the attachment path.
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("梦幻西游手游最新消息，一起来看看。", opened.getStringExtra("clip"));
        assertEquals("http://" + TestServer.server.host() + "/data/attachment/news/1001.jpg",
                opened.getStringExtra("imgurl"));
        // Building the article screen from the same intent shows that its WebView loads the page
        // for article 1001 on that host.
        ArticleActivity reader = Robolectric.buildActivity(ArticleActivity.class, opened).setup().get();
        assertEquals("http://" + TestServer.server.host() + "/news_1001.html",
                shadowOf((WebView) reader.findViewById(R.id.articleWebView)).getLastLoadedUrl());
    }

    @Test
    public void imageSetRowShowsItsImagesAndOpensTheViewerAtTheTappedOne() throws Exception {
        MainActivity activity = start();
        RecyclerView list = firstPage(activity);
        // item 12 of the list (adapter position 12) is image set 1066 with 4 images
        row(list, 12);
        // The indicator reads 4 only once the set's pictures have arrived; the holder is looked up
        // again on each check because scrolling can rebind it.
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(12) != null
                && "4".equals(text(list.findViewHolderForAdapterPosition(12).itemView, R.id.indicatorTextView)));
        // Tapping the second image cell starts the viewer with zero-based position 1 and the set's
        // four image addresses in order.
        list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.setImg2ImageView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(1066, intent.getIntExtra("id", 0));
        String base = "http://" + TestServer.server.host() + "/data/attachment/show/1066_";
        assertArrayEquals(new String[] {base + "1.jpg", base + "2.jpg", base + "3.jpg", base + "4.jpg"},
                intent.getStringArrayExtra("urls"));
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // The viewer shows the one-based place over the total, so position 1 of 4 reads 2/4.
        assertEquals("2/4", text(viewer.getWindow().getDecorView(), R.id.indicatorTextView));

        // the row bound again before the set's pictures have come opens nothing
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(12);
        ((MainAdapter) list.getAdapter()).getUrlCache().remove(1066);
        list.getAdapter().onBindViewHolder(holder, 12);
        holder.itemView.performClick();
        // The viewer intent was already taken off the queue, so null means this tap started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scrollingNearTheEndLoadsPagesUntilTheLastAndAFailedPageIsAskedAgain() throws Exception {
        MainActivity activity = start();
        RecyclerView list = firstPage(activity);

        // page 2 fails: the next scroll asks for page 2 again, not page 3
        TestServer.serverDown(() -> {
            // Position 31 is the footer of the 32-item first page; reaching it with the server off
            // makes the page 2 request fail.
            row(list, 31);
            scrollAtEnd(list);
            return null;
        });
        // waitForCount scrolls at the end on every check, so once the server is back the repeated
        // request brings page 2: 1 header + 60 articles + 1 footer = 62.
        waitForCount(list, 62);
        // Position 31 is now the first row of the second page, and finding article 1012 there
        // shows that page 2 was fetched rather than skipped.
        assertEquals("1012", idAt(activity, list, 31));
        // 30 + 30 + 11 = 71 articles, plus header and footer, gives 73.
        waitForCount(list, 73);   // 71 articles: page 3 is the last
        // at the last page the footer's spinner is gone and scrolling asks for nothing more
        for (int i = 0; i < 5; i++) {
            scrollAtEnd(list);
            // Each wait has a condition that is already true, so it only lets queued work run
            // before the count is checked again.
            TestServer.waitFor(() -> true);
        }
        assertEquals(73, list.getAdapter().getItemCount());
        // Position 72 is the footer, the last of the 73 items.
        assertEquals(View.GONE, row(list, 72).findViewById(R.id.loadingProgressBar).getVisibility());

        // pull to refresh: back to the first page from the server
        // (what a pull past the trigger distance does: spin and call the refresh listener)
        SwipeRefreshLayout swipe = feed(activity).findViewById(R.id.strategySwipeRefreshLayout);
        TestServer.pull(swipe);
        // Refresh drops the loaded pages: the count goes from 73 back to 32 and position 1 is
        // article 1001 again.
        TestServer.waitFor(() -> !swipe.isRefreshing());
        assertEquals(32, list.getAdapter().getItemCount());
        assertEquals("1001", idAt(activity, list, 1));

        // a refresh that brings fewer than four games ends as well
        TestServer.fewData(() -> {
            TestServer.pull(swipe);
            return null;
        });
        // Only the end of refreshing is checked: the short reply must not leave the spinner
        // turning.
        TestServer.waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void laterStartShowsEverySectionFromTheCachesAndPagesOnFromThem() throws Exception {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        // Every preloaded reply is stored before the first start.
        waitForPreload(app);
        firstPage(start());
        // the first start's own pages (30 rows) are stored and no cache write is under way
        TestServer.waitFor(() -> SerialStore.readObject(app, "article_jp") != null
                && ((P10005ListRes) SerialStore.readObject(app, "article")).getDataSize() == 30
                && !Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                        .anyMatch(e -> e.getClassName().endsWith(".ResponseRunnable")));

        // serverDown returns what its block returns, here the second MainActivity, which must fill
        // the feed from SerialStore alone.
        MainActivity later = TestServer.serverDown(HomeFeedTest::start);
        View feed = feed(later);
        RecyclerView list = feed.findViewById(R.id.strategyRecyclerView);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The cached data hides the loading view even though no reply came.
        assertEquals(View.GONE, feed.findViewById(R.id.loadingProgressBarLinearLayout).getVisibility());
        // 32 items again: the header, the 30 cached rows and the footer.
        assertEquals(32, list.getAdapter().getItemCount());
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        BannerPager banner = header.findViewById(R.id.bannerViewPager);
        assertEquals(3, ((BannerPagerAdapter) banner.getAdapter()).getRealCount());
        assertEquals("梦幻西游手游", text(header.findViewById(R.id.grid_cell1), R.id.titleTextView));
        assertEquals("星海远征新服开服礼包领取",
                text(header.findViewById(R.id.recommendationGrid).findViewById(R.id.grid_cell1), R.id.titleTextView));

        // the next page follows the 30 cached rows
        list.scrollToPosition(28);
        waitForCount(list, 62);
        assertEquals("1012", idAt(later, list, 31));
    }

    @Test
    public void withTheServerDownAndNoCacheTheNoNetworkViewShowsAndATapRetries() throws Exception {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        waitForPreload(app);
        // Deleting every preloaded key leaves the feed with no cache to fall back on.
        for (String key : PRELOADED) {
            app.deleteFile(key);
        }
        MainActivity activity = TestServer.serverDown(() -> {
            MainActivity started = start();
            View offline = feed(started).findViewById(R.id.noNetworkFrameLayout);
            // The offline view is awaited inside the block, while the server is still down.
            TestServer.waitFor(() -> offline.getVisibility() == View.VISIBLE);
            return started;
        });
        View feed = feed(activity);
        // The loading view is hidden while the no-network view shows.
        assertEquals(View.GONE, feed.findViewById(R.id.loadingProgressBarLinearLayout).getVisibility());
        // After serverDown returns, a tap hides the no-network view at once and asks again; the
        // first page then loads with article 1001 at position 1.
        feed.findViewById(R.id.noNetworkFrameLayout).performClick();
        assertEquals(View.GONE, feed.findViewById(R.id.noNetworkFrameLayout).getVisibility());
        assertEquals("1001", idAt(activity, firstPage(activity), 1));
    }

    /**
     * setup takes the activity through create, start, resume and becoming visible; SearchTest uses
     * this too.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View feed(MainActivity activity) {
        // Asks the content pager's adapter for item 0 and returns that fragment's view, where the
        // feed's list, loading view, offline view and refresh layout are found.
        return ((Fragment) activity.contentPager.getAdapter().instantiateItem(activity.contentPager, 0)).getView();
    }

    /** The article list once the first page and the header are shown. */
    private static RecyclerView firstPage(MainActivity activity) throws Exception {
        RecyclerView list = feed(activity).findViewById(R.id.strategyRecyclerView);
        View loading = feed(activity).findViewById(R.id.loadingProgressBarLinearLayout);
        // 32 items are the header, 30 articles and the footer. A non-empty recommendation title
        // shows the header was bound with data and not only created.
        TestServer.waitFor(() -> loading.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 32
                && list.findViewHolderForAdapterPosition(0) != null
                && !text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recommendationGrid),
                        R.id.titleTextView).isEmpty());
        return list;
    }

    private static void waitForCount(RecyclerView list, int count) throws Exception {
        // Scrolling on each check repeats the end-of-list trigger, so a page whose request failed
        // is asked for again.
        TestServer.waitFor(() -> {
            scrollAtEnd(list);
            return list.getAdapter().getItemCount() == count;
        });
    }

    /** A small swipe down and up at the end of the list. */
    private static void scrollAtEnd(RecyclerView list) {
        // After jumping to the last item, the 20-pixel move up and back gives scroll listeners a
        // nonzero vertical delta and leaves the list at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, -20);
        list.scrollBy(0, 20);
    }

    /** The article id a row opens. */
    private static String idAt(MainActivity activity, RecyclerView list, int position) throws Exception {
        // The started intent is consumed here, so a caller cannot read it again.
        row(list, position).performClick();
        return String.valueOf(shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }

    static void assertGameOpened(MainActivity activity, int id, String name) {
        // Takes the next for-result start off the shadow's queue; 6637 is the request code checked
        // for every game tap.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6637, started.requestCode);
        assertEquals(id, started.intent.getIntExtra("gameId", 0));
        // Building GameActivity from the captured intent shows that its extras are enough for it
        // to display the game's name.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started.intent).setup().get();
        assertEquals(name, text(game.getWindow().getDecorView(), R.id.gameNameTextView));
    }

    static View row(RecyclerView list, int position) throws Exception {
        // Holders exist only for laid-out rows, so the list scrolls first and the wait covers the
        // layout pass.
        list.scrollToPosition(position);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View visiblePage(BannerPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page in view is the child whose left edge equals the pager's horizontal scroll;
            // a zero width means it has not been laid out yet.
            if (child.getLeft() == pager.getScrollX() && child.getWidth() > 0) {
                return child;
            }
        }
        return null;
    }

    /** Waits until the start-up preload has stored its replies. */
    private static void waitForPreload(ThisApplication app) throws Exception {
        // Keys are awaited one after another, and each wait ends when SerialStore can read the
        // object back.
        for (String key : PRELOADED) {
            TestServer.waitFor(() -> SerialStore.readObject(app, key) != null);
        }
    }
}
