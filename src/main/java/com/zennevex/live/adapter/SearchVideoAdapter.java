/*
 * Binds VideoBean rows into item_video: ImgLoader loads thumb into the cover, and the title is
 * shown below it.
 */
package com.zennevex.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zennevex.live.R;
import com.zennevex.live.bean.VideoBean;
import com.zennevex.live.glide.ImgLoader;

import java.util.List;

/**
 * Videos in a grid: cover and title.
 */
public class SearchVideoAdapter extends RefreshAdapter<VideoBean> {

    public SearchVideoAdapter(Context context) {
        super(context, R.layout.item_video);
    }

    public void setList(List<VideoBean> list) {
        // Replaces all rows; a null list empties the adapter, as refreshData does.
        refreshData(list);
    }

    @Override
    protected void onBind(View itemView, VideoBean bean) {
        ImgLoader.display(bean.thumb, (ImageView) itemView.findViewById(R.id.cover));
        setText(itemView, R.id.title, bean.title);
    }
}
