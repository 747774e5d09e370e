package com.weltetia.sdk.lib.settlement.entity;

import java.io.Serializable;

/** A content an invoice can name (an entry of VatInvoiceType's invContentList). */
public class InvContentVO implements Serializable {
}
