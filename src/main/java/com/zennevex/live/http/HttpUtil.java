/*
 * Builds GET requests to the configured server, runs them on OkHttp's threads, parses the reply
 * there and hands code, msg and info to an HttpCallback through the main looper. sCalls links the
 * threads: get adds each Call, and the first reply runnable to remove it decides whether the
 * callback runs, so cancel only has to mark the Call. get and cancel share sCalls with those
 * runnables, so they must be called on the main thread.
 */
package com.zennevex.live.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevex.live.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the API server. Each request is tagged with its method's name, so cancel(tag) stops
 * it, and its reply reaches the callback on the main thread.
 */
public class HttpUtil {

    /**
     * One client for every request, so all requests share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    /**
     * Requests whose reply has not reached its callback yet; touched on the main thread only.
     */
    private static final List<Call> sCalls = new ArrayList<>();

    /**
     * type 3 searches the signed-in user's fans, 4 their follows, 0 all users and videos.
     */
    public static void getSearch(String key, int type, int p, HttpCallback callback) {
        get("getSearch", callback, "key", key, "type", type, "p", p);
    }

    public static void getGiveGifts(int p, HttpCallback callback) {
        get("getGiveGifts", callback, "p", p);
    }

    public static void getReceiveGifts(int p, HttpCallback callback) {
        get("getReceiveGifts", callback, "p", p);
    }

    public static void getChargeRecord(int p, HttpCallback callback) {
        get("getChargeRecord", callback, "p", p);
    }

    /**
     * Senders ranked by the coins they gave; with isLive 1 only gifts to liveUid count.
     */
    public static void consumeList(String type, int p, HttpCallback callback, String liveUid, int isLive) {
        get("consumeList", callback, "type", type, "p", p, "liveuid", liveUid, "islive", isLive);
    }

    /**
     * Receivers ranked by the coins they got.
     */
    public static void profitList(String type, int p, HttpCallback callback) {
        get("profitList", callback, "type", type, "p", p);
    }

    public static void getHomeVideoList(int p, HttpCallback callback) {
        get("getHomeVideoList", callback, "p", p);
    }

    /**
     * Cancels every request with this tag; their callbacks are not called.
     */
    public static void cancel(String tag) {
        // This only marks the calls. Each one stays in sCalls until its reply runnable removes it
        // without calling back.
        for (Call call : sCalls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * GET service=Home.tag with the signed-in uid and the given name, value pairs.
     */
    private static void get(String tag, final HttpCallback callback, Object... params) {
        HttpUrl.Builder url = HttpUrl.get(AppConfig.getInstance().getServer()).newBuilder()
                .addQueryParameter("service", "Home." + tag)
                .addQueryParameter("uid", AppConfig.getInstance().getUid());
        // params alternate name and value. For example, getSearch("an", 4, 1, cb) adds key=an,
        // type=4 and p=1 after service and uid. An odd count throws
        // ArrayIndexOutOfBoundsException, and a null value is sent as the text null.
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        // The handler is created on the calling thread but bound to the main looper, so runnables
        // posted from OkHttp's threads run there.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The tag is the method name, so cancel("getSearch") stops every search that is still
        // pending.
        Call request = sClient.newCall(new Request.Builder().url(url.build()).tag(tag).build());
        sCalls.add(request);
        request.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // remove is true only for the first runnable to reach the call. A
                        // cancelled call also ends here, and isCanceled keeps it silent even if
                        // the cancel came after this runnable was posted.
                        if (sCalls.remove(call) && !call.isCanceled()) {
                            callback.onError();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final JSONObject obj;
                final String[] info;
                try {
                    obj = JSON.parseObject(response.body().string());
                    JSONArray array = obj.getJSONArray("info");
                    // A reply without info gives an empty array, not null.
                    info = new String[array == null ? 0 : array.size()];
                    for (int i = 0; i < info.length; i++) {
                        // Each element is passed on as its own text, for the caller to parse into
                        // its own type.
                        info[i] = array.getString(i);
                    }
                } catch (RuntimeException e) {
                    // not a reply of the API server
                    onFailure(call, new IOException(e));
                    // Stops here, so only the error path is posted for a reply that could not be
                    // read.
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as in onFailure: only the first runnable to remove the call
                        // reports, and a cancelled call gets nothing.
                        if (sCalls.remove(call) && !call.isCanceled()) {
                            callback.onSuccess(obj.getIntValue("code"), obj.getString("msg"), info);
                        }
                    }
                });
            }
        });
    }
}
