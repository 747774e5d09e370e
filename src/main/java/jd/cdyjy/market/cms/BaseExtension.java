package jd.cdyjy.market.cms;

import android.content.Context;

import java.util.Map;

import jd.cdyjy.market.cms.api.EventType;
import jd.cdyjy.market.cms.api.INetwork;
import jd.cdyjy.market.cms.api.ImageLoader;
import jd.cdyjy.market.cms.utils.LogUtil;

/**
 * What the host plugs into the CMS SDK: how images load, where page data comes from, how prices
 * read, and what a widget event (a click with its jump parameters, an exposure) does.
 */
public class BaseExtension {

    public ImageLoader imageLoader;

    public INetwork network;

    /** Called by the widgets and floors; the base only logs it. */
    public void onTrackEvent(Context context, EventType eventType, Map<String, Object> properties) {
        LogUtil.d("BaseExtension", "onTrackEvent " + eventType + " " + properties);
    }

    /** The price as shown: "¥" before the amount. */
    public CharSequence priceFormat(String price) {
        return "¥" + price;
    }
}
