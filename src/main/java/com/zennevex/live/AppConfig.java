/*
 * Reads the app's settings from the private "config" preferences through the context AppContext
 * stores at start. Each getter reads the stored value afresh, so a changed setting applies from
 * the next call.
 */
package com.zennevex.live;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the "config" preferences. Sign-in is not part of this app, so the
 * signed-in uid is a setting, and so is the address of the API server.
 */
public class AppConfig {

    private static final AppConfig sInstance = new AppConfig();

    public static AppConfig getInstance() {
        return sInstance;
    }

    private SharedPreferences getPrefs() {
        // Needs AppContext.onCreate to have run first, because sInstance is null before it.
        return AppContext.sInstance.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The signed-in uid, sent with every request.
     */
    public String getUid() {
        return getPrefs().getString("uid", "1");
    }

    /**
     * The API server's address; by default the stubs/ server on this machine.
     */
    public String getServer() {
        return getPrefs().getString("server", "http://localhost:8080/");
    }
}
