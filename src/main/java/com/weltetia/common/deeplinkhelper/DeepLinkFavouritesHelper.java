package com.weltetia.common.deeplinkhelper;

/** The favourites (followed products) as other pages hand over to it. */
public class DeepLinkFavouritesHelper {

    /** True after products were moved from the cart to the favourites, so the favourites page refreshes. */
    public static boolean isCartToFavorite = false;

    private DeepLinkFavouritesHelper() {
    }
}
