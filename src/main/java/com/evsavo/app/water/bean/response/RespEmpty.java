/*
 * Response wrapper whose message and payload are marked as possibly null.
 */
package com.evsavo.app.water.bean.response;

import io.reactivex.annotations.Nullable;

public class RespEmpty<T> {
    public boolean success;
    public int code;
    @Nullable
    public String message;
    @Nullable
    public T data;
}
