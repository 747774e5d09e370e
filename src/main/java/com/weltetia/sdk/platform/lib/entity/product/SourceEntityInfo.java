package com.weltetia.sdk.platform.lib.entity.product;

import java.io.Serializable;

/** Where a product was found (the page or list the user came from), carried with it to the order. */
public class SourceEntityInfo implements Serializable {
}
