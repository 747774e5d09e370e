/*
 * Builds a media picker builder with the app's default settings and returns it unbuilt, so callers
 * can still change settings before starting it. Each call reads the channel id from the app's
 * manifest metadata, using the network layer's context, and trims it. Picking media sends it
 * through the editor. The editor shows font, clip, cut and sticker tools, and hides music, filter
 * and cover. Images are not cropped. Selected and recorded videos are limited to the same 3 to 180
 * second range.
 */
package com.jd.smart.base.media.jdam.util

import com.jd.lib.mediamaker.editer.video.Resolution
import com.jd.lib.mediamaker.picker.MediaPicker
import com.jd.lib.mediamaker.pub.Size
import com.ralrarix.smart.base.common.util.AppMetaUtil
import com.ralrarix.smart.base.network.okhttp.common.NetRunVariable

object MediaPickerUtil {
    /**
     * maxNumbers goes straight to canSelectMediaCount, so with the default a multi-select can take
     * up to 9 videos or images.
     */
    fun mediaPickerBuilder(maxNumbers: Int = 9): MediaPicker.MediaPickerBuilder {
        // 从清单元数据读取频道appid
        val channel = AppMetaUtil.getMetaData(NetRunVariable.getContext(), "VIDEO_CHANNELS_APP_ID").trim()
        // The time limits are written as 60 * 3, which is 180 seconds, both for choosing existing
        // videos and for recording new ones.
        return MediaPicker.builder()
            // 选择的媒体是否需要经过编辑页处理
            .needEditorMedia(true)
            // 是否保存到系统相册
            .enableSaveToAlbum(false, false)
            // 是否支持摄影助手跟拍
            .showFollowTake(false)
            // 是否支持视频拍摄道具
            .showProps(false)
            // 编辑页是否显示音乐
            .showMusic(false)
            // 编辑页是否显示滤镜
            .showFilter(false)
            // 编辑页是否显示字体
            .showFont(true)
            // 编辑页是否显示画中画
            .showClip(true)
            // 编辑页是否显示出框
            .showCut(true)
            // 编辑页是否显示贴纸
            .showDecals(true)
            // 编辑页是否显示封面
            .showCover(false)
            // 编辑页导出的视频分辨率
            .resolution(Resolution.P720)
            // 频道appid
            .channel(channel)
            // 是否使用系统相册
            .isUseSystemAlbum(false)
            // 多选时可以选择媒体（视频/图片）的个数
            .canSelectMediaCount(maxNumbers)
            // 可选择媒体的文件大小
            .maxVideoFileSizeMB(0)
            // 可选择视频的时长限制（最短 秒）
            .minVideoTimeS(3)
            // 可选择视频的时长限制（最长 秒）
            .maxVideoTimeS(60 * 3)
            // 是否需要图片裁剪
            .needImageCut(false)
            // 图片裁剪时裁剪区域是否可拖动
            .cutImageRectDrag(true)
            // 图片裁剪最小尺寸限制
            .cutImageMinPx(Size(300, 400))
            // 是否开启图片编辑控制项：重置
            .showCutImageReset(true)
            // 是否开启图片编辑控制项：旋转
            .showCutImageRotate(true)
            // 视频录制最短时长，单位s
            .videoRecordMinTime(3)
            // 视频录制最长时长，单位s
            .videoRecordMaxTime(60 * 3)

    }
}
