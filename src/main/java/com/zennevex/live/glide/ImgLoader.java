/*
 * Passes url to Glide, which fetches and decodes the image away from the main thread and then sets
 * it on imageView.
 */
package com.zennevex.live.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide.
 */
public class ImgLoader {

    public static void display(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
