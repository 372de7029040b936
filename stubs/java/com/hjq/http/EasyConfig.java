// Stand-in for the EasyHttp library (com.hjq.http), which no registry serves here.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/** The configuration every request uses: client, server and handler. */
public final class EasyConfig {
    private static EasyConfig config;

    final OkHttpClient client;
    IRequestServer server;
    IRequestHandler handler;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public void into() {
        config = this;
    }

    static EasyConfig getInstance() {
        return config;
    }
}
