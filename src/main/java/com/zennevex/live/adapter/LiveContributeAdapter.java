package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.LiveContributeBean;

/**
 * Contribution rows: avatar, name, verified tag and coins given.
 */
public class LiveContributeAdapter extends RefreshAdapter<LiveContributeBean> {

    public LiveContributeAdapter(Context context) {
        super(context, R.layout.item_user);
    }

    @Override
    protected void onBind(View itemView, LiveContributeBean bean) {
        bindUser(itemView, bean.getAvatar_thumb(), bean.getUser_nicename(), bean.getIs_auth(), bean.getTotalcoin());
    }
}
