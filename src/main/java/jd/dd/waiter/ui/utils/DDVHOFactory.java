package jd.dd.waiter.ui.utils;

import jd.dd.entities.IepOrder;
import jd.dd.entities.IepProduct;
import jd.dd.network.http.entities.IepCustomerOrder;

/**
 * Builds the view objects of the chat's message rows from server entities.
 */
public class DDVHOFactory {

    /**
     * The order card of a chat row from an order's details: id, price, time, and the picture of
     * its first product. Null when there are no details (a failed request).
     */
    public static IepOrder getOrderFromIepCustomerOrder(IepCustomerOrder detail) {
        if (detail == null) {
            return null;
        }
        IepOrder order = new IepOrder();
        order.orderId = detail.id;
        order.orderPrice = detail.price;
        order.time = detail.time;
        if (detail.products != null) {
            for (IepProduct product : detail.products) {
                if (product != null) {
                    order.img = product.imgurl;
                    break;
                }
            }
        }
        return order;
    }
}
