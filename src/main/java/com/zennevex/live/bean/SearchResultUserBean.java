package com.zennevex.live.bean;

/**
 * A user in the comprehensive search result.
 */
public class SearchResultUserBean extends SearchUserBean {
}
