/*
 * Holds one process-wide OpenApiEngine that carries the host app's callbacks and on/off switches
 * for product-page actions such as sharing, opening a shop, adding to the cart, buying, customer
 * service, comments and settlement. A host builds the engine with Builder.newBuilder(context),
 * chains setters, calls build() and passes the result to initOpenApiEngine; code that needs a
 * callback or switch then reads it through getOpenApiEngine. If nothing was installed, the first
 * read creates a default engine with a null context, every listener null and every switch at its
 * Builder default, so readers must handle null listeners. An engine's values are fixed when it is
 * built, so changing them means building and installing a new engine.
 */
package com.weltetia.sdk.lib.prductdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.entity.cart.methodEntity.CartAddForPDEntity;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.common.ui.OnRegisterFloorListener;
import com.weltetia.common.ui.OnRegisterViewListener;
import com.weltetia.common.utils.IShoppingCartOpenController;
import com.weltetia.common.utils.ShopEntity;
import com.weltetia.sdk.platform.lib.entity.product.SourceEntityInfo;

import java.util.ArrayList;

public class PDOpenConfig {
    /**
     * The single shared instance, created lazily by getInstance; its only job is to hold engine.
     */
    private static PDOpenConfig pdOpenConfig;
    /**
     * Null until initOpenApiEngine runs or getOpenApiEngine fills in a default engine.
     */
    private OpenApiEngine engine;

    private PDOpenConfig(){}

    /**
     * Private, so the static methods are the only way in. The first call creates the instance and
     * later calls return the same object.
     */
    private static PDOpenConfig getInstance(){
        if (pdOpenConfig == null){
            synchronized (PDOpenConfig.class){
                pdOpenConfig = new PDOpenConfig();
            }
        }
        return pdOpenConfig;
    }

    /**
     * Replaces any engine already held, including a default one created by an earlier
     * getOpenApiEngine call; code that kept a reference to the earlier engine keeps using that old
     * object.
     */
    public static void initOpenApiEngine(OpenApiEngine engine){
        getInstance().initEngine(engine);
    }

    /**
     * Public, but the instance comes only from the private getInstance, so outside code reaches
     * this through initOpenApiEngine.
     */
    public void initEngine(OpenApiEngine engine){
        this.engine = engine;
    }

    /**
     * Never returns null: with no engine installed it builds one from Builder.newBuilder(null),
     * whose getContext() returns null, whose listener getters all return null, and whose switches
     * are all true except isSettlementList().
     */
    public static OpenApiEngine getOpenApiEngine(){
        if (getInstance().engine == null){
            getInstance().engine = Builder.newBuilder(null).build();
        }
        return getInstance().engine;
    }

    /**
     * Snapshot of a Builder: the constructor copies each value once and the class has no setters,
     * so its answers change only when a new engine is installed. Listener objects are shared
     * references, not copies, so the engine and the Builder point to the same listener instances.
     */
    public static class OpenApiEngine{
        private Context context;
        private OnShareClickListener onShareClickListener;
        private OnShopClickListener onShopClickListener;
        private OnAddCarClickListener onAddCarClickListener;
        private OnBuyClickListener onBuyClickListener;
        private OnCustomServiceClickListener onCustomServiceClickListener;
        private OnJumpToPDListener onJumpToPDListener;
        private OnJumpToCartListener onJumpToCartListener;
        private OnJumpToSettlementListener onJumpToSettlementListener;
        private OnJumpToCommentListener onJumpToCommentListener;
        private IShoppingCartOpenController iShoppingCartOpenController;
        private OnRegisterFloorListener onRegisterFloorListener;
        private OnRegisterViewListener onRegisterViewListener;
        private OnCommonParamListener onCommonParamListener;
        /**
         * Each switch mirrors the Builder field of the same name and is assigned only in the
         * constructor.
         */
        private boolean collectState;// 人气值
        private boolean shareState;// 分享
        private boolean goCartState;// 购物车
        private boolean shopSwitch;//进入店铺按钮是否显示
        private boolean customServiceSwitch;//在线客服
        private boolean openPlusSwitch;//开通plus
        /**
         * This false initializer is always overwritten by the constructor with the Builder's
         * value.
         */
        private boolean settlementList = false;//结算清单

        /**
         * Public, so an engine can also be made directly from a Builder; build() makes the same
         * call.
         */
        public OpenApiEngine(Builder builder){
            this.context = builder.context;
            this.onShareClickListener = builder.onShareClickListener;
            this.onShopClickListener = builder.onShopClickListener;
            this.onAddCarClickListener = builder.onAddCarClickListener;
            this.onBuyClickListener = builder.onBuyClickListener;
            this.onCustomServiceClickListener = builder.onCustomServiceClickListener;
            this.onJumpToPDListener = builder.onJumpToPDListener;
            this.onJumpToCartListener = builder.onJumpToCartListener;
            this.onJumpToSettlementListener = builder.onJumpToSettlementListener;
            this.onJumpToCommentListener = builder.onJumpToCommentListener;
            this.iShoppingCartOpenController = builder.iShoppingCartOpenController;
            this.onRegisterFloorListener = builder.onRegisterFloorListener;
            this.onRegisterViewListener = builder.onRegisterViewListener;
            this.onCommonParamListener = builder.onCommonParamListener;
            this.collectState = builder.collectState;
            this.shareState = builder.shareState;
            this.goCartState = builder.goCartState;
            this.shopSwitch = builder.shopSwitch;
            this.customServiceSwitch = builder.customServiceSwitch;
            this.openPlusSwitch = builder.openPlusSwitch;
            this.settlementList = builder.settlementList;
        }

        /**
         * Null for the default engine from getOpenApiEngine and for any Builder created with a
         * null context.
         */
        public Context getContext() {
            return context;
        }

        /**
         * The switch getters return the Builder values; with no setter calls every one is true
         * except isSettlementList.
         */
        public boolean getCollectState() {
            return collectState;
        }

        public boolean getShareState() {
            return shareState;
        }

        public boolean isGoCartState(){
            return goCartState;
        }

        public boolean getShopSwitch() {
            return shopSwitch;
        }

        public boolean getCustomsServiceSwitch() {
            return customServiceSwitch;
        }

        public boolean getOpenPlusSwitch() {
            return openPlusSwitch;
        }

        public boolean isSettlementList() {
            return settlementList;
        }

        /**
         * Each listener getter returns null when the matching Builder setter was never called, so
         * call sites must check before invoking.
         */
        public OnShareClickListener getOnShareClickListener() {
            return onShareClickListener;
        }

        public OnShopClickListener getOnShopClickListener() {
            return onShopClickListener;
        }

        public OnAddCarClickListener getOnAddCarClickListener() {
            return onAddCarClickListener;
        }

        public OnBuyClickListener getOnBuyClickListener() {
            return onBuyClickListener;
        }

        public OnCustomServiceClickListener getOnOnCustomServiceClickListener() {
            return onCustomServiceClickListener;
        }

        public OnJumpToPDListener getOnJumpToPDListener() {
            return onJumpToPDListener;
        }

        public OnJumpToCartListener getOnJumpToCartListener() {
            return onJumpToCartListener;
        }

        public OnJumpToSettlementListener getOnJumpToSettlementListener() {
            return onJumpToSettlementListener;
        }

        public OnJumpToCommentListener getOnJumpToCommentListener() {
            return onJumpToCommentListener;
        }

        public IShoppingCartOpenController getiShoppingCartOpenController() {
            return iShoppingCartOpenController;
        }

        public OnRegisterFloorListener getOnRegisterFloorListener() {
            return onRegisterFloorListener;
        }

        public OnRegisterViewListener getOnRegisterViewListener() {
            return onRegisterViewListener;
        }

        public OnCommonParamListener getOnCommonParamListener() {
            return onCommonParamListener;
        }
    }

    //分享
    public interface OnShareClickListener{
        void onShareClick(Activity activity, String title, String content, String imageUrl, Bundle b);
    }

    //进入店铺
    public interface OnShopClickListener{
        void onShopClick(Activity activity, ShopEntity shopEntity);
    }

    //加入购物车
    public interface OnAddCarClickListener{
        void onAddCarClick(Activity activity, String skuId, int num);
    }

    //立即购买
    public interface OnBuyClickListener{
        void onBuyClick(Activity activity, String skuId, int num, boolean isNew);
    }

    //在线客服
    public interface OnCustomServiceClickListener{
        void onCustomServiceClick(Activity activity, String shopId, String venderId, String imageUrl, String pin, String source, String manageTag, String sid);
    }

    //点击推荐商品
    public interface OnJumpToPDListener{
        void onJumpToPD(Activity activity, Bundle b, SourceEntityInfo info);
    }

    //跳转至购物车
    public interface OnJumpToCartListener{
        /**
         * Navigation to the cart and the add-to-cart action share this one listener, so an
         * implementation must handle both methods.
         */
        void onJumpToCart(Activity activity, Bundle b);

        void onAddToCart(Activity activity, CartAddForPDEntity entity, Bundle bundle);
    }

    //跳转至结算页
    public interface OnJumpToSettlementListener{
        /**
         * Both onJumpToSettlement overloads and onJumpToOther belong to one listener, so an
         * implementation must supply all three; the overloads are told apart only by their
         * parameter lists.
         */
        void onJumpToSettlement(Context context, String skuId, int num, FillOrder fillOrder, int from);
        void onJumpToSettlement(Context context, String shop, int num, String extend, ArrayList<String> provinceList, ArrayList<String> pidList, FillOrder shopOrder, int shopSelfSupport, int isWebSupport, Bundle bundle);
        void onJumpToOther(Context context, Bundle bundle);
    }

    //进入评论
    public interface OnJumpToCommentListener{
        void onJumpToComment(Activity activity, Bundle b, int type);
    }

    //新增加类似跳转参数问题
    public interface OnCommonParamListener{
        /**
         * Unlike the boolean switches, these values are obtained by calling the host
         * implementation each time rather than being fixed when the engine is built.
         */
        String getAppointSource();
        String getOpenAppScheme();
        void onAppointCallback(Activity activity,Bundle b);
    }

    /**
     * Collects listeners and switches before build(). Its constructor is private, so instances
     * come only from newBuilder. Each setter returns the same builder for chaining, and build()
     * may be called more than once, each call producing a separate engine from the values current
     * at that moment.
     */
    public static class Builder{
        private Context context;
        private OnShareClickListener onShareClickListener;
        private OnShopClickListener onShopClickListener;
        private OnAddCarClickListener onAddCarClickListener;
        private OnBuyClickListener onBuyClickListener;
        private OnCustomServiceClickListener onCustomServiceClickListener;
        private OnJumpToPDListener onJumpToPDListener;
        private OnJumpToCartListener onJumpToCartListener;
        private OnJumpToSettlementListener onJumpToSettlementListener;
        private OnJumpToCommentListener onJumpToCommentListener;
        private IShoppingCartOpenController iShoppingCartOpenController;
        private OnRegisterFloorListener onRegisterFloorListener;
        private OnRegisterViewListener onRegisterViewListener;
        private OnCommonParamListener onCommonParamListener;
        /**
         * The visibility switches default to true, so a feature stays on unless its setter turns
         * it off; settlementList is the only one that defaults to false.
         */
        private boolean collectState = true;// 人气值
        private boolean shareState = true;// 分享
        private boolean goCartState = true;// 购物车
        private boolean shopSwitch = true;//进入店铺按钮是否显示
        private boolean customServiceSwitch = true;//在线客服
        private boolean openPlusSwitch = true;//开通plus
        private boolean settlementList = false;//结算清单

        /**
         * The context is stored as given with no check; getOpenApiEngine passes null here.
         */
        private Builder(Context context){
            this.context = context;
        }

        public static Builder newBuilder(Context context){
            return new Builder(context);
        }

        public Builder setCollect(boolean isShow){
            this.collectState = isShow;
            return this;
        }
        public Builder setShareState(boolean isShow){
            this.shareState = isShow;
            return this;
        }

        public Builder setGoCartState(boolean isShow){
            this.goCartState = isShow;
            return this;
        }

        public Builder setShopSwitch(boolean isShow){
            this.shopSwitch = isShow;
            return this;
        }

        public Builder setCustomServiceSwitch(boolean isShow){
            this.customServiceSwitch = isShow;
            return this;
        }

        public Builder setSettlementList(boolean isShow){
            this.settlementList = isShow;
            return this;
        }

        public Builder setOpenPlusSwitch(boolean isShow){
            this.openPlusSwitch = isShow;
            return this;
        }

        public Builder setOnShareClickListener(OnShareClickListener onShareClickListener){
            this.onShareClickListener = onShareClickListener;
            return this;
        }

        public Builder setOnShopClickListener(OnShopClickListener onShopClickListener){
            this.onShopClickListener = onShopClickListener;
            return this;
        }

        public Builder setOnAddCarClickListener(OnAddCarClickListener onAddCarClickListener){
            this.onAddCarClickListener = onAddCarClickListener;
            return this;
        }

        public Builder setOnBuyClickListener(OnBuyClickListener onBuyClickListener){
            this.onBuyClickListener = onBuyClickListener;
            return this;
        }

        public Builder setOnCustomServiceClickListener(OnCustomServiceClickListener onCustomServiceClickListener){
            this.onCustomServiceClickListener = onCustomServiceClickListener;
            return this;
        }

        public Builder setOnJumpToPDListener(OnJumpToPDListener onJumpToPDListener){
            this.onJumpToPDListener = onJumpToPDListener;
            return this;
        }

        public Builder setOnJumpToCartListener(OnJumpToCartListener onJumpToCartListener){
            this.onJumpToCartListener = onJumpToCartListener;
            return this;
        }

        public Builder setOnJumpToSettlementListener(OnJumpToSettlementListener onJumpToSettlementListener) {
            this.onJumpToSettlementListener = onJumpToSettlementListener;
            return this;
        }

        public Builder setOnJumpToCommentListener(OnJumpToCommentListener onJumpToCommentListener){
            this.onJumpToCommentListener = onJumpToCommentListener;
            return this;
        }

        /**
         * The only getter on the builder; it returns null until setiShoppingCartOpenController has
         * been called.
         */
        public IShoppingCartOpenController getiShoppingCartOpenController() {
            return iShoppingCartOpenController;
        }

        public Builder setiShoppingCartOpenController(IShoppingCartOpenController iShoppingCartOpenController) {
            this.iShoppingCartOpenController = iShoppingCartOpenController;
            return this;
        }

        public Builder setOnRegisterFloorListener(OnRegisterFloorListener onRegisterFloorListener){
            this.onRegisterFloorListener = onRegisterFloorListener;
            return this;
        }

        public Builder setOnRegisterViewListener(OnRegisterViewListener onRegisterViewListener) {
            this.onRegisterViewListener = onRegisterViewListener;
            return this;
        }

        public Builder setOnCommonParamListener(OnCommonParamListener onCommonParamListener) {
            this.onCommonParamListener = onCommonParamListener;
            return this;
        }

        /**
         * Example: newBuilder(ctx).setShareState(false).build() gives an engine whose
         * getShareState() is false while every other switch keeps its default and every unset
         * listener is null.
         */
        public OpenApiEngine build(){
            return new OpenApiEngine(this);
        }
    }
}
