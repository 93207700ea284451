/*
 * Gson target for the getsign summary counts; field names must match the JSON keys, because Gson
 * maps fields by name.
 */
package com.dravevio.navigation.ui.bean;

public class SignInfoBean {
    private int normal;
    private int late;
    private int zaotui;
    private int nocard;
    private int nums;

    public int getNormal() { return normal; }
    public int getLate() { return late; }
    public int getZaotui() { return zaotui; }
    public int getNocard() { return nocard; }
    public int getNums() { return nums; }
}
