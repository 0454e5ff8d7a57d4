package com.pelrinor.assistant2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubServer;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The stand-in server, started once, with the app's addresses pointed at it.
 */
final class TestServer {

    static StubServer server;

    static StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0, new File("stubs/server/data"));
            System.setProperty("assistant2.api.host", server.host());
            System.setProperty("assistant2.content.host", server.host());
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds: replies arrive on Volley's threads and are
     * handed to the main thread.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
