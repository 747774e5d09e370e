/*
 * Binds once to an external fraud-detection service and, once connected, copies its JSON risk
 * verdict into a DeviceRiskResult. start must run before applyRiskResult can do anything, because
 * binding is asynchronous. Until onServiceConnected stores the binder proxy, applyRiskResult
 * leaves the result untouched, and a disconnect clears the proxy again.
 */
package com.selroza.risk.device.info;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.fraud.detect.service.aidl.IFraudDetectService;
import com.selroza.risk.device.entity.DeviceRiskResult;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class FraudDetectClient {
    private static volatile FraudDetectClient instance = null;
    private IFraudDetectService service;
    /**
     * Makes start request the binding at most once per process, even when it is called repeatedly
     * or from several threads.
     */
    private AtomicBoolean bindRequested = new AtomicBoolean(false);

    /**
     * Passed to bindService; its two callbacks are the only code that writes the service field.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = IFraudDetectService.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            service = null;
        }
    };


    private FraudDetectClient() {

    }

    public static FraudDetectClient getInstance() {
        if (instance == null) {
            synchronized (FraudDetectClient.class) {
                if (instance == null) {
                    instance = new FraudDetectClient();
                }
            }
        }
        return instance;
    }

    private void bindFraudService(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.vivo.intent.action.SECURE_FRAUD_DETECT");
            intent.setPackage("com.iqoo.secure");
            // BIND_AUTO_CREATE asks the system to create the service if it is not running; any
            // exception thrown while binding is caught below.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public void start(Context context) {
        try {
            if (bindRequested.compareAndSet(false, true)) {
                bindFraudService(context);
            }
        } catch (Throwable ignore) {

        }
    }

    public void applyRiskResult(DeviceRiskResult riskResult) {
        try {
            // Copying the field into a local means a disconnect between the null check and the
            // call cannot turn into a null dereference.
            IFraudDetectService service = this.service;
            if (service != null) {
                String ret = service.getRiskResult();
                if (!TextUtils.isEmpty(ret)) {
                    JSONObject resultObject = new JSONObject(ret);
                    // optInt yields 0 when retCode is absent, so an absent code and a 0 code both
                    // leave the result's code unchanged. Any other value, such as 3, is stored as
                    // the string "3".
                    int retCode = resultObject.optInt("retCode");
                    JSONArray riskResultArray = resultObject.optJSONArray("riskResult");
                    if (retCode != 0) {
                        riskResult.setRiskRetCode(retCode + "");
                    }
                    if (riskResultArray != null) {
                        // The array is stored as its JSON text; a missing or non-array field
                        // leaves the result unchanged.
                        riskResult.setRiskResult(riskResultArray.toString());
                    }
                }
            }

        } catch (Throwable ignore) {

        }
    }
}
