// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

public final class EasyHttp {
    private EasyHttp() {
    }

    /**
     * Both methods return one HttpRequest type, unlike EasyHttp's separate GetRequest and
     * PostRequest.
     */
    public static HttpRequest get(LifecycleOwner owner) {
        return new HttpRequest(owner, "GET");
    }

    public static HttpRequest post(LifecycleOwner owner) {
        return new HttpRequest(owner, "POST");
    }
}
