/*
 * Shows a ranking as a three-place podium above a paged list. Each page comes from either
 * consumeList or profitList. processData moves the first entries of the earliest pages into
 * mTopList until it holds three, and passes only the rest to the list adapter. refreshTopThree
 * copies mTopList into the three podium groups and shows only as many places as it has entries.
 * loadData() clears the adapter, podium and mTopList before mRefreshView.initData(), and
 * loadData(p) clears mTopList on page 1, so every fresh start refills the podium from the first
 * page.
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
import com.zennevex.live.AppConfig;
import com.zennevex.live.R;
import com.zennevex.live.activity.PersonalInformationActivity;
import com.zennevex.live.adapter.RankAdapter;
import com.zennevex.live.adapter.RefreshAdapter;
import com.zennevex.live.bean.RankBean;
import com.zennevex.live.custom.ItemDecoration;
import com.zennevex.live.custom.RefreshView;
import com.zennevex.live.glide.ImgLoader;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.http.HttpUtil;
import com.zennevex.live.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RankHolder extends AbsViewHolder {
    private ViewGroup mFirst;
    private ViewGroup mSecond;
    private ViewGroup mThird;
    private ImageView mAvatar;
    private ImageView mAvatar1;
    private ImageView mAvatar2;
    private ImageView mTag;
    private ImageView mTag1;
    private ImageView mTag2;
    private TextView mName;
    private TextView mName1;
    private TextView mName2;
    private TextView mMoney;
    private TextView mMoney1;
    private TextView mMoney2;
    private RefreshView mRefreshView;
    /**
     * Ranking type, passed unchanged as the first argument of both list requests; setType only
     * replaces it, so it takes effect on the next request.
     */
    private String mType = "";
    /**
     * Chooses the endpoint: the exact string "Home.consumeList" selects consumeList, and any other
     * value selects profitList.
     */
    private String mUrl = "";
    private RankAdapter mAdapter;
    /**
     * Podium entries taken from the head of the first pages. processData never lets it grow past
     * three, and it is emptied on every reload and on every page 1 request.
     */
    private List<RankBean> mTopList;


    public RankHolder(Context context, ViewGroup parentView, String type, String url) {
        super(context, parentView);
        this.mType = type;
        this.mUrl = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_rank_view;
    }


    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public void init() {
        mTopList = new ArrayList<>();
        mFirst = (ViewGroup) findViewById(R.id.first);
        mSecond = (ViewGroup) findViewById(R.id.second);
        mThird = (ViewGroup) findViewById(R.id.third);
        // The three head views reuse the ids avatar and tag, so each lookup is scoped to its own
        // head; name and money use distinct ids and are found from the root.
        View head1 = findViewById(R.id.head1);
        mAvatar = (ImageView) head1.findViewById(R.id.avatar);
        mTag = (ImageView) head1.findViewById(R.id.tag);
        mName = (TextView) findViewById(R.id.name);
        mMoney = (TextView) findViewById(R.id.money);

        View head2 = findViewById(R.id.head2);
        mAvatar1 = (ImageView) head2.findViewById(R.id.avatar);
        mTag1 = (ImageView) head2.findViewById(R.id.tag);
        mName1 = (TextView) findViewById(R.id.name1);
        mMoney1 = (TextView) findViewById(R.id.money1);

        View head3 = findViewById(R.id.head3);
        mAvatar2 = (ImageView) head3.findViewById(R.id.avatar);
        mTag2 = (ImageView) head3.findViewById(R.id.tag);
        mName2 = (TextView) findViewById(R.id.name2);
        mMoney2 = (TextView) findViewById(R.id.money2);

        mRefreshView = (RefreshView) findViewById(R.id.refreshView);
        mRefreshView.setNoDataLayoutId(R.layout.view_no_data_default);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 5, 5);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(decoration);
        mRefreshView.setDataHelper(new RefreshView.DataHelper<RankBean>() {

            @Override
            public RefreshAdapter<RankBean> getAdapter() {
                // Created once and reused across refreshes; a row click opens the profile for that
                // row's uid.
                if (mAdapter == null) {
                    mAdapter = new RankAdapter(mContext);
                    mAdapter.setOnItemClickListener(new OnItemClickListener<RankBean>() {
                        @Override
                        public void onItemClick(RankBean bean, int position) {
                            PersonalInformationActivity.forward(mContext, bean.getUid());
                        }
                    });
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Page 1 refills the podium, on a pull to refresh as well.
                if (p == 1) {
                    mTopList.clear();
                }
                // The consume ranking also sends the uid held by AppConfig and a fixed 0, while
                // the profit ranking sends only type and page.
                if (mUrl.equals("Home.consumeList")) {
                    String uid = AppConfig.getInstance().getUid();
                    HttpUtil.consumeList(mType, p, callback, uid, 0);
                } else {
                    HttpUtil.profitList(mType, p, callback);
                }
            }

            @Override
            public List<RankBean> processData(String[] info) {
                // The first info string is a JSON object whose "list" field holds this page's
                // entries.
                JSONObject obj = JSON.parseObject(info[0]);
                List<RankBean> list = JSON.parseArray(obj.getString("list"), RankBean.class);
                int topSize = mTopList.size();
                // While the podium is short, up to 3 - topSize entries move from the head of the
                // page into it. Example: an empty podium and a page of five gives three to the
                // podium and returns two; a page of two fills places one and two, and the next
                // page supplies the third.
                if (topSize < 3) {
                    for (int i = 0; i <= 2 - topSize; i++) {
                        if (list.size() == 0) {
                            break;
                        }
                        RankBean bean = list.get(0);
                        if (mTopList != null) {
                            mTopList.add(bean);
                            list.remove(0);
                        }
                        if (mTopList.size() >= 3) {
                            break;
                        }
                    }
                    //排行版刷新
                    refreshTopThree();
                } else {
                    // With a full podium, the head of the page is dropped while it matches the
                    // podium users in order. Example: podium A, B, C and page A, B, X returns only
                    // X.
                    for (int i = 0; i < mTopList.size(); i++) {
                        if (list.size() == 0) {
                            break;
                        }
                        if (list.get(0).getUid().equals(mTopList.get(i).getUid())) {
                            list.remove(0);
                        }
                    }
                }
                // Only what remains here reaches the adapter, so entries moved to the podium above
                // appear only in the podium.
                return list;
            }

            // Redraws the podium from mTopList, which processData may have refilled.
            @Override
            public void onRefresh(List<RankBean> list) {
                //排行榜刷新
                refreshTopThree();
            }

            @Override
            public void onNoData(boolean noData) {

            }

            @Override
            public void onLoadDataCompleted(int dataCount) {

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // mAdapter is created lazily in getAdapter, so it can still be null on the first call.
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        // The podium is emptied here as well as on each page 1 request, so the first page refills
        // it.
        mTopList.clear();
        // Hiding the podium first keeps the previous places from showing while the new first page
        // loads.
        hideTopThree();
        mRefreshView.initData();
    }

    /**
     * 排行榜
     */
    private void hideTopThree() {
        // INVISIBLE rather than GONE keeps the podium's space in the layout while it is empty.
        mFirst.setVisibility(View.INVISIBLE);
        mSecond.setVisibility(View.INVISIBLE);
        mThird.setVisibility(View.INVISIBLE);
    }

    /**
     * 排行榜刷新
     */
    private void refreshTopThree() {
        // Each place is hidden first and shown only if mTopList reaches it. Example: two entries
        // show first and second, and the third group stays hidden.
        hideTopThree();
        if (mTopList.size() == 0) {
            return;
        }
        RankBean topBean = mTopList.get(0);
        mFirst.setVisibility(View.VISIBLE);
        ImgLoader.display(topBean.getAvatar_thumb(), mAvatar);
        mName.setText(topBean.getUser_nicename());
        mMoney.setText(topBean.getTotalcoin());
        // The tag is visible only when is_auth equals 1; any other value hides it.
        mTag.setVisibility(topBean.getIs_auth() == 1 ? View.VISIBLE : View.INVISIBLE);
        if (mTopList.size() < 2) {
            return;
        }
        RankBean secondBean = mTopList.get(1);
        mSecond.setVisibility(View.VISIBLE);
        ImgLoader.display(secondBean.getAvatar_thumb(), mAvatar1);
        mName1.setText(secondBean.getUser_nicename());
        mMoney1.setText(secondBean.getTotalcoin());
        mTag1.setVisibility(secondBean.getIs_auth() == 1 ? View.VISIBLE : View.INVISIBLE);


        if (mTopList.size() < 3) {
            return;
        }
        RankBean thirdBean = mTopList.get(2);
        mThird.setVisibility(View.VISIBLE);
        ImgLoader.display(thirdBean.getAvatar_thumb(), mAvatar2);
        mName2.setText(thirdBean.getUser_nicename());
        mMoney2.setText(thirdBean.getTotalcoin());
        mTag2.setVisibility(thirdBean.getIs_auth() == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
