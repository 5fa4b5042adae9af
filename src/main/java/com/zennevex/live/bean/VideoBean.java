/*
 * thumb is the grid cover, and href is the uri VideoPlayActivity plays.
 */
package com.zennevex.live.bean;

/**
 * A video: its title, cover and play url.
 */
public class VideoBean {
    public String id;
    public String title;
    public String thumb;
    public String href;
}
