/*
 * Three text fields, shown as received in a recharge row.
 */
package com.zennevex.live.bean;

/**
 * A recharge: the coins bought, the money paid and when.
 */
public class RechargeRecordBean {
    public String coin;
    public String money;
    public String addtime;
}
