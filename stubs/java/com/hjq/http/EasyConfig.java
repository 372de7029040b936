// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    static EasyConfig config;

    final OkHttpClient client;
    final IRequestServer server;
    final IRequestHandler handler;
    /** The last good body of each GET, by url. */
    final Map<String, String> cache = new ConcurrentHashMap<>();

    private EasyConfig(OkHttpClient client, IRequestServer server, IRequestHandler handler) {
        this.client = client;
        this.server = server;
        this.handler = handler;
    }

    /**
     * A single init call sets this up, whereas EasyHttp builds EasyConfig through with(client),
     * setters and into().
     */
    public static void init(OkHttpClient client, IRequestServer server, IRequestHandler handler) {
        config = new EasyConfig(client, server, handler);
    }
}
