// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.config;

import java.lang.reflect.Type;

/** Turns an answer's body into the listener's type, and a failure into the exception it gets. */
public interface IRequestHandler {
    Object requestSucceed(String body, Type type) throws Exception;

    Exception requestFail(Exception e);
}
