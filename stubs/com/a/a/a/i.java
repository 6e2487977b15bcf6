// Stand-in for Volley's StringRequest (shipped as com.a.a.a.i): a GET; hands on to Volley 1.0.19.
package com.a.a.a;

import com.a.a.m;
import com.a.a.v;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class i extends StringRequest {

    public i(String url, final m.b<String> listener, final m.a errorListener, byte unused) {
        super(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.a(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new v(error));
            }
        });
    }
}
