package com.zennevex.live.bean;

/**
 * A row of one live uid's contribution ranking.
 */
public class LiveContributeBean extends RankBean {
}
