/*
 * Runs a login request off the calling thread and reports back on the main thread. start submits
 * an ExecutionTask for this controller to the shared TaskDispatcher, and subclasses supply their
 * executors through createExecutors. dispatchResult and dispatchError post the outcome to the
 * callback. setCallMethod and setConfig return this so they can be chained before start.
 */
package jd.wjlogin_sdk.executor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import java.util.List;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.net.TaskDispatcher;
import jd.wjlogin_sdk.packet.PacketInfo;
import jd.wjlogin_sdk.tlvtype.TlvPack;
import jd.wjlogin_sdk.util.JsonUtil;
import jd.wjlogin_sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * 请求控制器基类，结果与错误通过主线程回调。
 *
 */
public abstract class LgsController {

    private static final String logTag = "WJLoginV2.LGSController";

    LoginCallback callback;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
     * dispatchResult or dispatchError.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    String callMethod = "";

    /**
     * clientId and clientVersion stay 0 unless setConfig receives a non-null PacketInfo.
     */
    short clientId = 0;

    short clientVersion = 0;

    public LgsController(LoginCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * 由子类实现的请求执行创建。
     *
     * @return 请求执行器集合。
     */
    abstract List<RequestExecutor> createExecutors();

    /**
     * 提交执行任务。
     */
    public void start() {
        TaskDispatcher.getInstance().submit(new ExecutionTask(this));
    }

    public LgsController setCallMethod(String callMethod) {
        this.callMethod = callMethod;
        return this;
    }

    /**
     * clientId is taken from the packet's status and clientVersion from its platform; a null
     * argument leaves both unchanged.
     */
    public LgsController setConfig(PacketInfo packetInfo) {
        if (packetInfo != null) {
            clientId = packetInfo.getStatus();
            clientVersion = packetInfo.getPlatform();
        }
        return this;
    }

    /**
     * Builds and logs the JSON record only when LogUtil.enableLog is set; any exception, such as
     * one from a null executor, is printed and swallowed.
     */
    final void logCall(int replyCode, String errorMsg, RequestExecutor executor,
                       int httpCode, long cost) {
        try {
            if (LogUtil.enableLog) {
                JSONObject obj = new JSONObject();
                obj.put("callMethod", callMethod);
                obj.put("replyCode", replyCode);
                obj.put("errorMsg", errorMsg);
                obj.put("executor", executor.getName());
                obj.put("httpCode", httpCode);
                obj.put("cosTime", cost);
                Log.i(logTag, JsonUtil.format(obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null callback the result is dropped without posting anything.
     */
    void dispatchResult(Pair<Byte, TlvPack> obj) {
        if (callback != null) {
            PairDispatchTask task = new PairDispatchTask(this, obj);
            handler.post(task);
        }
    }

    void dispatchError(ErrorResult error) {
        if (callback != null) {
            ErrorDispatchTask task = new ErrorDispatchTask(this, error);
            handler.post(task);
        }
    }

}
