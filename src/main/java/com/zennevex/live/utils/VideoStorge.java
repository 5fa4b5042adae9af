/*
 * A single shared instance maps each key to a video list and to the helper that loads more of that
 * list. Code that shows a list and the player then need to share only the key.
 */
package com.zennevex.live.utils;

import com.zennevex.live.bean.VideoBean;
import com.zennevex.live.interfaces.VideoScrollDataHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Video lists, and the helpers that load more of them, by key, for the player to read.
 */
public class VideoStorge {

    private static final VideoStorge sInstance = new VideoStorge();
    /**
     * Holds the caller's list object itself, so any later change to that list is seen through get.
     */
    private final Map<String, List<VideoBean>> mLists = new HashMap<>();
    private final Map<String, VideoScrollDataHelper> mDataHelpers = new HashMap<>();

    public static VideoStorge getInstance() {
        return sInstance;
    }

    /**
     * A second put under the same key replaces the earlier list.
     */
    public void put(String key, List<VideoBean> list) {
        mLists.put(key, list);
    }

    /**
     * Returns null for a key that was never stored.
     */
    public List<VideoBean> get(String key) {
        return mLists.get(key);
    }

    public void putDataHelper(String key, VideoScrollDataHelper helper) {
        mDataHelpers.put(key, helper);
    }

    public VideoScrollDataHelper getDataHelper(String key) {
        return mDataHelpers.get(key);
    }
}
