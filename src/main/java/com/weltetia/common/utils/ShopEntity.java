package com.weltetia.common.utils;

import java.io.Serializable;

/** The shop of a product, as a product page hands it to the host app's shop page. */
public class ShopEntity implements Serializable {
}
