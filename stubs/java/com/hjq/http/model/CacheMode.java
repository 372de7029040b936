// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.model;

public enum CacheMode {
    /**
     * USE_CACHE_AFTER_FAILURE is the only value in this stub, while EasyHttp's CacheMode also has
     * DEFAULT, NO_CACHE and other modes.
     */
    USE_CACHE_AFTER_FAILURE
}
