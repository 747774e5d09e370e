/*
 * Responds to remote_command packets by uploading local log files for the recipient account, using
 * the day count from the packet arguments when it is present.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.log.UploadLogManager;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_back_door;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 *
 * 后台消息
 * 1.上传日志
 *
 */
public class BackDoorProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "remote_command");
    }

    @Override
    public void process(BaseMessage packet) {
        // processRemoteCommand returns false on every path, so the packet is not passed on through
        // sendBroadcast.
        boolean shouldBroadCast = processRemoteCommand(packet);
        if (shouldBroadCast) {
            sendBroadcast(packet);
        }

    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }


    private boolean processRemoteCommand(BaseMessage packet){
        // -1 is the value passed to the upload when the packet is not a down_back_door or lacks a
        // body or args.
        int logDay = -1;
        if(packet instanceof down_back_door){
            down_back_door doorPacket = (down_back_door)packet;
            if(doorPacket.body != null && doorPacket.body.args!=null){
                logDay = ((down_back_door) packet).body.args.logDay;
            }
        }

        // Pin and app stay null when the packet has no recipient, and they are passed to the
        // upload as they are.
        String myPin = null;
        String myApp = null;
        if(packet != null && packet.to !=null){
            myPin = packet.to.pin;
            myApp = packet.to.app;
        }
        // Any exception from the upload is logged and swallowed, so the processor still returns
        // normally.
        try{
            UploadLogManager.getInstance().uploadLogFile(logDay, myPin, myApp);
        }catch (Exception e){
            LogUtils.e("",e.toString());
        }
        return false;
    }
}
