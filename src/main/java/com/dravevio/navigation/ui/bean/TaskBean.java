/*
 * Gson target for one task: an id, user and car numbers as text, and trash_number as an int.
 */
package com.dravevio.navigation.ui.bean;

public class TaskBean {
    private int id;
    private String user_number;
    private String car_number;
    private int trash_number;

    public int getId() { return id; }
    public String getUser_number() { return user_number; }
    public String getCar_number() { return car_number; }
    public int getTrash_number() { return trash_number; }
}
