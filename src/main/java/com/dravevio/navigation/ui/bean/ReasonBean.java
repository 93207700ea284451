/*
 * Gson target for one entry of the reason list reply.
 */
package com.dravevio.navigation.ui.bean;

public class ReasonBean {
    private String reason;

    public String getReason() { return reason; }
}
