// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.config;

/** A request: its path under the server's host; its fields are the query or the JSON body. */
public interface IRequestApi {
    String getApi();
}
