/*
 * Shows the account's contact organization as an expandable list, reading groups and their members
 * from the app's content provider for the account key passed as myKey. initData first looks up the
 * one group whose parent is the root id and builds the adapter from that group's children.
 * onViewCreated then starts the group loader, and further user loaders are made on request with
 * ids recorded for onDestroy. A child click either toggles a checkbox (checkable mode), broadcasts
 * a transfer target (transfer type) or opens a chat. Separately, operator or purchaser contacts
 * are fetched from the account provider and stored under a fixed extra group.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.gson.Gson;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.GroupService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.VenderOperatorList;
import jd.dd.database.entities.VenderOperatorResult;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.JmResp;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.v2.adapters.AddressBookAdapter;
import jd.dd.waiter.v2.adapters.OrganizationAdapter;
import jd.dd.waiter.v2.data.pojo.UserPojo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * Acts as its own child click listener and as the loader callback for both the group cursor and
 * every per-group user cursor.
 */
public class OrganizationFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = OrganizationFragment.class.getSimpleName();

    /**
     * Loader id for the group cursor; onCreateLoader, onLoadFinished and onLoaderReset treat any
     * other id as a user loader whose id the adapter uses to place the child cursor.
     */
    private static final int GROUP_LOADER = 100000;
    /**
     * Maximum number of users sent in one status subscription request by statusSubIfNeeded.
     */
    private static final int PAGE_LIMIT = 10;
    /**
     * Parent id used in initData to find the single group that sits directly under the root.
     */
    private static final String ROOT_GROUP_ID = "1";

    /**
     * Static, so the time of the last status subscription outlives this fragment instance and is
     * shared by all instances.
     */
    private static long sRequestTime;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TRANSFER = 1;
    // 根分组下的分组id
    private String mParentGroupId;

    /**
     * Takes two arguments, the account key and a parent group id, and keeps only groups flagged as
     * shown and enabled.
     */
    private String GROUP_WHERE = "contact_group_pin =? AND contact_parent_group_id =? AND contact_group_is_show = 1 AND _enable = 1";

    private int mType = TYPE_DEFAULT;
    /**
     * Ids of user loaders created in onCreateLoader, kept so onDestroy can destroy each one.
     */
    private List<Integer> mUserLoaderList;

    private ExpandableListView mListView;
    private View mHeaderView;

    private AddressBookAdapter mAdapter;
    private ContentResolver mContentResolver;

    private String myKey;
    /**
     * True only when built through the three-argument newInstance; switches the adapter and
     * onChildClick into selection mode.
     */
    private Boolean mIsCheckable;
    private ArrayList<String> mGroupUserPinList; //不可选pin列表

    private OrganizationSelectStateCallBack mCallback;

    /**
     * Builds the plain list: checkable is false and no excluded pin list is stored, so the header
     * may be added and clicks open chats or transfers.
     */
    public static OrganizationFragment newInstance(int type, String myKey) {
        OrganizationFragment fragment = new OrganizationFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("myKey", myKey);
        bundle.putBoolean("isCheckable", false);
        bundle.putStringArrayList("groupUserPinList", null);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds the selection list; pins in groupUserPinList are shown but cannot be toggled in
     * onChildClick.
     */
    public static OrganizationFragment newInstance(int type, String myKey, ArrayList<String> groupUserPinList) {
        OrganizationFragment fragment = new OrganizationFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("myKey", myKey);
        bundle.putBoolean("isCheckable", true);
        bundle.putStringArrayList("groupUserPinList", groupUserPinList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are copied into fields here because onCreateView and every later callback read
        // the fields, not the bundle.
        if(null != getArguments()) {
            mType = getArguments().getInt("type");
            myKey = getArguments().getString("myKey");
            mIsCheckable = getArguments().getBoolean("isCheckable");
            mGroupUserPinList = getArguments().getStringArrayList("groupUserPinList");

        }

        mUserLoaderList = new ArrayList<>();
        // Needs an attached activity; the resolver is reused by initData, setAdapter and the save
        // helpers' callers.
        mContentResolver = getActivity().getContentResolver();

        // 记录联系人展开时间
        TimeTracker.start(TimeTracker.TrackEvent.TS_CONTACT_LIST);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd_fragment_contacts, container, false);
        mListView = view.findViewById(R.id.contacts_elv);
        mListView.setOnChildClickListener(this);
        // The support center header is only offered when no excluded pin list was given, i.e. in
        // the non-selection instance.
        if(null == mGroupUserPinList) {
            addHeaderIfNeeded();
        }

        initData();

        return view;
    }

    /**
     * Must run before the group loader starts, since onCreateLoader uses mParentGroupId found
     * here; with an empty key or no matching group the list keeps no adapter and loader results
     * are ignored.
     */
    private void initData() {
        if (TextUtils.isEmpty(myKey)) {
            return;
        }

        Uri uri = DD.Group.contentUri(LogicUtils.databaseOwner(myKey));
        Cursor cursor = mContentResolver.query(uri, new String[]{"contact_group_id"},
                GROUP_WHERE, new String[]{myKey, ROOT_GROUP_ID}, null);
        // Only the first matching row is read, so if several groups sit under the root, the first
        // one returned becomes the parent.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            mParentGroupId = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        // Without a parent group there is nothing to list, so no adapter is set and no status
        // subscription is sent.
        if (TextUtils.isEmpty(mParentGroupId)) {
            return;
        }

        setAdapter(uri);
        ((OrganizationAdapter) mAdapter).setOrganizationFragment(this);
        mListView.setAdapter(mAdapter);

        // Runs only after the adapter is set, and does nothing outside transfer mode.
        statusSubIfNeeded();
    }

    /**
     * Both branches query the same groups under mParentGroupId; the checkable one also hands the
     * adapter the pins that must stay unselectable.
     */
    private void setAdapter(Uri uri) {
        if(mIsCheckable) {
            mAdapter = new OrganizationAdapter(mContentResolver.query(uri, OrganizationAdapter.GROUP_PROJECTIONS,
                    GROUP_WHERE,
                    new String[]{myKey, mParentGroupId}, null), getActivity(), mGroupUserPinList);
        } else {
            mAdapter = new OrganizationAdapter(mContentResolver.query(uri, OrganizationAdapter.GROUP_PROJECTIONS,
                    GROUP_WHERE,
                    new String[]{myKey, mParentGroupId}, null), getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is only started with a key, matching initData, which also skips everything
        // without one.
        if (!TextUtils.isEmpty(myKey)) {
            LoaderManager.getInstance(this).initLoader(GROUP_LOADER, null, this);
        }

        // Runs even when initData found no group, so the extra operator group can still be written
        // to the provider.
        getOperatorInfoAndPurchaserRelations();
    }

    /**
     * Account type 1 asks for a single operator record; types 2 and 3 ask for a purchaser relation
     * list; any other type or a missing provider does nothing.
     */
    private void getOperatorInfoAndPurchaserRelations() {

        IJMAccountInfoProvider provider = DDUniversalUI.getInstance().getAccountInfoProvider();
        if (null == provider) {
            return;
        }

        int accountType = provider.getAccountType();
        String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);
        if (accountType == 1) {
            provider.requestOperatorInfo(waiterPin, new JMRequestListener() {
                @Override
                public void onFinish(JmResp paramJmResp) {
                    if (null == paramJmResp) {
                        return;
                    }
                    // Only a response code of 0 is parsed; the result string is JSON mapped by
                    // Gson onto the entity class.
                    if (paramJmResp.code == 0) {
                        String jsonStr = paramJmResp.result;
                        VenderOperatorResult venderOperatorResult = new Gson().fromJson(jsonStr, VenderOperatorResult.class);
                        if (null == venderOperatorResult) {
                            return;
                        }
                        VenderOperatorResult.VenderOperatorVOBean venderOperatorVOBean = venderOperatorResult.getVenderOperatorVO();
                        if (null != venderOperatorVOBean) {
                            LogUtils.v("&&&&&", "存储运营采销人员，venderOperatorVO.erpId： " + venderOperatorVOBean.getErpId());
                            saveVenderOperator(venderOperatorVOBean);
                        }
                    }
                }
            });
        } else if (accountType == 2 || accountType == 3) {
            provider = DDUniversalUI.getInstance().getAccountInfoProvider();
            provider.requestPurchaserRelations(waiterPin, 1, 100, new JMRequestListener() {
                @Override
                public void onFinish(JmResp paramJmResp) {
                    if (null == paramJmResp) {
                        return;
                    }
                    if (paramJmResp.code == 0) {
                        String jsonStr = paramJmResp.result;
                        VenderOperatorList venderOperatorVOBean = new Gson().fromJson(jsonStr, VenderOperatorList.class);
                        // An empty or missing list is skipped here, and saveVenderOperatorList
                        // checks the list again before writing.
                        if (null != venderOperatorVOBean && venderOperatorVOBean.getCount() > 0) {
                            saveVenderOperatorList(venderOperatorVOBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes one group with a fixed id under mParentGroupId, then links the operator's erp id to
     * it as an "ee" user and saves the user itself; any exception is swallowed.
     */
    private void saveVenderOperator(VenderOperatorResult.VenderOperatorVOBean mVenderOperatorVO) {
        if (null == mHostActivity || mVenderOperatorVO == null) {
            return;
        }
        try {
            GroupEntity groupEntity = new GroupEntity();
            // The same fixed group id is used in both save helpers, so repeated saves update one
            // group rather than adding new ones.
            groupEntity.setGroupId(String.valueOf(99999999L));
            groupEntity.setGroupName(mHostActivity.getString(R.string.dd_my_verder_operator));
            groupEntity.setMyKey(myKey);
            groupEntity.setParentGroupId(mParentGroupId);
            GroupService.saveOrUpdateGroup(mHostActivity, myKey, groupEntity);

            UserEntity userEntity = new UserEntity(myKey);
            userEntity.setUserPin(mVenderOperatorVO.getErpId());
            userEntity.setNickname(mVenderOperatorVO.getPopName());
            userEntity.setAppType("ee");
            userEntity.setAppPin(CommonUtil.formatAppPin(mVenderOperatorVO.getErpId(), "ee"));
            // The group link is written before the user row; both use the same pin and app type.
            UserService.saveOrUpdateGroupUser(mHostActivity, myKey, groupEntity.getGroupId(), userEntity.getUserPin(), userEntity.getAppType());
            UserService.saveOrUpdateUser(mHostActivity, myKey, userEntity);
        } catch (Exception e) {
            // 保存失败时忽略
        }
    }

    /**
     * Same group write as saveVenderOperator, then one link and one user row per purchaser code,
     * each with app type "ee" and no nickname.
     */
    private void saveVenderOperatorList(VenderOperatorList mVenderOperatorVOBean) {
        if (null == mHostActivity || mVenderOperatorVOBean == null || mVenderOperatorVOBean.getPurchaserRelationList() == null
                || mVenderOperatorVOBean.getPurchaserRelationList().size() == 0) {
            return;
        }
        try {
            GroupEntity groupEntity = new GroupEntity();
            groupEntity.setGroupId(String.valueOf(99999999L));
            groupEntity.setGroupName(mHostActivity.getString(R.string.dd_my_verder_operator));
            groupEntity.setMyKey(myKey);
            groupEntity.setParentGroupId(mParentGroupId);
            GroupService.saveOrUpdateGroup(mHostActivity, myKey, groupEntity);

            // An exception on any entry stops the loop, leaving earlier entries already saved.
            for (VenderOperatorList.PurchaserRelationListBean supplierInfoBean : mVenderOperatorVOBean.getPurchaserRelationList()) {
                UserEntity userEntity = new UserEntity(myKey);
                userEntity.setUserPin(supplierInfoBean.getPurchaserCode());
                userEntity.setAppType("ee");
                userEntity.setAppPin(CommonUtil.formatAppPin(supplierInfoBean.getPurchaserCode(), "ee"));
                UserService.saveOrUpdateGroupUser(mHostActivity, myKey, groupEntity.getGroupId(), supplierInfoBean.getPurchaserCode(), "ee");
                UserService.saveOrUpdateUser(mHostActivity, myKey, userEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Loaders are destroyed before super.onDestroy so no callback reaches the adapter after
        // the fragment goes.
        if (LoaderManager.getInstance(this).getLoader(GROUP_LOADER) != null) {
            LoaderManager.getInstance(this).destroyLoader(GROUP_LOADER);
        }

        // destroy all user loaders
        if (null != mUserLoaderList && mUserLoaderList.size() > 0) {
            for (int loaderId : mUserLoaderList) {
                if (LoaderManager.getInstance(this).getLoader(loaderId) != null) {
                    LoaderManager.getInstance(this).destroyLoader(loaderId);
                }
            }
        }

        super.onDestroy();
    }

    /**
     * Adds the support center header only when the flavor allows it, the fragment is attached, the
     * type is not transfer, the build is the seller version and the account is online.
     */
    private void addHeaderIfNeeded() {
        if(!UiFlavorsManager.getInstance().isShowPOPCenter()) {
            return;
        }

        if (getActivity() == null || isTransfer()) {
            return;
        }
        // Online means the account has a non-empty A2 value and a waiter whose state is not
        // offline; getWaiter is looked up twice, first for null and then for its state.
        boolean isOnline = (!TextUtils.isEmpty(WaiterManager.getInstance().getA2ByPin(myKey)) && (WaiterManager.getInstance().getWaiter(myKey) != null && !WaiterManager.getInstance().getWaiter(myKey).getState().isOffLine()));
        // 在线时显示供应支持中心入口
        if (TcpConstant.IS_SELLER_VERSION && isOnline) {
            if (mHeaderView == null) {
                // The header view is inflated once and reused, so a second call only adds the same
                // view again.
                mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.dd_layout_contact_list_group_item, null);
                TextView groupName = mHeaderView.findViewById(R.id.contact_item_group_name);
                groupName.setText(getString(R.string.pop_support_center));
                mHeaderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The center is not opened without a network; a toast is shown instead.
                        if (!NetUtils.isNetworkAvailable(getContext())) {
                            ToastUtils.showToast(R.string.dd_net_unavailable, 0);
                            return;
                        }
                        if (getActivity() != null) {
                            DDUIHelper.showPOPCenter(getActivity(), myKey);
                        }
                    }
                });
            }
            mListView.addHeaderView(mHeaderView);
        }
    }

    /**
     * Only in transfer mode: subscribes to status for all workmates in pages of PAGE_LIMIT, so the
     * transfer list can filter by user status.
     */
    private void statusSubIfNeeded() {
        if (!(isTransfer())) {
            return;
        }
        List<UserEntity> userEntities = UserService.getMyWokemates(getContext(), myKey);
        if (null == userEntities) {
            return;
        }

        int userSize = userEntities.size();
        // Number of pages is the user count divided by PAGE_LIMIT, rounded up; for 23 users,
        // ceil(2.3) gives 3 pages.
        int size = userSize == 0 ? 0 : (int) Math.ceil(userSize * 1.0f / PAGE_LIMIT);

        for (int i = 0; i < size; i++) {
            ArrayList<status_sub.Body> bodies =  new ArrayList<>(PAGE_LIMIT);
            // Page i covers indexes i*10 up to the smaller of (i+1)*10 and the user count; with 23
            // users the pages are 0–9, 10–19 and 20–22.
            for (int j = i * PAGE_LIMIT; j < (i + 1) * PAGE_LIMIT && j < userSize; j++) {
                UserEntity userEntity = userEntities.get(j);
                status_sub.Body body = new status_sub.Body();
                body.app = userEntity.getAppType();
                body.uid = userEntity.getUserPin();
                bodies.add(body);
            }

            if (!bodies.isEmpty()) {
                ServiceManager.getInstance().sendStatusSub(myKey, bodies);
            }
        }

        // Set even when the workmate list is empty and no request was sent.
        sRequestTime = System.currentTimeMillis();
    }

    private boolean requestInterval() {
        return System.currentTimeMillis() - sRequestTime > 180000;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String uidMulti = LogicUtils.databaseOwner(myKey);
        CursorLoader cL = null;

        if (id == GROUP_LOADER) {
            cL = new CursorLoader(getActivity(), DD.Group.contentUri(uidMulti),
                    OrganizationAdapter.GROUP_PROJECTIONS,
                    GROUP_WHERE,
                    new String[]{myKey, mParentGroupId},
                    null);
        } else {
            String groupId = args.getString("groupId");
            String where;
            String[] whereArgs = {groupId, myKey};

            // In transfer mode a third condition keeps only users whose status column equals "1",
            // so the argument array is rebuilt with three values.
            if (isTransfer()) {
                // 转接时按用户状态过滤
                where = "contact_group_user_gid = ? AND contact_group_user_my_pin =? AND contact_user_status =? ";
                whereArgs = new String[]{groupId, myKey, String.valueOf(1)};
            } else {
                where = "contact_group_user_gid = ? AND contact_group_user_my_pin =? ";
            }

            int loaderId = args.getInt("loaderId");

            // The contains check keeps each id once even when the same loader is recreated.
            if (!mUserLoaderList.contains(loaderId)) {
                mUserLoaderList.add(loaderId);
            }
            cL = new CursorLoader(getActivity(), DD.GroupUser.groupUserUri(uidMulti),
                    OrganizationAdapter.USER_PROJECTIONS,
                    where,
                    whereArgs,
                    null);
        }
        return cL;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // 记录联系人结束时间
        TimeTracker.end(TimeTracker.TrackEvent.TS_CONTACT_LIST);

        if (mAdapter == null) {
            return;
        }
        if (loader.getId() == GROUP_LOADER) {
            mAdapter.setGroupCursor(data);
        } else {
            mAdapter.setChildrenCursor(loader.getId(), data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (mAdapter == null) {
            return;
        }
        if (loader.getId() == GROUP_LOADER) {
            mAdapter.setGroupCursor(null);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View childView, int groupPosition, int childPosition, long l) {
        UserPojo userPojo = (UserPojo) childView.getTag(R.id.address_book_user_pojo);
        if (userPojo == null) {
            return false;
        }

        if(mIsCheckable) {
            // Pins in the excluded list are never toggled; for others the checkbox is flipped, the
            // callback is told the new state and the adapter records it so the state survives view
            // reuse.
            if(!mGroupUserPinList.contains(userPojo.getUserPin())) {
                CheckBox checkBox = childView.findViewById(R.id.select_contact_cb);
                checkBox.setChecked(!checkBox.isChecked());
                if (null != mCallback) {
                    mCallback.notifyOrganizationSelectChanged(checkBox.isChecked(), userPojo);
                }
                mAdapter.setContactState(userPojo.getUserPin(), checkBox.isChecked());
            }
            // Selection mode never opens a chat or transfer.
            return false;
        }

        String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);
        // Clicking the account's own waiter pin does nothing in default mode and shows a failure
        // toast in transfer mode.
        if (!waiterPin.equalsIgnoreCase(userPojo.getUserPin())) {
            if (isTransfer()) {
                LogUtils.d("【转接】客服pin：" + userPojo.getUserPin() + ",客服昵称：" + userPojo.getNickname());
                // Other activities are closed before the transfer broadcast, keeping only the main
                // and chat screens.
                DDUIHelper.finishActivitysExceptMainAndChat();
                BCLocaLightweight.notifyTransfer(mHostActivity, userPojo.getUserPin());
            } else {
                // Cached UI stays open; then a chat with the clicked user opens, marked as
                // workmate according to its app type.
                AppConfig.getInst().finishActivitysExceptCacheUI();
                UIHelper.showChatActivity(mHostActivity, myKey, userPojo.getUserPin(), userPojo.getAppType(), LogicHelper.isWorkmate(userPojo.getAppType()));
            }
        } else if (isTransfer()) {
            ToastUtils.showToast(R.string.toast_transfer_failed_self);
        }
        return false;
    }

    // 传递item选择的状态
    public void notifySelectResult(String pin, boolean result) {
        // Requires initData to have built the adapter; before that mAdapter is null.
        mAdapter.notifyContactSelectState(pin, result);
    }

    // 传递组织界面选择的联系人
    public void notifyOrganizationContactsChanged(List<UserPojo> departmentIds) {
        // Forwards the contact list chosen elsewhere so the adapter can update its selection
        // state.
        mAdapter.notifyOrganizationContactsCut(departmentIds);
    }

    public void setCallback(OrganizationSelectStateCallBack callback) {
        mCallback = callback;
    }

    /**
     * Transfer mode is decided only by the type given to newInstance.
     */
    private boolean isTransfer() {
        return this.mType == TYPE_TRANSFER;
    }

    /**
     * Implemented by the host to hear each checkbox change made in onChildClick, with the new
     * checked state and the clicked user.
     */
    public interface OrganizationSelectStateCallBack {
        void notifyOrganizationSelectChanged(Boolean isSelect, UserPojo pojo);
    }
}
