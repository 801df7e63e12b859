/*
 * Generic response wrapper with a status flag, code, message and single typed payload.
 */
package com.evsavo.app.water.bean.response;

public class RespBase<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
}
