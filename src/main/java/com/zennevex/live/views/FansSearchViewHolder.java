/*
 * Shows a scrolling list of fan search results for one user, driven by a search key that callers
 * set through getSearch and reset through clearData. getSearch fetches page 1 itself and pushes it
 * into the adapter. Later pages come through the RefreshView's DataHelper, which sends a request
 * only while a key is held. Both paths share mSearchKey and the same lazily built adapter, and
 * init depends on mToUid having been set from the first constructor argument.
 */
package com.zennevex.live.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevex.live.AppConfig;
import com.zennevex.live.R;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.adapter.FansAdapter;
import com.zennevex.live.adapter.RefreshAdapter;
import com.zennevex.live.bean.SearchUserBean;
import com.zennevex.live.custom.RefreshView;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.OnItemClickListener;
import com.zennevex.live.utils.ToastUtil;

import java.util.List;

public class FansSearchViewHolder extends AbsViewHolder {

    private RefreshView mRefreshView;
    private FansAdapter mAdapter;
    /**
     * Empty means no active search: loadData then sends nothing, and a late getSearch reply fails
     * its key check.
     */
    private String mSearchKey = "";
    private String mToUid;

    public FansSearchViewHolder(Context context, ViewGroup parentView, String toUid) {
        super(context, parentView, toUid);
    }

    @Override
    protected void processArguments(Object... args) {
        // The first argument is the uid whose fans are searched; anything other than a String
        // fails this cast.
        mToUid = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_view;
    }

    @Override
    public void init() {
        mRefreshView = (RefreshView) findViewById(R.id.refreshView);

        // The user's own profile gets one empty-state layout and anyone else's gets another; a
        // null mToUid would throw here.
        if (mToUid.equals(AppConfig.getInstance().getUid())) {
            mRefreshView.setNoDataLayoutId(R.layout.view_no_data_fans);
        } else {
            mRefreshView.setNoDataLayoutId(R.layout.view_no_data_fans_2);
        }

        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new RefreshView.DataHelper<SearchUserBean>() {

            @Override
            public RefreshAdapter<SearchUserBean> getAdapter() {
                initAdapter();
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // When the key is empty or null, for example after clearData, no request is made
                // and the callback is never called for that page.
                if (!TextUtils.isEmpty(mSearchKey)) {
                    // Uses the same type code and key as getSearch, but with the page number p
                    // supplied by RefreshView.
                    HttpUtil.getSearch(mSearchKey, 3, p, callback);

                }


            }

            @Override
            public List<SearchUserBean> processData(String[] info) {
                // The results sit under the "fans" key of the first info entry.
                JSONObject obj = JSON.parseObject(info[0]);
                return JSON.parseArray(obj.getString("fans"), SearchUserBean.class);
            }

            // The remaining callbacks are left empty because nothing else in this view depends on
            // page results.
            @Override
            public void onRefresh(List<SearchUserBean> list) {

            }

            @Override
            public void onNoData(boolean isNoData) {

            }

            @Override
            public void onLoadDataCompleted(int size) {

            }
        });

    }

    /**
     * Both getAdapter and getSearch call this, so whichever runs first creates the adapter, and
     * later calls reuse it. The adapter is attached to the RecyclerView only when it reports that
     * it has none yet.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new FansAdapter(mContext, 1003);
            mAdapter.setOnItemClickListener(new OnItemClickListener<SearchUserBean>() {
                @Override
                public void onItemClick(SearchUserBean bean, int position) {
                    // Tapping a result opens that user's profile, looked up by its id.
                    PersonalInformationActivity.forward(mContext, bean.getId());
                }
            });
            if (mAdapter.getRecyclerView() == null) {
                mRefreshView.getRecyclerView().setAdapter(mAdapter);
            }

        }
    }


    /**
     * The key is emptied first, so any in-flight getSearch reply is discarded. The shown rows are
     * then cleared, but only if the adapter exists.
     */
    public void clearData() {
        mSearchKey = "";
        if (mAdapter != null) {
            mAdapter.clearData();
        }
    }


    /**
     * Stores the key and requests page 1 directly, bypassing RefreshView. Paging past page 1 works
     * only because loadData reads this same key.
     */
    public void getSearch(String searchKey) {
        mSearchKey = searchKey;

        HttpUtil.getSearch(mSearchKey, 3, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // a reply to a key that was cleared or searched over since is dropped
                if (!searchKey.equals(mSearchKey)) {
                    return;
                }
                // Code 0 is success. Any other code shows the server message as a toast and leaves
                // the list as it was.
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    List<SearchUserBean> data = JSON.parseArray(obj.getString("fans"), SearchUserBean.class);
                    // This covers a reply that arrives before RefreshView has asked for the
                    // adapter.
                    initAdapter();
                    mAdapter.refreshData(data);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
