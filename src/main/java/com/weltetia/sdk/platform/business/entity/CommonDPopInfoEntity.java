package com.weltetia.sdk.platform.business.entity;

/** One row of a floor's pop-up layer: its title, its text and the page it links to (subUrl, may be empty). */
public class CommonDPopInfoEntity {

    public String subTitle;
    public String subDes;
    public String subUrl;
}
