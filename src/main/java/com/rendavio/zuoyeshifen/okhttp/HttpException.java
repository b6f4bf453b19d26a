/*
 * Checked exception that pairs an error code string with a message; OkhttpMananger fills it with
 * the HTTP status code and reason.
 */
package com.rendavio.zuoyeshifen.okhttp;

/**
 * 网络请求错误：错误码和提示
 */
public class HttpException extends Exception {
    private final String errorCode;

    public HttpException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
