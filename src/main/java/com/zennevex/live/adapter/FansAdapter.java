/*
 * Binds SearchUserBean rows, or rows of its subclasses, into item_user, with the signature as the
 * text line and is_auth deciding the verified tag.
 */
package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.R;
import com.zennevex.live.bean.SearchUserBean;

/**
 * Users found in a search: avatar, name, verified tag and signature.
 */
public class FansAdapter<T extends SearchUserBean> extends RefreshAdapter<T> {

    public FansAdapter(Context context, int type) {
        super(context, R.layout.item_user);
    }

    @Override
    protected void onBind(View itemView, T bean) {
        bindUser(itemView, bean.avatar_thumb, bean.user_nicename, bean.is_auth, bean.signature);
    }
}
