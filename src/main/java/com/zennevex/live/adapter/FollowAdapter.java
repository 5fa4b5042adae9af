package com.zennevex.live.adapter;

import android.content.Context;

/**
 * Users found in a follow list, in the same rows as fans.
 */
public class FollowAdapter extends FansAdapter {

    public FollowAdapter(Context context, int type) {
        super(context, type);
    }
}
