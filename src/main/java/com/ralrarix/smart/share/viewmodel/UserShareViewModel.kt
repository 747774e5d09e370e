/*
 * Turns a ShareParams into a ShareInfo for one of three kinds of share (a link, a mini program, or
 * an image in a panel) and publishes it on shareInfoData for observers. The link and image
 * builders map the channel list through handleChannels. The mini-program builder fixes the channel
 * to Wxfriends.
 */
package com.ralrarix.smart.share.viewmodel

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.ShareParams
import com.ralrarix.smart.adapter.dataprovider.ShareTextHolder
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.share.api.ShareRepository
import com.weltetia.common.entity.ShareImageInfo
import com.weltetia.common.entity.ShareInfo

class UserShareViewModel(repository: ShareRepository) : BaseViewModel<ShareRepository>(repository) {

    /**
     * Each share method writes this with setValue, so callers must be on the main thread, and each
     * call replaces the previous ShareInfo.
     */
    val shareInfoData = MutableLiveData<ShareInfo>()

    val shareCallBack =  MutableLiveData<ShareInfo>()

    /**
     * 分享url
     */
    fun shareUrl(
        shareParams: ShareParams
    ) {
        val shareInfo = ShareInfo(
            shareParams.url,
            shareParams.title,
            shareParams.summary,
            shareParams.iconUrl,
            shareParams.eventName
        ).apply {
            // For example, "wx_moments,wx_friends" becomes "Wxmoments,Wxfriends".
            channels = handleChannels(shareParams.channels)
            setShowPanelTitle(false)
            // shareLogo is a resource id and is decoded only when present. A missing id, or an
            // image that cannot be decoded, leaves the logo null.
            shareLogo = shareParams.shareLogo?.let {
                BitmapFactory.decodeResource(
                    BaseApplication.instance.resources,
                    it
                )
            }
        }
        shareInfoData.value = shareInfo
    }

    /**
     * 分享小程序
     */
    fun shareMp(
        shareParams: ShareParams
    ) {
        val shareInfo = ShareInfo(
            shareParams.url,
            shareParams.title,
            shareParams.summary,
            shareParams.mpIconUrl,
            shareParams.eventName
        ).apply {
            mpType = shareParams.mpType
            // The mini-program id comes from the shared ShareTextHolder rather than from
            // shareParams.
            mpId = ShareTextHolder.text
            mpIconUrl = shareParams.mpIconUrl
            mpPath = shareParams.mpPath
            // The channel list in shareParams is ignored here, so a mini program is offered only
            // to Wxfriends.
            channels = "Wxfriends"
        }
        shareInfoData.value = shareInfo
    }

    /**
     * 分享弹窗图片
     */
    fun shareImagePanel(
        shareParams: ShareParams
    ) {
        val shareInfo = ShareInfo(
            shareParams.url,
            shareParams.title,
            shareParams.summary,
            shareParams.iconUrl,
            shareParams.eventName
        ).apply {
            // The direct URL and path of the image travel in a separate ShareImageInfo.
            shareImageInfo = ShareImageInfo().also {
                it.directUrl = shareParams.directUrl
                it.directPath = shareParams.directPath
            }
            channels = handleChannels(shareParams.channels)
        }
        shareInfoData.value = shareInfo
    }

    /**
     * Maps each comma-separated entry to Wxfriends or Wxmoments. Unknown entries, entries with
     * spaces such as " wx_moments", and an empty string all map to Wxfriends, so "" gives
     * "Wxfriends" and "wx_friends,qq" gives "Wxfriends,Wxfriends". Duplicates are kept.
     */
    private fun handleChannels(channel: String): String {
        val strings = channel.split(",")
        val builder = StringBuilder()
        strings.forEachIndexed { index, s ->
            builder.append(
                when (s) {
                    "wx_friends" -> "Wxfriends"
                    "wx_moments" -> "Wxmoments"
                    else -> "Wxfriends"
                }
            )
            // Adds commas only between entries, so there is no trailing comma.
            if (index < strings.size - 1) {
                builder.append(",")
            }
        }
        return builder.toString().trim()

    }
}
