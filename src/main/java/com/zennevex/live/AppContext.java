/*
 * Publishes the running application as sInstance as soon as it is created, so code without its own
 * context can still reach preferences and resources.
 */
package com.zennevex.live;

import android.app.Application;

/**
 * The application. Holds the context that AppConfig, WordUtil and ToastUtil read.
 */
public class AppContext extends Application {

    public static AppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
