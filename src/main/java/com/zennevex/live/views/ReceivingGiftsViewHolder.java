/*
 * Shows received gifts as a paged vertical list. For each page number, RefreshView calls loadData,
 * which requests getReceiveGifts, and then passes the returned info strings to processData, which
 * parses them into ReceivingGiftBean rows. The no-data and completion callbacks switch
 * pull-to-refresh and load-more on and off. Destroying the holder cancels work under the tag
 * getReceiveGifts.
 */
package com.zennevex.live.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zennevex.live.R;
import com.zennevex.live.adapter.ReceivingGiftsAdapter;
import com.zennevex.live.adapter.RefreshAdapter;
import com.zennevex.live.bean.ReceivingGiftBean;
import com.zennevex.live.custom.ItemDecoration;
import com.zennevex.live.custom.RefreshView;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.LifeCycleAdapter;

import java.util.Arrays;
import java.util.List;

public class ReceivingGiftsViewHolder extends AbsViewHolder {
    private RefreshView mRefreshView;
    private ReceivingGiftsAdapter mAdapter;

    public ReceivingGiftsViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_view;
    }

    @Override
    public void init() {
        mRefreshView = (RefreshView) findViewById(R.id.refreshView);
        mRefreshView.setNoDataLayoutId(R.layout.view_no_data_default);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //有间距的控件
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 5, 0);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(decoration);
        mRefreshView.setDataHelper(new RefreshView.DataHelper<ReceivingGiftBean>() {
            @Override
            public RefreshAdapter<ReceivingGiftBean> getAdapter() {
                // Built once; later pages and refreshes reuse the same adapter.
                if (mAdapter == null) {
                    mAdapter = new ReceivingGiftsAdapter(mContext);

                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {

                HttpUtil.getReceiveGifts(p, callback);
            }

            @Override
            public List<ReceivingGiftBean> processData(String[] info) {
              // Arrays.toString joins the info strings as [a, b] with comma separators. That text
              // reads as a JSON array when each string is one JSON object, and an empty info array
              // gives [] and an empty list.
              return JSON.parseArray(Arrays.toString(info), ReceivingGiftBean.class);
            }

            @Override
            public void onRefresh(List<ReceivingGiftBean> list) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshEnable(true);
                }

            }

            // Pull-to-refresh is turned off every time this fires, whatever noData says; onRefresh
            // turns it back on.
            @Override
            public void onNoData(boolean noData) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshEnable(false);
                }
            }

            @Override
            public void onLoadDataCompleted(int dataCount) {
                if (mRefreshView != null) {
                    // Load-more stays on only while the last load returned rows; a load of zero
                    // rows stops further paging.
                    if (dataCount > 0) {
                        mRefreshView.setLoadMoreEnable(true);
                    } else {
                        mRefreshView.setLoadMoreEnable(false);
                    }
                }
            }


        });
        mLifeCycleListener = new LifeCycleAdapter() {
            @Override
            public void onDestroy() {
                super.onDestroy();
                // Passes the tag getReceiveGifts to HttpUtil.cancel when the holder is destroyed.
                HttpUtil.cancel("getReceiveGifts");
            }
        };
    }

    @Override
    public void loadData() {
        // Only delegates to RefreshView.initData; unlike RankHolder, nothing is cleared first.
        mRefreshView.initData();
    }
}
