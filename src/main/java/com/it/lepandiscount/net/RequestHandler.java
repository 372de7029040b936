/*
 * Parses each response body into the requested type with the shared Gson instance and turns bad
 * results into exceptions for the request listener. A null parse result, or an HttpData whose code
 * is not 200, ends the request with an exception carrying a message. Code 1000 first drops the
 * login data held in MyApplication and the stored login_token. Other result types pass through
 * unchecked, and request failures are returned as they came.
 */
package com.it.lepandiscount.net;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestHandler;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.net.bean.HttpData;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

/**
 * 解析返回数据：非成功的 HttpData 以其 msg 请求失败，1000 登录失效时清除登录
 */
public class RequestHandler implements IRequestHandler {

    @Override
    public Object requestSucceed(String body, Type type) throws Exception {
        Object result = GsonFactory.getSingletonGson().fromJson(body, type);
        if (result == null) {
            throw new Exception("返回数据为空");
        }
        if (result instanceof HttpData && !((HttpData<?>) result).isRequestSucceed()) {
            HttpData<?> httpData = (HttpData<?>) result;
            if (httpData.getCode() == 1000) {
                MyApplication.getInstance().setLoginBackData(null);
                MyApplication.getInstance().setUserData(null);
                MMKV.mmkvWithID(MyApplication.getInstance().getPackageName()).remove("login_token");
            }
            throw new Exception(httpData.getMessage());
        }
        return result;
    }

    @Override
    public Exception requestFail(Exception e) {
        return e;
    }
}
