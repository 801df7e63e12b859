package com.evsavo.app.common.base;

/**
 * 请求异常：服务器返回的错误码和错误信息
 */
public class BaseException extends RuntimeException {

    private int code;

    public BaseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
