/*
 * Sends each received BaseMessage through a fixed chain of processors. ENTRANCE, a
 * NewOrgMsgMessageProcessor, is the head of the chain. The static block attaches the rest of the
 * processors one after another: first the single-chat, contact, notice and acknowledgement
 * processors, then the group-chat processors. action is the only public entry point and only hands
 * the message to the head. Which processor handles a message, and whether the message moves on
 * after that, is decided inside the processors themselves.
 */
package jd.dd.waiter.processor;

import jd.dd.network.tcp.RecvProcessor;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.business.AddContactProcessor;
import jd.dd.waiter.processor.business.BackDoorProcessor;
import jd.dd.waiter.processor.business.BlackListMessageProcessor;
import jd.dd.waiter.processor.business.BroadCastProcessor;
import jd.dd.waiter.processor.business.ChatInviteEvaluateProcessor;
import jd.dd.waiter.processor.business.ChatMessageProcessor;
import jd.dd.waiter.processor.business.ChatSessionLogProcessor;
import jd.dd.waiter.processor.business.ChatSessionOpenProcessor;
import jd.dd.waiter.processor.business.ChatTransferInProcessor;
import jd.dd.waiter.processor.business.ChatTransferResultProcessor;
import jd.dd.waiter.processor.business.ChatTranslateResultProcessor;
import jd.dd.waiter.processor.business.DownCheckSessionRead;
import jd.dd.waiter.processor.business.EventMessageProcessor;
import jd.dd.waiter.processor.business.GetCardProcessor;
import jd.dd.waiter.processor.business.GetCustomerStarredFlag;
import jd.dd.waiter.processor.business.GetGroupHistoryProcessor;
import jd.dd.waiter.processor.business.GetGroupInfoProcessor;
import jd.dd.waiter.processor.business.GetGroupMembersProcessor;
import jd.dd.waiter.processor.business.GetLablesMessageProcessor;
import jd.dd.waiter.processor.business.GetNewNoticeTypeProcessor;
import jd.dd.waiter.processor.business.GetRostersMessageProcessor;
import jd.dd.waiter.processor.business.GetSysSettingProcessor;
import jd.dd.waiter.processor.business.GetUserInfoProcessor;
import jd.dd.waiter.processor.business.GetWaiterInfoProcessor;
import jd.dd.waiter.processor.business.GroupAdminSetProcessor;
import jd.dd.waiter.processor.business.GroupBanProcessor;
import jd.dd.waiter.processor.business.GroupMemberDeleteProcessor;
import jd.dd.waiter.processor.business.GroupMemberInProcessor;
import jd.dd.waiter.processor.business.GroupMemberInviteProcessor;
import jd.dd.waiter.processor.business.GroupOutProcessor;
import jd.dd.waiter.processor.business.GroupSetProcessor;
import jd.dd.waiter.processor.business.MessageAckProcessor;
import jd.dd.waiter.processor.business.MessageFailureProcessor;
import jd.dd.waiter.processor.business.MsgReadAckProcessor;
import jd.dd.waiter.processor.business.NetSearchProcessor;
import jd.dd.waiter.processor.business.NewOrgMsgMessageProcessor;
import jd.dd.waiter.processor.business.NoticeProcessor;
import jd.dd.waiter.processor.business.OrderNoticeProcessor;
import jd.dd.waiter.processor.business.RemoveRosterApplyProcessor;
import jd.dd.waiter.processor.business.RemoveRosterLadleProcessor;
import jd.dd.waiter.processor.business.RemoveRosterProcessor;
import jd.dd.waiter.processor.business.RevokeMessageProcessor;
import jd.dd.waiter.processor.business.ServerMsgProcessor;
import jd.dd.waiter.processor.business.SetCustomerStarredFlag;
import jd.dd.waiter.processor.business.SetLablesMessageProcessor;
import jd.dd.waiter.processor.business.SetUserRemarksProcessor;
import jd.dd.waiter.processor.business.StatusSubProcessor;

/**
 * 通过责任链模式来进行Packet解析分发
 */

public class PacketPipeline {

    /**
     * One static chain is shared by every caller of action, so the processor instances and any
     * state they hold are common to all messages and threads. The static initializer that links
     * the chain runs once, when the class is first used, and this always happens before action can
     * run. Each setSuccessor call in that block is made on the value the previous call returned,
     * so the processors are attached in exactly the order they are written there. To add a
     * processor, insert it at the position in that sequence where it should be reached.
     */
    private static RecvProcessor.IRecvProcesser<BaseMessage> ENTRANCE = new NewOrgMsgMessageProcessor();

    static {
        // 聊天
        ENTRANCE.setSuccessor(new ChatMessageProcessor())              // 聊天消息
                .setSuccessor(new GetUserInfoProcessor())                // 获取用户信息
                .setSuccessor(new GetWaiterInfoProcessor())              // 获取员工信息
                .setSuccessor(new BlackListMessageProcessor())           // 黑名单
                .setSuccessor(new GetLablesMessageProcessor())           // 获取标签
                .setSuccessor(new GetRostersMessageProcessor())
                .setSuccessor(new RevokeMessageProcessor())              // 撤回消息
                .setSuccessor(new SetLablesMessageProcessor())           // 给用户加标签
                .setSuccessor(new RemoveRosterLadleProcessor())
                .setSuccessor(new RemoveRosterProcessor())
                .setSuccessor(new RemoveRosterApplyProcessor())
                .setSuccessor(new AddContactProcessor())                 // 添加联系人
                .setSuccessor(new SetUserRemarksProcessor())             // 设置用户备注
                .setSuccessor(new ChatTranslateResultProcessor())        // 用户聊天信息内容翻译的结果
                .setSuccessor(new NoticeProcessor())                     // 公告
                .setSuccessor(new OrderNoticeProcessor())
                .setSuccessor(new MsgReadAckProcessor())                 // 消息已读回执
                .setSuccessor(new MessageAckProcessor())                 // 消息回执
                .setSuccessor(new ServerMsgProcessor())
                .setSuccessor(new MessageFailureProcessor())             // 发送消息失败
                .setSuccessor(new BroadCastProcessor())                  // 广播
                .setSuccessor(new GetSysSettingProcessor())              // 获取系统设置
                .setSuccessor(new ChatTransferInProcessor())             // 用户转接到我
                .setSuccessor(new StatusSubProcessor())                  // 状态订阅
                .setSuccessor(new GetCardProcessor())                    //获取卡片消息
                .setSuccessor(new ChatSessionLogProcessor())             //客户历史日志通知
                .setSuccessor(new GetNewNoticeTypeProcessor())           //最新的消息盒子类型
                .setSuccessor(new BackDoorProcessor())                   //后门命令
                .setSuccessor(new SetCustomerStarredFlag())              //客户标星
                .setSuccessor(new GetCustomerStarredFlag())              //拉取客户标星
                .setSuccessor(new ChatTransferResultProcessor())         //用户转接结果
                .setSuccessor(new ChatInviteEvaluateProcessor())         //邀请评价结果
                .setSuccessor(new NetSearchProcessor())                  //网络搜索结果
                .setSuccessor(new EventMessageProcessor())               //事件消息
                .setSuccessor(new ChatSessionOpenProcessor())         // 会话打开
                .setSuccessor(new DownCheckSessionRead())
                // 群聊天
                .setSuccessor(new GetGroupHistoryProcessor())          //获取群历史消息
                .setSuccessor(new GetGroupMembersProcessor())           //获取群成员
                .setSuccessor(new GetGroupInfoProcessor())             //群信息
                .setSuccessor(new GroupOutProcessor())                  //退出群
                .setSuccessor(new GroupMemberInProcessor())             //群成员入群
                .setSuccessor(new GroupMemberDeleteProcessor())         //群成员被踢出群
                .setSuccessor(new GroupBanProcessor())                  //群禁言
                .setSuccessor(new GroupMemberInviteProcessor())         //邀请群成员
                .setSuccessor(new GroupAdminSetProcessor())             //设置群管理员
                .setSuccessor(new GroupSetProcessor())                  //群设置
        ;
    }

    public static void action(BaseMessage msg) {
        // Dispatch starts at the head every time; this method adds no filtering and no error
        // handling of its own.
        ENTRANCE.handleMessage(msg);
    }
}
