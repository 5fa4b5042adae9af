/*
 * Binds SearchResultUserBean rows with FansAdapter's item_user binding: avatar, name, tag and
 * signature.
 */
package com.zennevex.live.adapter;

import android.content.Context;

import com.zennevex.live.bean.SearchResultUserBean;

/**
 * Users of the comprehensive search, in the same rows as fans.
 */
public class SearchResultUserAdapter extends FansAdapter<SearchResultUserBean> {

    public SearchResultUserAdapter(Context context, int type) {
        super(context, type);
    }
}
