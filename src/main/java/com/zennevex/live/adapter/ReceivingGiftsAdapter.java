/*
 * Binds ReceivingGiftBean rows through GiftGivingAdapter, so the layout and the text match given
 * gifts.
 */
package com.zennevex.live.adapter;

import android.content.Context;

import com.zennevex.live.bean.ReceivingGiftBean;

/**
 * Gifts received, in the same rows as gifts given; the user is the sender.
 */
public class ReceivingGiftsAdapter extends GiftGivingAdapter<ReceivingGiftBean> {

    public ReceivingGiftsAdapter(Context context) {
        super(context);
    }
}
