package com.ralrarix.smart.adapter.dataprovider

import java.io.Serializable

/**
 * Only title is required. Most other fields default to empty strings, but eventName defaults to
 * APP and shareLogo, defaultChannels, vid and appID to null. shareLogo and channels stay mutable
 * after construction. Generated equals and hashCode compare defaultChannels by array reference,
 * not contents.
 */
data class ShareParams(
	// 分享标题
	val title: String,
	// 微信朋友圈标题
	val titleTimeline: String? = "",
	// 微信小程序标题
	val titleLottery: String? = "",
	// 分享链接
	val url: String? = "",
	// cps分佣链接
	val cpsUrl: String? = "",
	// 分享描述
	val summary: String? = "",
	// 微信小程序简介
	val summaryLottery: String? = "",
	// 微信分享内容
	val wxContent: String? = "",
	// 微信文字分享内容
	val wxOnlyText: String? = "",
	// 微信朋友圈分享内容
	val wxMomentsContent: String? = "",
	// 手机信息分享内容
	val normalText: String? = "",
	// 分享图片的url
	val iconUrl: String? = "",
	// 分享图片的logo
	var shareLogo: Int? = null,
	// 事件入参参数
	val eventFrom: String? = "",
	// 事件入参参数
	val cancelEventId: String? = "",
	// 事件入参参数
	val eventName: String? = "APP",
	// 事件入参参数
	val transaction: String? = "",
	// 微信小程序id
	val mpId: String? = "",
	// 微信小程序环境
	val mpType: Int = 0,
	// 微信小程序跳转路径
	val mpPath: String? = "",
	// 微信小程序分享图片url
	val mpIconUrl: String? = "",
	// 微信小程序分享图片本地地址
	val mpLocalIconPath: String? = "",
	// 渠道id
	var channels: String = "",
	// 业务类型
	val incentiveBizType: String? = "",
	// 业务ID
	val incentiveBizId: String? = "",
	// 默认分享渠道
	val defaultChannels: Array<String>? = null,
	// 好物vid
	val vid: String? = null,
	// 微信开放平台appID
	val appID: String? = null,
	// 口令参数
	val commandParam: String? = "",
	// 定制二维码
	val isCustomQrcode: Boolean = false,
	// 直接跳转app的路径
	val directUrl: String? = "",
	// 直接跳转app路径时候，带的path内容
	val directPath: String? = "",
	// 预览模式
	val preView: Boolean = false,
	// 选择弹窗是否始终显示
	val needShowChannelsWindow: Boolean? = false,
) : Serializable
