// Stand-in for GsonFactory (com.hjq.gson.factory), which no registry serves here.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {
    /**
     * This is a plain Gson, unlike GsonFactory's, which registers adapters that tolerate
     * mismatched JSON types.
     */
    private static final Gson GSON = new Gson();

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        return GSON;
    }
}
