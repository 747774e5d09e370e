/*
 * Handles a click on a goods card. It takes the serialized product from the bundle, gives its url
 * a scheme when it lacks one, and passes the url to the listener supplied at construction.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;

public class SendGoodsCardEvent extends AbstractChatClickEvent {


    private OnEventListener mOnEventListener;

    public SendGoodsCardEvent(IChatItemContext context, OnEventListener listener) {
        super(context);
        mOnEventListener = listener;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    protected void handleClick(TbChatMessages msg, Bundle bundle) {
        if(bundle == null){
            return;
        }

        String url = pickUrl(bundle);

        // The listener is still called, with null, when the product or its url is missing.
        if(mOnEventListener!=null) {
            mOnEventListener.onClick(url);
        }
    }

    private String pickUrl(Bundle bundle) {
        TbProduct product = (TbProduct) bundle.getSerializable(BUNDLE_KEY_PRODUCT);
        String url = null;
        // A missing product or an empty url returns null. A url already starting with http, which
        // includes https, is returned unchanged.
        if(product!=null && !TextUtils.isEmpty(product.url)){
            // "http:" is added before a "//" url, "http://" before a bare one. This also changes the
            // product object that is stored in the bundle.
            if(!product.url.startsWith("http")){
                product.url = (product.url.startsWith("//") ? "http:" : "http://")+product.url;
            }
            url = product.url;
        }
        return url;
    }

    public interface OnEventListener{
        void onClick(String url);
    }

    public static final String BUNDLE_KEY_PRODUCT = "bundle_key_product";
}
