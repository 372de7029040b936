// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

public interface IRequestServer {
    String getHost();

    BodyType getType();

    CacheMode getMode();
}
