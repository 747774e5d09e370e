/*
 * Gives inert answers for both the product jump and product switch contracts. Each navigation or
 * add-to-cart request is ignored, and each query returns zero, null or an empty array. No state is
 * kept, so calls may come in any order.
 */
package com.weltetia.sdk.lib.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.sdk.lib.search.openapi.IProdutctJump;
import com.weltetia.sdk.lib.search.openapi.ProductAddCartListener;
import com.weltetia.sdk.lib.search.switchs.IProductSwitch;
import com.weltetia.sdk.platform.lib.entity.product.AwareInfo;

public class NullProductOpenApi implements IProdutctJump, IProductSwitch {
    @Override
    public int getCartNum() {
        // Zero items, so any count shown from it is zero.
        return 0;
    }

    @Override
    public View getLoadingView() {
        // Null rather than a placeholder view, so callers must check before adding it to a layout.
        return null;
    }

    @Override
    public void freeLottieMemory(View loadAnim) {

    }
    @Override
    public String[] getSearchHotwords() {
        // A new empty array, not null, so callers can loop over it without a check.
        return new String[0];
    }

    @Override
    public void productJumpToIntelligentAssistant(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToCustomDAU(Context context, Bundle bundle) {

    }
    @Override
    public void productAddToCart(Context mContext, AwareInfo goodsInfo, Bundle trackBundle, ProductAddCartListener addCartListener) {

    }

    @Override
    public void productJumpToProductDetail(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToMyStreet(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToMWithUrlForResult(Context mContext, Bundle bundle, String url) {

    }
    @Override
    public void productJumpToJShopHome(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToCart(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToCharge(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToRank(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToRNWithUrl(Context context, String url) {

    }

    @Override
    public void productJumpToFavourite(Context context, Bundle bundle) {
    }

    @Override
    public void productJumpToWeb(Context context, Bundle bundle, String url) {

    }

    @Override
    public void productJumpToBrowserHistory(Context context, Bundle bundle) {

    }

    @Override
    public void productJumpToWeb(Context context, String url) {

    }
    /**
     * Both overloads here and both web overloads are equally inert.
     */
    @Override
    public void productJumpToProductDetail(Context context, String skuId) {

    }
}
