/*
 * A lazily created singleton that holds the state of the report flow and launches its screens.
 * That state is the chat intent and partner, the uid, and two lists of selected message ids.
 * msgIds is the committed selection and tempMsgIds a working copy: addTempToMsgIds commits the
 * copy and clearTemp reverts it. The committed selection is emptied when the chat changes or the
 * uid changes. parseReportResult reads the server's JSON reply and, on success, opens the success
 * screen and empties both lists.
 */
package jd.dd.waiter.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.entity.ReportResult;
import jd.dd.waiter.ui.report.entity.ReportResultBase;
import jd.dd.waiter.util.LogUtils;

public class ReportHelper {
  
  public final static boolean DEBUG = false;
  
  private static ReportHelper reportHelper;
  /**
   * The instance is created on first use inside a class lock; after that the lock is skipped.
   */
  public static ReportHelper getInstance(){
    if(reportHelper != null){
      return reportHelper;
    }
    synchronized (ReportHelper.class) {
      if(reportHelper==null){
        reportHelper = new ReportHelper();
      }
    }
    return reportHelper;
  }
  
  private ReportHelper(){}
  
  private List<String> msgIds = new ArrayList<String>();
  private List<String> tempMsgIds = new ArrayList<String>();
  
  /**
   * The id goes into both lists, so it survives a later clearTemp. Like the other setters, it
   * returns the singleton so calls can be chained.
   */
  public ReportHelper addSelectMsgId(String id){
    if(!tempMsgIds.contains(id)){
      tempMsgIds.add(id);
    }
    if(!msgIds.contains(id)){
      msgIds.add(id);
    }
    LogUtils.d("select item ", "add "+id);
    return reportHelper;
  }
  
  /**
   * Only the committed list loses the id; the working copy keeps it until clearTemp or
   * removeSelectMsgIdTemp.
   */
  public ReportHelper removeSelectMsgId(String id){
    LogUtils.d("select item ", "remove "+id);
    msgIds.remove(id);
    return reportHelper;
  }
  
  public ReportHelper addSelectMsgIdTemp(String id){
    if(tempMsgIds.contains(id)){
      return reportHelper;
    }
    LogUtils.d("select item ", "add "+id);
    tempMsgIds.add(id);
    return reportHelper;
  }
  
  public ReportHelper removeSelectMsgIdTemp(String id){
    LogUtils.d("select item ", "remove "+id);
    tempMsgIds.remove(id);
    return reportHelper;
  }
  
  /**
   * Commits the working copy by replacing the committed list with it.
   */
  public void addTempToMsgIds(){
    msgIds.clear();
    msgIds.addAll(tempMsgIds);
  }
  
  /**
   * This restores the working copy from the committed list rather than leaving it empty. For
   * example, committed [a] and temp [a, b] end up with temp [a].
   */
  public void clearTemp(){
    tempMsgIds.clear();
    tempMsgIds.addAll(msgIds);
  }
  
  public List<String> getSelectMsgIds(){
    return msgIds;
  }
  
  public List<String> getSelectMsgIdsTemp(){
    return tempMsgIds;
  }
  private String uid;
  public String getUid() {
    return uid;
  }
  private Intent chatIntent;

  public Intent getChatIntent() {
    return chatIntent;
  }
  
  private String customPin;
  private String customApp;
  private String aid;
  
  /**
   * A null intent changes nothing, not even the selection. When isChange is true, the committed
   * ids are cleared before the new chat's UID and APP extras are stored.
   */
  public ReportHelper setChatIntent(Intent chatIntent, boolean isChange) {
    if(chatIntent == null){
      return reportHelper;
    }
    if(isChange){
      msgIds.clear();
    }
    this.chatIntent = chatIntent;
    customPin = chatIntent.getStringExtra("UID");
    customApp = chatIntent.getStringExtra("APP");
    return reportHelper;
  }
  
  public String getCustomPin() {
    return customPin;
  }
  
  public String getCustomApp() {
    return customApp;
  }

  public ReportHelper setUid(String uid) {
    // The selection is cleared when no uid was set before or the new one differs. Setting the same
    // uid again keeps it.
    if(this.uid == null || !TextUtils.equals(this.uid, uid)){
      msgIds.clear();
    }
    this.uid = uid;
    return reportHelper;
  }
  
  /**
   * 到投诉原因窗口
   */
  public void startReportInfoActivity(Context context, String myKey){
    // Shows the offline toast and stops if the network is down, no waiter exists for myKey, or
    // that waiter is offline.
    if (!CommonUtil.isNetworkAvailable()
        || WaiterManager.getInstance().getWaiter(myKey) == null
        || WaiterManager.getInstance().getWaiter(myKey).getState().isOffLine()){
      ToastUtils.showToast(R.string.report_tip_off_line);
      return;
    }
    Intent i = new Intent();
    i.putExtra("myKey", myKey);
    i.setClass(context, ReportInfoActivity.class);
    context.startActivity(i);
  }
  
  /**
   * A message counts only when its to2 is non-empty and equals customPin, so every message fails
   * before setChatIntent has set a pin.
   */
  public boolean isRight(TbChatMessages tbChatMessages){
    if(tbChatMessages == null){
      return false;
    }
    if(TextUtils.isEmpty(tbChatMessages.to2)){
      return false;
    }
    return tbChatMessages.to2.equals(customPin);
  }
  
  /**
   * 投诉聊天记录窗口
   */
  public void startReportChatActivity(Activity context, String myKey){
    // Requires setChatIntent to have stored a chat first, since customPin and customApp come from
    // it.
    if(getChatIntent() == null){
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putBoolean("isReport", true);
    // The chat screen is opened with request code 102 and an isReport flag in the bundle.
    UIHelper.onlyShowChatActivity(context, myKey, customPin, customApp, false,
        102, bundle);
  }
  
  /**
   * 投诉成功窗口
   */
  public void startReportSuccessActivity(Activity context, String myKey, String reportId, String pin, String reportTime, String desc){
    Intent intent = new Intent();    
    intent.putExtra("order_num", reportId);
    intent.putExtra("user_id", pin);
    intent.putExtra("report_time", reportTime);
    intent.putExtra("handle_dec", desc);
    intent.putExtra("myKey", myKey);
    intent.setClass(context, ReportSuccessActivity.class);
    context.startActivity(intent);
    // The calling activity is finished right after the success screen starts.
    context.finish();
  }
  
  public void parseReportResult(Activity context, String result, String myKey){
    if(context == null){
      return;
    }
    if(TextUtils.isEmpty(result)){
      Toast.makeText(context, context.getResources().getString(R.string.report_submit_retry), Toast.LENGTH_SHORT).show();
      return;
    }
    // A parse error is only logged; the null result then leads to the retry toast below.
    Gson gson = new Gson();
    ReportResultBase<ReportResult> resultBase = null;
    try {
      resultBase = gson.fromJson(result, new TypeToken<ReportResultBase<ReportResult>>(){}.getType());
    } catch (JsonParseException e) {
      LogUtils.e("ReportHelper", e.toString());
    }
    if(resultBase == null){
      Toast.makeText(context, context.getResources().getString(R.string.report_submit_retry), Toast.LENGTH_SHORT).show();
      return;
    }
    ReportResult resultData = resultBase.data;
    // With no data payload, the server's resultMsg is shown instead.
    if(resultData == null){
      Toast.makeText(context, resultBase.resultMsg, Toast.LENGTH_SHORT).show();
      return;
    }
    // Only a resultCode of "00" counts as success. Otherwise handleDesc is preferred over
    // resultMsg when it is present.
    if(!TextUtils.equals(resultBase.resultCode, "00")){
      if(TextUtils.isEmpty(resultData.handleDesc)){
        Toast.makeText(context, resultBase.resultMsg, Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(context, resultData.handleDesc, Toast.LENGTH_SHORT).show();
      }
      return;
    }
    // On success the success screen opens and finishes the context. Both selection lists are then
    // cleared so the next report starts empty.
    ReportHelper.getInstance().startReportSuccessActivity(context, myKey, resultData.reportId, resultData.reportCustomerPin, resultData.reportTime, resultData.handleDesc);
    context.finish();
    clear();
  }
  
  /**
   * 打开投诉中心窗口
   */
  public void startToHistory(Context context, String myKey){
    // Query values are taken from myKey. venderId is left empty when no waiter is found for that
    // key.
    StringBuilder url = new StringBuilder();
    url.append("https://report-center.example?").append("clientType=android")
    .append("&aid=").append(getAid(myKey))
    .append("&appId=").append("YOUR_APP_ID")
    .append("&waiterPin=").append(LogicHelper.getWaiterPinFromKey(myKey))
    .append("&venderId=").append(WaiterManager.getInstance().getWaiter(myKey)  != null ? WaiterManager.getInstance().getWaiter(myKey).getMallId() : "");
    DDUIHelper.openSafeWebViewActivity(context, "\u4e3e\u62a5\u5386\u53f2", url.toString());
  }
  
  /**
   * Any exception while reading the switch is logged, and the report feature is then treated as
   * off.
   */
  public boolean reportSwitch(){
    try{
      return SwitchCenter.getInstance().getImpeachForWaiterSwitch(DDApp.getApplication());
    } catch (Exception e){
      LogUtils.e("ReportHelper", e.toString());
    }
    return false;
  }
  
  public void clear(){
    msgIds.clear();
    tempMsgIds.clear();
  }
  
  /**
   * The aid is looked up from WaiterManager on every call.
   */
  public String getAid(String inputPin){
    return WaiterManager.getInstance().getAidByPin(inputPin);
  }
  
  public void setAid(String aid) {
    this.aid = aid;
  }
  
}
