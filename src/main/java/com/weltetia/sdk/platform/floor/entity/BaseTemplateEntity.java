package com.weltetia.sdk.platform.floor.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * A floor (section) of a platform page as the page's data describes it: its module id (mId), its
 * place (sortId), its business and reference ids, its look (divide line, background colour), its
 * data, and whether it is shown (addToFloor).
 */
public class BaseTemplateEntity {
    public String mId;
    public int sortId;
    public String bId;
    public String refId;
    public String divideLine;
    public String backgroundColor;
    public JDJSONObject mData;

    /** Whether the floor is shown on the page. */
    protected boolean isAddToFloor;

    public void addToFloor(boolean add) {
        this.isAddToFloor = add;
    }
}
