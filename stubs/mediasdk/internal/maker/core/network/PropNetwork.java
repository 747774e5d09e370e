/*
 * Stand-in for the media SDK's prop service client (the props/AR server of the SDK's maker, which
 * is not part of this app): there is no prop service to ask, so every request fails at once with
 * that reason.
 */
package mediasdk.internal.maker.core.network;

public class PropNetwork {
    private static final PropNetwork INSTANCE = new PropNetwork();

    public static PropNetwork getInstance() {
        return INSTANCE;
    }

    public void loadTagStatus(String cateId, String sceneId, ResponseCallback callback) {
        fail(callback);
    }

    public void loadGroups(String type, String cate3Id, ResponseCallback callback) {
        fail(callback);
    }

    public void loadProps(String groupId, ResponseCallback callback) {
        fail(callback);
    }

    private static void fail(ResponseCallback callback) {
        if (callback != null) {
            callback.onFailure("no prop service");
        }
    }
}
