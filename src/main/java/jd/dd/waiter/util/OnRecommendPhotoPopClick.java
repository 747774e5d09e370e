package jd.dd.waiter.util;

import jd.dd.waiter.util.album.Image;

/**
 * The recently taken photo offered above the chat input was tapped: it is to be sent.
 */
public interface OnRecommendPhotoPopClick {
    void onClick(Image image);
}
