/*
 * Gson target for login and userInfo replies: profile fields held as strings, sex as an int, and
 * the session token that LoginActivity saves.
 */
package com.dravevio.navigation.ui.bean;

public class UserInfoBean {
    private String user_nickname;
    private String avatar;
    private String user_login;
    private String age;
    private String work_years;
    private String work_type;
    private int sex;
    private String token;

    public String getUser_nickname() { return user_nickname; }
    public String getAvatar() { return avatar; }
    public String getUser_login() { return user_login; }
    public String getAge() { return age; }
    public String getWork_years() { return work_years; }
    public String getWork_type() { return work_type; }
    public int getSex() { return sex; }
    public String getToken() { return token; }
}
