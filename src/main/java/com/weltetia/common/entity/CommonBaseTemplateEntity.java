/*
 * Builds a floor template entity from a JSON object by copying ids, sort order, cf styling and the
 * data payload, then passes the result of check() to addToFloor. check() accepts an entity only
 * when it has non-null data and a positive sortId. For mId "bpConfig" it also requires
 * PuppetManager to report the template for styleId and styleVersion.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.lib.puppetlayout.ylayout.PuppetManager;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

public class CommonBaseTemplateEntity extends BaseTemplateEntity {
    public String styleId = "";
    public String styleVersion = "";
    private JDJSONObject cfJson;
    public Object otherData;

    public CommonBaseTemplateEntity() {
    }

    public CommonBaseTemplateEntity(JDJSONObject jsonObject) {
        if (jsonObject == null) return;
        this.mId = jsonObject.optString("mId");
        this.sortId = jsonObject.optInt("sortId");
        this.bId = jsonObject.optString("bId");
        this.refId = jsonObject.optString("refId");
        // When bId came back null or empty, mId is used in its place, so bId is never left empty
        // while mId has a value.
        if (TextUtils.isEmpty(this.bId)) {
            this.bId = this.mId;
        }

        // The cf object is kept in cfJson, and only its spl and bgc entries are copied. Without
        // cf, divideLine and backgroundColor keep their inherited values.
        cfJson = jsonObject.optJSONObject("cf");
        if (cfJson != null) {
            this.divideLine = cfJson.optString("spl");
            this.backgroundColor = cfJson.optString("bgc");
        }

        this.mData = jsonObject.optJSONObject("data");

        // Runs last so that check() sees mId, sortId and mData already set; the no-argument
        // constructor skips this step entirely.
        addToFloor(check());
    }

    public boolean check() {
        if ("bpConfig".equals(this.mId)) {
            if (!PuppetManager.getInstance().hasTemplate(JdSdk.getInstance().getApplicationContext(), this.styleId, this.styleVersion)) {
                return false;
            }
            return this.mData != null && this.sortId > 0;
        } else {
            return this.mData != null && this.sortId > 0;
        }
    }
}
