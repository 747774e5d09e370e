package com.weltetia.sdk.jdwebview.widget;

/**
 * One row of a list dialog: a title line and a text line; either may be empty and is then hidden.
 */
public class ListDialogEntity {

    private String title;
    private String content;

    public ListDialogEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
