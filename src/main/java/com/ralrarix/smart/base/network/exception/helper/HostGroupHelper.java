/*
 * Turns exceptions raised by network calls into a RemoteException that carries a code and a
 * user-facing message. One lazily created instance holds the context used to look up message
 * strings. handle picks a branch by exception type. Except for server error bodies and
 * CustomException, it asks getMessageWithErrorCode for a localized text, chosen by the
 * ErrorExceptionEnum value and by whether the failure belongs to the payment flow.
 * attachBaseContext can swap the context after the instance exists, and later lookups use
 * whichever context was set last.
 */
package com.ralrarix.smart.base.network.exception.helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ralrarix.smart.base.common.util.AppContextHolder;
import com.ralrarix.smart.base.network.R;
import com.ralrarix.smart.base.network.exception.CustomException;
import com.ralrarix.smart.base.network.exception.ErrorExceptionEnum;
import com.ralrarix.smart.base.network.exception.RemoteException;
import com.ralrarix.smart.base.network.models.RemoteError;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HostGroupHelper {

    /**
     * Context for getString lookups; it starts as AppContextHolder's context at construction and
     * is replaced by attachBaseContext.
     */
    public Context mApplicationContext;

    /**
     * One Gson shared by all calls to handle, used only to parse HTTP error bodies.
     */
    private final static Gson mGson = new Gson();


    private HostGroupHelper() {
        mApplicationContext = AppContextHolder.getContext();
    }

    /**
     * Touching Inner here triggers its class initialization, so the instance is built on the first
     * call and JVM class-init locking keeps it to one instance across threads.
     */
    public static HostGroupHelper getInstance() {
        return Inner.HELPER;
    }

    public static class Inner {
        private final static HostGroupHelper HELPER = new HostGroupHelper();
    }

    public void attachBaseContext(Context baseContext) {
        mApplicationContext = baseContext;
    }


    /**
     * 处理异常机制
     *
     * @param isPayRelationShip 是否是支付线异常
     */
    public RemoteException handle(Exception e, boolean isPayRelationShip) {
        RemoteException remoteException = null;
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            try {
                String errorBody = null;
                // The error body is read fully here; a response without an error body throws
                // inside the try and ends up in the generic fallback below.
                errorBody = httpException.response().errorBody().string();
                // Gson returns null for an empty body, so remoteError.getCode() then throws and
                // the exception is swallowed; malformed JSON is swallowed the same way.
                RemoteError remoteError = mGson.fromJson(errorBody, RemoteError.class);
                remoteException = new RemoteException(remoteError.getCode(), remoteError.getError());

                Log.e("remoteException", remoteException.toString());

            } catch (Exception ex) {
            }
            // Null here whenever reading or parsing failed, e.g. a 500 with an HTML body, which
            // then reports the Other code with the generic network message.
            if (remoteException == null) {
                remoteException = new RemoteException(ErrorExceptionEnum.Other.getCode(), getMessageWithErrorCode(ErrorExceptionEnum.Other, isPayRelationShip));
            }
        } else if (e instanceof CustomException) {
            CustomException customException = (CustomException) e;
            // Keeps the code and message the thrower chose, with no string lookup.
            remoteException = new RemoteException(customException.getCode(), e.getMessage());
        } else if (e instanceof UnknownHostException) {
            remoteException = new RemoteException(ErrorExceptionEnum.UnknownHostException.getCode(), getMessageWithErrorCode(ErrorExceptionEnum.UnknownHostException, isPayRelationShip));
        } else if (e instanceof SocketTimeoutException) {
            remoteException = new RemoteException(ErrorExceptionEnum.SocketTimeoutException.getCode(), getMessageWithErrorCode(ErrorExceptionEnum.SocketTimeoutException, isPayRelationShip));
        } else if (e instanceof ConnectException) {
            remoteException = new RemoteException(ErrorExceptionEnum.ConnectException.getCode(), getMessageWithErrorCode(ErrorExceptionEnum.ConnectException, isPayRelationShip));
        } else {
            remoteException = new RemoteException(ErrorExceptionEnum.Other.getCode(), getMessageWithErrorCode(ErrorExceptionEnum.Other, isPayRelationShip));
        }
        return remoteException;
    }

    /**
     * 获取异常提示语
     *
     * @param errorExceptionEnum 异常类型
     * @param isPayRelationShip 是否是支付线异常
     */
    private String getMessageWithErrorCode(ErrorExceptionEnum errorExceptionEnum, boolean isPayRelationShip) {
        // Every enum value except JsonParseException yields the same text, chosen only by
        // isPayRelationShip: e.g. (ConnectException, true) gives http_network_error_pay and
        // (ConnectException, false) gives http_network_error.
        String message = "";
        try {
            switch (errorExceptionEnum) {
                case Other:
                    //其他异常
                    if (isPayRelationShip) {
                        message = mApplicationContext.getString(R.string.http_network_error_pay);
                    } else {
                        message = mApplicationContext.getString(R.string.http_network_error);
                    }
                    break;
                case UnknownHostException:
                    if (isPayRelationShip) {
                        message = mApplicationContext.getString(R.string.http_network_error_pay);
                    } else {
                        message = mApplicationContext.getString(R.string.http_network_error);
                    }
                    break;
                case SocketTimeoutException:
                    if (isPayRelationShip) {
                        message = mApplicationContext.getString(R.string.http_network_error_pay);
                    } else {
                        message = mApplicationContext.getString(R.string.http_network_error);
                    }
                    break;
                case ConnectException:
                    if (isPayRelationShip) {
                        message = mApplicationContext.getString(R.string.http_network_error_pay);
                    } else {
                        message = mApplicationContext.getString(R.string.http_network_error);
                    }
                    break;
                case JsonParseException:
                    message = mApplicationContext.getString(R.string.http_network_json_error);
                    break;
                default:
                    //其他异常
                    if (isPayRelationShip) {
                        message = mApplicationContext.getString(R.string.http_network_error_pay);
                    } else {
                        message = mApplicationContext.getString(R.string.http_network_error);
                    }
                    break;
            }
        } catch (Exception ex) {
            // If a lookup throws, for example because mApplicationContext is null, the hard-coded
            // message is returned instead, so callers still get non-null text.
            ex.printStackTrace();
            message = "网络异常，请确保网络通畅";
        }
        return message;
    }

}
