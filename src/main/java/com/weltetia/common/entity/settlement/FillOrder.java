package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/** The order the settlement page is opened to fill in (what a product page hands over). */
public class FillOrder implements Serializable {
}
