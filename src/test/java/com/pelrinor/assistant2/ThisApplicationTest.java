/*
 * Checks the work the application does on its own at startup against the stub server. It creates
 * its database tables and stores the server's game, banner, article and hot-word replies through
 * SerialStore. It also takes its config from the first game. The test waits until the config, the
 * id names and every cached object are present, because they arrive on background threads.
 */
package com.pelrinor.assistant2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrinor.assistant2.protocol.P10007FocusImageRes;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.util.SerialStore;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThisApplicationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void startCreatesTablesAndCachesWhatTheServerAnswered() throws Exception {
        final ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        // Each condition is rechecked after each run of the main looper, so the wait ends only
        // when all six are in place.
        TestServer.waitFor(() -> app.getConfig() != null && app.getIdNames() != null
                && SerialStore.readObject(app, "game") != null
                && SerialStore.readObject(app, "banner") != null
                && SerialStore.readObject(app, "article") != null
                && SerialStore.readObject(app, "hotword") != null);

        // Opens the same database file the app created; the list of tables comes from
        // sqlite_master.
        SQLiteDatabase db = app.openOrCreateDatabase("database.db", 0, null);
        Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table'", null);
        Set<String> tables = new HashSet<>();
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        assertTrue(tables.contains("myzones") && tables.contains("hotwords"));

        P10015GameListRes games = (P10015GameListRes) SerialStore.readObject(app, "game");
        assertEquals(games.getId(0), app.getConfig().getIndex());
        assertEquals(games.getName(0), app.getConfig().getTitle());
        assertEquals("http://" + TestServer.server.host() + games.getDir(0), app.getConfig().getType());
        assertTrue(((P10007FocusImageRes) SerialStore.readObject(app, "banner")).getDataSize() > 0);
        assertTrue(app.getIdNames().size() > 0);
    }
}
