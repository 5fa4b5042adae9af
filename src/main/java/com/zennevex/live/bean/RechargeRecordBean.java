package com.zennevex.live.bean;

/**
 * A recharge: the coins bought, the money paid and when.
 */
public class RechargeRecordBean {
    private String coin;
    private String money;
    private String addtime;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
