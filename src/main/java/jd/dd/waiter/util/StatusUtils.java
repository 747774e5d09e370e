/*
 * Maps integer status codes to icons, labels, an offline color filter and order-status text colors
 * for Android views. The icon and label lookups treat 1 as online, 3 as busy and every other code
 * as offline, while isOnline counts any nonzero code as online. The setOrderStatusColor overloads
 * all funnel into the three-argument int version, which picks the text color from the order
 * status.
 */
package jd.dd.waiter.util;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.network.http.entities.IepShopOrder;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class StatusUtils {
    /**
     * Read once when the class loads and shared by every getStatusColorFitler call.
     */
    private static final ColorMatrixColorFilter OFFLINE_LINE_FILTER = UiFlavorsManager.getInstance().getColorFilter();

    public static final int STATUS_CODE_WAITING_DEPOT = 1;
    public static final int STATUS_CODE_WAITING_CONFIRM = 2;
    public static final int STATUS_CODE_COMPLETE = 3;
    public static final int STATUS_CODE_CANCEL = 4;
    public static final int STATUS_CODE_LOCK = 5;

    // Status Image Mapping
    public static int getStatusIcon(int loginState) {
        // Only codes 1 and 3 get their own icons; 0, 2, 4, 5 and any other value fall back to the
        // offline icon.
        switch (loginState) {
            case STATUS_CODE_WAITING_DEPOT:
                return R.drawable.dd_online;
            case STATUS_CODE_COMPLETE:
                return R.drawable.dd_dnd;
            default:
                return R.drawable.dd_offline;
        }
    }

    public static boolean setViewAtStatus(ImageView contentView, int loginState) {
        if (null == contentView) {
            return false;
        }
        final int resId = getStatusIcon(loginState);
        contentView.setImageResource(resId);
        return true;
    }

    //Status text mapping
    public static int getStatusLabel(int loginState) {
        // Same mapping as getStatusIcon: 1 is online, 3 is busy, and the explicit 0 case shares
        // the offline label with all other codes.
        switch (loginState) {
            case STATUS_CODE_WAITING_DEPOT:
                return R.string.dd_login_state_online;
            case STATUS_CODE_COMPLETE:
                return R.string.dd_login_state_busy;
            case 0:
            default:
                return R.string.dd_login_state_offline;
        }
    }

    //image effects, fitter
    public static ColorMatrixColorFilter getStatusColorFitler(int statusCode) {
        // Returns null for any nonzero code, so those views are drawn untinted; only 0 gets the
        // offline filter.
        return isOnline(statusCode) ? null : OFFLINE_LINE_FILTER;
    }

    public static boolean isOnline(int statusCode) {
        return statusCode != 0;
    }

    public static String substringCustomPin(String pin) {
        // Requires a non-null pin containing an underscore; keeps the part before the last one,
        // lowercased, so "Ab_Cd_3" becomes "ab_cd".
        int unpackedIndex = pin.lastIndexOf("_");
        return pin.substring(0, unpackedIndex).toLowerCase();
    }

    /**
     * 根据订单状态 orderStatus2 设置 textview的字体及颜色
     */
    public static boolean setOrderStatusColor(TextView textView, IepCustomerOrder order) {
        if (textView == null || order == null) {
            return false;
        }
        // Customer orders show statusDescription while shop orders show status; both are then
        // colored by orderStatus2.
        textView.setText(order.statusDescription);
        return setOrderStatusColor(textView, order.orderStatus2);
    }


    public static boolean setOrderStatusColor(TextView textView, IepCustomerOrder order, int color) {
        if (textView == null || order == null) {
            return false;
        }
        textView.setText(order.statusDescription);
        return setOrderStatusColor(textView, order.orderStatus2, color);
    }

    public static boolean setOrderStatusColor(TextView textView, IepShopOrder order) {
        if (textView == null || order == null) {
            return false;
        }
        textView.setText(order.status);
        return setOrderStatusColor(textView, order.orderStatus2);
    }

    public static boolean setOrderStatusColor(TextView textView, int orderStatus) {
        // Supplies a fixed ARGB color for the completed status when the caller gives none.
        return setOrderStatusColor(textView, orderStatus, 0xff43d8d0);
    }

    public static boolean setOrderStatusColor(TextView textView, int orderStatus, int color) {
        if (textView == null) {
            return false;
        }

        // Codes 1, 2 and 5 share one fixed color, 3 takes the caller's color, and anything else,
        // including 4, uses the app's label color resource.
        switch (orderStatus) {
            case STATUS_CODE_WAITING_DEPOT:
            case STATUS_CODE_WAITING_CONFIRM:
            case STATUS_CODE_LOCK:
                textView.setTextColor(0xffff4530);
                break;
            case STATUS_CODE_COMPLETE:
                textView.setTextColor(color);
                break;
            default:
                textView.setTextColor(DDApp.getApplication().getResources().getColor(R.color.label));
        }
        return true;
    }
}
