package com.pelrinor.assistant2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import backend.StubServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * The stand-in server, started once, with the app's addresses pointed at it; and the small helpers
 * the test classes share.
 */
final class TestServer {

    private static final String API = "assistant2.api.host";

    static StubServer server;
    private static StubServer few;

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
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        return answeredBy("127.0.0.1:" + port, step);
    }

    /** Runs the step with the app pointed at a server that answers every request with no body. */
    static <T> T emptyReplies(Callable<T> step) throws Exception {
        ServerSocket empty = new ServerSocket(0);
        Thread replies = new Thread(() -> {
            while (true) {
                try (Socket socket = empty.accept()) {
                    InputStream in = socket.getInputStream();
                    for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                        last = last << 8 | b;
                    }
                    socket.getOutputStream().write(
                            "HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                } catch (IOException e) {
                    return;
                }
            }
        });
        replies.setDaemon(true);
        replies.start();
        return answeredBy("127.0.0.1:" + empty.getLocalPort(), step);
    }

    /**
     * Runs the step with the app pointed at a second stand-in server, on src/test/resources/few:
     * two games, no articles or banners, and five hot words of which one comes twice.
     */
    static <T> T fewData(Callable<T> step) throws Exception {
        if (few == null) {
            few = StubServer.start(0, new File("src/test/resources/few"));
        }
        return answeredBy(few.host(), step);
    }

    private static <T> T answeredBy(String host, Callable<T> step) throws Exception {
        String old = System.getProperty(API);
        System.setProperty(API, host);
        try {
            return step.call();
        } finally {
            System.setProperty(API, old);
        }
    }

    /** What a pull past the trigger distance does: spin and call the refresh listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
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
