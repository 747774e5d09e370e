/*
 * Plays a video chat message on click, first asking for confirmation with the file size when the
 * device uses a non-Wi-Fi network and the only-Wi-Fi switch is on.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import dd.ddui.R;

import java.text.DecimalFormat;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.NetUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.DialogUtil;

/**
 * 视频聊天项中点击事件
 * <p>
 * 给视频聊天项点击后，执行处理播放视频的弹框内容
 *
 */

public class VideoItemClickEvent extends AbstractChatClickEvent {

    public VideoItemClickEvent(IChatItemContext context) {
        super(context);
        TAG = VideoItemClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    protected void handleClick(TbChatMessages msg, Bundle bundle) {
        if (msg == null) {
            return;
        }
        // A message without a url has nothing to play, so the click is ignored.
        if (TextUtils.isEmpty(msg.url)) {
            return;
        }
        // The prompt appears only when a network is available, it is not Wi-Fi, and the switch is
        // on. Wi-Fi, no network, or the switch off all open the player directly.
        boolean showTips = !NetUtils.isWifi(getActivity()) && NetUtils.isNetworkAvailable(getActivity());
        if (showTips && SwitchCenter.getInstance().isOnlyWifiLoad()) {
            showVideoTips(msg ,getActivity());
        } else {
            DDUIHelper.showActivityVideoPlay(getActivity(), msg.thumbnail_url, msg.url);
        }
    }

    /**
     * 展示视频弹框
     */
    private void showVideoTips(final TbChatMessages msg , final Context context) {
        // msg.size is divided by 1024*1024 and formatted to two decimals before going into the
        // prompt; for example, 3145728 becomes 3.00.
        String size = new DecimalFormat("#0.00").format(msg.size * 1f / (1024 * 1024));
        DialogUtil.showDialogWithOkCancel(context,
                context.getResources().getString(R.string.dd_play_video_tips, size)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 将提示的状态设置为初始状态 false
                        SwitchCenter.getInstance().setOnlyWifiLoad(false);
                        // Because the switch was just cleared, later clicks on a mobile network
                        // play without this prompt. Cancelling leaves the switch set and plays
                        // nothing.
                        DDUIHelper.showActivityVideoPlay(context, msg.thumbnail_url, msg.url);
                    }
                });
    }
}
