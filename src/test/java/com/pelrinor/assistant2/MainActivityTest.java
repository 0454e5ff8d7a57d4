/*
 * Checks that MainActivity opens on page 0 with the feed list, and that each of the four menu
 * buttons moves the content pager to its page and shows that page's fragment view.
 */
package com.pelrinor.assistant2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void eachMenuButtonShowsItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is already true, so the wait only lets queued start-up work run.
        TestServer.waitFor(() -> true);
        assertEquals(0, activity.contentPager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.strategyRecyclerView));

        int[] buttons = {R.id.strategyMenuButton, R.id.searchMenuButton, R.id.userMenuButton,
                R.id.essenceMenuButton};
        // Pages for the buttons in order; the last button brings the pager back to 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            TestServer.waitFor(() -> true);
            assertEquals(pages[i], activity.contentPager.getCurrentItem());
            // The fragment comes from the pager's adapter, and isShown holds only if every parent
            // is visible too.
            Fragment page = (Fragment) activity.contentPager.getAdapter()
                    .instantiateItem(activity.contentPager, pages[i]);
            View view = page.getView();
            assertNotNull(view);
            assertTrue(view.isShown());
        }
    }
}
