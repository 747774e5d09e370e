package jd.dd.waiter.ui.widget.activelist.entity;

/**
 * An entry of the chat list's "more" menu: what it does (its type), its title and its icon.
 */
public class ChatListMenuEntity {

    private final int type;
    private final String title;
    private final int imgRes;

    public ChatListMenuEntity(int type, String title, int imgRes) {
        this.type = type;
        this.title = title;
        this.imgRes = imgRes;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getImgRes() {
        return imgRes;
    }
}
