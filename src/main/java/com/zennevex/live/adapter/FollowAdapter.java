/*
 * Binds plain SearchUserBean rows through FansAdapter's item_user binding and adds nothing.
 */
package com.zennevex.live.adapter;

import android.content.Context;

import com.zennevex.live.bean.SearchUserBean;

/**
 * Users found in a follow list, in the same rows as fans.
 */
public class FollowAdapter extends FansAdapter<SearchUserBean> {

    public FollowAdapter(Context context, int type) {
        super(context, type);
    }
}
