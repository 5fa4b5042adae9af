/*
 * Builds the search landing page: a vertical list of saved search terms read from SearchHelper,
 * and a two-column grid showing the first page of getHomeVideoList. init wires the term adapter
 * and creates a VideoScrollDataHelper that fetches further home-video pages, then fills both
 * lists. initVideoList stores the grid's list in VideoStorge under "videoHome". A tap adds the
 * helper under the same key before VideoPlayActivity opens at the tapped position. loadData does
 * nothing; content comes from init and refreshSearchList.
 */
package com.zennevex.live.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennevex.live.DataHelper.SearchHelper;
import com.zennevex.live.R;
import com.zennevex.live.activity.VideoPlayActivity;
import com.zennevex.live.adapter.SearchRecordListAdapter;
import com.zennevex.live.adapter.SearchVideoAdapter;
import com.zennevex.live.bean.VideoBean;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.CommonCallback;
import com.zennevex.live.interfaces.LifeCycleAdapter;
import com.zennevex.live.interfaces.OnItemClickListener;
import com.zennevex.live.interfaces.VideoScrollDataHelper;
import com.zennevex.live.utils.VideoStorge;
import com.zennevex.live.utils.WordUtil;

import java.util.Arrays;
import java.util.List;

public class SearchHomePageViewHolder extends AbsViewHolder implements OnItemClickListener<VideoBean> {
    private RecyclerView mRecyclerView;
    private SearchRecordListAdapter mAdapter;
    private RecyclerView mVideoRecyclerView;
    private VideoScrollDataHelper mVideoScrollDataHelper;
    public SearchHomePageViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_home_page;
    }

    @Override
    public void init() {
        mAdapter = new SearchRecordListAdapter(mContext);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mVideoRecyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLifeCycleListener = new LifeCycleAdapter() {
            @Override
            public void onDestroy() {
                super.onDestroy();
            }
        };
        // Handed to VideoStorge on a tap; each page it loads comes from getHomeVideoList.
        mVideoScrollDataHelper = new VideoScrollDataHelper() {
            @Override
            public void loadData(int page, HttpCallback callback) {
                HttpUtil.getHomeVideoList(page, callback);
            }
        };
        initSearchRecordList();
        initVideoList();
    }

    @Override
    public void loadData() {

    }

    /**
     * Replaces the shown terms wholesale with the given list; init must have run first, since
     * mAdapter is created there.
     */
    public void refreshSearchList(List<String> searchRecord) {
        mAdapter.refreshData(searchRecord);
    }

    public void initSearchRecordList() {
        List<String> record = SearchHelper.getInstance(mContext).getRecordArray();
        // With no saved terms the list stays empty, and the text_all view shows the search16
        // string instead.
        if (record.size() != 0) {
            mAdapter.refreshData(record);
        } else {
            TextView textView = (TextView) findViewById(R.id.text_all);
            textView.setText(WordUtil.getString(R.string.search16));
        }


    }

    private void initVideoList() {
        // Only page 1 is fetched here; the grid gets its layout manager and adapter only once a
        // response succeeds.
        HttpUtil.getHomeVideoList(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<VideoBean> videoBeans = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                mVideoRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                SearchVideoAdapter adapter = new SearchVideoAdapter(mContext);
                adapter.setOnItemClickListener(SearchHomePageViewHolder.this);
                adapter.setList(videoBeans);
                mVideoRecyclerView.setAdapter(adapter);
                // Stored under the same key the player is opened with in onItemClick, so tapped
                // positions index into this list.
                VideoStorge.getInstance().put("videoHome", videoBeans);
            }
        });
    }

    @Override
    public void onItemClick(VideoBean videoBean, int position) {
        // The helper is registered at tap time under "videoHome", next to the list stored on load.
        VideoStorge.getInstance().putDataHelper("videoHome", mVideoScrollDataHelper);
        VideoPlayActivity.forward(mContext, position, "videoHome", 1);
    }

    /**
     * Forwards the callback to the term adapter; like refreshSearchList, it must be called after
     * init.
     */
    public void setSearchCallback(CommonCallback callback) {
        mAdapter.setCommonCallback(callback);
    }
}
