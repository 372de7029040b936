/*
 * Tells the HTTP library how to send each request: bodies are encoded as JSON, cached responses
 * are used only when the network call fails, and the host comes from HttpConfig.API_URL.
 */
package com.it.lepandiscount.net;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

/**
 * 描述: 请求服务器地址封装
 */

public class RequestServer implements IRequestServer {
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    @Override
    public CacheMode getMode() {
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }

    @Override
    public String getHost() {
        return HttpConfig.API_URL;
    }
}
