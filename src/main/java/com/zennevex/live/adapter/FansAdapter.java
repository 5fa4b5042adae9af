package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.SearchUserBean;

/**
 * Users found in a fans list: avatar, name, verified tag and signature.
 */
public class FansAdapter extends RefreshAdapter<SearchUserBean> {

    public FansAdapter(Context context, int type) {
        super(context, R.layout.item_user);
    }

    @Override
    protected void onBind(View itemView, SearchUserBean bean) {
        bindUser(itemView, bean.avatar_thumb, bean.user_nicename, bean.is_auth, bean.signature);
    }
}
