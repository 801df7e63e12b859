/*
 * States of a load-more footer view, each paired with a fixed code from 0 to 4 returned by
 * getStatusCode.
 */
package com.evsavo.app.water.util;

/**
 * 类描述：加载更多视图状态
 */
public enum LoadMoreStatus {
    STATUS_HIDE(0),  //隐藏视图
    STATUS_PREPARED_LOAD(1),
    STATUS_LOADING(2),  //加载中
    STATUS_NO_MORE(3), //加载完毕
    STATUS_NET_ERROR(4); //网络异常

    private int statusCode;

    private LoadMoreStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
