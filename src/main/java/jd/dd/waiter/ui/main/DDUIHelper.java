/*
 * Static launch helpers that open the chat module's screens (quick replies, settings, media
 * preview and playback, search, address book, notices, group management) from a caller's Context
 * or Activity. Each helper builds an Intent, usually carrying the account key as the "key_myKey"
 * extra, and starts it. Some screens are delegated to host-supplied objects held by the
 * DDUniversalUI singleton, and those helpers do nothing when no such object is registered. The
 * request-code constants tie the startActivityForResult calls here to the caller's
 * onActivityResult handling, and several helpers catch any Throwable so that a failed launch never
 * reaches the caller.
 */
package jd.dd.waiter.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDProxyActivity;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IWebHelper;
import jd.dd.waiter.dependency.PhotoHelper;
import jd.dd.waiter.ui.ActivityFilePreview;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.ActivityImageSelect;
import jd.dd.waiter.ui.PlayBackActivity;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearch;
import jd.dd.waiter.ui.groupmemberadd.GroupMemberAddActivity;
import jd.dd.waiter.ui.groupmemberinfo.GroupMemberInfoActivity;
import jd.dd.waiter.ui.groupmembersearch.GroupMemberSearchActivity;
import jd.dd.waiter.ui.groupmemberslist.GroupMembersListActivity;
import jd.dd.waiter.ui.groupsetting.GroupSettingActivity;
import jd.dd.waiter.ui.quickreplay.ActivityQuickReplayAdd;
import jd.dd.waiter.ui.quickreplay.ActivityQuickReplayEdit;
import jd.dd.waiter.ui.setting.ActivityWaiterSetting;
import jd.dd.waiter.ui.user.ActivityUserInfo;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v2.gui.activities.ManageGroupActivity;
import jd.dd.waiter.v2.gui.activities.SecondSearchActivity;
import jd.dd.waiter.v2.gui.activities.SystemNoticeActivity;

public class DDUIHelper {
    /**
     * Request codes the caller compares in onActivityResult to tell which screen returned, so the
     * values must stay distinct from each other.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT = 1011;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_SEARCH_RESULT = 1013;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_PLUGIN_SETTING = 1017;
    /**
     * Besides being a request code, this value switches the group member list and search screens
     * into the mode built with the extra argument 1.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_AT_USER = 1018;
    /**
     * Extra name for the at-user result data; this class only declares it and never reads or
     * writes it.
     */
    public static final String ACTIVITY_RESULT_DATA_AT_USER = "activity_result_data_at_user";

    /**
     * The values of param and child are copied unchanged into the "param" and "child" extras, so
     * their meaning is set by the quick-reply add screen.
     */
    public static void openAddQuickReplayActivity(Context context, String myKey, int param, int child) {
        Intent intent = new Intent(context, ActivityQuickReplayAdd.class);
        intent.putExtra("param", param);
        intent.putExtra("child", child);
        intent.putExtra("key_myKey", myKey);
        context.startActivity(intent);
    }

    public static void openEditQuickReplayActivity(Context context, String myKey) {
        Intent intent = new Intent(context, ActivityQuickReplayEdit.class);
        intent.putExtra("key_myKey", myKey);
        context.startActivity(intent);
    }

    public static void StartActivityWaiterSetting(Context context, String myKey) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityWaiterSetting.class);
        intent.putExtra("key_myKey", myKey);
        context.startActivity(intent);
    }

    public static void showActivityImagePreview(Context context, ArrayList<ActivityImagePreview.ImageInfo> selectList, int index, String myKey) {
        // Passes a fixed request code of 1004, which is not one of this class's constants, so a
        // caller handling the result must match that number.
        PhotoHelper.showActivityImagePreviewWithPermission(context, selectList, index, myKey, 1004);
    }

    public static void showActivityVideoPlay(Context context, String imageUrl, String videoPlayUrl) {
        Intent intent = new Intent(context, PlayBackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("videoPlayUrl", videoPlayUrl);
        // The two URLs travel in a Bundle under the keys "imageUrl" and "videoPlayUrl".
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showActivityFilePreview(Context context) {
        // An empty Bundle is attached, so the preview screen gets no extras from this helper.
        Intent intent = new Intent(context, ActivityFilePreview.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity: it is cast in order to call startActivityForResult, and any
     * other Context throws ClassCastException. The selection comes back under
     * ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT.
     */
    public static void showActivityImageSelect(Context context, ArrayList<Image> imageAllPathes) {
        Intent intent = new Intent(context, ActivityImageSelect.class);
        intent.putExtra("ImagePathes", imageAllPathes);
        ((Activity) context).startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT);
    }

    @Deprecated
    public static void showPictureGallery(Context context, int provideId, int reportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("reportType", reportType);
        // The gallery limit is fixed at 5 here, whatever the caller wants.
        bundle.putInt("Limit", 5);

        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
        // With no host context provider registered, the gallery is not opened and the caller gets
        // no signal.
        if (provider != null) {
            provider.startGalleryActivity(context, bundle, provideId);
        }
    }

    public static void showPictureAndVideoGallery(Context context, int provideId) {
        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
        if (provider != null) {
            provider.startPicAndVideoGalleryActivity(context, provideId);
        }
    }

    public static void showPictureAndVideoGallery(Context context, boolean needCrop, int provideId, int reportType, ArrayList<LocalMedia> selectList) {
        DDUniversalUI.getInstance().getContextProvider();
    }

    public static void showVideoTakeActivity(Context context, int provideId) {
        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
        // Same rule as the galleries: a missing provider means nothing is started.
        if (provider != null) {
            provider.startVideoTakeActivity(context, provideId);
        }
    }

    public static void showOrganizationSearch(Context context, boolean isToTransferSearchMode, String keyword, String searchFrom) {
        // Transfer mode builds the transfer search intent and ignores searchFrom; otherwise a
        // contact search is started with both keyword and searchFrom.
        if (isToTransferSearchMode) {
            context.startActivity(SecondSearchActivity.searchTransferIntent(context, keyword));
        } else {
            Intent intent = SecondSearchActivity.searchContactsIntent(context, keyword, searchFrom);
            context.startActivity(intent);
        }
    }

    public static void showChatSearch(Context context, String sessionId, String keyword, ArrayList<SearchResultPojo> sessionSearchResultPojos) {
        context.startActivity(SecondSearchActivity.searchChatIntent(context, sessionId, keyword, sessionSearchResultPojos));
    }

    public static void showPOPCenter(Context context, String myKey) {
        UiFlavorsManager.getInstance().showPOPCenter(context, myKey);
    }

    /**
     * 打开SafeWebView
     *
     * @param context      上下文
     * @param title        网页加载前设置网页的title
     * @param realClickUrl 真实待点击的URL，
     */
    public static void openSafeWebViewActivity(Context context, String title, String realClickUrl) {
        // A null or empty URL shows a failure toast and returns before the web helper is looked
        // up.
        if (TextUtils.isEmpty(realClickUrl)) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, "无法浏览此网页");
            return;
        }

        IWebHelper webHelper = DDUniversalUI.getInstance().getIWebHelper();
        // When no web helper is registered, the call returns quietly, with no toast.
        if (webHelper == null) {
            return;
        }
        webHelper.openWeb(context, title, realClickUrl);
    }

    /**
     * Finishes every Activity in AppConfig's running list that does not implement IDDProxyActivity
     * and removes it from that list, leaving proxy activities open.
     */
    public static void finishActivitysExceptMainAndChat() {
        final int size = AppConfig.getInst().mRuningActivitys.size();
        if (size > 0) {

            // The loop walks backwards so that removing index i does not shift entries not yet
            // visited. With size 3, removing index 2 leaves 0 and 1 in place, whereas a forward
            // loop would skip the item after each removal.
            for (int i = size - 1; i >= 0; i--) {
                Activity ac = AppConfig.getInst().mRuningActivitys.get(i);
                if (!(ac instanceof IDDProxyActivity)) {
                    ac.finish();
                    AppConfig.getInst().mRuningActivitys.remove(i);
                }
            }
        }
    }

    public static void openAddressBookActivity(Context context, int from, String uiContext4MyKey) {
        Intent intent = AddressBookActivity.createIntent(context, from, uiContext4MyKey);
        context.startActivity(intent);
    }

    public static void openManageGroupActivity(Context context, int from, String uiContext4MyKey) {
        Intent intent = ManageGroupActivity.createIntent(context, from, uiContext4MyKey);
        context.startActivity(intent);
    }

    /**
     * Same intent as the Context overload, but started for a result under the caller's own
     * requestCode.
     */
    public static void openManageGroupActivity(Activity activity, int requestCode, int from, String uiContext4MyKey) {
        Intent intent = ManageGroupActivity.createIntent(activity, from, uiContext4MyKey);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSystemNoticeActivity(Context context, String uiContext4MyKey) {
        // A null context returns at once, and any Throwable from building or starting the intent
        // is swallowed.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, SystemNoticeActivity.class);
            intent.putExtra("key_myKey", uiContext4MyKey);
            // SINGLE_TOP reuses an instance of the notice screen already on top of the task
            // instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public static void openChatListSearchActivity(Activity activity, String uiContext4MyKey) {
        if (activity == null) {
            return;
        }
        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();
        // The host may take over the chat list search: only when a provider exists and
        // interceptOpenChatListSearch returns true does it open the search itself; otherwise the
        // built-in recent-chat search screen is used.
        if(provider != null && provider.interceptOpenChatListSearch()){
            provider.startOpenChatListSearch(activity, uiContext4MyKey);
        }else {
            Intent intent = new Intent(activity, ActivityRecentChattingSearch.class);
            intent.putExtra("key_myKey", uiContext4MyKey);
            activity.startActivity(intent);
        }
    }

    public static void openContactsInfoActivity(Activity activity, String uiContext4MyKey, String pin, String appKey) {
        if (activity == null) {
            return;
        }
        try {
            // Errors from building or starting the intent are caught and dropped, so the caller
            // cannot tell whether the screen opened.
            activity.startActivity(ActivityUserInfo.getIntent(activity, pin, appKey, uiContext4MyKey));
        } catch (Throwable e) {
        }
    }

    public static void openGroupSettingActivity(Activity activity, String uiContext4MyKey, String groupId) {
        if (activity == null) {
            return;
        }
        // 当前用户已不在群中时给出提示
        final TbGroupUserInfo selfInfo = GroupUserService.queryGroupUser(uiContext4MyKey, groupId, LogicHelper.getWaiterPinFromKey(uiContext4MyKey));
        // The lookup uses the account key, the group id and the pin that LogicHelper takes from
        // that key. A null record stops the settings screen from opening.
        if(selfInfo == null){
            ToastUtils.showToast(R.string.dd_group_remove_warnning);
            return;
        }
        try {
            activity.startActivity(GroupSettingActivity.createIntent(activity, uiContext4MyKey, groupId));
        } catch (Throwable e) {
        }
    }

    public static void openGroupMemberInfoActivity(Activity activity, TbGroupUserInfo self, TbGroupUserInfo groupUser) {
        if (activity == null) {
            return;
        }
        try {
            // Passes both the current user's record and the target member's record to the member
            // info screen.
            activity.startActivity(GroupMemberInfoActivity.createIntent(activity, self, groupUser));
        } catch (Throwable e) {
        }
    }

    public static void openGroupMembersListActivity(Activity activity, String uiContext4MyKey, String groupId) {
        // -1 never equals ACTIVITY_RESULT_REQUEST_CODE_AT_USER, so this overload always takes the
        // plain startActivity path.
        openGroupMembersListActivity(activity, -1, uiContext4MyKey, groupId);
    }
    public static void openGroupMembersListActivity(Activity activity, int requestCode, String uiContext4MyKey, String groupId) {
        if (activity == null) {
            return;
        }
        try {
            // Only 1018 starts for a result, using the createIntent variant with the extra 1. Any
            // other code, such as 1013, falls to plain startActivity and is dropped, so no result
            // is delivered for it.
            if(requestCode == ACTIVITY_RESULT_REQUEST_CODE_AT_USER) {
                activity.startActivityForResult(GroupMembersListActivity.createIntent(activity, uiContext4MyKey, groupId,1), requestCode);
            }else{
                activity.startActivity(GroupMembersListActivity.createIntent(activity, uiContext4MyKey, groupId));
            }
        } catch (Throwable e) {
        }

    }

    public static void openGroupMemberSearchActivity(Activity activity, String uiContext4MyKey, String groupId) {
        openGroupMemberSearchActivity(activity, -1, uiContext4MyKey, groupId);
    }
    public static void openGroupMemberSearchActivity(Activity activity, int requestCode, String uiContext4MyKey, String groupId) {
        if (activity == null) {
            return;
        }
       try {
           // Same branching as the member list: only the at-user code gets the for-result intent
           // with the extra 1.
           if(requestCode == ACTIVITY_RESULT_REQUEST_CODE_AT_USER) {
               activity.startActivityForResult(GroupMemberSearchActivity.createIntent(activity, uiContext4MyKey, groupId,1), requestCode);
           }else{
               activity.startActivity(GroupMemberSearchActivity.createIntent(activity, uiContext4MyKey, groupId));
           }
       } catch (Throwable e) {
       }
    }
    public static void openGroupMemberAddActivity(Activity activity, String uiContext4MyKey, String groupId) {
        if (activity == null) {
            return;
        }
        try {
            // Starts the add-member screen without requesting a result.
            activity.startActivity(GroupMemberAddActivity.createIntent(activity, uiContext4MyKey, groupId));
        } catch (Throwable e) {
        }
    }

    /**
     * existPins goes into the search intent together with the group id, and the chosen result
     * returns under ACTIVITY_RESULT_REQUEST_CODE_SEARCH_RESULT.
     */
    public static void openGroupMemberAddSearchActivity(Activity activity, String uiContext4MyKey, String groupId, ArrayList<String> existPins) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(SecondSearchActivity.searchGroupMemberAddIntent(activity, uiContext4MyKey, groupId, existPins), ACTIVITY_RESULT_REQUEST_CODE_SEARCH_RESULT);
        } catch (Throwable e) {
        }
    }
}
