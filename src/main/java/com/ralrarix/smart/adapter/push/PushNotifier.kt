/*
 * Turns a raw push message string into a system notification, an in-app dialog, an EventBus event
 * or a sound. The choice depends on login state, the current buyer or seller role, and fields of
 * the JSON nested in the message extras. showNotification parses the outer PushEntityResult, then
 * parses extras.android_extra_param into AndroidExtraParam and dispatches on userType and bisType.
 * A notification built here opens InterfaceActivity with the parsed message as the "msg_obj"
 * extra, which passes it to PushRouter when tapped. clearNotificationAll removes every
 * notification the app has posted.
 */
package com.ralrarix.smart.adapter.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Message
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.ralrarix.smart.adapter.R
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.openapp.ui.InterfaceActivity
import com.ralrarix.smart.adapter.push.data.AndroidExtraParam
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.common.util.AppContextHolder
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.base.container.eventbus.EventBusUtils
import com.ralrarix.smart.base.container.sound.SoundType
import com.ralrarix.smart.base.container.util.SoundNoticeService
import com.ralrarix.smart.push.data.INotificationManager
import com.ralrarix.smart.push.data.PushEntityResult
import com.weltetia.amon.router.JDRouter
import de.greenrobot.event.EventBus

/**
 * 显示通知消息的帮助类
 */
class PushNotifier : INotificationManager {
    override fun showNotification(context: Context, message: String) {
        //在收到推送的时候去做登录状态的判断，控制通知的显示
        if (!LoginProvider.getInstance(context).isLogin) {
            // A logged-out user gets no notification, dialog, event or sound for this message.
            return
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //生成的notification在通知栏中的id，如果重复，会覆盖上一条通知，更新通知内容，所以每条通知不同
        val notificationId = SystemClock.uptimeMillis().toInt()
        // Malformed JSON makes fromJson throw here, and nothing in this method catches it.
        val pushEntity = parsePushEntity(message)
        LogUtils.log("push-->$message")
        // A malformed or missing android_extra_param leaves this null, and then nothing below
        // runs: no notification, event or sound.
        val iPushEntiny = try {
            val gson = Gson()
            gson.fromJson(pushEntity.extras?.android_extra_param, AndroidExtraParam::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The role decides which userType is acted on. userType "1" is handled only for a buyer
        // and "2" only for a non-buyer. Any other combination posts nothing, though the sound step
        // below still runs for non-buyers.
        val isBuyerRole = LoginProvider.getInstance(context).isBuyerRole
        if (iPushEntiny != null) {
            val result = iPushEntiny
            val userType = result.userType
            if (userType == "1") {
                if (isBuyerRole) {
                    //买家端消息
                    when (result.bisType) {
                        "2" -> {
                            // With isRefresh 1 the bisId is posted on the default EventBus before
                            // the notification; the notification is posted either way.
                            if (result.isRefresh == 1) {
                                postBisIdMessage(result)
                            }
                            notificationManager.notify(notificationId, buildNotification(context, pushEntity, notificationId, notificationManager))
                        }
                        "8", "9" -> if (result.isRefresh == 1) {
                            // bisType "8" or "9" never shows a notification; it sends event 1040
                            // only when isRefresh is 1 and otherwise does nothing.
                            EventBusUtils.sendEvent(BaseEvent<Any>(1040))
                        }
                        else -> notificationManager.notify(notificationId, buildNotification(context, pushEntity, notificationId, notificationManager))
                    }
                }
            } else if (userType == "2") {
                if (!isBuyerRole) {
                    when (result.bisType) {
                        "6", "7" -> {
                            notificationManager.notify(notificationId, buildNotification(context, pushEntity, notificationId, notificationManager))
                            // For bisType "6" and "7", event 16 is sent right after the
                            // notification is posted.
                            EventBusUtils.sendEvent(BaseEvent<Any>(16))
                        }
                        "8", "9" -> if (result.isRefresh == 1) {
                            EventBusUtils.sendEvent(BaseEvent<Any>(1040))
                        }
                        "15" -> if (AppContextHolder.isForeground(context)) {
                            //前台展示弹窗
                            showAccountUnbindDialog(pushEntity)
                        } else {
                            // bisType "15" shows the unbind dialog while the app is in the
                            // foreground and falls back to a notification only when it is not.
                            notificationManager.notify(notificationId, buildNotification(context, pushEntity, notificationId, notificationManager))
                        }
                        else -> notificationManager.notify(notificationId, buildNotification(context, pushEntity, notificationId, notificationManager))
                    }
                }
            }
            // The sound depends only on the role and soundAndroid, not on userType or bisType, so
            // a non-buyer hears it even when nothing was posted above. Unknown values play
            // nothing, and a null SoundNoticeService.instance skips playback through the ?. call.
            if (!isBuyerRole) {
                //播放提示音
                when (result.soundAndroid) {
                    "custom_01" -> SoundNoticeService.instance?.playLocal(SoundType.PURCHASE_SUCCESS)
                    "custom_02" -> SoundNoticeService.instance?.playLocal(SoundType.SUBMIT_ORDER_SUCCESS)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with the push title and payload over the current activity, and
     * its button opens the account binding screen through JDRouter. If the current context is not
     * a FragmentActivity, nothing is shown at all, not even a notification.
     */
    private fun showAccountUnbindDialog(pushEntity: PushEntityResult) {
        //使用AppContextHolder.currentContext拿到当前的Activity
        val context = AppContextHolder.currentContext()
        //仅在FragmentActivity中显示弹窗
        if (context is FragmentActivity) {
            val title = pushEntity.title
            val content = pushEntity.payload
            val btnText = context.getString(R.string.adapter_i_know)
            val btnColor = ContextCompat.getColor(context, R.color.common_cFFFFFFFF)
            // The !! makes this throw if the drawable resource cannot be loaded.
            val btnBg = ContextCompat.getDrawable(context, R.drawable.adapter_account_unbinding_bg_btn)!!
            val dialogBean = DialogBean(title, content, 0, btnText, btnColor, 0, btnBg, null, null, null, false, false)
            //  回调设置
            val dialogFragment = DialogShowFragment(dialogBean).setOnEnter {
                //立即绑定跳转
                JDRouter.build(context, "/accountbinding/AccountBindingActivity").navigation()
            }
            //设置不可取消
            dialogFragment.isCancelable = false
            //显示dialog
            dialogFragment.show(context.supportFragmentManager, "AccountUnbindDialog")
        }
    }

    /**
     * A receiver can match this message on what == 1 and read the bisId from obj. Message.obtain
     * takes an instance from the global pool rather than allocating a new one.
     */
    private fun postBisIdMessage(result: AndroidExtraParam) {
        //通过EventBus发送bisId消息
        val message = Message.obtain()
        message.obj = result.bisId
        message.what = 1
        EventBus.getDefault().post(message)
    }

    /**
     * 清除所有消息
     *
     * @param context
     */
    override fun clearNotificationAll(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }

    /**
     * Builds the notification for one push. notificationId doubles as the PendingIntent request
     * code, so FLAG_UPDATE_CURRENT replaces the extras of this notification's intent only, not a
     * PendingIntent shared by every push to InterfaceActivity.
     */
    private fun buildNotification(context: Context, pushEntity: PushEntityResult, notificationId: Int, notificationManager: NotificationManager): Notification {
        val packageName = context.packageName
        val appName: CharSequence = AppInfoHelper.getAppName(context)
        // importance is read only in the O branch, where it is first set to IMPORTANCE_HIGH, so
        // the initial 1 is never used.
        var importance = 1
        //这个值代表了通知的重要程度，包括有IMPORTANCE_HIGH、IMPORTANCE_DEFAULT、IMPORTANCE_LOW、IMPORTANCE_MIN等。
        //IMPORTANCE_HIGH 的通知将会将全程弹出显示，且出现在通知栏，IMPORTANCE_LOW 的通知只会在通知栏
        val pendingIntent = PendingIntent.getActivity(context, notificationId, buildLaunchIntent(context, pushEntity), PendingIntent.FLAG_UPDATE_CURRENT)
        val builder: NotificationCompat.Builder
        //创建 Notification.Builder 对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(packageName, appName, importance)
            //Boolean值，表示是否允许震动。
            mChannel.enableVibration(true)
            notificationManager.createNotificationChannel(mChannel)
            builder = NotificationCompat.Builder(context, packageName)
            builder.setContentTitle(pushEntity.title) //设置通知的标题
                .setSmallIcon(R.mipmap.base_widget_ic_launcher) //设置通知的小图标
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.base_widget_ic_launcher))
                .setContentText(pushEntity.payload) //设置通知的内容
                .setDefaults(NotificationCompat.DEFAULT_ALL) //设置通知的默认值 振动、声音、指示灯
                .setAutoCancel(true) //点击通知之后通知自动消失
                .setContentIntent(pendingIntent) //设置通知的点击事件
                .setTicker(appName) //通知首次出现在通知栏，带上升动画效果的
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)) //设置震动方式
        } else {
            //创建 Notification.Builder 对象
            builder = NotificationCompat.Builder(context)
            // Before O there are no channels, so the high priority comes from
            // setPriority(PRIORITY_HIGH), which only this branch sets.
            builder.setContentTitle(pushEntity.title) //设置通知的标题
                .setSmallIcon(R.mipmap.base_widget_ic_launcher) //设置通知的小图标
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.base_widget_ic_launcher))
                .setContentText(pushEntity.payload) //设置通知的内容
                .setDefaults(NotificationCompat.DEFAULT_ALL) //设置通知的默认值 振动、声音、指示灯
                .setAutoCancel(true) //点击通知之后通知自动消失
                .setContentIntent(pendingIntent) //设置通知的点击事件
                .setTicker(appName) //通知首次出现在通知栏，带上升动画效果的
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)) //设置震动方式
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        }
        return builder.build()
    }

    /**
     * This is an explicit intent to InterfaceActivity. The PushEntityResult goes in as an extra
     * under "msg_obj", the key InterfaceActivity reads back with getSerializableExtra.
     */
    private fun buildLaunchIntent(context: Context, pushEntity: PushEntityResult): Intent {
        val launchIntent = Intent()
        launchIntent.setClass(context, InterfaceActivity::class.java)
        launchIntent.putExtra("msg_obj", pushEntity)
        return launchIntent
    }

    private fun parsePushEntity(msg: String): PushEntityResult {
        val gson = Gson()
        val pushEntity = gson.fromJson(msg, PushEntityResult::class.java)
        return pushEntity
    }
}
