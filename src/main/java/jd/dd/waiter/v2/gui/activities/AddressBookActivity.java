/*
 * Shows an address book screen whose ViewPager holds an organization page and, unless the "type"
 * extra is 1 (transfer mode), a contacts page, switched by a RadioGroup segment. The "type" and
 * "myKey" extras are read first in onCreate, and every later setup step depends on them. Radio
 * checks and pager swipes both go through onPageSelected, which moves the pager, clears the tab
 * drawables and may mark the chosen radio. An overflow popup offers creating a contact group
 * (label) or opening group management. Activity results are forwarded to the fragment on the
 * current page.
 */
package jd.dd.waiter.v2.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.dialog.BaseDialog;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.adapters.FragmentPagerAdapterEx;
import jd.dd.waiter.v2.flavors.StaticFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.fragments.ContactsFragment;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;

/**
 * 通讯录UI
 */

public class AddressBookActivity extends AbstractActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Builds the intent that init reads back. Type 1 means transfer mode; any other value keeps
     * both pages and the settings button.
     */
    public static Intent createIntent(Context context, int type, String myKey) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("myKey", myKey);
        return intent;
    }

    private String myKey;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private RadioGroup mRadioGroup;
    /**
     * Starts at 0, matching the pager's first item, so a selection of page 0 at startup returns at
     * the guard in onPageSelected.
     */
    private int mCurrentPager;
    private OverflowPopWindow mRightMenu;//标签管理弹框

    /**
     * Passed unchanged to OrganizationFragment and tested by isTransfer. It defaults to 0, not
     * transfer, when the extra is absent.
     */
    private int mOrganizationFragmentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_address_book);
        TAG = AddressBookActivity.class.getSimpleName();
        // init must run before the other setup steps, because each of them reads
        // mOrganizationFragmentType or myKey.
        init();
        initNav();
        initViewPager();
        initSegments();
        initPopMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticUtil.onEventPV(this, StaticFlavor.ADDRESS_ACTIVITY_PID);
    }

    private void init() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            mOrganizationFragmentType = intent.getIntExtra("type", 0);
            myKey = intent.getStringExtra("myKey");
        }
    }

    /**
     * 标题栏
     */
    private void initNav() {
        TextView title = findViewById(R.id.address_book_title_iv);
        title.setText(isTransfer() ? R.string.dd_title_transfer : R.string.dd_title_contact_title);
        //转单取通讯录时没有右上角的设置按钮
        ImageView more = findViewById(R.id.address_book_more_iv);
        more.setVisibility(isTransfer() ? View.GONE : View.VISIBLE);
        findViewById(R.id.address_book_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is created in initPopMenu, after initNav has run, so it can still be
                // null. The isShowing check stops a second show while it is already open.
                if (mRightMenu != null && !mRightMenu.isShowing()) {
                    mRightMenu.showPopupWindow(view);
                }
            }
        });

        findViewById(R.id.address_book_search_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transfer flag and myKey are passed on so the search screen works in the same
                // mode and for the same account.
                DDUIHelper.showOrganizationSearch(AddressBookActivity.this,isTransfer(),myKey, null);
                StaticUtil.onEvent(AddressBookActivity.this,StaticFlavor.OPEN_ORGANIZATION_SEARCH, null, StaticFlavor.ADDRESS_HOME_PID);
            }
        });
    }

    private boolean isTransfer(){
        return mOrganizationFragmentType == 1;
    }

    /**
     * 容器、适配器
     */
    private void initViewPager() {
        mViewPager = findViewById(R.id.address_book_vp);//容器
        mFragmentList = new ArrayList<>();//新建fragment的list
        // The organization page is always index 0, and contacts is index 1 when present. These
        // indexes must match the radio button order, because updateRadioButton uses the page
        // position as the child index.
        mFragmentList.add(OrganizationFragment.newInstance(mOrganizationFragmentType, myKey));
        //转单取通讯录时没有通讯录选项
        if (!isTransfer()) {
            mFragmentList.add(ContactsFragment.newInstance(myKey));
        }
        FragmentPagerAdapterEx adapter = new FragmentPagerAdapterEx(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);//给viewpager添加适配器
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(mFragmentList.size());//保留全部页面
    }

    /**
     * 设置RadioButton
     */
    private void initSegments() {
        mRadioGroup = findViewById(R.id.address_book_segment);
        //转单取通讯录时没有通讯录选项
        if (isTransfer()) {
            mRadioGroup.setVisibility(View.GONE);
        } else {
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.address_book_organization) {
                        StaticUtil.onEvent(AddressBookActivity.this, StaticFlavor.ADDRESS_CLICK_ORGCHAT, null, StaticFlavor.ADDRESS_HOME_PID);
                        // A checked radio drives the pager through onPageSelected. The guard there
                        // returns at once when updateRadioButton re-checks the button of the page
                        // that is already current.
                        onPageSelected(0);
                    } else if (checkedId == R.id.address_book_contacts) {
                        StaticUtil.onEvent(AddressBookActivity.this, StaticFlavor.ADDRESS_CLICK_CONTACT, null, StaticFlavor.ADDRESS_HOME_PID);
                        onPageSelected(1);
                    }
                }
            });
        }
    }

    private void initPopMenu() {
        // When the popup already exists, the result of getContentView is discarded, so the
        // existing popup is reused unchanged. Otherwise it is built once below.
        if (mRightMenu != null) {
            mRightMenu.getContentView();
        } else {
            // Inflated without a parent because it becomes the popup's content. Both menu items
            // send their clicks to this activity's onClick.
            View chatDetail = LayoutInflater.from(this).inflate(R.layout.dd_layout_contact_right_overflow_item, null, false);
            chatDetail.findViewById(R.id.createContactGroup).setOnClickListener(this);
            chatDetail.findViewById(R.id.manageContactGroup).setOnClickListener(this);
            mRightMenu = new OverflowPopWindow(this, chatDetail, R.style.Scorpio_Animation_Top);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Returning on the same position also ends the callback loop. For example, a swipe to page
        // 1 sets mCurrentPager to 1 and checks the contacts radio; its listener calls
        // onPageSelected(1), which returns here.
        if (mCurrentPager == position) {
            return;
        }
        // The field is set before the pager moves, so any callback that re-enters with this
        // position stops at the guard.
        mCurrentPager = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        // Both tabs lose their drawable. Only the selected tab gets the indicator back, and only
        // when the flavor flag is on; otherwise neither tab shows one.
        RadioButton rbOrganization = findViewById(R.id.address_book_organization);
        rbOrganization.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        RadioButton rbContact = findViewById(R.id.address_book_contacts);
        rbContact.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (UiFlavorsManager.getInstance().isUpdateAddressBookRadioButton()) {
            updateRadioButton(position);
        }

    }

    private void updateRadioButton(int position) {
        // The bounds check skips positions that have no matching radio child.
        if (mRadioGroup != null && mRadioGroup.getChildCount() > position) {
            RadioButton temp = (RadioButton) mRadioGroup.getChildAt(position);
            temp.setChecked(true);
            // The bottom compound drawable is the underline that marks the selected tab.
            temp.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.bg_radio_tab_book));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the visible page receives the result; the other page never sees it.
        int tempCurrentItem = mViewPager.getCurrentItem();
        if (mFragmentList != null && mFragmentList.size() > tempCurrentItem) {
            mFragmentList.get(tempCurrentItem).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.createContactGroup) {
            // The popup is dismissed before the action, so it does not stay open behind the dialog
            // or the next screen.
            mRightMenu.dismiss();
            createContactGroup();
            StaticUtil.onEvent(this, StaticFlavor.ADDRESS_CLICK_CREATE_GROUP, null, StaticFlavor.ADDRESS_HOME_PID);
        } else if (id == R.id.manageContactGroup) {
            mRightMenu.dismiss();
            DDUIHelper.openManageGroupActivity(AddressBookActivity.this, ManageGroupActivity.TYPE_MANAGE_GROUP, myKey);
            StaticUtil.onEvent(this, StaticFlavor.ADDRESS_CLICK_ASSIGN_GROUP, null, StaticFlavor.ADDRESS_HOME_PID);
        }
    }

    private void createContactGroup() {
        // Needs both a network connection and a nonzero online status for myKey. Otherwise the
        // offline toast is shown and no dialog opens.
        if (!CommonUtil.isNetworkAvailable() || getOnlineStatus(myKey) == 0) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }
        DialogUtil.showEditDialog(
                AddressBookActivity.this,
                false,
                getString(R.string.create_contact_group),
                null,
                getString(R.string.rename_group_hint),
                getString(R.string.confirm),
                getString(R.string.dd_cancel),
                new BaseDialog.OnEditTypePositiveClickListener() {
                    @Override
                    public void onClick(String name) {
                        // The request goes out only when LabelService.enableCreateLabel accepts
                        // the name; otherwise the repeat-name toast is shown. The null third
                        // argument is the create form, unlike the rename path, which passes an
                        // existing label id.
                        if (LabelService.enableCreateLabel(AddressBookActivity.this, myKey, name)) {
                            ServiceManager.getInstance().sendSetLabel(myKey, name, null);
                        } else {
                            ToastUtils.showToast(R.string.tip_create_group_repeat);
                        }
                    }
                }, null, null);
    }
}
