package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.ReceivingGiftBean;

/**
 * Gifts received: gift and count, the sender and coins, and the time.
 */
public class ReceivingGiftsAdapter extends RefreshAdapter<ReceivingGiftBean> {

    public ReceivingGiftsAdapter(Context context) {
        super(context, R.layout.item_record);
    }

    @Override
    protected void onBind(View itemView, ReceivingGiftBean bean) {
        bindRecord(itemView, bean.giftname + " x" + bean.giftcount,
                bean.user_nicename + "  " + bean.totalcoin, bean.addtime);
    }
}
