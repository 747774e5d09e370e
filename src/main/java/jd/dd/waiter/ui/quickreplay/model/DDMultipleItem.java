/*
 * Wraps any object as a list row for the multi-type adapter, which reads getItemType to choose the
 * row layout. The constants name the row kinds 1 to 10, and isTop marks a pinned quick reply.
 */
package jd.dd.waiter.ui.quickreplay.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DDMultipleItem implements MultiItemEntity {
    public static final int JM_MQ_SINGLE_PIC_TYPE = 1;
    public static final int JM_MQ_MULTIPLE_PIC_TYPE = 2;
    public static final int JM_MQ_SNO_TYPE = 3;
    // 商品卡片类型
    public static final int JM_MQ_FANDS_TYPE = 4;
    public static final int JM_MQ_VIDEO_TYPE = 5;
    public static final int JM_MQ_LIVE_TYPE = 6;
    // 音频消息
    public static final int JM_MQ_AUDIO_TYPE = 7;
    // 直播硬广
    public static final int JM_MQ_LIVE_RESERVE_TYPE = 8;
    // 话题消息
    public static final int JM_MQ_TOPIC_TYPE = 9;
    public static final int JM_MQ_OTHER_TYPE = 10;

    private int itemType;
    private Object itemObj;
    // 标示快捷回复时 是否是 置顶的 快捷回复
    private boolean isTop;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * This constructor leaves itemType at 0, which matches none of the constants, until
     * setItemType is called.
     */
    public DDMultipleItem(Object object, boolean isTop) {
        this.itemObj = object;
        this.isTop = isTop;
    }

    public DDMultipleItem(int itemType, Object itemObj, boolean isTop) {
        this.itemType = itemType;
        this.itemObj = itemObj;
        this.isTop = isTop;
    }

    /**
     * The type can be changed after construction, so a row can be relabelled without rewrapping
     * its object.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getItemObj() {
        return itemObj;
    }

    public void setItemObj(Object itemObj) {
        this.itemObj = itemObj;
    }

    public boolean isTop() {
        return isTop;
    }
}
