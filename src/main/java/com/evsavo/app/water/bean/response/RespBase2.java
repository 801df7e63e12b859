/*
 * Same wrapper shape as RespBase, but the payload is a list.
 */
package com.evsavo.app.water.bean.response;

import java.util.List;

public class RespBase2<T> {
    public boolean success;
    public int code;
    public String message;
    public List<T> data;
}
