package jd.dd.network.http.okhttp;

import java.io.IOException;

import okhttp3.Response;

/**
 * <b> Description: </b>
 * 网络请求结果回调
 */
@Deprecated
public abstract class BaseCallBack {
    //请求成功的回调
    abstract public void success(Response response) throws IOException;
    //请求失败的回调
    abstract public void fail(Exception e);
}
