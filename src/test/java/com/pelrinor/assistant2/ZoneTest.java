/*
 * Robolectric tests of the main screen's zone tab, run against a TestServer started once for the
 * whole class. The helpers reach the tab through the main content pager's item 1, then the inner
 * zone pager's current fragment. From that fragment they read the zone id (the index of the
 * Article stored under "data" in its arguments) and its recycler list, once laid out. The tests
 * check the header and recommended rows, keeping the shown zone across pause and resume through
 * the application's current zone id, requesting again after the server was down, and reopening the
 * activity in the same process.
 */
package com.pelrinor.assistant2;

import static com.pelrinor.assistant2.TestServer.serverDown;
import static com.pelrinor.assistant2.TestServer.text;
import static com.pelrinor.assistant2.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.zone.pager.adapter.ZonePagerAdapter;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.adapter.ZoneAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZoneTest {
    /**
     * Server directories for zones 31 and 42, used by saveZone to build each zone's icon URL and
     * type URL.
     */
    static final String DIR31 = "/data/apps/1f/02/2015052014300112/";
    static final String DIR42 = "/data/apps/a0/9e/2015050811204533/";

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Reads a private boolean field by name through reflection; getDeclaredField looks only at the
     * fragment's own class, so a field declared in a superclass throws NoSuchFieldException.
     */
    private static boolean loading(Fragment page, String flag) throws Exception {
        Field f = page.getClass().getDeclaredField(flag);
        f.setAccessible(true);
        return f.getBoolean(page);
    }

    static String url(String path) {
        return "http://" + TestServer.server.host() + path;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so the returned activity
        // is already laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Whether the view shows a picture loaded from the server rather than its placeholder. */
    static boolean loaded(View view) {
        ImageView image = (ImageView) view;
        // Only a drawable whose class is named PicassoDrawable counts; a null drawable or any
        // other class means the picture has not come.
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    static ViewPager zonePager(MainActivity main) {
        // Item 1 of the main content pager is the zone tab; the inner pager is looked up in that
        // fragment's view.
        Fragment zone = ((MainPagerAdapter) main.contentPager.getAdapter()).getItem(1);
        return (ViewPager) zone.getView().findViewById(R.id.zonePager);
    }

    static Fragment zonePage(MainActivity main) {
        ViewPager pager = zonePager(main);
        return ((ZonePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static int zoneId(MainActivity main) {
        return ((Article) zonePage(main).getArguments().getSerializable("data")).getIndex();
    }

    /** The list of the zone page shown now, once laid out; its first row is the header. */
    static RecyclerView zoneList(MainActivity main) throws Exception {
        // The page's view and the list's first child can both come later than the tab click, so
        // each is awaited in turn.
        waitFor(() -> zonePage(main).getView() != null);
        RecyclerView list = (RecyclerView) zonePage(main).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** Saves a zone as the game screen's "add zone" does. */
    static void saveZone(Context context, int id, String name, String dir) {
        // The Article's fields carry the zone's data: date holds the summary, article holds the
        // label text and type holds the zone directory's URL.
        Article zone = new Article();
        zone.setIndex(id);
        zone.setTitle(name);
        zone.setImgUrl(url(dir + "zs-icon.png"));
        zone.setDate("summary");
        zone.setArticle("我的专区");
        zone.setType(url(dir));
        ZoneDao.saveZone(context, zone);
    }

    @Test
    public void zoneTabShowsTheDefaultZonesHeaderHotArticlesRecommendationsAndCategories() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.strategyMenuButton);
        RecyclerView list = zoneList(main);
        ZoneAdapter adapter = (ZoneAdapter) list.getAdapter();
        // Reading the header before both pictures and all three lists have arrived would catch a
        // half-bound header.
        waitFor(() -> adapter.getTopArticles().size() == 2 && adapter.getIds().size() == 5
                && adapter.getImageUrls().size() == 2 && loaded(list.getChildAt(0).findViewById(R.id.backImageView))
                && loaded(list.getChildAt(0).findViewById(R.id.gameImageView)));
        View header = list.getChildAt(0);
        assertEquals("梦幻西游手游", text(header, R.id.titleTextView));
        assertEquals("梦幻西游手游全新版本今日上线", text(header, R.id.topLeftTitleTextView));
        assertTrue(text(header, R.id.topRightTitleTextView).startsWith("梦幻西游手游"));

        assertEquals(Arrays.asList(2701, 2702, 2703, 2704, 2705), adapter.getIds());

        // the recommended list: 5 rows, 2 of them image sets showing their image counts
        assertEquals(1 + 5 + 1, adapter.getItemCount());
        // counts collects the indicator text of each image-set row, meaning a row that has
        // setImg1ImageView; imageRow keeps the position of the last such row.
        List<String> counts = new ArrayList<>();
        int imageRow = 0;
        // Positions 1 to 5 skip the header at 0 and the footer at 6. Each row is scrolled to and
        // awaited, since the list holds only the rows it has laid out.
        for (int p = 1; p <= 5; p++) {
            final int position = p;
            list.scrollToPosition(p);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            if (row.findViewById(R.id.setImg1ImageView) != null) {
                counts.add(text(row, R.id.indicatorTextView));
                imageRow = p;
            }
        }
        // Sorting makes the check independent of where the two image sets fall among the five
        // rows.
        counts.sort(null);
        assertEquals(Arrays.asList("3", "5"), counts);

        // an image row bound again before its set's pictures have come opens nothing
        int position = imageRow;
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The same holder is bound again directly with the URL list emptied, so the click reaches
        // the view as bound in that state. A null next started activity means no intent was sent.
        adapter.getImageUrls().clear();
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingKeepsTheZoneShownAndAnUnknownZoneSelectsTheFirst() throws Exception {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        // Both zones are saved before the activity is built, so the zone pager starts with two
        // pages.
        saveZone(app, 31, "星海远征", DIR31);
        saveZone(app, 42, "萌宠大作战", DIR42);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.strategyMenuButton);
        // other is whichever of 31 and 42 is not shown first; moving to page 1 is expected to show
        // it.
        int other = zoneId(main) == 31 ? 42 : 31;
        zonePager(main).setCurrentItem(1);
        // Pausing must store the shown zone in the application, and resuming must show that zone
        // again.
        controller.pause();
        assertEquals(other, app.getCurrentZoneId());
        controller.resume();
        assertEquals(other, zoneId(main));

        controller.pause();
        // With the zones marked as changed and an id that no saved zone has, resuming has to fall
        // back to page 0.
        app.setZonesChanged(true);
        app.setCurrentZoneId(999);
        controller.resume();
        assertEquals(0, zonePager(main).getCurrentItem());
    }

    @Test
    public void aZonePageLeftEmptyByAFailureAsksAgainWhenShownAgain() throws Exception {
        MainActivity main = serverDown(() -> {
            MainActivity opened = open(MainActivity.class, null);
            click(opened, R.id.strategyMenuButton);
            ZoneAdapter adapter = (ZoneAdapter) zoneList(opened).getAdapter();
            // each request's flag is cleared by its callback, on an error too
            Fragment page = zonePage(opened);
            waitFor(() -> !loading(page, "hotLoading") && !loading(page, "recomLoading")
                    && !loading(page, "categoryLoading"));
            // A count of 2 is the header plus the footer, with no recommended rows.
            assertEquals(2, adapter.getItemCount());
            assertTrue(adapter.getTopArticles().isEmpty() && adapter.getIds().isEmpty());
            return opened;
        });
        // the fragment makes its adapter once: this is the one shown while the server was down
        ZoneAdapter adapter = (ZoneAdapter) zoneList(main).getAdapter();

        // Leaving for the user tab and coming back shows the empty page again, which must send its
        // requests once more. assertSame then checks that the same adapter was filled in place.
        click(main, R.id.userMenuButton);
        click(main, R.id.strategyMenuButton);
        waitFor(() -> adapter.getTopArticles().size() == 2 && adapter.getIds().size() == 5
                && adapter.getItemCount() == 7);
        assertSame(adapter, zoneList(main).getAdapter());
    }

    @Test
    public void aMainActivityOpenedAgainInTheSameProcessShowsItsZoneAndPauses() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        click(first.get(), R.id.strategyMenuButton);
        zoneList(first.get());
        // the search page's hot words have come in: nothing is left to answer the first screen
        View search = ((MainPagerAdapter) first.get().contentPager.getAdapter()).getItem(2).getView();
        waitFor(() -> ((ViewGroup) search.findViewById(R.id.hotWordTable)).getChildCount() > 0);
        int shown = zoneId(first.get());
        // Two back presses are needed before the activity finishes; the rest of its lifecycle is
        // then driven by hand.
        first.get().onBackPressed();
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // A second activity in the same application has to show the zone the first one left.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        click(again.get(), R.id.strategyMenuButton);
        zoneList(again.get());
        assertEquals(shown, zoneId(again.get()));
        again.pause();
    }
}
