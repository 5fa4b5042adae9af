/*
 * Lists gifts the user has given, paged through a RefreshView whose DataHelper fetches each page
 * with getGiveGifts. The whole info array is parsed as that page's items. Page results toggle the
 * controls: pull-to-refresh is turned on after a refresh and off when a load finds no data, and
 * load-more stays on only while a load returns items. Loading starts only when loadData is called
 * after init, and destroying the lifecycle cancels pending getGiveGifts requests.
 */
package com.zennevex.live.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zennevex.live.R;
import com.zennevex.live.adapter.GiftGivingAdapter;
import com.zennevex.live.adapter.RefreshAdapter;
import com.zennevex.live.bean.GiftGivingBean;
import com.zennevex.live.custom.ItemDecoration;
import com.zennevex.live.custom.RefreshView;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.LifeCycleAdapter;

import java.util.Arrays;
import java.util.List;

public class GiftGivingViewHolder extends AbsViewHolder {

    private RefreshView mRefreshView;
    private GiftGivingAdapter mAdapter;

    public GiftGivingViewHolder(Context context, ViewGroup parentView) {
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
        // Turning off drawing in the next line keeps this decoration to item spacing only, with no
        // divider lines.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 0);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(itemDecoration);
        mRefreshView.setDataHelper(new RefreshView.DataHelper<GiftGivingBean>() {
            @Override
            public RefreshAdapter<GiftGivingBean> getAdapter() {
                // The adapter is built on first request and reused afterwards.
                if (mAdapter == null) {
                    mAdapter = new GiftGivingAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                HttpUtil.getGiveGifts(p, callback);
            }

            @Override
            public List<GiftGivingBean> processData(String[] info) {
                // Here info is itself the item list: Arrays.toString joins its entries into
                // bracketed, comma-separated text that parseArray reads as a JSON array. For
                // example, entries {"id":1} and {"id":2} become [{"id":1}, {"id":2}]. This works
                // only while every entry is JSON object text.
                return JSON.parseArray(Arrays.toString(info), GiftGivingBean.class);
            }

            @Override
            public void onRefresh(List<GiftGivingBean> list) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshEnable(true);
                }
            }

            @Override
            public void onNoData(boolean isNoData) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshEnable(false);
                }
            }

            @Override
            public void onLoadDataCompleted(int size) {
                if (mRefreshView != null) {
                    // size is the item count of the load that just finished; zero switches
                    // load-more off, so an empty page ends paging.
                    if (size > 0) {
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
                // Pending requests are cancelled by the name getGiveGifts when the host lifecycle
                // is destroyed.
                HttpUtil.cancel("getGiveGifts");
            }
        };
    }

    /**
     * Must run after init, which creates mRefreshView; initData starts the first page load.
     */
    @Override
    public void loadData() {
        mRefreshView.initData();
    }

}
