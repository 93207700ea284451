/*
 * Gson-filled response envelope holding a status code, message text and a payload of type T.
 */
package com.dravevio.navigation.retrofit;

public class HttpResult<T> {
    public int code;
    public String message;
    public T data;
}
