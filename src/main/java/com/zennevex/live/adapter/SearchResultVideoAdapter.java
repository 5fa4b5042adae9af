/*
 * Binds VideoBean rows the same way SearchVideoAdapter does, into item_video cells.
 */
package com.zennevex.live.adapter;

import android.content.Context;

/**
 * Videos of the comprehensive search, in the same grid cells as the home videos.
 */
public class SearchResultVideoAdapter extends SearchVideoAdapter {

    public SearchResultVideoAdapter(Context context) {
        super(context);
    }
}
