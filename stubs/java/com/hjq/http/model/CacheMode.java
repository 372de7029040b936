// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.model;

public enum CacheMode {
    /** Network first; when it fails, the last good body of the same request. */
    USE_CACHE_AFTER_FAILURE
}
