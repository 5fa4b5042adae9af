package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.RankBean;

/**
 * Ranking rows below the podium: avatar, name, verified tag and coins.
 */
public class RankAdapter extends RefreshAdapter<RankBean> {

    public RankAdapter(Context context) {
        super(context, R.layout.item_user);
    }

    @Override
    protected void onBind(View itemView, RankBean bean) {
        bindUser(itemView, bean.getAvatar_thumb(), bean.getUser_nicename(), bean.getIs_auth(), bean.getTotalcoin());
    }
}
