package com.weltetia.common.cart;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.cart.clean.entity.CartClearSku;
import com.weltetia.common.controller.ShoppingCartOpenController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.methodEntity.CartAddFullEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.jdtoast.ToastUtils;

/**
 * What the cart screens share: the cart's configuration (ccartConfig: its texts), its version,
 * and telling the user how an add to the cart went.
 */
public class CartCommonUtil {

    private static JDJSONObject configData;

    private CartCommonUtil() {
    }

    /** The version the cart reports with its requests: the app's version code (0 when unknown). */
    public static int getCartBundleVersionCode() {
        Context context = JdSdk.getInstance().getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The cart's text for key from its configuration (ccartConfig: "textInfo" {key: text}), or
     * defaultValue when the configuration has none.
     */
    public static synchronized String getTextInfoWithDefaultValue(String key, String defaultValue) {
        JDJSONObject texts = configData == null ? null : configData.optJSONObject("textInfo");
        String text = texts == null ? null : texts.optString(key);
        return text == null || text.isEmpty() ? defaultValue : text;
    }

    /** Whether sku is a product of a store that delivers to the home (it names its store). */
    public static boolean isDaojiaProductType(CartClearSku sku) {
        return sku != null && sku.storeId != null && !sku.storeId.isEmpty();
    }

    /** The file the cart's configuration is kept in. */
    public static String getConfigFileName() {
        return "cart_config.json";
    }

    /** Takes the cart's configuration (the reply of ccartConfig) into use. */
    public static synchronized void initCartConfigData(JDJSONObject config) {
        configData = config;
    }

    /**
     * Tells the user how an add from a product page went: the cart is full (resultCode 1, when
     * isHandleFull), or the product is in the cart (resultCode 0, when isHandleSuccess); the
     * product page refreshes with the outcome.
     */
    public static void cartFull(final CartAddFullEntity entity) {
        if (entity == null || entity.activity == null) {
            return;
        }
        final IMyActivity activity = entity.activity;
        final CartResponse response = entity.cartResponse;
        final int resultCode = response == null ? 2 : response.getResultCode();
        final String message = ShoppingCartOpenController.getResultMsg(response);
        final ShoppingCartOpenController.PDShoppingCartListener listener = entity.pdShoppingCartListener;
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 1 && entity.isHandleFull) {
                    if (listener != null) {
                        listener.showCartFullDlgWithMsg(message);
                    } else {
                        ToastUtils.showToastInCenter(activity.getThisActivity(), (byte) 1, message, 0);
                    }
                } else if (resultCode == 0 && entity.isHandleSuccess) {
                    ToastUtils.showToastInCenter(activity.getThisActivity(), (byte) 2, message, 0);
                }
                if (listener != null) {
                    listener.refreshPDView(resultCode == 0);
                }
            }
        });
    }
}
