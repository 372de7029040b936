/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.it.lepandiscount.utils;

import android.widget.Toast;

import com.it.lepandiscount.base.MyApplication;

public class XToastUtils {

    public static void toast(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
