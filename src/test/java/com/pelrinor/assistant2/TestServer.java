package com.pelrinor.assistant2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.StubServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * The stand-in server, started once, with the app's addresses pointed at it; and the small helpers
 * the test classes share.
 */
final class TestServer {

    private static final String API = "assistant2.api.host";

    static StubServer server;

    static StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0, new File("stubs/server/data"));
            System.setProperty(API, server.host());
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

    /**
     * Runs the step with the app pointed at a port where nothing listens: the server is down. Each
     * request's address is fixed when the step makes it.
     */
    static <T> T serverDown(Callable<T> step) throws Exception {
        String host = System.getProperty(API);
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(API, "127.0.0.1:" + socket.getLocalPort());
        }
        try {
            return step.call();
        } finally {
            System.setProperty(API, host);
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
