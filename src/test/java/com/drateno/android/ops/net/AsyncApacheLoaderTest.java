/*
 * Runs the loader against a local HTTP server that echoes each request back, and records the
 * listener's callbacks as strings. A paused executor holds the background work until runAll, and
 * the main looper is idled afterwards so that callbacks posted to it land in events before they
 * are read. Each test gets a fresh server and a fresh events list.
 */
package com.drateno.android.ops.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AsyncApacheLoaderTest {
    /**
     * Installed as the AsyncTask executor in startServer, so nothing runs in the background until
     * runAll.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private final List<String> events = new ArrayList<String>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", AsyncApacheLoaderTest::echo);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsQueryParametersAndHeaders() throws Exception {
        HttpRequestInfo request = request();
        request.getQueryParams().put("id", "7");
        request.setHeader("X-Game", "tt");
        // Expected reply: status 201, the method, the query string, the X-Game header, no
        // Content-Type (null), then an empty body after the newline.
        assertEquals("[pre, 201 GET id=7 tt null\n]", run(request));
    }

    @Test
    public void postSendsAnEncodedForm() throws Exception {
        HttpRequestInfo request = request();
        request.setPost(true);
        request.getPostParams().put("name", "a b&c");
        // The space becomes + and the ampersand %26, so the form is sent url-encoded as UTF-8 and
        // not raw.
        assertEquals("[pre, 201 POST null null application/x-www-form-urlencoded\nname=a+b%26c]", run(request));
    }

    @Test
    public void postSendsMultipartFormDataWithFileParts() throws Exception {
        HttpRequestInfo request = request();
        request.setPost(true);
        request.setPostFormData(true);
        // A byte[] value goes out as a file part. The test expects the file name "f" and the raw
        // bytes between the part's blank line and its closing CRLF.
        request.getPostParams().put("file", "abc".getBytes("UTF-8"));
        String reply = run(request);
        assertTrue(reply, reply.startsWith("[pre, 201 POST null null multipart/form-data; boundary="));
        assertTrue(reply, reply.contains("name=\"file\"; filename=\"f\""));
        assertTrue(reply, reply.contains("\r\n\r\nabc\r\n"));
    }

    @Test
    public void refusedConnectionFails() throws Exception {
        // Binding and then closing a socket yields a port that nothing listens on, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        assertEquals("[pre, failed]", run(new HttpRequestInfo(new URL("http://127.0.0.1:" + closed.getLocalPort() + "/"))));
    }

    @Test
    public void terminateBeforeTheEndCancels() throws Exception {
        AsyncApacheLoader loader = loader();
        loader.connect(request());
        // terminate runs before the executor lets the background work start. It returns true, and
        // the listener sees canceled instead of a result.
        assertTrue(loader.terminate());
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[pre, canceled]", events.toString());
    }

    private HttpRequestInfo request() throws Exception {
        return new HttpRequestInfo(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/echo"));
    }

    /**
     * Order matters: connect queues the work, runAll runs it, and idling the main looper delivers
     * the callbacks. events then holds every call made so far.
     */
    private String run(HttpRequestInfo request) {
        loader().connect(request);
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return events.toString();
    }

    private AsyncApacheLoader loader() {
        AsyncApacheLoader loader = new AsyncApacheLoader(new HttpManage());
        loader.setListener(new HttpRequestListener() {
            public void onPreConnect() { events.add("pre"); }
            public void onCanceled() { events.add("canceled"); }
            public void onFailed() { events.add("failed"); }
            public void onPostConnect(int statusCode, byte[] data) { events.add(statusCode + " " + new String(data)); }
            public void onUpdate(NetProcessInfo processInfo) { events.add("update " + processInfo); }
        });
        return loader;
    }

    /** Answers 201 with the method, query, X-Game and Content-Type headers, and the body. */
    private static void echo(HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        // Reads the whole body one byte at a time until end of stream, so an empty body yields an
        // empty string.
        for (int b = in.read(); b != -1; b = in.read()) {
            body.write(b);
        }
        String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                + exchange.getRequestHeaders().getFirst("X-Game") + " "
                + exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body.toString("UTF-8");
        byte[] bytes = reply.getBytes("UTF-8");
        // Sends a fixed length that matches the reply bytes, so the client reads exactly this
        // body.
        exchange.sendResponseHeaders(201, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
