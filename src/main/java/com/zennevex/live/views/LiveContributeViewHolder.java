/*
 * Shows a contribution ranking for one live room as a paged list from consumeList, plus a podium
 * of up to three highlighted entries. mType and mLiveUid are read on every page load, so a type
 * changed through setType applies from the next load. When a refresh delivers a page,
 * refreshTopThree copies its first three entries into the podium slots, and an empty result hides
 * the podium. Loading begins only when loadData is called after init has looked up the views.
 */
package com.zennevex.live.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevex.live.R;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.adapter.LiveContributeAdapter;
import com.zennevex.live.adapter.RefreshAdapter;
import com.zennevex.live.bean.LiveContributeBean;
import com.zennevex.live.custom.ItemDecoration;
import com.zennevex.live.custom.RefreshView;
import com.zennevex.live.glide.ImgLoader;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.OnItemClickListener;

import java.util.List;

public class LiveContributeViewHolder extends AbsViewHolder implements View.OnClickListener {

    private RefreshView mRefreshView;
    private LiveContributeAdapter mAdapter;
    /**
     * Sent as the first argument of consumeList. setType changes it without reloading, so loadData
     * has to run again before the new value shows.
     */
    private String mType = "";
    private String mLiveUid;

    /**
     * refreshTopThree pairs mFirst with the unsuffixed widgets, mSecond with those ending in 0,
     * and mThird with those ending in 1.
     */
    private View mFirst;
    private View mSecond;
    private View mThird;
    private ImageView mAvatar;
    private ImageView mTag;
    private TextView mName;
    private TextView mMoney;
    private ImageView mAvatar0;
    private ImageView mTag0;
    private TextView mName0;
    private TextView mMoney0;
    private ImageView mAvatar1;
    private ImageView mTag1;
    private TextView mName1;
    private TextView mMoney1;

    /**
     * super receives no extra arguments, so the room uid and type are kept in fields here instead.
     */
    public LiveContributeViewHolder(Context context, ViewGroup parentView, String liveUid,String type) {
        super(context, parentView);
        this.mType = type;
        this.mLiveUid = liveUid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_contribute;
    }

    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public void init() {
        mFirst = findViewById(R.id.first);
        mSecond = findViewById(R.id.second);
        mThird = findViewById(R.id.third);

        mAvatar = (ImageView) findViewById(R.id.avatar);
        mTag = (ImageView) findViewById(R.id.tag);
        mName = (TextView) findViewById(R.id.name);
        mMoney = (TextView) findViewById(R.id.money);

        mAvatar0 = (ImageView) findViewById(R.id.avatar0);
        mTag0 = (ImageView) findViewById(R.id.tag0);
        mName0 = (TextView) findViewById(R.id.name0);
        mMoney0 = (TextView) findViewById(R.id.money0);

        mAvatar1 = (ImageView) findViewById(R.id.avatar1);
        mTag1 = (ImageView) findViewById(R.id.tag1);
        mName1 = (TextView) findViewById(R.id.name1);
        mMoney1 = (TextView) findViewById(R.id.money1);

        mRefreshView = (RefreshView) findViewById(R.id.refreshView);
        mRefreshView.setNoDataLayoutId(R.layout.view_no_data_default);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Together with setOnlySetItemOffsetsButNoDraw(true) on the next line, this gives spacing
        // between rows without drawn dividers.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 5);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(itemDecoration);
        mRefreshView.setDataHelper(new RefreshView.DataHelper<LiveContributeBean>() {
            @Override
            public RefreshAdapter<LiveContributeBean> getAdapter() {
                if (mAdapter == null) {
                    mAdapter = new LiveContributeAdapter(mContext);
                    mAdapter.setOnItemClickListener(new OnItemClickListener<LiveContributeBean>() {
                        @Override
                        public void onItemClick(LiveContributeBean bean, int position) {
                            // Opens the contributor's profile using the item's uid.
                            PersonalInformationActivity.forward(mContext, bean.getUid());
                        }
                    });
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Requests page p of the ranking for mType in mLiveUid's room, with a fixed 1 as
                // the last argument.
                HttpUtil.consumeList(mType, p, callback,mLiveUid,1);
            }

            @Override
            public List<LiveContributeBean> processData(String[] info) {
                // Each page's items sit under the "list" key of the first info entry.
                JSONObject obj = JSON.parseObject(info[0]);
                return JSON.parseArray(obj.getString("list"), LiveContributeBean.class);
            }

            @Override
            public void onRefresh(List<LiveContributeBean> list) {
                // Each delivered refresh fills the podium again from the leading entries of that
                // list.
                refreshTopThree(list);
            }

            @Override
            public void onNoData(boolean isNoData) {
                // Only a true flag hides the podium; false leaves whatever refreshTopThree last
                // showed.
                if (isNoData) {
                    hideTopThree();
                }
            }

            @Override
            public void onLoadDataCompleted(int size) {

            }
        });
    }

    @Override
    public void loadData() {
        // The base class's loadData runs first, then the first page is requested.
        super.loadData();
        mRefreshView.initData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * INVISIBLE rather than GONE keeps each slot's space, so the layout does not shift when slots
     * appear.
     */
    private void hideTopThree() {
        mFirst.setVisibility(View.INVISIBLE);
        mSecond.setVisibility(View.INVISIBLE);
        mThird.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides all three slots, then reveals one slot for each available entry and stops at the end
     * of the list. For example, a 2-item list fills the first and second slots and leaves the
     * third hidden; an empty list leaves the whole podium hidden.
     */
    private void refreshTopThree(List<LiveContributeBean> list) {
        hideTopThree();
        if (list.size() == 0) {
            return;
        }
        LiveContributeBean bean1 = list.get(0);
        mFirst.setVisibility(View.VISIBLE);
        ImgLoader.display(bean1.getAvatar_thumb(), mAvatar);
        mName.setText(bean1.getUser_nicename());
        mMoney.setText(bean1.getTotalcoin());
        // The auth tag shows only when is_auth equals 1; any other value hides it.
        mTag.setVisibility(bean1.getIs_auth() == 1 ? View.VISIBLE : View.INVISIBLE);
        if (list.size() < 2) {
            return;
        }
        LiveContributeBean bean2 = list.get(1);
        mSecond.setVisibility(View.VISIBLE);
        ImgLoader.display(bean2.getAvatar_thumb(), mAvatar0);
        mName0.setText(bean2.getUser_nicename());
        mMoney0.setText(bean2.getTotalcoin());
        // The second entry uses the same tag rule as the first.
        mTag0.setVisibility(bean2.getIs_auth() == 1 ? View.VISIBLE : View.INVISIBLE);
        if (list.size() < 3) {
            return;
        }
        LiveContributeBean bean3 = list.get(2);
        mThird.setVisibility(View.VISIBLE);
        ImgLoader.display(bean3.getAvatar_thumb(), mAvatar1);
        mName1.setText(bean3.getUser_nicename());
        mMoney1.setText(bean3.getTotalcoin());
        // The third slot is filled only when the list has at least three entries.
        mTag1.setVisibility(bean3.getIs_auth() == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
