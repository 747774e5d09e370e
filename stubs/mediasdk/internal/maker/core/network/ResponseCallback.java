/* Stand-in for the media SDK's network callback: the body of a reply, or why there is none. */
package mediasdk.internal.maker.core.network;

public interface ResponseCallback {
    void onSuccess(String body);

    void onFailure(String errMsg);
}
