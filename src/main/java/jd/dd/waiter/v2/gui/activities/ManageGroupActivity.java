/*
 * Lists the account's contact labels (groups) from a content provider and lets the user create,
 * rename or delete them through server requests. In selection mode (type 18) the user can instead
 * pick one label and return it as a result. onCreate reads the extras, wires the back and add
 * buttons, builds the adapter from a one-shot query, then starts a CursorLoader whose cursors
 * replace the adapter's data. Failures of set_label and remove_roster_label requests arrive
 * through onServiceReceivedPacket. Create, rename and delete each first require a network
 * connection and a nonzero online status.
 */
package jd.dd.waiter.v2.gui.activities;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jd.jmworkstation.helper.DialogHelper;

import dd.ddui.R;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.chat.widget.DDNoScrollSwipeListView;
import jd.dd.waiter.ui.widget.dialog.BaseDialog;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.v2.adapters.ManageGroupAdapter;

public class ManageGroupActivity extends AbstractActivity {


    /**
     * Uses the same extras as AddressBookActivity; type selects TYPE_MANAGE_GROUP or
     * TYPE_SET_CONTACT.
     */
    public static Intent createIntent(Context context, int type, String myKey) {
        Intent intent = new Intent(context, ManageGroupActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("myKey", myKey);
        return intent;
    }

    public static final int TYPE_MANAGE_GROUP = 2; //标签管理
    public static final int TYPE_SET_CONTACT = 18; //选择标签
    /**
     * Key of the result extra that carries the chosen LabelEntity.
     */
    public static final String SELECT_ITEM = "select_item";
    private int mType = TYPE_MANAGE_GROUP;
    private String myKey;
    private LabelEntity mSelectedItem;  //被选中的标签

    private ManageGroupAdapter mAdapter;
    private DDNoScrollSwipeListView mListView;
    /**
     * Selects the visible, enabled labels of the pin given as the single argument (myKey). It is
     * shared by the one-shot query and the loader, so both return the same rows.
     */
    private static final String WHERE = "contact_label_pin =? AND contact_label_is_show = 1 AND _enable =1 ";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_manage_group);
        init();
        initNav();
        initView();
        initLoader();
    }

    private void init() {
        if (getIntent() == null) {
            return;
        }
        // Defaults to 2, manage mode. A value other than 2 or 18 matches no switch case, so no
        // item click or confirm handler is set.
        mType = getIntent().getIntExtra("type", 2);
        myKey = getIntent().getStringExtra("myKey");
    }

    @Override public void onServiceReceivedPacket(BaseMessage message) {
        // Only failure packets are handled; every other packet type is ignored.
        if (message.type.equals("failure")) {
            failure fail = (failure) message;
            if (fail.body == null) {
                return;
            }
            String msg = fail.body.msg;
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            // The failure body's type says which request failed. Empty messages were already
            // skipped above, so a toast or dialog always has text.
            if ("set_label".equals(fail.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, msg);
            } else if ("remove_roster_label".equals(fail.body.type)) {
                // This code gets a one-button dialog the user must confirm; other remove failures
                // get a toast.
                if(fail.body.code == 238007){
                    DialogHelper.showSingleButtonDialog(this, false, null, msg, getString(R.string.contact_confirm), null);
                }else{
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, msg);
                }
            }
        }
    }

    private void initLoader() {
        // The owner derived from myKey picks the provider URI, for both this loader and the
        // one-shot query in initView.
        final String owner = LogicUtils.databaseOwner(myKey);
        // Loader id 1 is the same id destroyed in onDestroy.
        getLoaderManager().initLoader(1, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                return new CursorLoader(
                        ManageGroupActivity.this,
                        DD.Label.contentUri(owner),
                        ManageGroupAdapter.PROJECTIONS,
                        WHERE,
                        new String[] {myKey},
                        null);
            }

            @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Results are dropped when mAdapter is null, which happens when myKey is empty, or
                // when the cursor is null.
                if (mAdapter != null && data != null) {
                    mAdapter.swapCursor(data);
                }
            }

            @Override public void onLoaderReset(Loader<Cursor> loader) {
                // On reset the adapter is detached from the loader's cursor.
                if (mAdapter != null) {
                    mAdapter.swapCursor(null);
                }
            }
        });
    }

    private void initView() {
        mListView = (DDNoScrollSwipeListView) findViewById(R.id.manage_group_lv);
        mListView.setItemMainViewCanScroll(false);
        // With an empty myKey, only the empty view is set up. No adapter, menu handlers or confirm
        // button are wired, though initLoader still runs afterwards.
        if (TextUtils.isEmpty(myKey)) {
            //空白状态
            TextView empty = findViewById(R.id.empty);
            empty.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.jm_ic_empty_contacts), null, null);
            mListView.setEmptyView(empty);
            return;
        }
        String owner = LogicUtils.databaseOwner(myKey);
        Cursor cursor = getContentResolver().query(DD.Label.contentUri(owner),
                ManageGroupAdapter.PROJECTIONS,
                WHERE,
                new String[] {myKey},
                null);
        mAdapter = new ManageGroupAdapter(this, cursor,myKey);
        if (cursor != null) {
            cursor.close();
        }

        mAdapter.setOnMenuClickListener(new ManageGroupAdapter.OnMenuClickListener() {
            @Override public void onClickDeleteButton(final String labelId) {
                if(TextUtils.isEmpty(labelId)){
                    return;
                }
                // Same precondition as creating: without network or with online status 0, the
                // toast is shown and nothing is sent.
                if(!CommonUtil.isNetworkAvailable() || getOnlineStatus(myKey) == 0 ){
                    ToastUtils.showToast(R.string.tip_add_contact_offline);
                    return;
                }
                // No row is removed locally here. A failure comes back as a remove_roster_label
                // packet and is shown in onServiceReceivedPacket.
                ServiceManager.getInstance().sendRemoveRosterLabel(myKey, labelId);
            }

            @Override public void onClickRenameButton(final String labelId) {
                //校验网络状态
                if(!CommonUtil.isNetworkAvailable() || getOnlineStatus(myKey) == 0 ){
                    ToastUtils.showToast(R.string.tip_add_contact_offline);
                    return;
                }
                DialogUtil.showEditDialog(
                        ManageGroupActivity.this,
                        false,
                        getString(R.string.rename_group),
                        null,
                        getString(R.string.rename_group_hint),
                        getString(R.string.confirm),
                        getString(R.string.dd_cancel),
                        new BaseDialog.OnEditTypePositiveClickListener() {
                            @Override
                            public void onClick(String name) {
                                // Rename passes the existing labelId so the request targets that
                                // label; the create path passes null instead.
                                if (LabelService.enableCreateLabel(ManageGroupActivity.this, myKey, name)) {
                                    ServiceManager.getInstance().sendSetLabel(myKey, name, labelId);
                                } else {
                                    ToastUtils.showToast(R.string.tip_create_group_repeat);
                                }
                            }
                        }, null, null);

            }
        });


        mListView.setAdapter(mAdapter);

        final TextView confirmBtn = (TextView) findViewById(R.id.manage_group_confirm);

        switch (mType) {
            case TYPE_MANAGE_GROUP:
                //标签管理
                confirmBtn.setVisibility(View.GONE);
                break;
            case TYPE_SET_CONTACT:
                //选择标签
                confirmBtn.setVisibility(View.VISIBLE);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row view's tag under manage_group_label_pojo must hold its
                        // LabelEntity, because that tag is the only source of the selection.
                        mSelectedItem = (LabelEntity) view.getTag(R.id.manage_group_label_pojo);
                        //通知adapter刷新
                        mAdapter.setSelectedItem(mSelectedItem.getLabelId());
                        mAdapter.notifyDataSetChanged();
                    }
                });
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        //无选中项直接返回
                        if (mSelectedItem == null) {
                            back();
                            return;
                        }
                        // Only a confirmed selection returns RESULT_OK with the label; with
                        // nothing selected, the activity goes back without setting a result.
                        Intent intent = new Intent();
                        intent.putExtra(SELECT_ITEM, mSelectedItem);
                        ManageGroupActivity.this.setResult(Activity.RESULT_OK, intent);
                        back();
                    }
                });
                break;
        }
    }

    private void initNav() {
        findViewById(R.id.manage_group_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.manage_group_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showCreateGroupDialog();
            }
        });
    }

    private void showCreateGroupDialog() {
        // Same network and online check as rename and delete; when it fails, no dialog is shown.
        if(!CommonUtil.isNetworkAvailable() || getOnlineStatus(myKey) == 0 ){
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }
        DialogUtil.showEditDialog(
                ManageGroupActivity.this,
                false,
                getString(R.string.create_contact_group),
                null,
                getString(R.string.rename_group_hint),
                getString(R.string.confirm),
                getString(R.string.dd_cancel),
                new BaseDialog.OnEditTypePositiveClickListener() {
                    @Override
                    public void onClick(String name) {
                        if (LabelService.enableCreateLabel(ManageGroupActivity.this, myKey, name)) {
                            ServiceManager.getInstance().sendSetLabel(myKey, name, null);
                        } else {
                            ToastUtils.showToast(R.string.tip_create_group_repeat);
                        }
                    }
                }, null, null);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Destroys the loader with the same id 1 that initLoader started.
        getLoaderManager().destroyLoader(1);
    }


}
