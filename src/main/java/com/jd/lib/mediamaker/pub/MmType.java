package com.jd.lib.mediamaker.pub;

/**
 * 类描述：type
 */

public class MmType {
    /**
     * 从哪里跳转到选择界面
     */
    public enum FROM_TYPE {
        /**
         * 相册界面，从 imageSelectActivity 跳转到 editor 界面
         */
        ALBUM,

        /**
         * 编辑-》相机 界面
         */
        EDITOR,

        /**
         * 相册界面，参数设置为允许拍照情况下，跳转到 tackPhoto 界面
         */
        TAKE_PHOTO,

        /**
         * 相册界面，参数设置为允许录像情况下，跳转到 RecordVideo 界面
         */
        RECORD_VIDEO,

        /**
         * 其余界面（该值，业务方正常情况下不会传递，添加该类型主要用于判断）
         */
        OTHER
    }

    /**
     * 相册界面，展示几种类型
     */
    public enum ALBUM {
        /**
         * 相册展示界面，默认情况下，arrow 中的value 为 0
         * 仅展示图片信息，屏蔽掉视频信息
         */
        IMAGE_ONLY_HIDE_VIDEO,

        /**
         * 相册展示界面，默认情况下，arrow 中的value 为 1
         * 仅展示视频信息，屏蔽掉图片信息
         */
        VIDEO_ONLY_HIDE_IMAGE,

        /**
         * 相册展示界面，默认情况下，arrow 中的value 为 2
         * 仅展示视频信息（不展示其余内容以及选择功能）
         */
        VIDEO,

        /**
         * 相册展示界面，默认情况下，arrow 中的value 为 3
         * 仅展示图片信息（不展示其余内容以及选择功能）
         */
        IMAGE,

        /**
         * 相册展示界面，默认情况下，arrow 中的value 为 4
         * 图片视频都进行展示
         */
        BOTH
    }

    /**
     * 允许拍照、允许拍视频
     */
    public enum ALLOW_TAKE_TYPE {
        /**
         * 允许录制视频
         */
        RECORD_VIDEO,

        /**
         * 允许拍照
         */
        TAKE_PHOTO,

        /**
         * 允许录制视频、同时也允许拍照
         */
        ALL
    }

    /**
     * 根据允许录制类型，获取展示系哪里界面类型
     *
     * @param type ALLOW_TAKE_TYPE 类型
     */
    public static ALBUM getAlbumTypeByAllowType(ALLOW_TAKE_TYPE type) {
        // Null and ALL both fall through to BOTH.
        if (type == ALLOW_TAKE_TYPE.RECORD_VIDEO) {
            return ALBUM.VIDEO_ONLY_HIDE_IMAGE;
        } else if (type == ALLOW_TAKE_TYPE.TAKE_PHOTO) {
            return ALBUM.IMAGE_ONLY_HIDE_VIDEO;
        } else {
            return ALBUM.BOTH;
        }
    }

    /**
     * 根据展示界面 赚换成允许发送类型
     *
     * @param album album 类型
     */
    public static ALLOW_TAKE_TYPE getTakeTypeByAllowType(ALBUM album) {
        // Not the inverse of getAlbumTypeByAllowType: VIDEO and IMAGE map here too, so mapping
        // back yields the *_ONLY_HIDE_* type, not the original. Null and BOTH give ALL.
        if (album == ALBUM.VIDEO || album == ALBUM.VIDEO_ONLY_HIDE_IMAGE) {
            return ALLOW_TAKE_TYPE.RECORD_VIDEO;
        } else if (album == ALBUM.IMAGE || album == ALBUM.IMAGE_ONLY_HIDE_VIDEO) {
            return ALLOW_TAKE_TYPE.TAKE_PHOTO;
        } else {
            return ALLOW_TAKE_TYPE.ALL;
        }
    }

    /**
     * 字段用于授权传值
     * 即使用系统摄像头或者是使用系统打开相册页面
     */
    public enum OPEN {
        /**
         * 用于授权时回退到不同的界面
         * 此时为 Camera 录制视频界面
         */
        RECORD_VIDEO,

        /**
         * 用于授权时回退到不同的界面
         * 此时为 Camera 拍照界面
         */
        TAKE_PHOTO,

        /**
         * 用于授权时回退到不同的界面
         * 此时为从相册中选择的照片（未区分类型，但可从其他地方获取到类型）
         */
        ALBUM,
    }

    /**
     * 根据上一级界面配置的类型，获取当前要开启的类型
     *
     * @see OPEN
     * @param type ALBUM 类型
     */
    public static OPEN getOpenTypeByAlbum(ALBUM type) {
        // Only the display-only VIDEO and IMAGE open the camera. The *_ONLY_HIDE_* types, BOTH and
        // null all open the album.
        if (type == ALBUM.VIDEO) {
            return OPEN.RECORD_VIDEO;
        } else if (type == ALBUM.IMAGE) {
            return OPEN.TAKE_PHOTO;
        } else {
            return OPEN.ALBUM;
        }
    }

    /**
     * 传递当前界面需要打开的类型
     *
     * @param fromType 类型
     */
    public static OPEN getOpenTypeByEditFrom(FROM_TYPE fromType) {
        // Only TAKE_PHOTO opens the camera; every other source, RECORD_VIDEO included, opens the
        // album.
        if (fromType == FROM_TYPE.TAKE_PHOTO) {
            return OPEN.TAKE_PHOTO;
        }
        return OPEN.ALBUM;
    }

    /**
     * 根据int 值获取当前默认显示类型
     *
     * @param value int value 当前 album 类型对应的值
     * @return 对应的 album 类型，防止混乱，直接返回 view 需展示的类型
     */
    public static ALBUM getAlbumTypeByInt(int value) {
        // 默认为图片、视频都展示，当获取内容为空时，默认展示该内容
        if (value == MmType.ALBUM.VIDEO.ordinal()) {
            // Matches on ordinal(), so reordering ALBUM changes what each stored int means. 2
            // gives VIDEO and 3 gives IMAGE. Every other value, including 0, 1, 4 and negatives,
            // gives BOTH, so the *_ONLY_HIDE_* types can never come from an int.
            return MmType.ALBUM.VIDEO;
        } else if (value == ALBUM.IMAGE.ordinal()) {
            return MmType.ALBUM.IMAGE;
        } else {
            return MmType.ALBUM.BOTH;
        }
    }
}
