/*
 * Binds RechargeRecordBean rows into item_record: coin goes in the name line, money in the text
 * line and addtime in the time line, each shown as given.
 */
package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.RechargeRecordBean;

/**
 * Recharges: coins bought, money paid and the time.
 */
public class RechargeRecordAdapter extends RefreshAdapter<RechargeRecordBean> {

    public RechargeRecordAdapter(Context context) {
        super(context, R.layout.item_record);
    }

    @Override
    protected void onBind(View itemView, RechargeRecordBean bean) {
        bindRecord(itemView, bean.coin, bean.money, bean.addtime);
    }
}
