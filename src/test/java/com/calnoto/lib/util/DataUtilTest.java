/*
 * Runs DataUtil against a JDK HttpServer on a free local port. The server records each request as
 * method, query, Cookie, Content-Type and body, and answers with code R00000 and a cookie sid
 * equal to the request's count. The tests check that base params are appended to every query, that
 * JSON, multipart and raw byte bodies get their content types, and that each answer's cookie rides
 * on the next request. They also check that a 500 gives null while its cookie is still stored.
 */
package com.calnoto.lib.util;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calnoto.lib.LibTestBase;
import com.calnoto.lib.android.MyApplication;
import com.calnoto.lib.base.config.BaseParams;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataUtilTest extends LibTestBase {
    private final List<String> got = new ArrayList<>();
    /**
     * Port 0 lets the system pick a free port, which url reads back from the bound address.
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    private final DataUtil data = new DataUtil();
    private final Map<String, String> params = BaseParams.getInstance().getBaseParams();

    /** Notes each request; /fail answers 500; answer n sets the cookie sid=n. */
    public DataUtilTest() throws IOException {
        server.createContext("/", x -> {
            Headers h = x.getRequestHeaders();
            got.add(x.getRequestMethod() + " " + x.getRequestURI().getQuery() + " " + h.getFirst("Cookie") + " "
                    + h.getFirst("Content-Type") + " " + new String(x.getRequestBody().readAllBytes(), "UTF-8"));
            // Request n sets sid=n, so each recorded Cookie shows which earlier answer it came
            // from.
            x.getResponseHeaders().add("Set-Cookie", "sid=" + got.size() + "; Path=/");
            // A response length of 0 means the body is sent chunked, with no fixed length.
            x.sendResponseHeaders(x.getRequestURI().getPath().equals("/fail") ? 500 : 200, 0);
            x.getResponseBody().write("{\"code\":\"R00000\"}".getBytes());
            x.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void fourKindsCarryBaseParamsAndCookie() throws IOException {
        File file = File.createTempFile("dish", ".jpg");
        Files.write(file.toPath(), "JPEG".getBytes());
        assertEquals("R00000", data.getJsonResult(url + "?day=1", params, JSONObject.class).get("code"));
        assertNotNull(data.postJsonResult(url, params, singletonMap("reply", "好"), JSONObject.class));
        assertNotNull(data.postJsonResult(url, params, singletonMap("id", "7"), file.getPath()));
        assertNotNull(data.postJsonResult(url, params, new byte[] {65, 66}, JSONObject.class));
        String q = "POST app_version=2.0.5 sid=";
        // The first request has no cookie yet; day=1 stays first in the query, the base params
        // follow it, and the GET carries no content type or body.
        assertEquals("GET day=1&app_version=2.0.5 null null ", got.get(0));
        assertEquals(q + "1 application/json; charset=UTF-8 {\"reply\":\"好\"}", got.get(1));
        // The regex captures the boundary and requires it between the id field and the file part
        // and again, with trailing dashes, at the end.
        assertTrue(got.get(2).matches("(?s)" + q + "2 multipart/form-data; boundary=(\\S+) --\\1\r\n.*name=\"id\"\r\n\r\n7\r\n--\\1\r\n"
                + ".*name=\"file\"; filename=\"" + file.getName() + "\".*\r\n\r\nJPEG\r\n--\\1--\r\n"));
        // The bytes 65 and 66 arrive as "AB" under application/octet-stream.
        assertEquals(q + "3 application/octet-stream AB", got.get(3));
    }

    @Test
    public void failureGivesNullButKeepsTheCookie() {
        assertNull(data.getJsonResult(url + "fail", params, JSONObject.class));
        assertNull(data.postJsonResult(url + "fail", null, "x", JSONObject.class));
        // Both failed requests set a cookie, and sid=2 from the second one is kept; the POST with
        // null params is sent as well.
        assertEquals("sid=2", MyApplication.getInstance().sharedPreferencesFactory.getCookie());
    }
}
