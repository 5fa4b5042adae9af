/*
 * Keeps the search history in the private "search" preferences as a JSON array of strings. It also
 * runs the comprehensive search and holds the users and videos it returns, for the result page to
 * read. One shared instance serves every caller, and getInstance stores the context that getPrefs
 * needs, so getInstance must come before any other call. search saves the key before sending its
 * request, so getRecordArray already lists the key while the reply is pending.
 */
package com.zennevex.live.DataHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevex.live.bean.SearchResultUserBean;
import com.zennevex.live.bean.VideoBean;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.CommonCallback;
import com.zennevex.live.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved search keys, newest first and kept across starts, and the users and videos that the
 * last comprehensive search found.
 */
public class SearchHelper {

    private static final SearchHelper sInstance = new SearchHelper();
    private Context mContext;
    private List<SearchResultUserBean> mUserBeans = new ArrayList<>();
    private List<VideoBean> mVideoBeans = new ArrayList<>();

    public static SearchHelper getInstance(Context context) {
        // Stores the application context rather than the caller's, so the shared instance keeps no
        // activity alive.
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    private SharedPreferences getPrefs() {
        return mContext.getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public List<String> getRecordArray() {
        // With no saved history, the default "[]" gives an empty list.
        return JSON.parseArray(getPrefs().getString("record", "[]"), String.class);
    }

    public List<SearchResultUserBean> getComprehensiveListUserBeans() {
        return mUserBeans;
    }

    public List<VideoBean> getComprehensiveListVideoBeans() {
        return mVideoBeans;
    }

    /**
     * Saves key in front of the records, then runs the comprehensive search for it; callback gets
     * the key once its results are held here. A non-zero code shows the server's msg.
     */
    public void search(final String key, final CommonCallback<String> callback) {
        List<String> record = getRecordArray();
        // Removing the key first keeps each key only once and moves a repeat to the front: records
        // [a, b, c] searched with b become [b, a, c].
        record.remove(key);
        record.add(0, key);
        getPrefs().edit().putString("record", JSON.toJSONString(record)).apply();
        HttpUtil.getSearch(key, 0, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a zero code replaces the held lists and calls back; on a failure the
                // earlier results stay and callback does not run.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                // Assigns new lists instead of filling the old ones, so a list taken earlier from
                // the getters keeps the previous results.
                mUserBeans = JSON.parseArray(obj.getString("users"), SearchResultUserBean.class);
                mVideoBeans = JSON.parseArray(obj.getString("videos"), VideoBean.class);
                callback.callback(key);
            }
        });
    }
}
