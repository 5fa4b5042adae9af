/*
 * Stored per list key in VideoStorge; the page comes back through an HttpCallback, as HttpUtil's
 * requests do.
 */
package com.zennevex.live.interfaces;

import com.zennevex.live.http.HttpCallback;

/**
 * Loads the page of videos that the player needs when it moves past the end of its list.
 */
public interface VideoScrollDataHelper {
    void loadData(int page, HttpCallback callback);
}
