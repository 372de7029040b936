// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.CacheMode;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: url = host + "/" + the api's path; the api object's fields are the query of a GET
 * and the JSON body of a POST. The answer is parsed by the configured handler into the listener's
 * type argument and delivered on the main thread, unless the owner is destroyed by then. With
 * CacheMode.USE_CACHE_AFTER_FAILURE a GET that fails on the network gets its last good answer.
 */
public final class HttpRequest {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner owner;
    private final String method;
    private IRequestApi api;

    HttpRequest(LifecycleOwner owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    public HttpRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    public <T> void request(OnHttpListener<T> listener) {
        EasyConfig config = EasyConfig.config;
        Type type = listenerType(listener);
        JsonObject fields = GsonFactory.getSingletonGson().toJsonTree(api).getAsJsonObject();
        HttpUrl url = HttpUrl.get(config.server.getHost() + "/" + api.getApi());
        Request.Builder builder = new Request.Builder();
        if ("GET".equals(method)) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (!field.getValue().isJsonNull()) {
                    query.addQueryParameter(field.getKey(), field.getValue().getAsString());
                }
            }
            builder.url(query.build()).get();
        } else {
            // Every non-GET request gets a JSON body here, and the server's getType() is never
            // read, whereas EasyHttp also sends form bodies when the server's type is FORM.
            builder.url(url).post(RequestBody.create(JSON, fields.toString()));
        }
        Request request = builder.build();
        String key = "GET".equals(method) && config.server.getMode() == CacheMode.USE_CACHE_AFTER_FAILURE ? request.url().toString() : null;

        config.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String cached = key != null ? config.cache.get(key) : null;
                if (cached == null) {
                    deliver(listener, call, null, config.handler.requestFail(e));
                    return;
                }
                try {
                    deliver(listener, call, config.handler.requestSucceed(cached, type), null);
                } catch (Exception parseFailure) {
                    deliver(listener, call, null, config.handler.requestFail(parseFailure));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = body.string();
                    Object result = config.handler.requestSucceed(text, type);
                    if (key != null) {
                        config.cache.put(key, text);
                    }
                    deliver(listener, call, result, null);
                } catch (Exception e) {
                    deliver(listener, call, null, config.handler.requestFail(e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(OnHttpListener<T> listener, Call call, Object result, Exception error) {
        MAIN.post(() -> {
            // A destroyed fragment's lifecycle starts again at INITIALIZED.
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            if (error == null) {
                listener.onSucceed((T) result);
            } else {
                listener.onFail(error);
            }
            listener.onEnd(call);
        });
    }

    /** The listeners are anonymous classes of OnHttpListener<T>: T is their one interface's argument. */
    private static Type listenerType(OnHttpListener<?> listener) {
        return ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }
}
