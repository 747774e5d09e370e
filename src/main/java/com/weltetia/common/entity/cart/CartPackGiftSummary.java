package com.weltetia.common.entity.cart;

/** The gift chosen for a pack of the cart (sent as the pack entry it changes). */
public class CartPackGiftSummary extends CartPackSummary {
}
