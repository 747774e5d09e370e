/*
 * Collects request parameters as an ordered list of key/value pairs, plus an optional raw JSON
 * string, for subclasses to turn into a body. The constructor first adds each entry from
 * Http.getCommonParams, so common parameters come before those the caller sets. Each param
 * overload turns its value into a string with String.valueOf and returns this cast to T, so calls
 * can be chained.
 */
package jd.dd.network.http.okhttp;

import java.util.ArrayList;
import java.util.List;

/**
 * <b> Description: </b>
 * 请求基本参数val 注意，泛型T <T extends BaseParamRequest<T>>中,把T要换为BaseParamRequest<T>
 */
public abstract class BaseParamRequest<T> extends BaseRequest<BaseParamRequest<T>> {

    /**
     * Body kinds read by PostRequest.buildBody. FILE and FORM both produce a form body there, and
     * RAW sends mRawJson.
     */
    public static final int PARAM_TYPE_FILE = 0;
    public static final int PARAM_TYPE_FORM = 1;
    public static final int PARAM_TYPE_RAW = 2;

    //请求参数
    protected List<Param> params = new ArrayList();

    /**
     * JSON text sent as-is by raw-type requests. It is null until raw() sets it.
     */
    protected String mRawJson;

    public BaseParamRequest() {
        //K:客户端添加公共参数
        if (Http.getCommonParams() != null) {
            for (Param param : Http.getCommonParams()) {
                param(param.getKey(), param.getValue());
            }
        }
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T param(String key, String val) {
        // Duplicate keys are kept, so a key added twice is sent twice, in the order added.
        params.add(new Param(key, val));
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T param(String key, boolean val) {
        params.add(new Param(key, String.valueOf(val)));
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T param(String key, int val) {
        params.add(new Param(key, String.valueOf(val)));
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T param(String key, long val) {
        // Example: 5L is stored as "5", with no type suffix.
        params.add(new Param(key, String.valueOf(val)));
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T param(String key, float val) {
        params.add(new Param(key, String.valueOf(val)));
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T param(String key, double val) {
        params.add(new Param(key, String.valueOf(val)));
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T raw(String raw) {
        mRawJson = raw;
        return (T) this;
    }

}
