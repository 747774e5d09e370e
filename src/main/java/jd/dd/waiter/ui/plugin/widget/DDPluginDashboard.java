/*
 * Hosts the ViewPager of chat plugin pages and decides which plugins it shows. The adapter is
 * created once inflation finishes. Plugin lists arrive from the IJMChatPluginProvider through
 * onPluginFetched, which trims the list for waiter sessions, appends local entries, relabels
 * default items, filters for group chats, and then hands the result to the adapter. The result is
 * also kept in the static sModelList that offline fetches fall back on. setChattingUserInfo has to
 * run before an online onPluginFetched, which reads the chatting app from it.
 */
package jd.dd.waiter.ui.plugin.widget;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.SwitchCenter;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.DDSchemeUri;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.adapter.DDPluginAdapter;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class DDPluginDashboard extends RelativeLayout implements IDDChatPluginListener {

    private DDPluginAdapter mAdapter;
    private ViewPager mPager;
    private boolean isWaiterSession = false;
    /**
     * Static, so an offline fetch in any dashboard can reuse the last list. It is the same list
     * object the adapter holds, so addLocalPlugin grows it too.
     */
    private static List<DDPluginGroupModel> sModelList = new ArrayList<>();
    private IDDPluginClickListener mPluginListener;
    private boolean isGroupChat = false;
    /**
     * Plugin ids that are kept in group chats.
     */
    private int[] groupPluginUri = {5003, 5004};
    private ChattingUserInfo mChattingUserInfo;
    private boolean isToShowExclusiveCustomer;

    public void setChattingUserInfo(ChattingUserInfo info ) {
        this.mChattingUserInfo = info;
        // A chat counts as a group chat when its group string is non-empty.
        isGroupChat = !TextUtils.isEmpty(mChattingUserInfo.getGroup());
    }

    /**
     * Returns silently on an empty key or a missing provider; the result comes back through
     * onPluginFetched on this listener.
     */
    public void getImPluginList(String myKey) {
        if (TextUtils.isEmpty(myKey)) {
            return;
        }
        IJMChatPluginProvider pluginProvider = DDUniversalUI.getInstance().getChatPluginProvider();
        if (pluginProvider == null) {
            return;
        }
        pluginProvider.getImPluginList(myKey, this);
    }

    public DDPluginDashboard(Context context) {
        this(context, null);

    }

    public DDPluginDashboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDPluginDashboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void toggleWaiterSession(boolean isWaiterSession) {
        this.isWaiterSession = isWaiterSession;
    }

    public void setDDPluginClickListener(IDDPluginClickListener listener) {
        // Stored so onInitView can pass it to the adapter if it is set before inflation finishes.
        mPluginListener = listener;
        if (mAdapter != null) {
            mAdapter.setDDPluginClickListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void refreshPlugins(boolean isRefresh) {
        IJMChatPluginProvider pluginProvider = DDUniversalUI.getInstance().getChatPluginProvider();
        if (pluginProvider == null) {
            return;
        }
        if(mChattingUserInfo!=null){
            // Nothing is requested until setChattingUserInfo has supplied the key.
            pluginProvider.getImPluginList(mChattingUserInfo.getMyKey(), this, isRefresh);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        onInitView();
    }

    private void onInitView() {
        // mAdapter is created only here, so the methods that use it depend on this view being
        // inflated from a layout containing the viewpager id.
        mPager = (ViewPager) findViewById(R.id.viewpager);
        mAdapter = new DDPluginAdapter();
        mAdapter.setDDPluginClickListener(mPluginListener);
        mPager.setAdapter(mAdapter);
    }

    @Override
    public void onPluginFetched(List<DDPluginGroupModel> items) {
        // Offline, the cached list is kept when non-empty, otherwise the fetched items are used;
        // no local entries are added and no group filtering runs.
        if(!CommonUtil.isNetworkAvailable()){
            if(sModelList == null || sModelList.size() ==0){
                sModelList = items;
            }
            mAdapter.refreshData(sModelList);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // A waiter session with more than two items keeps only the first two, so 5 items become 2
        // while exactly 2 stay as they are.
        boolean isWaiter = isWaiterSession && CollectionUtils.size(items) > 2;
        List<DDPluginGroupModel> waiterModels = null;
        if (isWaiter) {
            waiterModels = new ArrayList<>();
            waiterModels.add(items.get(0));
            waiterModels.add(items.get(1));
        }
        if (waiterModels == null) {
            // Without trimming, the fetched list itself is used, so the local entries below are
            // appended to it.
            waiterModels = items;
        }
        LogUtils.d("DDPluginDashboard", "视频通话插件是否显示===="+SwitchCenter.getInstance().getVideoWaiterSwitch(getContext()));
        // The video call entry, plugin id 5009, is added only when the switch is on and the
        // current chat app is a customer one.
        if(SwitchCenter.getInstance().getVideoWaiterSwitch(getContext()) && LogicHelper.isCustomer( mChattingUserInfo.getmCurrentChattingApp() )) {
            DDPluginGroupModel voip = new DDPluginGroupModel();
            voip.mIconRes = R.drawable.icon_chatting_ext_av;
            voip.mTitle = getContext().getResources().getString(R.string.dd_plugin_voip);
            voip.isLocal = true;
            voip.mSchema = Uri.parse("jingmai://www.mall.example/plugin/" + 5009);
            waiterModels.add(voip);
        }
        if(LogicHelper.isCustomer( mChattingUserInfo.getmCurrentChattingApp() )) {
            DDPluginGroupModel inputAssociation = new DDPluginGroupModel();
            inputAssociation.mIconRes = R.drawable.icon_dong_input;
            inputAssociation.mTitle = getContext().getString(R.string.input_assciation);
            inputAssociation.isLocal = true;
            inputAssociation.mSchema = Uri.parse("jingmai://www.mall.example/plugin/" + 5011);
            waiterModels.add(inputAssociation);
        }
        // The flag is set by setExclusiveStatus, so each later fetch adds the exclusive entry
        // again.
        if (isToShowExclusiveCustomer) {
            LogUtils.d("专享客服", "onPluginFetched()  items = [" + items + "]");
            DDPluginGroupModel exclusiveUser = new DDPluginGroupModel();
            exclusiveUser.mIconRes = R.drawable.icon_chatting_ext_exclusive;
            exclusiveUser.mTitle = getContext().getString(R.string.exclusive_user);
            exclusiveUser.isLocal = true;
            exclusiveUser.mSchema = Uri.parse(ExclusiveHelper.getInstance().getExclusiveUrl());
            waiterModels.add(exclusiveUser);
        }
        if (waiterModels != null && waiterModels.size() >= 1) {
            // Titles are assigned by icon resource in place, so the models in the fetched list are
            // changed as well.
            setDefaultPluginText(waiterModels);
        }
        if (!isGroupChat) {
            sModelList = waiterModels;
            mAdapter.refreshData(sModelList);
        } else {
            List<DDPluginGroupModel> models = new ArrayList<>();
            UriMatcher matcher = null;
            // The id loop is outer, so the result is ordered by groupPluginUri and then by fetch
            // order: items for 5004 then 5003 come out as 5003 then 5004. The filter reads items,
            // so in a waiter session the two-item trim does not apply here. The matcher is built
            // once, on the first item with a schema.
            for (int branch : groupPluginUri) {
                for (DDPluginGroupModel model : items) {
                    Uri uri = model.mSchema;
                    if (uri == null) {
                        // An item without a schema is skipped.
                        continue;
                    }
                    if (matcher == null) {
                        matcher = DDSchemeUri.getJMSMatcher();
                    }
                    if (branch == matcher.match(uri)) {
                        models.add(model);
                    }
                }
            }
            sModelList = models;
            mAdapter.refreshData(sModelList);
        }

        // getItemPosition returns POSITION_NONE, so this rebuilds every page and picks up a
        // changed page count.
        mAdapter.notifyDataSetChanged();
    }


    private void setDefaultPluginText(List<DDPluginGroupModel> defaultList) {
        if (defaultList == null) {
            return;
        }
        if (defaultList.isEmpty()) {
            return;
        }
        for (DDPluginGroupModel item : defaultList) {
            // Only these four icons get a title here; items with other icons keep the title they
            // had.
            if (item.mIconRes == R.drawable.icon_chatting_ext_image_dd) {
                item.mTitle = StringUtils.string(R.string.dd_plugin_album);
            } else if (item.mIconRes == R.drawable.icon_chatting_ext_camera_dd) {
                item.mTitle = StringUtils.string(R.string.dd_plugin_shoot);
            } else if (item.mIconRes == R.drawable.icon_chatting_ext_invite) {
                item.mTitle = StringUtils.string(R.string.dd_plugin_evaluate);
            } else if (item.mIconRes == R.drawable.icon_chatting_ext_transfer) {
                item.mTitle = StringUtils.string(R.string.dd_plugin_transfer);
            }
        }
    }

    public void setExclusiveStatus(ExclusiveUser.ExclusiveUserQuery result) {
        if (result == null) {
            return;
        }
        if (result.data == null) {
            return;
        }
        // Only a true show value gets past here, so this method never sets the flag back to false.
        if (!result.data.show) {
            return;
        }
        isToShowExclusiveCustomer = result.data.show;
        DDPluginGroupModel exclusiveModel = new DDPluginGroupModel();
        exclusiveModel.mIconRes = R.drawable.icon_chatting_ext_exclusive;
        exclusiveModel.mTitle = getContext().getString(R.string.exclusive_user);
        exclusiveModel.isLocal = true;
        exclusiveModel.mSchema = Uri.parse(ExclusiveHelper.getInstance().getExclusiveUrl());
        // The entry is inserted right away, while the flag makes later fetches add it as well.
        mAdapter.addLocalPlugin(exclusiveModel);
    }
}
