/*
 * Binds RankBean rows, or subclass rows, into item_user through the getters, with totalcoin as the
 * text line and is_auth 1 showing the verified tag.
 */
package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.RankBean;

/**
 * Ranking rows: avatar, name, verified tag and coins.
 */
public class RankAdapter<T extends RankBean> extends RefreshAdapter<T> {

    public RankAdapter(Context context) {
        super(context, R.layout.item_user);
    }

    @Override
    protected void onBind(View itemView, T bean) {
        bindUser(itemView, bean.getAvatar_thumb(), bean.getUser_nicename(), bean.getIs_auth(), bean.getTotalcoin());
    }
}
