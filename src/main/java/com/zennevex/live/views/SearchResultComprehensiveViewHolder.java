/*
 * Shows the mixed search result page: a vertical list of matching users and a two-column grid of
 * videos. Both are read from lists SearchHelper already holds, not fetched here. init builds both
 * adapters and then calls loadData, which copies the current SearchHelper lists into them and
 * stores the video list in VideoStorge under "videoHome". Tapping a user opens the profile for
 * that id; tapping a video opens VideoPlayActivity at that position in the stored list.
 */
package com.zennevex.live.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zennevex.live.DataHelper.SearchHelper;
import com.zennevex.live.R;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.activity.VideoPlayActivity;
import com.zennevex.live.adapter.SearchResultUserAdapter;
import com.zennevex.live.adapter.SearchResultVideoAdapter;
import com.zennevex.live.bean.SearchResultUserBean;
import com.zennevex.live.bean.VideoBean;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.OnItemClickListener;
import com.zennevex.live.interfaces.VideoScrollDataHelper;
import com.zennevex.live.utils.VideoStorge;

import java.util.List;

public class SearchResultComprehensiveViewHolder extends AbsViewHolder implements OnItemClickListener<VideoBean> {
    private RecyclerView mUserRecyclerView;
    private RecyclerView mVideoRecyclerView;
    private SearchResultUserAdapter mUserAdapter;
    private SearchResultVideoAdapter mVideoAdapter;
    private VideoScrollDataHelper mVideoScrollDataHelper;

    public SearchResultComprehensiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_result0;
    }

    @Override
    public void init() {
        mUserRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mVideoRecyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        mUserRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mVideoRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mUserAdapter = new SearchResultUserAdapter(mContext, 1004);
        mUserAdapter.setOnItemClickListener(new OnItemClickListener<SearchResultUserBean>() {
            @Override
            public void onItemClick(SearchResultUserBean bean, int position) {
                PersonalInformationActivity.forward(mContext, bean.getId());
            }
        });
        mUserRecyclerView.setAdapter(mUserAdapter);
        mVideoAdapter = new SearchResultVideoAdapter(mContext);
        mVideoAdapter.setOnItemClickListener(this);
        mVideoRecyclerView.setAdapter(mVideoAdapter);
        // Created once in init and handed to VideoStorge on every video tap.
        mVideoScrollDataHelper = new VideoScrollDataHelper() {
            @Override
            public void loadData(int page, HttpCallback callback) {
                HttpUtil.getHomeVideoList(page, callback);
            }
        };
        // Calling loadData here fills both panels as soon as the views exist; calling it again
        // shows newer SearchHelper results.
        loadData();

    }

    @Override
    public void loadData() {
        super.loadData();
        // Both panels read from SearchHelper with no request, so they show whatever results it
        // currently holds.
        refreshUserPanel();
        refreshVideoPanel();


    }

    private void refreshUserPanel() {
        List<SearchResultUserBean> list = SearchHelper.getInstance(mContext).getComprehensiveListUserBeans();
        mUserAdapter.refreshData(list);
    }

    private void refreshVideoPanel() {
        List<VideoBean> list = SearchHelper.getInstance(mContext).getComprehensiveListVideoBeans();
        mVideoAdapter.refreshData(list);
        // Writes the shared "videoHome" key that SearchHomePageViewHolder also writes, so the last
        // writer wins until a tap stores this list again.
        VideoStorge.getInstance().put("videoHome", list);

    }

    @Override
    public void onItemClick(VideoBean videoBean, int position) {
        // The list and helper are set on each click because the other holder stores its own under
        // the same key. Further pages come from getHomeVideoList.
        List<VideoBean> list = SearchHelper.getInstance(mContext).getComprehensiveListVideoBeans();
        VideoStorge.getInstance().put("videoHome", list);
        VideoStorge.getInstance().putDataHelper("videoHome", mVideoScrollDataHelper);
        // The player opens at the tapped position within the list just stored.
        VideoPlayActivity.forward(mContext, position, "videoHome", 1);
    }
}
