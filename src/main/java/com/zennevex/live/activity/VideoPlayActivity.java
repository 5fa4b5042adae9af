/*
 * Plays one VideoBean at a time from the list VideoStorge returns for the key passed in, starting
 * at the passed position. A tap on the title or the video moves to the next one. When the list
 * runs out, the key's data helper fetches page mPage + 1, and a non-empty zero-code reply is
 * appended and played. Otherwise playback stays where it is.
 */
package com.zennevex.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.zennevex.live.R;
import com.zennevex.live.bean.VideoBean;
import com.zennevex.live.http.HttpCallback;
import com.zennevex.live.utils.VideoStorge;

import java.util.Arrays;
import java.util.List;

/**
 * Plays the videos of the list VideoStorge holds under a key, from a position on. A tap moves to
 * the next one; past the end the key's data helper loads the next page.
 */
public class VideoPlayActivity extends Activity implements View.OnClickListener {

    private TextView mTitle;
    private VideoView mVideoView;
    private List<VideoBean> mList;
    private String mKey;
    private int mPosition;
    private int mPage;

    public static void forward(Context context, int position, String key, int page) {
        context.startActivity(new Intent(context, VideoPlayActivity.class)
                .putExtra("position", position).putExtra("key", key).putExtra("page", page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        mTitle = (TextView) findViewById(R.id.title);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        mTitle.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mKey = getIntent().getStringExtra("key");
        // Defaults to page 1 and, below, to position 0 when the extras are absent.
        mPage = getIntent().getIntExtra("page", 1);
        mList = VideoStorge.getInstance().get(mKey);
        play(getIntent().getIntExtra("position", 0));
    }

    private void play(int position) {
        // mPosition is the index playing now, which onClick steps forward from.
        mPosition = position;
        VideoBean bean = mList.get(position);
        mTitle.setText(bean.title);
        mVideoView.setVideoURI(Uri.parse(bean.href));
        mVideoView.start();
    }

    @Override
    public void onClick(View v) {
        if (mPosition + 1 < mList.size()) {
            play(mPosition + 1);
            return;
        }
        // Example: a list of 10 playing index 9 with mPage 1 asks for page 2; 8 new videos make
        // the list 18 long, and index 10 plays.
        VideoStorge.getInstance().getDataHelper(mKey).loadData(mPage + 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<VideoBean> list = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                // mPage advances only on a non-empty success, so after a failed or empty reply the
                // next tap asks for the same page again.
                if (code == 0 && !list.isEmpty()) {
                    mPage++;
                    mList.addAll(list);
                    play(mPosition + 1);
                }
            }
        });
    }
}
