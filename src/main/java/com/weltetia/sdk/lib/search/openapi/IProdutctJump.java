/*
 * Navigation hooks that the host app implements for the product list. Each one opens one of the
 * host's pages from the given Context. Most take a Bundle of extras, and a few take a URL or a SKU
 * id instead or as well.
 */
package com.weltetia.sdk.lib.search.openapi;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.sdk.platform.lib.entity.product.AwareInfo;

/** The host app's pages that the product list opens, and its add to the cart. */
public interface IProdutctJump {

    void productJumpToIntelligentAssistant(Context context, Bundle bundle);

    void productJumpToCustomDAU(Context context, Bundle bundle);

    /**
     * The outcome is reported through addCartListener rather than through a return value.
     */
    void productAddToCart(Context context, AwareInfo goodsInfo, Bundle trackBundle, ProductAddCartListener addCartListener);

    void productJumpToProductDetail(Context context, Bundle bundle);

    /**
     * An overload for callers that hold only a SKU id instead of a prepared Bundle.
     */
    void productJumpToProductDetail(Context context, String skuId);

    void productJumpToMyStreet(Context context, Bundle bundle);

    void productJumpToMWithUrlForResult(Context context, Bundle bundle, String url);

    void productJumpToJShopHome(Context context, Bundle bundle);

    void productJumpToCart(Context context, Bundle bundle);

    void productJumpToCharge(Context context, Bundle bundle);

    void productJumpToRank(Context context, Bundle bundle);

    void productJumpToRNWithUrl(Context context, String url);

    void productJumpToFavourite(Context context, Bundle bundle);

    void productJumpToWeb(Context context, Bundle bundle, String url);

    void productJumpToWeb(Context context, String url);

    void productJumpToBrowserHistory(Context context, Bundle bundle);
}
