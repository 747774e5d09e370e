package com.weltetia.sdk.lib.settlement.entity;

import java.io.Serializable;

/** A note on invoice contents (an entry of VatInvoiceType's newInvoiceContentMsg). */
public class ContentMsg implements Serializable {
}
