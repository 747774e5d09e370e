/*
 * Lets a user file a report: it loads report types from the server into a single-choice tag
 * layout, counts the chat messages picked as evidence through ReportHelper, takes an optional
 * remark, phone number and images, and submits them with ReportHttpTask. onCreate creates mHandler
 * on the main looper first, then starts the type request, then binds the views, and the network
 * callbacks hand every UI change to mHandler. setSubmitButtonState enables the submit button from
 * selectType and the evidence count, and that count is refreshed when a picker activity returns.
 * Under the JSL flavor the evidence section and the history link are hidden, and submission goes
 * to submitTemp instead of the network.
 */
package jd.dd.waiter.ui.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.report.adapter.ReportInfoImageAdapter;
import jd.dd.waiter.ui.report.adapter.ReportTypeFlowAdapter;
import jd.dd.waiter.ui.report.entity.ReportInfoParams;
import jd.dd.waiter.ui.report.entity.ReportResultBase;
import jd.dd.waiter.ui.report.entity.ReportType;
import jd.dd.waiter.ui.report.interactor.IReportResponse;
import jd.dd.waiter.ui.report.interactor.ReportHttpTask;
import jd.dd.waiter.ui.report.view.flow.TagFlowLayout;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.dialogs.DialogFactory;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationItem;

/**
 * 发起投诉
 */
public class ReportInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Account key from the launching intent, passed to every ReportHttpTask, to ReportHelper
     * navigation and to the waiter lookup in submit.
     */
    private String myKey;
    private NavigationBar navigationBar;
    /**
     * Holds the chosen report type's code, not its list position; -1 means nothing is selected,
     * and setSubmitButtonState enables the button only for codes above zero.
     */
    private int selectType =-1;
    private Button submitBtn;
    private List<ReportType> typeData;
    private TagFlowLayout typeFlowLayout;
    private RecyclerView imageListRv;
    /**
     * Strings shown by the image grid: picked media paths come first, followed by the two fixed
     * entries button_bg and button_text.
     */
    private List<String>imageData;
    private List<LocalMedia> selectMedias;
    private ReportTypeFlowAdapter flowAdapter;
    private ReportInfoImageAdapter adapter;
    private Handler mHandler;
    private EditText explainEt;
    private EditText phoneEt;
    private TextView chatItemsTv;
    private TextView reportDetailTv;
    private TextView explainTip;
    private Dialog submitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData because the callbacks of the type request started there post to
        // this handler.
        mHandler =new Handler(getMainLooper());

        setContentView(R.layout.dd_activity_report_info);

        initData();
        initNavigationBar();
        initView();
    }
    private void initData(){
        selectMedias =new ArrayList<>();
        imageData =new ArrayList<>();
        // The two fixed entries sit at the end of the list, and onActivityResult inserts picked
        // paths ahead of them.
        imageData.add("button_bg");
        imageData.add("button_text");

        Intent intent = getIntent();
        myKey = intent.getStringExtra("myKey");
        getReportType();
    }
    private void getReportType(){
        ReportHttpTask reportHttpTask =new ReportHttpTask(myKey, new IReportResponse() {
            @Override
            public void result(String result) {
                // An empty response is dropped without a toast, and the tag layout is left with no
                // adapter.
                if(TextUtils.isEmpty(result)){
                    return;
                }
                Gson gson=new Gson();
                final ReportResultBase<List<ReportType>> base = gson.fromJson(result, new TypeToken<ReportResultBase<List<ReportType>>>() {}.getType());

                if(base ==null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ReportInfoActivity.this,"数据请求失败",Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }

                // Only result code "00" counts as success; any other code shows resultMsg when the
                // server sent one.
                if(!TextUtils.equals("00",base.resultCode)){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(base.resultMsg)){
                                Toast.makeText(ReportInfoActivity.this,base.resultMsg,Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    return;
                }

                 // typeData and flowAdapter are assigned in the callback, while setAdapter is
                 // posted to the main looper; a runnable posted during onCreate runs only after
                 // onCreate returns, so initView has already bound typeFlowLayout.
                 typeData = base.data;

                //初始化数据
                flowAdapter=new ReportTypeFlowAdapter(typeData);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        typeFlowLayout.setAdapter(flowAdapter);
                    }
                });
            }
            @Override
            public void error() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ReportInfoActivity.this,"数据请求失败",Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        reportHttpTask.requestReportType();
    }

    private void initNavigationBar(){
        navigationBar=getNavigationBar();
        navigationBar.setDisplayOptions(NavigationBar.DISPLAY_TITLE);
        navigationBar.getLeftItemGroup().addItem(navigationBar.newItem(R.id.back,0,R.drawable.ic_dd_back_indicator, Gravity.LEFT));
        navigationBar.setTitle("举报");

        // The history link is added only outside the JSL flavor, and its click listener opens the
        // history screen through ReportHelper.
        if (!UiFlavorsManager.getInstance().isJSLFlavor()) {
            NavigationItem historyItem=navigationBar.newItem(R.id.report_info_title_right_jump_history,"举报历史",-1,Gravity.RIGHT);
            navigationBar.getRightItemGroup().addItem(historyItem);
            TextView historyTv= (TextView) historyItem.getView();
            historyTv.setTextColor(getResources().getColor(R.color.jm_0083FF));
            historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportHelper.getInstance().startToHistory(ReportInfoActivity.this, myKey);
                }
            });
        }
    }
    private void initView(){
        typeFlowLayout=(TagFlowLayout)findViewById(R.id.report_type_flow_layout);
        chatItemsTv =(TextView)findViewById(R.id.chat_items);
        reportDetailTv=(TextView)findViewById(R.id.tv_report_detail);
        explainEt =(EditText)findViewById(R.id.explain);
        phoneEt =(EditText)findViewById(R.id.phone);
        submitBtn =(Button)findViewById(R.id.submit);
        explainTip =(TextView)findViewById(R.id.explainTip);
        submitBtn.setOnClickListener(this);
        imageListRv =(RecyclerView)findViewById(R.id.image_list);

        // The grid has three columns; the adapter is built on the same selectMedias and imageData
        // lists, and onActivityResult edits imageData in place and then refreshes it.
        imageListRv.setLayoutManager(new GridLayoutManager(ReportInfoActivity.this, 3));
        adapter=new ReportInfoImageAdapter(selectMedias,imageData);
        imageListRv.setAdapter(adapter);

        // At most one tag can be selected, so the listener's set holds zero or one position.
        typeFlowLayout.setMaxSelectCount(1);

        typeFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected( Set<Integer> selectPosSet) {
                // A null or empty set means the tag was deselected, so the type resets to -1, the
                // button is re-evaluated and the detail text is hidden.
                if(selectPosSet ==null || !selectPosSet.iterator().hasNext()){
                    selectType =-1;
                    setSubmitButtonState();
                    reportDetailTv.setVisibility(View.GONE);
                    return;
                }
                // The position indexes typeData, the list given to flowAdapter, so position 2
                // yields the third type's code and shows its msgType as detail text.
                int listPos =selectPosSet.iterator().next();
                selectType =typeData.get(listPos).getCode();
                reportDetailTv.setVisibility(View.VISIBLE);
                reportDetailTv.setText(typeData.get(listPos).getMsgType());
                setSubmitButtonState();
            }
        });

        chatItemsTv.setOnClickListener(this);
        setChatItemText();

        explainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from 300 by the current length; for example, 12 characters show 288
                // remaining.
                explainTip.setText("还可以输入"+(300-s.length())+"个字");
            }
        });

        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            findViewById(R.id.report_evidence_rl).setVisibility(View.GONE);
        }
    }

    /**
     * In the JSL flavor the button needs only selectType > 0; other flavors also need at least one
     * selected chat message, so type 3 with zero messages stays disabled.
     */
    private void setSubmitButtonState() {
        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            if (selectType > 0) {
                submitBtn.setEnabled(true);
            } else {
                submitBtn.setEnabled(false);
            }
        } else {
            if (selectType <= 0 || ReportHelper.getInstance().getSelectMsgIds().size() <= 0) {
                submitBtn.setEnabled(false);
            } else {
                submitBtn.setEnabled(true);
            }
        }
    }

    private void setChatItemText(){
        // The count comes from ReportHelper's shared selection, so it is read again when the chat
        // picker returns with request 102.
        int itemSize=ReportHelper.getInstance().getSelectMsgIds().size();
        chatItemsTv.setText(itemSize+"条聊天证据");
    }

    @Override
    public void onClick(View v) {
        int id =v.getId();
        if(id ==R.id.root_layout){
        }else if(id ==R.id.submit){
            // The JSL flavor takes the timed submitTemp path rather than a network submission.
            if (UiFlavorsManager.getInstance().isJSLFlavor()){
                submitTemp();
            }else {
                submit();
            }
        }else if(id ==R.id.chat_items){
            ReportHelper.getInstance().startReportChatActivity(this, myKey);
        }
    }

    /**
     * 模拟提交：一秒后提示举报成功并关闭页面
     */
    private void submitTemp() {

        final Dialog progressDialog = DialogFactory.getInstance().createProgressDialog(this);
        progressDialog.show();

        // This handler is bound to the calling thread's looper, which is the main one here; after
        // 1000 ms it shows the success toast, finishes the activity and then dismisses the dialog.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, "举报成功");
                finish();
                progressDialog.dismiss();
            }
        }, 1000);
    }

    /**
     * 提交举报信息
     */
    private void submit(){

        // Checks run in this order: connectivity and an online waiter for myKey, then a chosen
        // type, then at least one chat message, then the phone number if one was typed; the first
        // check that fails returns before any dialog or request.
        if (!CommonUtil.isNetworkAvailable() || WaiterManager.getInstance().getWaiter(myKey) == null || WaiterManager.getInstance().getWaiter(myKey).getState().isOffLine()) {
            ToastUtils.showToast(R.string.report_tip_off_line);
            return;
        }

        if(selectType <0){
            Toast.makeText(this,"请选择举报类型",Toast.LENGTH_SHORT).show();
            return;
        }

        if(ReportHelper.getInstance().getSelectMsgIds().size() ==0){
            Toast.makeText(this,"请选择要举报的会话记录",Toast.LENGTH_SHORT).show();
            return;
        }

        String explain =explainEt.getText().toString();
        String phone=phoneEt.getText().toString();

        if(!TextUtils.isEmpty(phone)){
            // An empty phone number skips validation, while a non-empty one must pass
            // DDTextUtils.isPhoneNum or the submission stops.
            if(!DDTextUtils.isPhoneNum(phone,this)){
                return;
            }
        }
        //初始化显示
        submitDialog =DialogUtil.createRequestDialog(ReportInfoActivity.this,"数据提交中");
        // createRequestDialog may return null, so the dialog is shown only when present, and both
        // callbacks check it again before dismissing.
        if(submitDialog!=null){
            submitDialog.show();
        }

        ReportInfoParams params =new ReportInfoParams(myKey);
        params.setReportType(selectType);
        // The ids are read from ReportHelper at submit time, the same selection that
        // setChatItemText counts.
        params.setIds(ReportHelper.getInstance().getSelectMsgIds());
        params.setRemark(explain);
        params.setTelNumber(phone);
        ReportHttpTask reportHttpTask =new ReportHttpTask(myKey, new IReportResponse() {
            @Override
            public void result(final String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // ReportHelper interprets the server response first; the dialog is then
                        // dismissed only if it is still showing, and any exception from dismiss is
                        // logged instead of thrown.
                        ReportHelper.getInstance().parseReportResult(ReportInfoActivity.this,result, myKey);
                        try {
                            if(ReportInfoActivity.this ==null){
                                return;
                            }
                            if(submitDialog ==null){
                                return;
                            }
                            if(!submitDialog.isShowing()){
                                return;
                            }
                            submitDialog.dismiss();
                        }catch (Exception e){
                            LogUtils.e("ReportInfoActivity crash 举报提交对话框dismiss失败");
                        }
                    }
                });
            }

            @Override
            public void error() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog is closed and the user is asked to retry, while
                        // the form keeps its input.
                        if(submitDialog !=null && submitDialog.isShowing()){
                            submitDialog.dismiss();
                        }
                        Toast.makeText(ReportInfoActivity.this,"数据提交失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        reportHttpTask.requestReportInfo(params);
    }
    @Override
    public void onNavigationItemClick(NavigationItem navigationItem) {
         int id =navigationItem.getId();
        if(id ==R.id.back){
            finish();
        }else if(id ==R.id.report_info_title_right_jump_history){
            Toast.makeText(this,"举报历史",Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 carries the picked media in the extra "selcteMedias"; this branch returns
        // early, so setSubmitButtonState is not called for it.
        if(resultCode ==RESULT_OK && requestCode ==101) {
            List<LocalMedia> medias =data.getParcelableArrayListExtra("selcteMedias");
            if(medias==null){
                return;
            }
            // This replaces the media list, and imageData is reset to the two fixed entries, so
            // paths from earlier picks are dropped.
            selectMedias = medias;
            imageData.clear();
            imageData.add("button_bg");
            imageData.add("button_text");

            adapter.setSelectMedias(selectMedias);

            Log.d("selectMedias:", "media size :" + selectMedias.size());

            // Each path is inserted at index 0, so the order is reversed: picks A and B give [B,
            // A, button_bg, button_text].
            for(LocalMedia  media:medias){
                imageData.add(0,media.getPath());
            }

            //超过5张时只保留前4张
            if(imageData!=null && imageData.size()>5){
                // Trace: four picks give six entries, and the loop removes indexes 5 and 4,
                // leaving the four paths and neither fixed entry; three picks give five entries,
                // and nothing is removed.
                for(int i =imageData.size();i>4;i--){
                    imageData.remove(i-1);
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }else if(requestCode == 102){
            // Request 102 is the chat picker returning, whatever its result code, so the count
            // label is refreshed before the button state, which depends on that count.
            setChatItemText();
        }
        // Reached for request 102 and for any result other than an OK request 101.
        setSubmitButtonState();
    }
}
