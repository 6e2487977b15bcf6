// Stand-in for Volley's VolleyError (shipped as com.a.a.v).
package com.a.a;

public class v extends Exception {

    public v(Throwable cause) {
        super(cause);
    }
}
