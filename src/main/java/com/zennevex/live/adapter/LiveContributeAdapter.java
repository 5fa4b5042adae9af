/*
 * Binds LiveContributeBean rows the same way RankAdapter does: avatar, name, tag and total coins.
 */
package com.zennevex.live.adapter;

import android.content.Context;

import com.zennevex.live.bean.LiveContributeBean;

/**
 * Contribution rows, in the same rows as a ranking.
 */
public class LiveContributeAdapter extends RankAdapter<LiveContributeBean> {

    public LiveContributeAdapter(Context context) {
        super(context);
    }
}
