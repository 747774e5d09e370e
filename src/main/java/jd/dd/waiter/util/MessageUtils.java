/*
 * Parses the JSON card stored in a chat message's _data into an OrderDataBean and copies its
 * fields onto the message as an order or a product, or uses it for a card-type check. _data may be
 * a JSON object or an array, in which case only the first element is used. isOrderCard and
 * parseProductMessageData also store the parsed bean on the message. getOrderUrlFormMessage reads
 * that stored bean, so one of them must run first.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.OrderDataBean;
import jd.dd.waiter.flavors.FlavorsManager;

public class MessageUtils {
    private static final String TAG = "MessageUtils";
    /**
     * One shared Gson instance for all parsing; Gson can be shared across threads.
     */
    private static Gson sGone = new Gson();
    /**
     * Returns silently, leaving msg.order untouched, on empty data, a parse failure, or missing
     * portal data or card; parse errors are only logged.
     */
    public static void parseOrderMessageData(TbChatMessages msg) {
        if (msg==null||TextUtils.isEmpty(msg._data)) {
            return ;
        }
        OrderDataBean orderDataBean = null;
        try {
            // A leading [ marks an array payload; an empty array leaves the bean null.
            if (msg._data.startsWith("[")) {
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonArray array = parser.parse(msg._data).getAsJsonArray();
                if (array!=null&&array.size()>0){
                    orderDataBean = sGone.fromJson(array.get(0), OrderDataBean.class);
                }
            } else {
                orderDataBean = sGone.fromJson(msg._data, OrderDataBean.class);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (orderDataBean == null || orderDataBean.getPortalData() == null) {
            return;
        }
        IepOrder order = new IepOrder();
        OrderDataBean.PortalDataBean.CardBean cardBean = orderDataBean.getPortalData().getCard();
        if (cardBean == null) {
            return;
        }
        order.orderId = cardBean.getReferenceId();
        order.orderPrice = cardBean.getBlLabel();
        order.time = cardBean.getTrLable();
        order.img = cardBean.getMainImg();
        msg.order = order;
    }

    /**
     * Stores the parsed bean on the message even without portal data, but builds msg.product only
     * when portal data exists. The product price comes from the card's bl label and its url from
     * getFullUrl.
     */
    public static void parseProductMessageData(TbChatMessages msg) {
        if (msg==null||TextUtils.isEmpty(msg._data)) {
            return;
        }
        OrderDataBean orderDataBean = null;
        try {
            if (msg._data.startsWith("[")) {
                JsonParser parser = new JsonParser();//创建JSON解析器
                JsonArray array = parser.parse(msg._data).getAsJsonArray();
                if (array != null && array.size() > 0) {
                    orderDataBean = sGone.fromJson(array.get(0), OrderDataBean.class);
                }
            } else {
                orderDataBean = sGone.fromJson(msg._data, OrderDataBean.class);

            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (orderDataBean != null) {
            TbProduct product = new TbProduct();
            //记录原始数据
            msg.orderDataBean = orderDataBean;
            OrderDataBean.PortalDataBean portalBean = orderDataBean.getPortalData();
            if (portalBean != null) {
                OrderDataBean.PortalDataBean.CardBean cardBean = portalBean.getCard();
                product.imgurl = cardBean.getMainImg();
                product.price = cardBean.getBlLabel();
                product.name = cardBean.getMainTitle();
                product.url = getFullUrl(cardBean);
                msg.product = product;
                // pid is the card's reference id as a number; a non-numeric id leaves pid
                // unchanged and only prints the error.
                try {
                    msg.pid = Long.parseLong(cardBean.getReferenceId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prefers the mobile customer link's content, then the web one. It falls back to an empty
     * string, not null, when the card or link action is null or the contents found are empty.
     */
    private static String getFullUrl(OrderDataBean.PortalDataBean.CardBean cardBean) {
        if (cardBean == null) {
            return "";
        }
        OrderDataBean.PortalDataBean.CardBean.LinkActionBean linkAction = cardBean.getLinkAction();
        if (linkAction == null) {
            return "";
        }
        String url = linkAction.getCustomer_m() == null ? null : linkAction.getCustomer_m().getContent();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        String urlWeb = linkAction.getCustomer_web().getContent();
        if (!TextUtils.isEmpty(urlWeb)) {
            return urlWeb;
        }
        return "";
    }

    /**
     * Besides giving an answer, this stores the parsed bean on the message. The card's detailCard
     * value decides the result through FlavorsManager, and empty data or a parse failure yields
     * false.
     */
    public static boolean isOrderCard(TbChatMessages message) {
        if (message==null||TextUtils.isEmpty(message._data)) {
            return false;
        }
        boolean isOrderCard = false;
        OrderDataBean orderDataBean = null;
        try {
            if (message._data.startsWith("[")) {
                JsonParser parser = new JsonParser();//创建JSON解析器
                JsonArray array = parser.parse(message._data).getAsJsonArray();
                if (array!=null&&array.size()>0){
                    orderDataBean = sGone.fromJson(array.get(0), OrderDataBean.class);
                }
            } else {
                orderDataBean = sGone.fromJson(message._data, OrderDataBean.class);

            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (orderDataBean != null){
        //记录原始数据
            message.orderDataBean = orderDataBean;
            OrderDataBean.PortalDataBean portalBean = orderDataBean.getPortalData();
           if(portalBean!=null){
                OrderDataBean.PortalDataBean.CardBean cardBean = portalBean.getCard();
                int detailCard = cardBean.getDetailCard();
                isOrderCard =  FlavorsManager.getInstance().isOrderCard(detailCard);
            }
        }
        return isOrderCard;
    }

    /**
     * Needs message.orderDataBean set by an earlier isOrderCard or parseProductMessageData call,
     * else it returns null. Uses the card's link when present; otherwise it builds a detail
     * address from the card's reference id and the waiter pin taken from myKey. Any exception
     * along the way yields null.
     */
    public static String getOrderUrlFormMessage(TbChatMessages message) {
        String orderUrl = null;
        if (message == null || message.orderDataBean == null) {
            return orderUrl;
        }
        try {
            OrderDataBean.PortalDataBean.CardBean cardBean = message.orderDataBean.getPortalData().getCard();
            orderUrl = getFullUrl(cardBean);
            if (!TextUtils.isEmpty(orderUrl)) {
                return orderUrl;
            }else {
                String pin = LogicUtils.getWaiterPinFromKey(message.myKey);
                return "https://merchant.example/order/index.html#/detail/"+cardBean.getReferenceId()+"/"+pin;
            }
        } catch (Exception e) {
            orderUrl = null;
        }
        return orderUrl;
    }
}
