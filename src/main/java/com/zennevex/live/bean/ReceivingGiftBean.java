package com.zennevex.live.bean;

/**
 * A received gift; user_nicename is the sender.
 */
public class ReceivingGiftBean extends GiftGivingBean {
}
