/*
 * Checks every response for an expired-token reply, and when it finds one, refreshes the login
 * token and replays the request. intercept reads the whole body and parses it into HttpData, and
 * on a timeout it calls refreshToken. refreshToken posts the stored refresh token to the
 * login-token endpoint, stores the new login data in both MyApplication and MMKV, and stamps the
 * refresh time. The replayed request reads its access token from MyApplication, so it is built
 * only after refreshToken returns true.
 */
package com.it.lepandiscount.net.intercept;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.net.bean.HttpData;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRefreshIntercept implements Interceptor {
    /**
     * Per-app MMKV store named after the package. It holds the JSON copy of the login data under
     * login_token, which is read when MyApplication has none in memory.
     */
    private MMKV mmkv = MMKV.mmkvWithID(MyApplication.getInstance().getPackageName());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        ResponseBody responseBody = originalResponse.body();
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                // string() consumes the body stream, so every later path must return a response
                // rebuilt from bodyString rather than the original one.
                String bodyString = responseBody.string();
                Type type = new TypeToken<HttpData<Object>>() {
                }.getType();
                HttpData<Object> httpData = null;
                try {
                    httpData = GsonFactory.getSingletonGson().fromJson(bodyString, type);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (httpData != null && httpData.isTokenOutTime()) {
                    Log.e("ZYN", "token timeout refresh");
                    if (refreshToken()) {
                        //重新请求接口，此次应该会请求成功
                        request = request.newBuilder()
                                .header("X-ACCESS-TOKEN", MyApplication.getInstance().getLoginBackData().getAccessToken())
                                .build();
                        // The replayed response is returned without being parsed here, so a second
                        // expiry is passed up unchanged.
                        return chain.proceed(request);
                    }

                    // 刷新失败时把 1001 改成 1000 交给上层处理
                    responseBody = ResponseBody.create(mediaType, bodyString.replace("1001", "1000"));
                    return originalResponse.newBuilder().body(responseBody).build();
                }

                responseBody = ResponseBody.create(mediaType, bodyString);
                return originalResponse.newBuilder().body(responseBody).build();
            }
        }
        // Reached when the body or its content type is null.
        return originalResponse;
    }

    /**
     * 刷新token
     */
    private synchronized boolean refreshToken() {
        // Because the method is synchronized, concurrent expired requests refresh one at a time.
        // After the first one succeeds, the rest pass the three-second check below and skip the
        // network.
        LoginDataApi.LoginBackData loginBackData = MyApplication.getInstance().getLoginBackData();
        if (loginBackData == null) {
            // If no usable login data is stored, the method fails without making a network call.
            String loginToken = mmkv.getString("login_token", "");
            loginBackData = GsonFactory.getSingletonGson().fromJson(loginToken, LoginDataApi.LoginBackData.class);
            if (loginBackData == null) {
                return false;
            }
        } else {
            //3秒内刚刷新过，直接视为刷新成功
            if (System.currentTimeMillis() - loginBackData.getLastRefreshTime() < 1000 * 3) {
                Log.e("ZYN", "refresh 刚刷新");
                return true;
            }
        }
        // A freshly built client with a 5-second read timeout carries none of the app's
        // interceptors, so this call does not re-enter this one.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refreshToken", loginBackData.getRefreshToken());
            Log.e("ZYN", "refresh token========");
            jsonObject.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, String.valueOf(jsonObject));
        Request requestIn = new Request.Builder().url(HttpConfig.API_URL + "/user/login/token").post(body).build();
        Call call = client.newCall(requestIn);
        Response response;
        try {
            response = call.execute();
            String responseBody = response.body().string();
            Type type = new TypeToken<HttpData<LoginDataApi.LoginBackData>>() {
            }.getType();
            HttpData<LoginDataApi.LoginBackData> httpData = GsonFactory.getSingletonGson().fromJson(responseBody, type);
            Log.e("ZYN", "refresh======" + (httpData != null && httpData.isRequestSucceed()));
            // Only a parsed, successful reply updates state. An IO or parse failure, or any other
            // reply, ends in false.
            if (httpData != null && httpData.isRequestSucceed()) {
                MyApplication.getInstance().setLoginBackData(httpData.getData());
                mmkv.putString("login_token", GsonFactory.getSingletonGson().toJson(httpData.getData()));
                // The refresh time is set after the MMKV write, on the in-memory copy that the
                // three-second check reads.
                MyApplication.getInstance().getLoginBackData().setLastRefreshTime(System.currentTimeMillis());
                return true;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
