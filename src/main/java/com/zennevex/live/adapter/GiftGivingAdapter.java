/*
 * Binds GiftGivingBean rows, or subclass rows, into item_record. For example, gift Rose, count 3,
 * user u1 and 50 coins give the lines "Rose x3" and "u1  50".
 */
package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.GiftGivingBean;

/**
 * Gift records: gift and count, the other user and coins, and the time.
 */
public class GiftGivingAdapter<T extends GiftGivingBean> extends RefreshAdapter<T> {

    public GiftGivingAdapter(Context context) {
        super(context, R.layout.item_record);
    }

    @Override
    protected void onBind(View itemView, T bean) {
        bindRecord(itemView, bean.giftname + " x" + bean.giftcount,
                bean.user_nicename + "  " + bean.totalcoin, bean.addtime);
    }
}
