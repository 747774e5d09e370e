package com.weltetia.common.entity.cart.yanbao;

/**
 * An extended warranty offered for a product of the cart: the warranty's platform id and
 * quantity, the product (skuId) and, when the product is in a suit, the suit (rSuitId).
 */
public class CartResponseNewYBDetail {

    private String platformId;
    private String platformNum;
    private String skuId;
    private String rSuitId;

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getrSuitId() {
        return rSuitId;
    }
}
