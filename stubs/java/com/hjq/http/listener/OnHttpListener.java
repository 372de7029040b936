// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * This listener has no onStart, unlike EasyHttp's, which also has a default onStart.
 */
public interface OnHttpListener<T> {
    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
