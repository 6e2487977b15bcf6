/*
 * Makes one HttpURLConnection per call and writes the encoded params as the body only for POST. It
 * reads the whole response into memory before parsing it, with no caching or retry.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the promo server for a JSON object: GET sends the params as the query string, POST
 * form-encoded. An unreachable server or an answer that is no JSON object gives an empty object.
 */
public class JsonHttpClient {

    public static JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        String query = URLEncodedUtils.format(params, "UTF-8");
        // Any method other than exactly "POST" is treated as GET.
        boolean post = method.equals("POST");
        if (!post && !query.isEmpty()) {
            // Joins with & when the url already has a query: "a?x=1" with y=2 gives "a?x=1&y=2",
            // while "a" gives "a?y=2".
            url += (url.contains("?") ? "&" : "?") + query;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            // For an HTTP error status getInputStream throws IOException, so error responses also
            // end in the empty object.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; the > 0 test ends the loop on that.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
