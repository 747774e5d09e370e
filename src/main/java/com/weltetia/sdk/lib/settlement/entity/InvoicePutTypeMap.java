package com.weltetia.sdk.lib.settlement.entity;

import java.io.Serializable;

/** A way a VAT invoice can be delivered (an entry of VatInvoiceType's invoicePutTypeList). */
public class InvoicePutTypeMap implements Serializable {
}
