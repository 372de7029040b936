/*
 * Response envelope filled from JSON by field name. code decides success, msg is read through
 * getMessage, and data carries the typed payload.
 */
package com.it.lepandiscount.net.bean;

/**
 * 接口统一返回：code 200 成功，1001 token 过期，1000 登录失效
 */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isRequestSucceed() {
        return code == 200;
    }

    public boolean isTokenOutTime() {
        return code == 1001;
    }
}
