/*
 * Public fields with getters that RankAdapter reads; is_auth 1 marks a verified user and shows the
 * tag, and totalcoin is shown as text with no formatting.
 */
package com.zennevex.live.bean;

/**
 * A row of a coin ranking: the user and the coins summed for them.
 */
public class RankBean {
    public String uid;
    public String user_nicename;
    public String avatar_thumb;
    public String totalcoin;
    public int is_auth;

    public String getUid() {
        return uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public int getIs_auth() {
        return is_auth;
    }
}
