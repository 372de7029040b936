// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http.model;

/** How a POST sends the request's fields. */
public enum BodyType {
    JSON
}
