/*
 * Checks HttpUtils against a real HTTP server on the loopback address. The handler records each
 * request's method and body and replies according to the path: a JSON object, a JSON array, or two
 * lines of text, sent with a 404 status for /missing.
 */
package com.alneria.apiadapter.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpUtilsTest {
    private HttpServer server;
    private String base;
    private String request;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            request = exchange.getRequestMethod() + " " + body.toString("UTF-8");
            String path = exchange.getRequestURI().getPath();
            String reply = path.equals("/json") ? "{\"code\":0}" : path.equals("/array") ? "[0]" : "line1\nline2";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postSendsTheFormAndReadsOnlyAnOkReply() throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y");

        // The reply is read line by line with a newline added after each line, so the two lines
        // come back with a trailing newline.
        assertEquals("line1\nline2\n", HttpUtils.doPost(base + "/pay", params));
        // The form is URL-encoded in insertion order, which the LinkedHashMap keeps, so the space
        // becomes a plus.
        assertEquals("POST a=1&b=x+y", request);
        // doPost answers a 404 with an empty string, while get below throws an IOException for the
        // same status.
        assertEquals("", HttpUtils.doPost(base + "/missing", params));
    }

    @Test
    public void getReturnsTheBodyAndThrowsOnAnError() throws IOException {
        assertEquals("line1\nline2\n", HttpUtils.get(base + "/text"));
        try {
            HttpUtils.get(base + "/missing");
            fail("a 404 returned a body");
        } catch (IOException expected) {
            // the status is an error
        }
    }

    @Test
    public void getJsonParsesAnObjectOnly() throws Exception {
        // getJSON accepts only a top-level object; an array fails with a JSONException.
        assertEquals(0, HttpUtils.getJSON(base + "/json").getInt("code"));
        try {
            HttpUtils.getJSON(base + "/array");
            fail("an array parsed as an object");
        } catch (JSONException expected) {
            // not an object
        }
    }
}
