/*
 * Drives a cart-cleaning popup: it asks the interactor for a grouped list of cart entries,
 * receives the outcome as BaseEvent objects in onEvent, and flattens each group into a header
 * entity followed by its item entities, recording the item index range on the header. The
 * adapter's item list is the single shared store of selection state; click handlers flip isChecked
 * flags there and recount them for the subtitle area. Bulk follow sends the selectable SKU ids to
 * a favorite request, reports the outcome by toast and then deletes from the cart only the SKUs
 * whose follow succeeded, while bulk delete sends every selected entry directly. init must run
 * before any click or response, because it builds the adapter that later list updates and
 * selection handling rely on.
 */
package com.weltetia.common.cart.clean;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.cart.CartCommonUtil;
import com.weltetia.common.cart.clean.entity.CartClearDetail;
import com.weltetia.common.cart.clean.entity.CartClearGroup;
import com.weltetia.common.cart.clean.entity.CartClearResponse;
import com.weltetia.common.cart.clean.entity.CartClearSku;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.sdk.platform.lib.R;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;
import com.weltetia.sdk.platform.lib.utils.MtaUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class CartCleanPresenter extends BasePresenter<ICartCleanView> {
    private ICartCleanView iCartCleanView;
    private CartCleanRecyclerViewAdapter cartCleanRecyclerViewAdapter;
    private CartCleanInteractor cartCleanInteractor;
    private CartCleanTransParam cartCleanTransParam;
    /**
     * Subtitle from the latest response. It is shown again whenever the selection count falls back
     * to zero, and it stays empty until a response has been applied in updateUI.
     */
    private String subTitleCache = "";

    /**
     * Only stores the collaborators and creates the interactor; the adapter does not exist until
     * init runs.
     */
    public CartCleanPresenter(ICartCleanView iCartCleanView,CartCleanTransParam cartCleanTransParam) {
        this.cartCleanTransParam = cartCleanTransParam;
        this.iCartCleanView = iCartCleanView;
        cartCleanInteractor = new CartCleanInteractor();
    }

    /**
     * Builds the adapter before requesting data, so the asynchronous response always finds a list
     * to fill. The exposure label joins source and popupType with an underscore; source "cart"
     * with popupType 2 gives "cart_2".
     */
    public void init(){
        initAdapter();
        if(iCartCleanView != null){//通知更新数据
            syncData();
            if(cartCleanTransParam != null) {
                String mtaSource = cartCleanTransParam.source;
                int mPopupType = cartCleanTransParam.popupType;
                sendJdExposureMta(iCartCleanView.getActivity(),"Shopcart_CleanPopupExpo",mtaSource + "_" + mPopupType,iCartCleanView.getActivity(),"","");
            }
        }
    }

    /**
     * Only starts the request; the result comes back later as a BaseEvent handled in onEvent.
     */
    public void syncData(){
        if(cartCleanInteractor != null && iCartCleanView != null){
            cartCleanInteractor.requestCartClear(iCartCleanView.getActivity(),iCartCleanView.getRootView());
        }
    }
    /**
     * 初始化适配器
     */
    private void initAdapter(){
        if(iCartCleanView != null) {
            // Four columns per row. The span lookup set below stretches header rows across all
            // four columns.
            CartCleanGridLayoutManager manager = new CartCleanGridLayoutManager(iCartCleanView.getCartCleanContext(), 4);
            if(iCartCleanView.getCartCleanRecyclerview() != null) {
                iCartCleanView.getCartCleanRecyclerview().setLayoutManager(manager);
            }

            // The adapter starts empty and is filled later through refreshAdapter once a response
            // has been converted.
            ArrayList<CartCleanBaseEntity> lists = new ArrayList<>();
            cartCleanRecyclerViewAdapter = new CartCleanRecyclerViewAdapter(iCartCleanView, lists);
            // Stable ids let refreshAll redraw the whole grid without the adapter treating the
            // rows as new items.
            cartCleanRecyclerViewAdapter.setHasStableIds(true);
            cartCleanRecyclerViewAdapter.setGridLayoutManager(manager);
            cartCleanRecyclerViewAdapter.setItemClickListener(new CartCleanRecyclerViewAdapter.CartCleanItemClickListener() {
                @Override
                public void onItemClick(int position, int isSelected) {
                    // Clicks can arrive before the view or its context is available, and the count
                    // text below needs the context, so the handler does nothing in that case.
                    if (cartCleanRecyclerViewAdapter == null || iCartCleanView == null || iCartCleanView.getCartCleanContext() == null) {
                        return;
                    }
                    String mtaEvent = "Shopcart_CleanPopupCheck";
                    // The event name depends on the isSelected value the adapter passes in; a
                    // value of 0 reports a cancel instead of a check.
                    if(isSelected == 0){
                        mtaEvent = "Shopcart_CleanPopupCancel";
                    }

                    if(cartCleanTransParam != null){
                        String mtaSource = cartCleanTransParam.source;
                        // The label is source and group id joined by "_". When the clicked entry
                        // has no group, the id part is empty.
                        String groupId = getGroupIdByPosition(position);
                        sendJdMta(iCartCleanView.getActivity(),mtaEvent,mtaSource + "_" + groupId,iCartCleanView.getActivity(),"","");
                    }

                    // Toggles the item and syncs its header first, then returns the selected count
                    // over the whole list. refreshAll is needed because the header's check mark
                    // can change along with the clicked item.
                    int selectedNum = handleItemClick(position);
                    cartCleanRecyclerViewAdapter.refreshAll();
                    if(selectedNum > 0) {
                        // The configured or default template has its first "%@" replaced by the
                        // count, so a template like "Selected %@" with 3 checked items becomes
                        // "Selected 3".
                        String selStr = CartCommonUtil.getTextInfoWithDefaultValue("cartClearSelectNum", iCartCleanView.getCartCleanContext().getString(R.string.lib_cart_clean_cart_clear_select_num)).replaceFirst("%@","" + selectedNum);
                        iCartCleanView.updateSelectProductNum(selStr);
                    }else{
                        // With nothing selected, the area goes back to the response's subtitle
                        // instead of a count.
                        iCartCleanView.updateSelectProductNum(subTitleCache);
                    }
                }

                @Override
                public void onClassClick(int position, int isSelected) {
                    if (cartCleanRecyclerViewAdapter == null || iCartCleanView == null || iCartCleanView.getCartCleanContext() == null) {
                        return;
                    }
                    String mtaEvent = "Shopcart_CleanPopupAllCheck";
                    if(isSelected == 0){
                        mtaEvent  = "Shopcart_CleanPopupAllCancel";
                    }

                    if(cartCleanTransParam != null){
                        String mtaSource = cartCleanTransParam.source;
                        String groupId = getGroupIdByPosition(position);
                        sendJdMta(iCartCleanView.getActivity(),mtaEvent,mtaSource + "_" + groupId,iCartCleanView.getActivity(),"","");
                    }

                    // Applies the header's new state to every item in its group, then returns the
                    // total selected across all groups.
                    int selectedNum = handleClassClick(position);

                    cartCleanRecyclerViewAdapter.refreshAll();
                    if(selectedNum > 0) {
                        String selStr = CartCommonUtil.getTextInfoWithDefaultValue("cartClearSelectNum", iCartCleanView.getCartCleanContext().getString(R.string.lib_cart_clean_cart_clear_select_num)).replaceFirst("%@","" + selectedNum);
                        iCartCleanView.updateSelectProductNum(selStr);
                    }else{
                        iCartCleanView.updateSelectProductNum(subTitleCache);
                    }

                }
            });
            if(iCartCleanView.getCartCleanRecyclerview() != null){
                iCartCleanView.getCartCleanRecyclerview().setAdapter(cartCleanRecyclerViewAdapter);
            }
            // Header rows (isClassHolder) take the full span count and items take one cell, so
            // each group starts on a new row and its items fill rows of four.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (cartCleanRecyclerViewAdapter != null && manager != null) {
                        return cartCleanRecyclerViewAdapter.isClassHolder(position) ? manager.getSpanCount() : 1;
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * 通过（商店）组 下标，获取组id
     * @param position
     * @return
     */
    private String getGroupIdByPosition(int position){
        // Both the type code and the runtime class must agree. A type 1 item takes the id from its
        // detail, and a type 0 header takes it from its group. Any other entry, or one with
        // missing data, yields "".
        String groupId = "";
        if(cartCleanRecyclerViewAdapter != null){
            CartCleanBaseEntity item = cartCleanRecyclerViewAdapter.getItem(position);
            if(item != null){
                if(item.type == 1 && item instanceof  CartCleanItemEntity){
                    CartCleanItemEntity itemEntity = (CartCleanItemEntity)item;
                    if(itemEntity.cartClearDetail != null) {
                        groupId = ((CartCleanItemEntity) item).cartClearDetail.groupId;
                    }
                }else if(item.type == 0 && item instanceof CartCleanClassEntity){
                    CartCleanClassEntity classEntity = (CartCleanClassEntity)item;
                    if(classEntity.cartClearGroup != null){
                        groupId = classEntity.cartClearGroup.groupId;
                    }
                }
            }
        }
        return groupId;
    }

    /**
     * 处理 分类 点击
     * @param position
     * @return
     */
    private int handleClassClick(int position){
        // Flips the header, then copies its new value to each entry from startIndex to endIndex
        // inclusive. For a header at 0 with items at 1..3, the loop visits 1, 2 and 3. The
        // instanceof check means only item entities in the range are changed.
        if(cartCleanRecyclerViewAdapter != null){
            CartCleanBaseEntity entity = cartCleanRecyclerViewAdapter.getItem(position);
            if(entity != null && entity instanceof CartCleanClassEntity){
                CartCleanClassEntity classEntity = (CartCleanClassEntity)entity;
                int start = classEntity.startIndex;
                int end = classEntity.endIndex;
                classEntity.isChecked = (classEntity.isChecked == 0) ? 1 : 0;
                int loop = start;
                while(loop < (end + 1)){
                    CartCleanBaseEntity baseEntity =  cartCleanRecyclerViewAdapter.getItem(loop);
                    if(baseEntity != null && baseEntity instanceof CartCleanItemEntity){
                        ((CartCleanItemEntity)baseEntity).isChecked = classEntity.isChecked;
                    }
                    ++loop;
                }
            }
        }

        // The count covers the whole list, not just this group.
        return getSelectProductNum();
    }

    /**
     * 处理item 点击
     * @param position
     * @return
     */
    private int handleItemClick(int position){
        // Flips the clicked item, then finds its header through parentIndex and recomputes the
        // header. The header is checked only if no item in its range is unchecked.
        if(cartCleanRecyclerViewAdapter != null){
            CartCleanBaseEntity baseEntity = cartCleanRecyclerViewAdapter.getItem(position);
            if(baseEntity!= null){
                if (baseEntity instanceof CartCleanItemEntity) {
                    CartCleanItemEntity itemEntity = (CartCleanItemEntity) baseEntity;
                    itemEntity.isChecked = (itemEntity.isChecked == 0) ? 1 : 0;
                    CartCleanBaseEntity classBaseEntity = cartCleanRecyclerViewAdapter.getItem(itemEntity.parentIndex);
                    if (classBaseEntity != null && classBaseEntity instanceof CartCleanClassEntity) {
                        CartCleanClassEntity classEntity = (CartCleanClassEntity) classBaseEntity;
                        int start  = classEntity.startIndex;
                        int end = classEntity.endIndex;
                        boolean hasNoSelected = false;
                        // Stops at the first unchecked item. With items 1..3 where item 2 is
                        // unchecked, the header becomes 0 whatever items 1 and 3 hold.
                        while(start < (end + 1)){
                            CartCleanBaseEntity itemBaseEntity =  cartCleanRecyclerViewAdapter.getItem(start);
                            if(itemBaseEntity != null && itemBaseEntity instanceof CartCleanItemEntity){
                                if(((CartCleanItemEntity)itemBaseEntity).isChecked == 0){
                                    hasNoSelected = true;
                                    break;
                                }
                            }
                            ++start;
                        }

                        if(hasNoSelected){
                            classEntity.isChecked = 0;
                        }else{
                            classEntity.isChecked = 1;
                        }
                    }
                }
            }
        }

        return getSelectProductNum();
    }

    /**
     * 刷新列表
     * @param lists
     */
    public void refreshAdapter(ArrayList<CartCleanBaseEntity> lists){
        // Replaces the adapter's whole list. Selection flags start at 0 again because
        // tranferCartClearResponse builds fresh entities.
        if(cartCleanRecyclerViewAdapter != null){
            cartCleanRecyclerViewAdapter.refreshAll(lists);
        }
    }

    /**
     *
     * 更新UI界面
     * @param cartClearResponse
     */
    public void updateUI(final CartClearResponse cartClearResponse){
       // The conversion runs on the calling thread, and all view changes are posted to the
       // activity. A null response means failure: the error titles and bottom state 1 are shown
       // and the adapter is not refreshed, so any earlier list stays. A non-empty list selects
       // state 0 and an empty one selects state 2.
       final ArrayList<CartCleanBaseEntity> cleanBaseEntityArrayList =  tranferCartClearResponse(cartClearResponse);
        if(iCartCleanView != null && iCartCleanView.getActivity() != null){
            iCartCleanView.getActivity().post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the view reference may change
                    // between posting and running.
                    if(iCartCleanView == null){
                        return;
                    }
                    if(cartClearResponse != null){
                        iCartCleanView.updateTitle(cartClearResponse.mainTitle,cartClearResponse.subTitle);
                        // Cached here so the selection handlers can restore the subtitle when the
                        // count drops to zero.
                        subTitleCache = cartClearResponse.subTitle;
                        if(cleanBaseEntityArrayList != null && cleanBaseEntityArrayList.size() != 0){
                            iCartCleanView.updateBottomUIAndList(0);
                        }else{
                            iCartCleanView.updateBottomUIAndList(2);
                        }
                        refreshAdapter(cleanBaseEntityArrayList);
                    }else{
                        if(iCartCleanView.getActivity() != null) {
                            iCartCleanView.updateTitle(iCartCleanView.getActivity().getString(R.string.lib_cart_clean_erro_main_title_text), iCartCleanView.getActivity().getString(R.string.lib_cart_clean_erro_sub_title_text));
                        }
                        iCartCleanView.updateBottomUIAndList(1);
                    }
                }
            });
        }
    }

    @Override
    protected void onAttach(ICartCleanView view) {

    }

    @Override
    protected void onDetach(ICartCleanView view) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    /**
     * Event types not listed below are ignored. Toasts are shown directly from here, while list
     * changes go through updateUI, which posts to the activity.
     */
    @Override
    public void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()){
            case "cart_clear_update_erro"://获取列表失败
                handleErroData();
                break;
            case "cart_clear_update_success"://获取列表成功
                // A success event without a bundle changes nothing, since handleSuccessData needs
                // the bundle.
                handleSuccessData(baseEvent.getBundle());
                break;
            case "cart_clear_collect_erro"://一键关注失败
                if(iCartCleanView != null && iCartCleanView.getActivity() != null) {
                    iCartCleanView.showToast(iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_fail_inlib));
                }
                break;
            case "cart_clear_delete_success"://删除处理
                // The toast appears only when the bundle carries isShowToast as true. The list is
                // refreshed either way and the response is then handed to the view's
                // clearResponse.
                if(iCartCleanView != null && iCartCleanView.getActivity() != null && baseEvent.getBundle() != null && baseEvent.getBundle().getBoolean("isShowToast")) {
                    iCartCleanView.showToast(CartCommonUtil.getTextInfoWithDefaultValue("cartClearDelSuccess",iCartCleanView.getActivity().getString(R.string.lib_cart_fast_clean_del_success_inlib)));
                }
                handleSuccessData(baseEvent.getBundle());
                setClearReponse(baseEvent.getBundle());
                break;
            case "cart_clear_delete_erro"://删除处理
                if(iCartCleanView != null && iCartCleanView.getActivity() != null) {
                    iCartCleanView.showToast(CartCommonUtil.getTextInfoWithDefaultValue("cartClearDelRetry",iCartCleanView.getActivity().getString(R.string.lib_cart_fast_clean_del_retry_inlib)));
                }
                handleErroData();
                // On a failed delete the list is updated as an error and the view's clearResponse
                // receives null.
                setClearReponse(null);
                break;
        }
    }

    /**
     * 交给清理父类
     * @param bundle
     */
    private void setClearReponse(Bundle bundle){
        // Reads the parcelable stored under "cartClearResponse" and passes null to clearResponse
        // when there is no bundle or no such entry.
        if(iCartCleanView != null){
            CartClearResponse cartClearResponse = null;
            if(bundle != null){
                cartClearResponse = bundle.getParcelable("cartClearResponse");
            }
            iCartCleanView.clearResponse(cartClearResponse);
        }
    }

    /**
     * 获取成功响应结果
     * @param bundle
     */
    private void handleSuccessData(Bundle bundle){
        // Unlike handleErroData, a missing bundle leads to no UI update at all.
        if(bundle != null){
            CartClearResponse cartClearResponse = bundle.getParcelable("cartClearResponse");
            updateUI(cartClearResponse);
        }
    }

    /**
     * 获取失败响应结果
     */
    private void handleErroData(){
        updateUI(null);
    }

    /**
     * 处理分组信息
     * @param cartClearResponse
     * @return
     */
    private ArrayList<CartCleanBaseEntity> tranferCartClearResponse(CartClearResponse cartClearResponse){
        // Flattens the groups into one list. Groups A (two details) and B (one detail) become [A,
        // a1, a2, B, b1]. A gets range 1..2 and B gets range 4..4, and the items point back to
        // headers at 0 and 3.
        ArrayList<CartCleanBaseEntity> cartCleanBaseEntityArrayList = new ArrayList<>();
        if(cartClearResponse == null || cartClearResponse.clearCartInfo == null){
            return cartCleanBaseEntityArrayList;
        }
        List<CartClearGroup> list = cartClearResponse.clearCartInfo;
        int size = list.size();
        for(int i = 0; i < size;i ++){
            CartClearGroup data = list.get(i);
            // Null groups are skipped without a header. isFirst follows the source index i, so if
            // the first source group is null, no header is marked first.
            if (data != null) {
                CartCleanClassEntity classEntity = new CartCleanClassEntity();
                classEntity.cartClearGroup = list.get(i);
                classEntity.isChecked = 0;
                classEntity.isFirst = (i == 0) ? true : false;
                cartCleanBaseEntityArrayList.add(classEntity);

                // Index of the header just added, stored in each item so that clicks and counts
                // can find the owning group.
                final int parentPosition = cartCleanBaseEntityArrayList.size() - 1;
                ArrayList groupDetailList = data.groupDetails;
                // A group whose details are null or empty still gets a header, but its startIndex
                // and endIndex are never assigned here.
                if (groupDetailList == null) {
                    continue;
                }

                int itemSize = groupDetailList.size();
                if (itemSize > 0) {
                    // The first item's index is the current list size, the slot right after the
                    // header.
                    classEntity.startIndex = cartCleanBaseEntityArrayList.size();
                    for (int itemIndex = 0; itemIndex < itemSize; itemIndex++) {
                        CartCleanItemEntity itemEntity = new CartCleanItemEntity();
                        itemEntity.isChecked = 0;
                        itemEntity.parentIndex = parentPosition;
                        itemEntity.indexInParent = itemIndex;
                        // The details list is untyped. An entry that is not a CartClearDetail
                        // still becomes an item, but with a null detail.
                        if (groupDetailList.get(itemIndex) instanceof CartClearDetail) {
                            itemEntity.cartClearDetail = (CartClearDetail) groupDetailList.get(itemIndex);
                        }
                        cartCleanBaseEntityArrayList.add(itemEntity);
                    }
                    classEntity.endIndex = cartCleanBaseEntityArrayList.size() - 1;
                }
            }
        }

        return cartCleanBaseEntityArrayList;
    }

    /**
     * 一键关注
     */
    public void addProductsToFllow(){
        // The per-group counts are filled as a side effect of collecting the selection and feed
        // only the analytics label. With nothing selected, a toast is shown and no request is
        // made.
        HashMap<String,Integer> productCountMap = new HashMap<>();
        ArrayList<CartClearDetail> cartClearDetailArrayList = getSelectedProducts(productCountMap);

        if(cartCleanTransParam != null && iCartCleanView != null) {
            String mtaData = getMtaData(productCountMap);
            sendJdMta(iCartCleanView.getActivity(),"Shopcart_CleanPopupFollow",mtaData, iCartCleanView.getActivity(), "", "");
        }

        if(cartClearDetailArrayList != null && cartClearDetailArrayList.size() > 0 && iCartCleanView != null){
            batchCollect(iCartCleanView.getActivity(),cartClearDetailArrayList,iCartCleanView.getRootView());
        }else{
            unSelectProductToast();
        }
    }

    /**
     * 一键删除
     */
    public void deleteProducts(){
        // Deletes every selected entry directly. The final true argument to the interactor differs
        // from the post-follow deletion in handleDeleteSkuAfterCollect, which passes false.
        HashMap<String,Integer> productCountMap = new HashMap<>();
        ArrayList<CartClearDetail> cartClearDetailArrayList = getSelectedProducts(productCountMap);

        if(cartCleanTransParam != null && iCartCleanView != null) {
            String mtaData = getMtaData(productCountMap);
            sendJdMta(iCartCleanView.getActivity(),"Shopcart_CleanPopupDelete",mtaData, iCartCleanView.getActivity(), "", "");
        }

        if(cartClearDetailArrayList != null && cartCleanInteractor != null && iCartCleanView != null && cartClearDetailArrayList.size() > 0){
            cartCleanInteractor.deleteProducts(iCartCleanView.getActivity(),cartClearDetailArrayList,iCartCleanView.getRootView(),true);
        }else{
            unSelectProductToast();
        }
    }

    /**
     * 获取Mta 数量信息
     * @param productCountMap
     * @return
     */
    private String getMtaData(HashMap<String,Integer> productCountMap){
        // Builds "source_" followed by one "groupId#count_" per map entry, then drops the last
        // character. Source "s" with groups g1 (2 selected) and g2 (0 selected) gives
        // "s_g1#2_g2#0", with group order set by HashMap iteration. With only a source and an
        // empty map, the result is just "s".
        StringBuilder mtaData = new StringBuilder();
        if(cartCleanTransParam != null){
            mtaData.append(cartCleanTransParam.source);
            mtaData.append("_");
        }
        if(productCountMap != null){
            Set keys = productCountMap.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()){
                String storeId = (String) it.next();
                int count = productCountMap.get(storeId);
                mtaData.append(storeId);
                mtaData.append("#");
                mtaData.append(count);
                mtaData.append("_");
            }
        }

        String mtaDataStr = mtaData.toString();
        // Removes the trailing "_" added after the last entry. An empty builder is left as it is.
        if(mtaDataStr != null && mtaDataStr.length() > 0){
            mtaDataStr = mtaDataStr.substring(0,mtaDataStr.length() - 1);
        }
        return mtaDataStr;
    }

    /**
     * 未选中商品
     */
    private void unSelectProductToast(){
        if(iCartCleanView != null && iCartCleanView.getActivity() != null) {
            iCartCleanView.showToast(CartCommonUtil.getTextInfoWithDefaultValue("unChecked",iCartCleanView.getActivity().getString(R.string.lib_cart_delete_zero_product_inlib)));
        }
    }

    /**
     * 显示
     * @param msg
     */
    private void showToast(String msg){
        if(iCartCleanView != null&& iCartCleanView.getActivity() != null && !TextUtils.isEmpty(msg)){
            iCartCleanView.showToast(msg);
        }
    }

    /**
     *
     * 获取已选中的商品
     * @return
     */
    private ArrayList<CartClearDetail> getSelectedProducts(HashMap<String,Integer> productCountMap){
        // Visits items in list order. Every item adds its group to the map, but only checked ones
        // raise that group's count. A checked item with a null detail is counted in the map but
        // not returned.
        ArrayList<CartClearDetail> cartClearDetailArrayList = new ArrayList<>();
        if(cartCleanRecyclerViewAdapter != null){
            int itemCount = cartCleanRecyclerViewAdapter.getItemCount();
            for(int i = 0; i < itemCount;i ++){
                CartCleanBaseEntity baseEntity = cartCleanRecyclerViewAdapter.getItem(i);
                if(baseEntity != null && baseEntity instanceof CartCleanItemEntity){
                    CartCleanItemEntity itemEntity = (CartCleanItemEntity)baseEntity;
                    if(itemEntity.isChecked == 1){
                        if(itemEntity.cartClearDetail != null){
                            cartClearDetailArrayList.add(itemEntity.cartClearDetail);
                        }
                        handleMtaData(productCountMap,itemEntity,true);
                    }else{
                        handleMtaData(productCountMap,itemEntity,false);
                    }
                }
            }
        }

        return cartClearDetailArrayList;
    }

    /**
     * The map is keyed by the parent header's group id. Unchecked items still put the key with its
     * current count, so groups with no selection appear with 0.
     */
    private void handleMtaData(HashMap<String,Integer> productCountMap,CartCleanItemEntity itemEntity,boolean isSel){
        if(productCountMap == null || itemEntity == null || cartCleanRecyclerViewAdapter == null){
            return;
        }
        CartCleanBaseEntity classBase = cartCleanRecyclerViewAdapter.getItem(itemEntity.parentIndex);
        if(classBase != null && classBase instanceof CartCleanClassEntity) {
            CartCleanClassEntity classEntity = (CartCleanClassEntity)classBase;
            if(classEntity.cartClearGroup != null) {
                String currStoreId = classEntity.cartClearGroup.groupId;
                // A missing key starts at 0, and the count rises by one only for a selected item.
                int productCount = (productCountMap.get(currStoreId) == null)?0:productCountMap.get(currStoreId);
                productCountMap.put(currStoreId,(isSel)?(productCount + 1):productCount);
            }
        }
    }

    /**
     * 一键关注商品
     * @param myActivity
     * @param cartClearDetailArrayList
     * @param rootView
     */
    public void batchCollect(final IMyActivity myActivity, ArrayList<CartClearDetail> cartClearDetailArrayList, final ViewGroup rootView){
        // Sorts the chosen entries into groups. A non-1 itemType counts as a suit. Among itemType
        // 1 CartClearSku entries, groupType 3 counts as sold off, isDaojiaProductType counts as
        // daojia, and the rest add their skuId to the request array.
        int realProductsCount = 0;
        JSONArray productJSONArray = new JSONArray();
        int daojiaRealProductsCount = 0;
        int commonSuitCount = 0;
        int soldOffRealCount = 0;
        if (cartClearDetailArrayList != null) {
            int detailSize = cartClearDetailArrayList.size();
            // The total includes null entries and itemType 1 entries that are not CartClearSku.
            // Those fall into no counter, so they keep the sum of counters below this total.
            realProductsCount = detailSize;
            for (int index = 0; index < detailSize; index++) {
                if (cartClearDetailArrayList.get(index) != null) {
                    CartClearDetail detail = cartClearDetailArrayList.get(index);
                    if (detail != null) {
                        if (detail.itemType == 1) {
                            if (detail instanceof CartClearSku) {
                                CartClearSku sku = (CartClearSku) detail;
                                if (sku.groupType == 3) {
                                    soldOffRealCount = soldOffRealCount + 1;
                                } else {
                                    if (CartCommonUtil.isDaojiaProductType(sku)) {
                                        daojiaRealProductsCount = daojiaRealProductsCount + 1;
                                    } else {
                                        productJSONArray.put(sku.skuId);
                                    }
                                }
                            }
                        } else {
                            commonSuitCount = commonSuitCount + 1;
                        }
                    }
                }
            }
        }

                // If every entry landed in a counter, nothing can be followed and only a reason
                // toast is shown. With three entries (one sold off, one suit, one plain SKU) the
                // sum is 2, not 3, so the request goes ahead with one id.
                if (daojiaRealProductsCount + commonSuitCount + soldOffRealCount == realProductsCount) {
                    // 选中的商品均不能关注，只提示原因
                    if (iCartCleanView != null && iCartCleanView.getActivity() != null) {
                        // The ab flag selects a different set of text keys. Each branch checks all
                        // three counters first, then the pairs, then single counters, and falls
                        // back to the same default strings.
                        if (cartCleanTransParam.ab) {
                            if (daojiaRealProductsCount > 0 && commonSuitCount > 0 && soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitSoldOutToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitSoldOutMove_inlib)));
                            } else if (daojiaRealProductsCount > 0 && commonSuitCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitMove_inlib)));
                            } else if (daojiaRealProductsCount > 0 && soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSoldOutToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSoldOutMove_inlib)));
                            } else if (commonSuitCount > 0 && soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitMoveToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_soldoff_collect_fail_inlib)));
                            } else if (daojiaRealProductsCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJNoToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJNoMove_inlib)));
                            } else if (commonSuitCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("suitUnMoveToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_collect_fail_inlib)));
                            } else if (soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuNoMoveToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_soldoff_collect_fail_inlib)));
                            }
                        } else {
                            if (daojiaRealProductsCount > 0 && commonSuitCount > 0 && soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitSoldOutMove", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitSoldOutMove_inlib)));
                            } else if (daojiaRealProductsCount > 0 && commonSuitCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitMove", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitMove_inlib)));
                            } else if (daojiaRealProductsCount > 0 && soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSoldOutMove", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSoldOutMove_inlib)));
                            } else if (commonSuitCount > 0 && soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitMove", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_soldoff_collect_fail_inlib)));
                            } else if (daojiaRealProductsCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableDJNoMove", iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJNoMove_inlib)));
                            } else if (commonSuitCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("suitUnMove", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_collect_fail_inlib)));
                            } else if (soldOffRealCount > 0) {
                                showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuNoMove", iCartCleanView.getActivity().getString(R.string.lib_cart_soldoff_collect_fail_inlib)));
                            }

                        }


                    }
                } else {
                    // Following needs a logged-in user. Otherwise the view is sent to login and no
                    // request is made.
                    if (OpenApiHelper.getILoginUserBase().hasLogin()) {
                        batchCartFavotite(myActivity, productJSONArray, daojiaRealProductsCount, commonSuitCount, soldOffRealCount, cartClearDetailArrayList, rootView);
                    } else {
                        if (iCartCleanView != null) {
                            iCartCleanView.jumpToLogin();
                        }
                    }
        }
    }

    /**
     * 请求关注商品
     * @param myActivity
     * @param productJSONArray
     * @param daojiaRealProductsCount
     * @param commonSuitCount
     * @param soldOffRealCount
     * @param cartClearDetailArrayList
     * @param rootView
     */
    public void batchCartFavotite(final IMyActivity myActivity,JSONArray productJSONArray,final int daojiaRealProductsCount,final int commonSuitCount,final int soldOffRealCount,
                                  final ArrayList<CartClearDetail> cartClearDetailArrayList, final ViewGroup rootView){
        // Asynchronous request. A completed response is parsed in handleCollectEnd. An error
        // resets the favorites flag and posts the collect error event, which onEvent turns into a
        // toast.
        if(cartCleanInteractor != null){
            cartCleanInteractor.batchFavotite(myActivity, productJSONArray, rootView, new HttpGroup.CustomOnAllListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd(HttpResponse httpResponse) {
                    JDJSONObject responseObject = httpResponse.getFastJsonObject();
                    handleCollectEnd(myActivity,responseObject,daojiaRealProductsCount,commonSuitCount,soldOffRealCount,cartClearDetailArrayList, rootView,cartCleanTransParam);
                }

                @Override
                public void onError(HttpError httpError) {
                    DeepLinkFavouritesHelper.isCartToFavorite = false;
                    EventBus.getDefault().post(new BaseEvent("cart_clear_collect_erro"));
                }

                @Override
                public void onProgress(int i, int i1) {

                }
            });
        }
    }

    /**
     * 关注处理
     * @param activity
     * @param responseObject
     * @param daojiaGoodsCount 到家商品数
     * @param commonSuitCount 普通套装数
     * @param soldOffRealCount 无货商品数
     * @param cartClearDetailArrayList 一键关注的商品
     * @param rootView
     * @param cartCleanTransParam
     */
    protected void handleCollectEnd(IMyActivity activity,JDJSONObject responseObject,int daojiaGoodsCount,int commonSuitCount,int soldOffRealCount,
                                    final ArrayList<CartClearDetail> cartClearDetailArrayList, final ViewGroup rootView, final CartCleanTransParam cartCleanTransParam){
        // A null response or an empty "followlist" ends the flow with no toast, and the favorites
        // flag is left as it was.
        if(responseObject == null){
            return;
        }
        JDJSONArray favoriteList = responseObject.optJSONArray("followlist");
        if(favoriteList == null || favoriteList.size() == 0){
            return;
        }

        //获取 关注后 的skuIds
        ArrayList<String> collectedIds = handleParseCollectData(favoriteList,daojiaGoodsCount,commonSuitCount,soldOffRealCount,cartCleanTransParam);
        // The favorites flag is set to true only when at least one product was followed, and only
        // then are the followed SKUs removed from the cart.
        int count = collectedIds.size();
        if(count == 0){
            DeepLinkFavouritesHelper.isCartToFavorite = false;
            return;
        }
        DeepLinkFavouritesHelper.isCartToFavorite = true;
        //删除关注成功的sku
        handleDeleteSkuAfterCollect(activity,collectedIds,cartClearDetailArrayList,count,rootView);
    }

    /**
     * 处理关注结果
     * @param favoriteList
     * @param daojiaRealProductsCount
     * @param commonSuitCount
     * @param soldOffRealCount
     * @param cartCleanTransParam
     * @return
     */
    protected ArrayList<String> handleParseCollectData(JDJSONArray favoriteList,int daojiaRealProductsCount,int commonSuitCount,int soldOffRealCount,CartCleanTransParam cartCleanTransParam){
        // Entries with "state" true are counted as successes and their productId is collected. A
        // failed entry counts as full only when its "favoriteCode" is 3; a missing code defaults
        // to 4, which is not counted.
        int favoriteSize = 0;
        ArrayList<String> productIdList = new ArrayList<String>();
        int productArraySize = favoriteList.size();
        int full = 0;
        for(int i = 0; i < productArraySize;i ++){
            JDJSONObject dataObject = favoriteList.optJSONObject(i);
            if (dataObject != null) {
                boolean isSuccess = dataObject.optBoolean("state", false);
                if (isSuccess) {
                    ++favoriteSize;
                    String value = dataObject.optString("productId");
                    productIdList.add(value);
                } else {
                    int errorCode = dataObject.optInt("favoriteCode", 4);
                    if (errorCode == 3) {
                        full = full + 1;
                    }
                }
            }
        }

        String toastStr = "";
        if(iCartCleanView != null && iCartCleanView.getActivity() != null) {
            // The toast follows the outcome. Zero successes show the full-limit text when every
            // entry was full, and a general failure otherwise. Some successes show the partial
            // text. All successes pick a text from the excluded counters, checking all three, then
            // pairs, then singles. Four entries with two successes show the partial text.
            if(cartCleanTransParam.ab){
                if(favoriteSize == 0){
                    if (full == productArraySize) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("collectionLimitCauseFailure" ,iCartCleanView.getActivity().getString(R.string.lib_cart_favorite_full_inlib));
                    } else {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("moveFailure",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_fail_inlib));
                    }
                }else if(favoriteSize < productArraySize && favoriteSize > 0){
                    toastStr = CartCommonUtil.getTextInfoWithDefaultValue("partSkuKeepOnCart",iCartCleanView.getActivity().getString(R.string.lib_cart_part_follow_fail_inlib));
                }else if(favoriteSize == productArraySize){

                    if (daojiaRealProductsCount > 0 && commonSuitCount > 0 && soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitSoldOutOtherExceptMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitSoldOutOtherMove_inlib));
                    } else if (daojiaRealProductsCount > 0 && commonSuitCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitOtherExceptMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitOtherMove_inlib));
                    } else if (daojiaRealProductsCount > 0 && soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSoldOutOtherExcpetMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSoldOutOtherMove_inlib));
                    } else if (commonSuitCount > 0 && soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitExceptOtherMove",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_soldoff_inlib));
                    } else if (daojiaRealProductsCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJNoOtherExceptMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJNoOtherMove_inlib));
                    } else if (commonSuitCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("moveExceptSuitToCollection",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_inlib));
                    } else if (soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuPartMoveToCollection",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_soldoff_inlib));
                    }else{
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("moveSuccess",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_inlib));
                    }
                }
            }else{

                if(favoriteSize == 0){
                    if (full == productArraySize) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("attentionLimit",iCartCleanView.getActivity().getString(R.string.lib_cart_favorite_full_inlib));
                    } else {
                        // In this branch the failure text is read straight from resources, with no
                        // configurable key.
                        toastStr = iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_fail_inlib);
                    }
                }else if(favoriteSize < productArraySize && favoriteSize > 0){
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("partSkuUnMove",iCartCleanView.getActivity().getString(R.string.lib_cart_part_follow_fail_inlib));
                }else if(favoriteSize == productArraySize){

                    if (daojiaRealProductsCount > 0 && commonSuitCount > 0 && soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitSoldOutOtherMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitSoldOutOtherMove_inlib));
                    } else if (daojiaRealProductsCount > 0 && commonSuitCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSuitOtherMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSuitOtherMove_inlib));
                    } else if (daojiaRealProductsCount > 0 && soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJSoldOutOtherMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJSoldOutOtherMove_inlib));
                    } else if (commonSuitCount > 0 && soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitOtherMove",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_soldoff_inlib));
                    } else if (daojiaRealProductsCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableDJNoOtherMove",iCartCleanView.getActivity().getString(R.string.lib_cart_unusableDJNoOtherMove_inlib));
                    } else if (commonSuitCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("moveExceptSuit",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_inlib));
                    } else if (soldOffRealCount > 0) {
                        toastStr = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuPartMove",iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_soldoff_inlib));
                    } else {
                        toastStr = iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_inlib);
                    }
                }            }

            if(!TextUtils.isEmpty(toastStr)) {
                if(iCartCleanView != null) {
                    iCartCleanView.showToast(toastStr);
                }
            }
        }

        // The collected ids are returned even when no toast could be shown because the view or
        // activity was missing.
        return productIdList;
    }

    /**
     * 处理删除关注过后的商品
     * @param activity
     * @param collectedIds
     * @param cartClearDetailArrayList
     * @param count
     * @param rootView
     */
    protected void handleDeleteSkuAfterCollect(IMyActivity activity,ArrayList<String> collectedIds,ArrayList<CartClearDetail> cartClearDetailArrayList,int count,ViewGroup rootView){
        // Keeps only itemType 1 CartClearSku entries that are not groupType 3 and whose skuId
        // equals one of the returned productId strings. Only those are deleted, so entries whose
        // follow failed stay in the cart.
        if(collectedIds == null || count == 0){
            return;
        }

        ArrayList<CartClearDetail> cartClearDetailArrayListTemp = new ArrayList<>();
        if (cartClearDetailArrayList != null) {
            int size = cartClearDetailArrayList.size();
            for (int i = 0; i < size; i++) {
                if (cartClearDetailArrayList.get(i) != null) {
                    CartClearDetail detail = cartClearDetailArrayList.get(i);
                    if (detail != null) {
                        if (detail.itemType == 1) {//只加普通商品，不加套装
                            if (detail instanceof CartClearSku) {
                                CartClearSku sku = (CartClearSku) detail;
                                if (sku.groupType != 3) {
                                    if (collectedIds != null && collectedIds.contains(sku.skuId)) {//只删除关注成功的skuId
                                        cartClearDetailArrayListTemp.add(sku);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if(cartCleanInteractor != null && iCartCleanView != null) {
            // Passes false as the last argument, whereas the user's own delete passes true.
            cartCleanInteractor.deleteProducts(iCartCleanView.getActivity(), cartClearDetailArrayListTemp,rootView,false);
        }
    }


    /**
     * mta信息(jd)
     * @param context
     * @param eventID
     * @param clickEventLabel
     * @param activity
     * @param pageId
     * @param pageParam
     */
    public static void sendJdMta(Context context, String eventID, String clickEventLabel, Object activity, String pageId, String pageParam) {
        // Passes the caller's values through, with empty strings in the remaining slots of the
        // shared analytics call.
        MtaUtil.sendCommonData(context, eventID, clickEventLabel, "", activity, pageId, "", "", pageParam);
    }

    /**
     * mta信息(jd曝光)
     */
    public static void sendJdExposureMta(Context context,String eventID,String clickEventLabel,Object activity,String pageId,String pageParam){
        // The exposure call takes its arguments in a different order: activity, pageParam and
        // pageId come before the event id and label.
        MtaUtil.sendExposureData( context, activity, pageParam, pageId, eventID, clickEventLabel, "","","");
    }

    /**
     * 获取已选中产品数量
     * @return
     */
    private int getSelectProductNum(){
        // Counts only type 1 item entities whose isChecked is 1. Headers are ignored even when
        // checked.
        int selectedNum = 0;
        if(cartCleanRecyclerViewAdapter != null){
           ArrayList<CartCleanBaseEntity> cartCleanBaseEntityArrayList = cartCleanRecyclerViewAdapter.getItems();
            if(cartCleanBaseEntityArrayList != null && cartCleanBaseEntityArrayList.size() > 0){
                int size = cartCleanBaseEntityArrayList.size();
                for(int i = 0; i < size;i ++){
                    CartCleanBaseEntity baseEntity = cartCleanBaseEntityArrayList.get(i);
                    if(baseEntity != null && baseEntity.type == 1 && baseEntity instanceof CartCleanItemEntity){
                        if(((CartCleanItemEntity)baseEntity).isChecked == 1){
                            ++selectedNum;
                        }
                    }
                }
            }
        }

        return selectedNum;
    }

    @Override
    protected ICartCleanView createNullObject() {
        return null;
    }

}
