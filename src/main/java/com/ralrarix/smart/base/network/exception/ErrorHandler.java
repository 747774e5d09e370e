/*
 * Converts any Throwable into a RemoteException carrying a code and message. Retrofit HTTP errors
 * have their error body parsed as RemoteError JSON. CustomException keeps its own code and
 * message. Unknown-host, timeout and connect failures map to matching ErrorExceptionEnum entries.
 * Everything else, including parse failures, falls back to Other.
 */
package com.ralrarix.smart.base.network.exception;

import retrofit2.HttpException;

import com.google.gson.Gson;
import com.ralrarix.smart.base.network.models.RemoteError;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHandler {
    /**
     * One shared Gson instance serves all calls.
     */
    private static final Gson mGson = new Gson();

    public static RemoteException handle(Throwable e) {
        RemoteException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = null;
            try {
                // Any failure here, such as a missing body or an empty one making fromJson return
                // null, is caught and leaves ex null.
                RemoteError error = mGson.fromJson(httpException.response().errorBody().string(), RemoteError.class);
                ex = new RemoteException(error.getCode(), error.getError());
                android.util.Log.e("remoteException", ex.toString());
            } catch (Exception jsonSyntaxException) {
            }
            // Fallback so a failed parse still yields a RemoteException with Other's code and
            // description.
            if (null == ex) {
                ex = new RemoteException(ErrorExceptionEnum.Other.getCode(), ErrorExceptionEnum.Other.getDescribe());
            }
        } else if (e instanceof CustomException) {
            CustomException customException = (CustomException) e;
            // Keeps the custom code (or Other's code when none is set) and uses the exception's message as its text.
            ex = new RemoteException(customException.getCode() != null ? customException.getCode() : ErrorExceptionEnum.Other.getCode(), e.getMessage());
        } else if (e instanceof UnknownHostException) {
            ex = new RemoteException(ErrorExceptionEnum.UnknownHostException.getCode(), ErrorExceptionEnum.UnknownHostException.getDescribe());
        } else if (e instanceof SocketTimeoutException) {
            ex = new RemoteException(ErrorExceptionEnum.SocketTimeoutException.getCode(), ErrorExceptionEnum.SocketTimeoutException.getDescribe());
        } else if (e instanceof ConnectException) {
            ex = new RemoteException(ErrorExceptionEnum.ConnectException.getCode(), ErrorExceptionEnum.ConnectException.getDescribe());
        } else {
            // A null throwable also ends here, since every instanceof test fails on null.
            ex = new RemoteException(ErrorExceptionEnum.Other.getCode(), ErrorExceptionEnum.Other.getDescribe());
        }
        return ex;
    }
}
