/*
 * Sends report requests to a gateway as signed GET calls and hands the raw reply to an
 * IReportResponse. Each request method sets a function id and a JSON body, then calls execute().
 * buildUrl puts both into the query string and signs the result. The response text goes to
 * result(), and a network failure goes to error().
 */
package jd.dd.waiter.ui.report.interactor;

import com.google.gson.Gson;
import com.weltetia.sdk.gatewaysign.GatewaySignatureHelper;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.report.entity.ReportInfoParams;

import org.json.JSONException;

public class ReportHttpTask extends HttpTaskRunner {

    public static final String FUNCTION_ID_REPORT_TYPE = "newReportType";
    public static final String FUNCTION_ID_REPORT_INFO = "messageReport";
    public static final String FUNCTION_ID_SWITCH = "ddWorkbenchConfig";

    private String functionId = "";
    private String host = ConfigCenter.ColorGateway.HOST_COLOR();
    private String body = "";
    private IReportResponse reportResponse;
    private String myKey;

    public ReportHttpTask(String myKey, IReportResponse iReportResponse){
        reportResponse = iReportResponse;
        // GET, so the JSON body travels in the URL query rather than in a request body.
        mMethod = "GET";
        this.myKey = myKey;
    }

    @Override
    protected void buildUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(host + "?");
        builder.append("functionId=");
        builder.append(functionId);
        builder.append("&appid=ddsdk");
        builder.append("&body=");
        builder.append(body);
        builder.append("&t=");
        // The current time in milliseconds makes the URL differ on each call.
        builder.append(System.currentTimeMillis());
        // The runner requests the signed form of the full URL, which is computed from that URL and
        // the body.
        mUrl = GatewaySignatureHelper.signature(builder.toString(),body, "YOUR_GATEWAY_SIGN_KEY");
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    @Override
    public void parse(String result) throws JSONException {
        if(reportResponse != null)
        {
            reportResponse.result(result);
        }
    }

    @Override
    public void networkError(int errCode) {
        // The error code is not passed on, so the callback gets no detail.
        if(reportResponse != null)
        {
            reportResponse.error();
        }
    }

    public void requestReportType()
    {
        // The body is built by joining strings: the waiter pin from the key, the waiter's mall id,
        // the aid from ReportHelper, and fixed clientType and appId values.
        String reportTypeBody = "{\"waiterPin\":\"" + LogicHelper.getWaiterPinFromKey(myKey)+ "\",\"venderId\":\""+ WaiterManager.getInstance().getWaiter(myKey).getMallId() +"\",\"aid\":\""+ ReportHelper.getInstance().getAid(myKey) + "\",\"clientType\":\"android\",\"appId\":\"im.waiter\"}";
        setBody(reportTypeBody);
        setFunctionId(FUNCTION_ID_REPORT_TYPE);
        execute();
    }

    public void requestReportInfo(ReportInfoParams params){
        // A null params sends nothing and calls neither callback.
        if(params == null){
            return;
        }
        Gson gson = new Gson();
        String bodyStr = gson.toJson(params);
        setBody(bodyStr);
        setFunctionId(FUNCTION_ID_REPORT_INFO);
        execute();
    }
}
