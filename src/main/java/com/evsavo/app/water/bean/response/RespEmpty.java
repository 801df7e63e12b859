package com.evsavo.app.water.bean.response;

import a.a.b.g;

public class RespEmpty<T> {
    public boolean success;
    public int code;
    @g
    public String message;
    @g
    public T data;
}
