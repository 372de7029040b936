// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.config;

import java.lang.reflect.Type;

public interface IRequestHandler {
    Object requestSucceed(String body, Type type) throws Exception;

    Exception requestFail(Exception e);
}
