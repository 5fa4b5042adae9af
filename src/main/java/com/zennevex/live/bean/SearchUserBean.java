/*
 * Public fields bound by FansAdapter; is_auth 1 shows the verified tag, and getId returns id.
 */
package com.zennevex.live.bean;

/**
 * A user in a fans, follow or user search result.
 */
public class SearchUserBean {
    public String id;
    public String user_nicename;
    public String avatar_thumb;
    public String signature;
    public int is_auth;

    public String getId() {
        return id;
    }
}
