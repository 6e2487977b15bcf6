/*
 * Runs JsonHttpClient.makeHttpRequest against a local HttpServer that echoes the request method,
 * the raw query and the body as a JSON object. The /text path answers plain text instead. The
 * tests check that GET sends parameters in the query string, POST sends them form-encoded in the
 * body, and failures give an empty JSONObject.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JsonHttpClientTest {

    private HttpServer server;
    private String base;
    /**
     * "a b&c" shows the encoding: the space becomes + and & becomes %26.
     */
    private final List<NameValuePair> params = Arrays.<NameValuePair>asList(
            new BasicNameValuePair("id", "7"), new BasicNameValuePair("q", "a b&c"));

    @Before
    public void echoServer() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // The echo is built by concatenation, so it is valid JSON only while query and body
            // contain no quotes, which holds for these parameters.
            String answer = exchange.getRequestURI().getPath().equals("/text") ? "no json"
                    : "{\"method\":\"" + exchange.getRequestMethod() + "\",\"query\":\""
                    + exchange.getRequestURI().getRawQuery() + "\",\"body\":\"" + body + "\"}";
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getSendsParamsAsQueryString() throws Exception {
        JSONObject json = JsonHttpClient.makeHttpRequest(base + "/echo", "GET", params);
        assertEquals("GET", json.getString("method"));
        assertEquals("id=7&q=a+b%26c", json.getString("query"));
        assertEquals("", json.getString("body"));
    }

    @Test
    public void postSendsParamsFormEncoded() throws Exception {
        // makeHttpRequest is static, as the static call above shows, so calling it through an
        // instance runs the same method.
        JSONObject json = new JsonHttpClient().makeHttpRequest(base + "/echo", "POST", params);
        assertEquals("POST", json.getString("method"));
        // A POST request has no query, and the null from getRawQuery is concatenated as the text
        // "null".
        assertEquals("null", json.getString("query"));
        assertEquals("id=7&q=a+b%26c", json.getString("body"));
    }

    @Test
    public void answersEmptyObjectForNoJsonOrNoServer() {
        assertEquals(0, JsonHttpClient.makeHttpRequest(base + "/text", "GET", params).length());
        // With the server stopped the connection fails, and the result is again an empty object
        // rather than an exception.
        server.stop(0);
        assertEquals(0, JsonHttpClient.makeHttpRequest(base + "/echo", "GET", params).length());
    }
}
