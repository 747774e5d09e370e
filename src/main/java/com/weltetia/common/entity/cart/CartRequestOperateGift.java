package com.weltetia.common.entity.cart;

import java.util.ArrayList;

/** An operation on the gifts of the cart's products and packs ("3" change, "4" remove). */
public class CartRequestOperateGift extends CartRequestOperate {

    public CartRequestOperateGift(ArrayList<CartSkuGiftSummary> skuGifts, ArrayList<CartPackGiftSummary> packGifts, String operationType) {
        super(new ArrayList<CartSkuSummary>(skuGifts == null ? new ArrayList<CartSkuGiftSummary>() : skuGifts),
                new ArrayList<CartPackSummary>(packGifts == null ? new ArrayList<CartPackGiftSummary>() : packGifts), operationType);
    }
}
