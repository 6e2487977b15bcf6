// Stand-in for Volley's Response (shipped as com.a.a.m): its listener interfaces.
package com.a.a;

public class m {

    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(v error);
    }
}
