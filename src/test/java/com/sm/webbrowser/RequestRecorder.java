/*
 * The constructor starts the server on a free loopback port, points the http.proxyHost and
 * http.proxyPort properties at it, and swaps the AsyncTask executor for a direct call. Each
 * request's URI is appended to requests and answered 200 with a fixed body; received() scans those
 * URIs, and close() removes the proxy properties and stops the server.
 */
package com.sm.webbrowser;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: a local HTTP server set as this JVM's HTTP proxy, so the requests that the app sends
 * to its makers' hosts land here and are recorded; AsyncTasks run at once on the calling thread.
 */
public class RequestRecorder implements Closeable {
    /**
     * The server's handler thread adds entries while the test thread reads them, hence a
     * copy-on-write list.
     */
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final HttpServer server;

    public RequestRecorder() throws IOException {
        // Port 0 takes any free port, which is read back for the proxy property; backlog 0 leaves
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // Every path gets the same body, so callers can only tell requests apart by their
            // URIs.
            byte[] body = "1\n".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * True on the first recorded URI containing part as a substring, false when none does or
     * nothing arrived.
     */
    public boolean received(String part) {
        for (String request : requests) {
            if (request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() {
        // Clearing the proxy properties makes later connections in the JVM go direct; stop(0) does
        // not wait for exchanges in progress.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
