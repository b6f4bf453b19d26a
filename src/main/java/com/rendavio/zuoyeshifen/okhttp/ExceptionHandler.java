/*
 * Turns any Throwable from a request into a user-facing message. It first reduces the exception to
 * a short key, then looks that key up with HttpExceptionConvertor.convert. When no entry matches,
 * it falls back to a generic message.
 */
package com.rendavio.zuoyeshifen.okhttp;

import android.text.TextUtils;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionHandler {
    private static final String ERROR_CODE_GLOBAL_STRING = "系统异常，请稍后再试！";

    public static String handleException(Throwable e) {
        Log.e("eh",String.valueOf(e.getMessage()));
        // exceptions without a message are treated as empty text
        String msg=e.getMessage()==null?"":e.getMessage();
        // Server errors use their error code instead of the message, so a code like "404" maps to
        // its own table entry.
        if (e instanceof HttpException) {
            //服务器返回的错误
            HttpException exception = (HttpException) e;
            msg=exception.getErrorCode();
        } else if (e instanceof SocketTimeoutException) {
            msg="time out";
        }else if (e instanceof UnknownHostException) {
            // An unresolved host is reported with the timeout key as well.
            msg="time out";
        }
        else {
            // These checks run in sequence and later ones overwrite earlier ones. For example, a
            // message containing both "timeout" and "failed to connect" ends as "failed to
            // connect". Only the connect check ignores case.
            if(msg.contains("time out")||msg.contains("timeout")||msg.contains("timed out")){
                msg="time out";
            }
            if(msg.toLowerCase().contains("failed to connect")){
                msg="failed to connect";
            }
            if(msg.contains("json parse error")){
                msg="json parse error";
            }
            if (TextUtils.isEmpty(msg)) {
                msg="system error";
            }
        }
        String toastStr =HttpExceptionConvertor.convert(msg);
        if (TextUtils.isEmpty(toastStr)) {
            toastStr=ERROR_CODE_GLOBAL_STRING;
        }
        return toastStr;
    }
}
