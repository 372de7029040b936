// Stand-in for MMKV (com.tencent.mmkv), whose native library cannot load on the test JVM: each
// store is kept in the SharedPreferences of its id, so it lasts across restarts.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static Context context;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * This returns nothing in this stub, unlike MMKV's initialize, which returns the root
     * directory it uses.
     */
    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public MMKV remove(String key) {
        preferences.edit().remove(key).commit();
        return this;
    }
}
