package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.GiftGivingBean;

/**
 * Gifts given: gift and count, the receiver and coins, and the time.
 */
public class GiftGivingAdapter extends RefreshAdapter<GiftGivingBean> {

    public GiftGivingAdapter(Context context) {
        super(context, R.layout.item_record);
    }

    @Override
    protected void onBind(View itemView, GiftGivingBean bean) {
        bindRecord(itemView, bean.giftname + " x" + bean.giftcount,
                bean.user_nicename + "  " + bean.totalcoin, bean.addtime);
    }
}
