package jd.dd.waiter.dependency;

/**
 * One api of the host's mutual link (e.g. id "ddOrderList": the order list page): its id, the api
 * and its parameter.
 */
public class JmMutualLinkApiModel {
    private String id;
    private String api;
    private String param;

    public String getId() {
        return id;
    }

    public String getApi() {
        return api;
    }

    public String getParam() {
        return param;
    }
}
