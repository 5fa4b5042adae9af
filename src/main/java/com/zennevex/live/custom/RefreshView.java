/*
 * Builds, all in code, a SwipeRefreshLayout that holds a RecyclerView, on top of a hidden no-data
 * view. Data comes page by page through a DataHelper, which must be set before the first load.
 * Every load goes through load, which marks a load as running and numbers it; only the reply to
 * the newest load may change the rows, the spinner and mPage. A page-1 reply replaces the rows and
 * shows the no-data view if it is empty. A later page is appended, and mPage advances only when
 * rows came back.
 */
package com.zennevex.live.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zennevex.live.adapter.RefreshAdapter;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.utils.ToastUtil;

import java.util.List;

/**
 * A paged list: initData and pull-to-refresh load page 1, reaching the end of the list loads the
 * next page. Its DataHelper requests and parses the pages and hears how each one went.
 */
public class RefreshView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final FrameLayout mNoDataContainer;
    private DataHelper mDataHelper;
    private boolean mLoadMoreEnable = true;
    private boolean mLoading;
    /**
     * Counts the loads; only the reply to the latest one is shown.
     */
    private int mLoadCount;
    private int mPage = 1;

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added first, so it sits beneath the swipe layout and shows through when the list is
        // empty.
        mNoDataContainer = new FrameLayout(context);
        mNoDataContainer.setVisibility(GONE);
        addView(mNoDataContainer);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Needs a LinearLayoutManager or a subclass of it, such as GridLayoutManager; the
                // cast fails with any other layout manager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int count = manager.getItemCount();
                // Loads the next page only when the last row is visible and no load is running.
                // count > 0 stops an empty list, whose last visible position is -1, from asking
                // for page 2.
                if (mLoadMoreEnable && !mLoading && count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
                    load(mPage + 1);
                }
            }
        });
        mSwipeRefreshLayout.addView(mRecyclerView);
        addView(mSwipeRefreshLayout);
    }

    /**
     * The layout shown in place of the list when page 1 is empty.
     */
    public void setNoDataLayoutId(int layoutId) {
        mNoDataContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mNoDataContainer, true);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Shows the helper's adapter, unless it already has a list.
     */
    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
        RefreshAdapter adapter = dataHelper.getAdapter();
        if (adapter.getRecyclerView() == null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        mSwipeRefreshLayout.setEnabled(refreshEnable);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Affects only scrolling to the end; initData and pull-to-refresh still load page 1.
        mLoadMoreEnable = loadMoreEnable;
    }

    /**
     * Loads page 1 again.
     */
    public void initData() {
        load(1);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @SuppressWarnings("unchecked")
    private void load(final int p) {
        mLoading = true;
        // Example: a page-2 load numbered 4 is overtaken by a refresh numbered 5. The page-2 reply
        // then returns early, and mLoading stays true until load 5 ends.
        final int count = ++mLoadCount;
        mDataHelper.loadData(p, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (count != mLoadCount) {
                    return;
                }
                onError(); // the load has ended
                // A failed code leaves the rows and mPage unchanged.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // processData must return a list, empty if need be but not null, because isEmpty
                // and size are called on it.
                List list = mDataHelper.processData(info);
                RefreshAdapter adapter = mDataHelper.getAdapter();
                if (p == 1) {
                    // A refresh resets paging to 1, however far earlier pages had gone.
                    mPage = 1;
                    adapter.refreshData(list);
                    mNoDataContainer.setVisibility(list.isEmpty() ? VISIBLE : GONE);
                    if (list.isEmpty()) {
                        mDataHelper.onNoData(true);
                    } else {
                        mDataHelper.onRefresh(list);
                    }
                } else {
                    // Example: with mPage 2, an empty page 3 keeps mPage at 2, so the next scroll
                    // to the end asks for page 3 again.
                    if (!list.isEmpty()) {
                        mPage = p;
                        adapter.insertList(list);
                    }
                    // Called with 0 for an empty page, which tells the helper that nothing more
                    // came.
                    mDataHelper.onLoadDataCompleted(list.size());
                }
            }

            @Override
            public void onError() {
                // Also reached when the request fails. Only for the newest load does it stop the
                // spinner and allow load-more again.
                if (count == mLoadCount) {
                    mLoading = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Requests and parses the pages of a RefreshView, and hears how each one went.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        /**
         * Must answer through callback with onSuccess or onError; otherwise mLoading stays true
         * and scrolling loads no further page.
         */
        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        /**
         * Page 1 arrived with these rows.
         */
        void onRefresh(List<T> list);

        /**
         * Page 1 arrived empty.
         */
        void onNoData(boolean isNoData);

        /**
         * A later page arrived with size rows.
         */
        void onLoadDataCompleted(int size);
    }
}
