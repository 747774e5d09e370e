package com.weltetia.sdk.lib.settlement.entity;

import java.io.Serializable;

/** The general freight information of a vendor's part of the order (YunFeiDetail.freightDetail). */
public class FreightDetail implements Serializable {
}
