/*
 * AppContext.sInstance must be set before the first call, because the string is looked up through
 * it.
 */
package com.zennevex.live.utils;

import com.zennevex.live.AppContext;

/**
 * Reads string resources without a context at hand.
 */
public class WordUtil {

    public static String getString(int res) {
        return AppContext.sInstance.getString(res);
    }
}
