package com.jd.lib.mediamaker.editer.photo.paste.fonts.data;

/** A text style of the photo editor's text paster: id and preview picture. */
public class StyleBean {
    public String id;
    public String pic;
    public String textColor;
    public String bgColor;

    public StyleBean() {
    }

    public StyleBean(String id, String pic) {
        this.id = id;
        this.pic = pic;
    }
}
