/*
 * Sends one POST request, by default to the URL that UrlUtil builds for applogin_v2, with a
 * default timeout of 15000. The setters store body, endpoint and timeout. createExecutors reads
 * these together with the inherited clientId and clientVersion to build a single V1Executor, so
 * setter calls made after that point do not reach the request.
 */
package jd.wjlogin_sdk.executor;

import java.util.ArrayList;
import java.util.List;

import jd.wjlogin_sdk.net.BaseHttpRequest;
import jd.wjlogin_sdk.net.PostRequest;
import jd.wjlogin_sdk.util.url.UrlUtil;

/**
 * 默认通过{@code applogin_v2}接口发送请求的控制器。
 *
 */
public class V1LgsController extends LgsController {


    byte[] body;
    boolean enabled = true;
    String endpoint;
    int timeout;

    /**
     * @param callback 回调接口。
     */
    public V1LgsController(
            LoginCallback callback) {
        super(callback);
        timeout = 15000;
        endpoint = UrlUtil.buildUrl("applogin_v2");
    }

    /**
     * 设置请求数据。
     *
     * @param body        请求数据
     * @return 执行器实例
     */
    public V1LgsController setBody(byte[] body) {
        this.body = body;
        return this;
    }

    /**
     * 设置请求访问的端点。
     * <p>
     * 如果自行设置，需要拼装入完整的URL。
     *
     * @param endpoint 端点地址
     * @return 执行器实例
     */
    public V1LgsController setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    /**
     * 设置超时值
     *
     * @param timeout 超时
     * @return 执行器实例
     */
    public V1LgsController setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    List<RequestExecutor> createExecutors() {
        // The returned list always holds exactly one executor.
        List<RequestExecutor> executors = new ArrayList<RequestExecutor>();
        addExecutor(executors);
        return executors;
    }

    /**
     * 将{@code Executor}实例添加至{@code List}实例中。
     *
     * @param list {@code List}实例
     */
    private void addExecutor(List<RequestExecutor> list) {
        // The request uses the field values at this moment; a null body is handed to the builder
        // as is.
        BaseHttpRequest req = new PostRequest.Builder().url(endpoint).timeout(timeout).body(body).build();
        RequestExecutor executor = new V1Executor(req, clientId, clientVersion);
        list.add(executor);
    }

}
