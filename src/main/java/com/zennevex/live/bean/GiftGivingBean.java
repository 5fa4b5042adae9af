/*
 * Plain public fields: giftcount is a number, while totalcoin and addtime are text shown as
 * received.
 */
package com.zennevex.live.bean;

/**
 * A gift record: the other user, the gift, how many, the coins and when.
 */
public class GiftGivingBean {
    public String user_nicename;
    public String giftname;
    public int giftcount;
    public String totalcoin;
    public String addtime;
}
