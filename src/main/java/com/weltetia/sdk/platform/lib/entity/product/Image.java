package com.weltetia.sdk.platform.lib.entity.product;

import java.io.Serializable;

/** An image of a product: its url and the url of its small version. */
public class Image implements Serializable {

    public final String url;
    public final String smallUrl;

    public Image(String url, String smallUrl) {
        this.url = url;
        this.smallUrl = smallUrl;
    }
}
