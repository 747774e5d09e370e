/*
 * Shows the outcome of a filed report: onCreate reads the report number, reported user, report
 * time and handling text from intent extras, then writes a three-line summary and the handling
 * text into the layout. Tapping the history link opens the report history for the account key
 * passed as myKey.
 */
package jd.dd.waiter.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.ui.base.BaseActivity;

public class ReportSuccessActivity extends BaseActivity implements View.OnClickListener {
    private String myKey;
    private TextView successBottomTv;
    private String reportInfo;
    private String successHandleDec;
    private TextView successInfoTv;
    private TextView showHistoryTv;
    private String orderNumber;
    private String userId;
    private String reportTime;
    /**
     * Extra keys for the launching intent; myKey itself is read under the literal key "myKey".
     */
    public static final String ORDER_NUM ="order_num";
    public static final String USER_ID ="user_id";
    public static final String REPORT_TIME ="report_time";
    public static final String HANDLE_DEC ="handle_dec";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_report_success);

        initDate();
        initView();
    }

    private void initDate(){
        Intent intent =getIntent();
        // With no intent every field stays null, including reportInfo.
        if(intent ==null){
            return;
        }
        myKey =intent.getStringExtra("myKey");
        orderNumber =intent.getStringExtra(ORDER_NUM);
        userId =intent.getStringExtra(USER_ID);
        reportTime =intent.getStringExtra(REPORT_TIME);
        successHandleDec =intent.getStringExtra(HANDLE_DEC);

        // A missing extra is concatenated as the text "null", so no report number gives
        // "1、举报单号：null".
        reportInfo ="1、举报单号："+orderNumber+"\n"+"2、举报对象："+userId+"\n"+"3、举报时间："+reportTime;
    }
    private void initView(){
        successBottomTv =(TextView)findViewById(R.id.report_success_bottom);
        successInfoTv =(TextView)findViewById(R.id.report_success_info);
        showHistoryTv =(TextView)findViewById(R.id.report_success_history);
        // An empty handling text leaves the layout's own text in place.
        if(!TextUtils.isEmpty(successHandleDec)){
            successBottomTv.setText(successHandleDec);
        }
        successInfoTv.setText(reportInfo);
        showHistoryTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id =v.getId();
        if(id ==R.id.report_success_history){
            ReportHelper.getInstance().startToHistory(this,myKey);
        }
    }
}
