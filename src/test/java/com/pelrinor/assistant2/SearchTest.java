/*
 * Exercises the search tab, content pager page 2, of a MainActivity started through
 * HomeFeedTest.start. Covered are the game list, the hot-word panel and its shuffle, keyword
 * search with results or the no-match view, and the no-network view with retry. TestServer blocks
 * cut the server off, send empty replies or send short data, and SerialStore's "game" key holds
 * the cached game list. Words on screen are read by words, which collects the text of shown views
 * that carry a tag, so hidden words never count.
 */
package com.pelrinor.assistant2;

import static com.pelrinor.assistant2.HomeFeedTest.assertGameOpened;
import static com.pelrinor.assistant2.HomeFeedTest.row;
import static com.pelrinor.assistant2.HomeFeedTest.start;
import static com.pelrinor.assistant2.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrinor.assistant2.util.SerialStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The search tab: game list, hot words and keyword search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The ten hot words the server sends; every word shown must come from this list.
     */
    private static final List<String> HOT_WORDS = Arrays.asList(
            "梦幻西游", "星海", "江湖", "萌宠", "飞车", "三国", "卡牌", "策略", "赛车", "礼包");

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void searchTabListsGamesAndAHotWordFindsTheMatchingGames() throws Exception {
        MainActivity activity = start();
        View page = openSearchTab(activity);
        RecyclerView games = page.findViewById(R.id.strategyRecyclerView);
        // Six games in the list; row 1 opens game 31.
        waitForRows(games, 6);
        assertEquals("梦幻西游手游", text(row(games, 0), R.id.gameNameTextView));
        row(games, 1).performClick();
        assertGameOpened(activity, 31, "星海远征");

        // the search box shows nine of the server's hot words; the shuffle button draws them anew
        page.findViewById(R.id.searchLinearLayout).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.contentLinearLayout).getVisibility());
        assertEquals(View.GONE, activity.menuGroup.getVisibility());
        ViewGroup hot = page.findViewById(R.id.hotWordLinearLayout);
        // Nine of the ten words are shown, so exactly one is left out.
        TestServer.waitFor(() -> words(hot).size() == 9);
        View firstRow = ((ViewGroup) page.findViewById(R.id.hotWordTable)).getChildAt(0);
        page.findViewById(R.id.hotWordButton).performClick();
        // Shuffling rebuilds the table, so its first row is a new view, and the nine words stay
        // distinct and from HOT_WORDS.
        assertNotSame(firstRow, ((ViewGroup) page.findViewById(R.id.hotWordTable)).getChildAt(0));
        assertEquals(9, new HashSet<>(words(hot)).size());
        assertTrue(HOT_WORDS.containsAll(words(hot)));

        // a hot word searches by keyword and lists the matching games (one word of ten is left out)
        boolean strategy = words(hot).contains("策略");
        hot.findViewWithTag(strategy ? "策略" : "赛车").performClick();
        RecyclerView results = page.findViewById(R.id.searchResultRecyclerView);
        // The keyword 策略 matches two games, the first being game 31; 赛车 matches one, game 48.
        waitForRows(results, strategy ? 2 : 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loadingProgressBarLinearLayout).getVisibility());
        row(results, 0).performClick();
        assertGameOpened(activity, strategy ? 31 : 48, strategy ? "星海远征" : "极速飞车");
    }

    @Test
    public void keyboardSearchWithoutMatchShowsHotWordsAndGamesAndClearCancelAndEmptyWork() throws Exception {
        MainActivity activity = start();
        View page = openSearchTab(activity);
        waitForRows(page.findViewById(R.id.strategyRecyclerView), 6);
        page.findViewById(R.id.searchLinearLayout).performClick();
        TestServer.waitFor(() -> words(page.findViewById(R.id.hotWordLinearLayout)).size() == 9);
        EditText input = page.findViewById(R.id.searchEditText);
        View clear = page.findViewById(R.id.clearImageView);
        View noMatch = page.findViewById(R.id.searchNoMatchLinearLayout);

        // an empty keyword sends nothing and says so
        assertEquals(View.INVISIBLE, clear.getVisibility());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword shows a toast and no request is made.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        // no game matches: six hot words and the recommended games
        input.setText("礼包");
        // Typing makes the clear button visible.
        assertEquals(View.VISIBLE, clear.getVisibility());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 礼包 matches no game, so the no-match view replaces the hot-word panel.
        TestServer.waitFor(() -> noMatch.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.hotWordLinearLayout).getVisibility());
        // The no-match view has its own table of six distinct hot words, all from HOT_WORDS.
        List<String> words = words(page.findViewById(R.id.hotWordTable2));
        assertEquals(6, new HashSet<>(words).size());
        assertTrue(HOT_WORDS.containsAll(words));
        ViewGroup recommended = page.findViewById(R.id.tuijianTable);
        // Six recommended games; the third opens game 35.
        assertEquals(6, recommended.getChildCount());
        recommended.getChildAt(2).performClick();
        assertGameOpened(activity, 35, "剑影江湖");

        // clear empties the box; cancel goes back to the hot words, then closes the search
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        // The first cancel leaves the no-match view for the hot words; the second closes the
        // search and brings back the content and the menu.
        page.findViewById(R.id.cancelTextView).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.hotWordLinearLayout).getVisibility());
        assertEquals(View.GONE, noMatch.getVisibility());
        page.findViewById(R.id.cancelTextView).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.hotWordContainer).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.contentLinearLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.menuGroup.getVisibility());
    }

    @Test
    public void gameListComesFromTheCacheFirstAndFailuresShowTheNoNetworkViewThatRetries() throws Exception {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        // The game list must be cached before the server goes down.
        TestServer.waitFor(() -> SerialStore.readObject(app, "game") != null);
        View page = TestServer.serverDown(() -> {
            // game cache present: the list comes from it
            View cached = openSearchTab(start());
            waitForRows(cached.findViewById(R.id.strategyRecyclerView), 6);
            // a search that cannot reach the server shows the no-network view
            cached.findViewById(R.id.searchLinearLayout).performClick();
            EditText input = cached.findViewById(R.id.searchEditText);
            input.setText("星海");
            // The keyword search cannot reach the server, so the no-network view shows even with
            // the list cached.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View offline = cached.findViewById(R.id.noNetworkFrameLayout);
            TestServer.waitFor(() -> offline.getVisibility() == View.VISIBLE);

            // no cache: the no-network view
            app.deleteFile("game");
            View uncached = openSearchTab(start());
            View offline2 = uncached.findViewById(R.id.noNetworkFrameLayout);
            TestServer.waitFor(() -> offline2.getVisibility() == View.VISIBLE);
            // The uncached page is returned so the retries below run against it once the server is
            // back.
            return uncached;
        });
        // a retry answered with an empty body fails the same way
        TestServer.emptyReplies(() -> page.findViewById(R.id.noNetworkFrameLayout).performClick());
        View loading = page.findViewById(R.id.loadingProgressBarLinearLayout);
        TestServer.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.noNetworkFrameLayout).getVisibility());

        // a tap retries, now that the server is back
        page.findViewById(R.id.noNetworkFrameLayout).performClick();
        // The loading view shows as soon as the tap is handled, before any reply.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loadingProgressBarLinearLayout).getVisibility());
        waitForRows(page.findViewById(R.id.strategyRecyclerView), 6);
        assertEquals(View.GONE, page.findViewById(R.id.noNetworkFrameLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loadingProgressBarLinearLayout).getVisibility());
        // The successful reply is stored again under game.
        assertNotNull(SerialStore.readObject(app, "game"));
    }

    @Test
    public void aShortHotWordListWithARepeatShowsEachWordOnceAlsoWhenNothingMatches() throws Exception {
        List<String> distinct = Arrays.asList("江湖", "萌宠", "飞车", "三国");
        // The short hot-word list has a repeat, and the panel shows four distinct words.
        TestServer.fewData(() -> {
            View page = openSearchTab(start());
            page.findViewById(R.id.searchLinearLayout).performClick();
            // four words: a full row and a row of one
            TestServer.waitFor(() -> words(page.findViewById(R.id.hotWordLinearLayout)).size() == 4);
            assertEquals(new HashSet<>(distinct), new HashSet<>(words(page.findViewById(R.id.hotWordTable))));

            EditText input = page.findViewById(R.id.searchEditText);
            input.setText("礼包");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            TestServer.waitFor(() -> page.findViewById(R.id.searchNoMatchLinearLayout).getVisibility() == View.VISIBLE);
            // The no-match table shows the same four words, each once.
            List<String> words = words(page.findViewById(R.id.hotWordTable2));
            assertEquals(4, words.size());
            assertEquals(new HashSet<>(distinct), new HashSet<>(words));
            return null;
        });
    }

    @Test
    public void hotWordsThatComeAfterTheScreenWasClosedAreLeftUnused() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        openSearchTab(main.get());
        // The whole activity is destroyed right after the tab opens, before the hot words arrive.
        main.pause().stop().destroy();
        // About two seconds of wall-clock waiting let the late reply land; with no assertion, the
        // test fails only if handling that reply throws.
        long end = System.currentTimeMillis() + 2000;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static View openSearchTab(MainActivity activity) throws Exception {
        activity.findViewById(R.id.searchMenuButton).performClick();
        TestServer.waitFor(() -> true);
        // Page 2 of the content pager is the search tab.
        assertEquals(2, activity.contentPager.getCurrentItem());
        return ((Fragment) activity.contentPager.getAdapter().instantiateItem(activity.contentPager, 2)).getView();
    }

    private static void waitForRows(RecyclerView list, int count) throws Exception {
        // The adapter can be null until the first data arrives, and a bound holder 0 means rows
        // are laid out.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(0) != null);
    }

    /** The words on the tappable tags shown under parent. */
    private static List<String> words(View parent) {
        List<String> words = new ArrayList<>();
        // A tagged view counts only while it and all its parents are visible, and it is read as a
        // TextView. A tagged but hidden view falls to the ViewGroup branch, so only its shown
        // descendants can count.
        if (parent.getTag() != null && parent.isShown()) {
            words.add(((TextView) parent).getText().toString());
        } else if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                words.addAll(words(((ViewGroup) parent).getChildAt(i)));
            }
        }
        return words;
    }
}
