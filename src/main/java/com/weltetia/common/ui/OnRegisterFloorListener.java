package com.weltetia.common.ui;

import com.weltetia.common.entity.CommonBaseTemplateEntity;

import java.util.ArrayList;
import java.util.HashMap;

/** Floors (sections) that the host app adds to a page of the platform: their ids, classes and data. */
public interface OnRegisterFloorListener {

    /** The ids (mId) of the floors the host adds. */
    ArrayList<String> getFloorMid();

    /** The floor class of each floor type. */
    HashMap<String, Class> getRegisterFloorInfo();

    /** Takes the data of a floor of floorType. */
    void handleRegisterFloor(String floorType, CommonBaseTemplateEntity entity);
}
