/*
 * Holds the values shared across the media picker: the photo grid layout, selection and duration
 * limits, intent and bundle keys, and activity request codes in the 58701 to 58705 range.
 * `MEDIA_SELECT_COUNT`, `VIDEO_MAX_DURATION` and `VIDEO_MIN_DURATION` are not final. Any code can
 * therefore reassign them, and the new values are seen by every later reader in the process. The
 * duration values are in seconds, so the 180 default equals three minutes.
 */
package com.jd.lib.mediamaker.pub;

/**
 * 常量池
 */

public class Constants {
    /** 选择图片列数 **/
    public static final int PHOTO_COLUMN_COUNT = 4;
    /** 选择图片 Space大小 **/
    public static final int PHOTO_COLUMN_SPACE_SIZE = 4;

    /** 最多选择图片个数 **/
    public static int MEDIA_SELECT_COUNT = 9;

    /** init 时，传递参数的 key **/
    public static final String KEY_PARAM = "KEY_PARAM";

    /** 选择发送的视频的时长限制，时长限制（单位：秒），最大时长 **/
    public static long VIDEO_MAX_DURATION = 180; // 默认180s, 1min=60s
    /** 最小时长 **/
    public static long VIDEO_MIN_DURATION = 3;  // 默认3s
    /**视频选择器 请求码*/
    public static final int REQUEST_CODE_MEDIA = 58702;

    /**
     * 选择按钮，动作类型
     */
    /**
     * 不能够打开相机录像
     */
    public static final int ACTION_NO_CAMERA_AND_VIDEO = 0;
    /**
     * 可以通过调用系统相机录像
     */
    public static final int ACTION_CAMERA_AND_VIDEO = 1;

    /**
     * 时长大于 VIDEO_RECORD_MAX_TIME 后自动结束
     */
    public final static long VIDEO_RECORD_MAX_TIME = 15;

    /**
     * 小于VIDEO_RECORD_MIN_TIME 后，提示过短
     */
    public final static long VIDEO_RECORD_MIN_TIME = 3;
    /**
     * Extra key under which a recording screen reports its result state.
     */
    public static final String VIDEO_RECORD_RETURN_STATE = "videoRecordReturnState";

    /**
     * 视频编辑完毕回调
     */
    public static final int REQUEST_FINISH_EDIT_VIDEO = 58701;

    /**
     * The values 100 and 101 differ, so a receiver can tell a video result from an image result.
     */
    public static final int VIDEO_RECORD_RETURN_VIDEO_TYPE = 100;
    public static final int VIDEO_RECORD_RETURN_IMAGE_TYPE = 101;
    /**
     * Holds the same value, 58702, as `REQUEST_CODE_MEDIA` declared above.
     */
    public static final int OPEN_CAMERA_REQUEST_CODE = 58702;
    public static final String KEY_EDIT_VIDEO = "KEY_EDIT_VIDEO";
    /**
     * Extra key for how many more media items may still be picked.
     */
    public static final String CAN_SELECT_MEDIA_COUNT = "canSelectedMediaCount";
    public static final String SELECT_MEDIAS = "selectMedias";
    /**
     * Extra key for the index of the chosen item within the `selectMedias` list.
     */
    public static final String SELECT_MEDIA_POSITION = "selectMediaPosition";
    /**
     * video：点击配图 选择视频
     */
    public final static int PICTURE_CLICK_REQUEST_CODE = 58703;

    /**
     * Keys for the three beauty-filter strength values passed between screens.
     */
    public static final String KEY_SMOOTH_STRENGTH = "SmoothStrength";
    public static final String KEY_WHITE_STRENGTH = "WhiteStrength";
    public static final String KEY_EYE_ENLARGE_STRENGTH = "EyeEnlargeStrength";
    public static final int OPEN_PIC_BEAUTIFY_REQUEST_CODE = 58704;
    /**
     * Request code for results coming back from the system album.
     */
    public static final int SYSTEM_ALBUM_RESULT = 58705;
    /**
     * Extra key for a minimum pixel size limit.
     */
    public static final String MIN_PX_LIMIT_SIZE = "MIN_PX_LIMIT_SIZE";
}
