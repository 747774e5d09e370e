package com.weltetia.sdk.lib.settlement.entity;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

/** The content of an invoice of a kind (normal goods or books), read from its JSON (null: none). */
public class InvoiceContent implements Serializable {

    public InvoiceContent(JDJSONObject json) {
    }
}
