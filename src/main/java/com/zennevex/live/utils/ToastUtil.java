/*
 * Uses the application context, so code that holds no activity can still show a toast.
 */
package com.zennevex.live.utils;

import android.widget.Toast;

import com.zennevex.live.AppContext;

/**
 * Shows a short toast.
 */
public class ToastUtil {

    public static void show(String s) {
        Toast.makeText(AppContext.sInstance, s, Toast.LENGTH_SHORT).show();
    }
}
