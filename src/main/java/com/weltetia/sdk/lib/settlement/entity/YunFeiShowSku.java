package com.weltetia.sdk.lib.settlement.entity;

import java.io.Serializable;

/** A product of the order with a special freight note (YunFeiDetail.showSku). */
public class YunFeiShowSku implements Serializable {
}
