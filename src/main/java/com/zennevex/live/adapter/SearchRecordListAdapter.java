/*
 * Shows each saved search key as the text of a platform simple_list_item_1 row, and turns a tap on
 * a row into a CommonCallback call with that key.
 */
package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;

import com.zennevex.live.interfaces.CommonCallback;
import com.zennevex.live.interfaces.OnItemClickListener;

/**
 * Saved search keys; a tapped key goes to the CommonCallback.
 */
public class SearchRecordListAdapter extends RefreshAdapter<String> {

    public SearchRecordListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setCommonCallback(final CommonCallback<String> callback) {
        // Replaces any earlier item click listener; the position is not passed on.
        setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String key, int position) {
                callback.callback(key);
            }
        });
    }

    @Override
    protected void onBind(View itemView, String key) {
        setText(itemView, android.R.id.text1, key);
    }
}
