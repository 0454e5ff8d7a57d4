/*
 * Robolectric tests for the screens that show one feed item: the article reader, the image-set
 * viewer and the zoomable picture view. Each feed test opens MainActivity and waits until a row of
 * the wanted layout on its first page is bound and clickable. It then taps the row and builds the
 * activity from the intent that was started. assertCollectsAndShares collects the item, reads the
 * stored favourite back through ZoneDao and checks the refresh mark, then checks the share intent.
 * favorites(), mark() and unmark() read and reset the state that the screens change, and
 * FavoritesTest uses them as well.
 */
package com.pelrinor.assistant2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.ZoomImageView;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the tests in this class; the feed, pages and images come from this
        // server.
        TestServer.start();
    }

    /** Opens the app and taps the first home-feed row of this layout; returns the screen it starts. */
    static Intent tapFeedRow(int layout) throws Exception {
        // setup() drives the activity through create, start and resume, so the pager and its pages
        // exist before they are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter's item for position 0 is the page that holds the feed list.
        Fragment page = (Fragment) main.contentPager.getAdapter().instantiateItem(main.contentPager, 0);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.strategyRecyclerView);
        // rows count once the feed has announced them (it does so when all its sections are in);
        // an image-set row can be tapped once its images have arrived
        View[] row = {null};
        TestServer.waitFor(() -> {
            // Only the first position with the wanted view type is looked at, because every branch
            // inside returns.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == layout) {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    // A null holder, or one bound to another type, means the row is not laid out
                    // yet. Scrolling to it and answering false lets a later poll find it bound.
                    if (holder == null || holder.getItemViewType() != layout) {
                        list.scrollToPosition(i);
                        return false;
                    }
                    row[0] = holder.itemView;
                    // The row is kept either way, but the wait ends only once a click listener is
                    // attached, which for an image set happens after its images arrive.
                    return row[0].hasOnClickListeners();
                }
            }
            return false;
        });
        row[0].performClick();
        // performClick runs synchronously. The shadow records the intent instead of launching
        // anything, so the caller builds the screen itself.
        return shadowOf(main).getNextStartedActivity();
    }

    static String page(int id) {
        return "http://" + TestServer.server.host() + "/news_" + id + ".html";
    }

    static String mark() {
        // Tests expect "1" after a collect or uncollect, and "0" when only unmark, a like or
        // opening a screen has happened since.
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getString("myzonesRefreshing");
    }

    static void unmark() {
        // Resets the mark so the next assertion sees only what the following click writes.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("myzonesRefreshing", "0");
    }

    static List<Article> favorites() {
        return ZoneDao.getZones(RuntimeEnvironment.getApplication(), "我的收藏");
    }

    /** Collects and shares in the screen; checks the favourite stored and what goes to the sheet. */
    static void assertCollectsAndShares(Activity screen, Intent opened) {
        // Clearing first means the "1" checked below can only come from this collect.
        unmark();
        screen.findViewById(R.id.collectionCheckBox).performClick();
        // Exactly one row, because Robolectric gives each test fresh app storage.
        assertEquals(1, favorites().size());
        Article favorite = favorites().get(0);
        assertEquals(opened.getIntExtra("id", 0), favorite.getIndex());
        assertEquals("文章", favorite.getArticle());
        // The extras map onto differently named fields: "clip" is stored as the date and "date" as
        // the timestamp.
        assertArrayEquals(new Object[] {opened.getStringExtra("title"), opened.getStringExtra("clip"),
                opened.getStringExtra("imgurl"), opened.getLongExtra("date", 0)}, new Object[] {
                favorite.getTitle(), favorite.getDate(), favorite.getImgUrl(), favorite.getTimestamp()});
        assertEquals("1", mark());

        // The share box starts ShareArticleActivity. Its url is the item's page, and its
        // description is the clip.
        screen.findViewById(R.id.shareCheckBox).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareArticleActivity.class.getName(), share.getComponent().getClassName());
        assertArrayEquals(new String[] {page(opened.getIntExtra("id", 0)), opened.getStringExtra("title"),
                opened.getStringExtra("clip")}, new String[] {share.getStringExtra("url"),
                share.getStringExtra("title"), share.getStringExtra("description")});
    }

    @Test
    public void aZoomedTallPictureCannotBeDraggedPastItsSide() throws Exception {
        // a 500x1000 picture in a 1000x1600 viewer is fitted by height, with 100 px margins
        ZoomImageView view = new ZoomImageView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1600);
        view.setImageBitmap(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888));
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each 50 ms long, at the viewer's centre.
        for (long down : new long[] {t, t + 100}) {   // a double tap zooms in
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 500, 800, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 500, 800, 0));
        }
        // a drag to the left stops where the picture's right side meets the viewer's
        view.dispatchTouchEvent(MotionEvent.obtain(t + 400, t + 400, MotionEvent.ACTION_DOWN, 900, 800, 0));
        // Eight moves at x = 800, 700 … 100 share the down time t+400, so together with that down
        // they form one drag that travels 800 px to the left.
        for (int x = 800; x >= 100; x -= 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t + 400, t + 1000 - x, MotionEvent.ACTION_MOVE, x, 800, 0));
        }
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // The picture's right edge in view coordinates is its x translation plus its 500 px width
        // times the scale. It must sit at 1000, the viewer's right side, within half a pixel,
        // however far the finger went.
        assertEquals(1000, values[Matrix.MTRANS_X] + 500 * values[Matrix.MSCALE_X], 0.5);
    }

    @Test
    public void anArticleFromTheFeedShowsItsPageIsCollectedAndShared() throws Exception {
        Intent intent = tapFeedRow(R.layout.item_fragment_main_article);
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        // The same id is used below to build the expected page URL.
        int id = intent.getIntExtra("id", 0);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();

        WebView web = (WebView) activity.findViewById(R.id.articleWebView);
        assertEquals(page(id), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // This leaves the item collected. The second tap below uncollects it, removes the row and
        // sets the mark again.
        assertCollectsAndShares(activity, intent);
        unmark();
        activity.findViewById(R.id.collectionCheckBox).performClick();
        assertTrue(favorites().isEmpty());
        assertEquals("1", mark());
    }

    @Test
    public void anImageSetFromTheFeedPagesThroughItsImagesAndIsCollectedAndShared() throws Exception {
        Intent intent = tapFeedRow(R.layout.item_fragment_main_image);
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        String[] urls = intent.getStringArrayExtra("urls");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.contentPager);
        TextView indicator = (TextView) activity.findViewById(R.id.indicatorTextView);
        // The indicator reads position/count, starting at "1/N" before any paging.
        assertEquals("1/" + urls.length, indicator.getText().toString());
        TestServer.waitFor(() -> shows(pager, urls[0]));

        // The first tap hides both the back button and the menu, and the second brings the menu
        // back. Each tap idles the looper so the toggle has finished.
        tap(pager);
        assertEquals(View.GONE, activity.findViewById(R.id.backImageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageMenu).getVisibility());
        tap(pager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageMenu).getVisibility());
        // Passing false jumps straight to the last page without a smooth scroll, so the indicator
        // can be read right away.
        pager.setCurrentItem(urls.length - 1, false);
        assertEquals(urls.length + "/" + urls.length, indicator.getText().toString());
        TestServer.waitFor(() -> shows(pager, urls[urls.length - 1]));

        assertCollectsAndShares(activity, intent);
    }

    /** Whether a page of the pager shows the image that the loader fetched for this url. */
    private static boolean shows(ViewGroup pager, String url) {
        // Memory-cache keys for a URL begin with the URL followed by "_". The inner loop runs only
        // for those keys and compares bitmaps by identity, so a placeholder or another picture
        // never matches.
        for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
            for (int i = 0; key.startsWith(url + "_") && i < pager.getChildCount(); i++) {
                // Each pager child is taken to be an ImageView.
                Drawable shown = ((ImageView) pager.getChildAt(i)).getDrawable();
                if (shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap()
                        == ImageLoader.getInstance().getMemoryCache().get(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tap(View view) {
        // A down and an up at the view's centre, 50 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main-looper tasks due in the next 500 ms, so work posted after the up has fired
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void collectingTwiceKeepsOneRowAndLikingOrOpeningMarksNothing() throws Exception {
        // Both screens get copies of one intent, so they refer to the same item, id 1008.
        Intent intent = new Intent().putExtra("id", 1008).putExtra("title", "t").putExtra("clip", "c")
                .putExtra("urls", new String[] {"u"});
        // Both screens are built before either is clicked, so the second one's collect box starts
        // unchecked and its click collects the same id again.
        Activity[] screens = {Robolectric.buildActivity(ArticleActivity.class, new Intent(intent)).setup().get(),
                Robolectric.buildActivity(ImageActivity.class, new Intent(intent)).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.collectionCheckBox).performClick();
            // The mark is reset after each collect, so only the like could set it afterwards.
            unmark();
            screen.findViewById(R.id.likeCheckBox).performClick();
            assertTrue(((CheckBox) screen.findViewById(R.id.likeCheckBox)).isChecked());
        }
        // Two collects of one id leave a single row.
        assertEquals(1, favorites().size());
        // a screen opened on a collected item shows it collected
        CheckBox collect = (CheckBox) Robolectric.buildActivity(ImageActivity.class, new Intent(intent))
                .setup().get().findViewById(R.id.collectionCheckBox);
        assertTrue(collect.isChecked());
        // Still "0" after the likes and after opening a third screen, so neither sets the mark.
        assertEquals("0", mark());
        // Tapping the already checked box uncollects: the row goes and the mark is set.
        collect.performClick();
        assertTrue(favorites().isEmpty());
        assertEquals("1", mark());
    }
}
