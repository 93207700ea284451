/*
 * Gson target for the isSign reply, holding the status, the sign time as text and a late value.
 */
package com.dravevio.navigation.ui.bean;

public class IsSignBean {
    //0 未签到 1 已签到 2 下班休息
    private int sign;
    private String sign_time;
    private int late;

    public int getSign() { return sign; }
    public String getSign_time() { return sign_time; }
    public int getLate() { return late; }
}
