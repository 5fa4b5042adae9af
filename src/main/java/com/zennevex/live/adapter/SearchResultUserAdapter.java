package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.SearchResultUserBean;

/**
 * Users of the comprehensive search, in the same rows as fans.
 */
public class SearchResultUserAdapter extends RefreshAdapter<SearchResultUserBean> {

    public SearchResultUserAdapter(Context context, int type) {
        super(context, R.layout.item_user);
    }

    @Override
    protected void onBind(View itemView, SearchResultUserBean bean) {
        bindUser(itemView, bean.avatar_thumb, bean.user_nicename, bean.is_auth, bean.signature);
    }
}
