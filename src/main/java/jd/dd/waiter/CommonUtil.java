/*
 * Shared helpers for the chat client. Most of the code turns stored chat messages (TbChatMessages)
 * into what the chat screens show. getMsgType chooses a left or right layout type from the
 * message's wire type and content, and checkAndFormatMsg, computerImageViewSize and the thumbnail
 * formatters add sizes, thumbnail URLs and smiley text for that type. formatChatUserInfo picks
 * whose profile a message shows, using the waiter caches and an optional per-call map.
 * groupSysMsgToTbChatMessages turns group system packets into TbGroupChatMessage rows with
 * localized text. The rest covers list-to-string joins, JSON content wrapping, app/pin string
 * joins, status text and bitmap sizing.
 */
package jd.dd.waiter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.entities.IepCStatus;
import jd.dd.network.NetUtils;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*多处会用到的一些公共方法的集合*/
public class CommonUtil {

    /**
     * Log tag used by the thumbnail and user-info helpers below.
     */
    private static final String TAG = CommonUtil.class.getName();
    /**
     * Layout types stored in msg_type: 0 to 5 and 14 are own (right-side) messages, which
     * isRightMsgAtMsgType relies on, and 6 to 11 and 15 are the other party's. MSG_TYPE_END shares
     * the value 20 with MSG_TYPE_CARD_EXCLUSIVE_INVITE.
     */
    public final static int MSG_TYPE_INVALID = -1;// 无效消息类型
    public final static int MSG_TYPE_RIGHT_TEXT = 0;// 自己发出的文本消息
    public final static int MSG_TYPE_RIGHT_IMAGE = 1;// 自己发出的图片消息
    public final static int MSG_TYPE_RIGHT_VOICE = 2;// 自己发出的语音同志
    public final static int MSG_TYPE_RIGHT_FILE = 3;// 自己发出的文件消息
    public final static int MSG_TYPE_RIGHT_LINK = 4;//自己发送的超级链接

    public final static int MSG_TYPE_RIGHT_GOODS = 5;// 商品 弃用

    public final static int MSG_TYPE_LEFT_TEXT = 6;// 别人发出的文本消息
    public final static int MSG_TYPE_LEFT_IMAGE = 7;// 别人发出的图片消息
    public final static int MSG_TYPE_LEFT_VOICE = 8;// 别人发出的语音同志
    public final static int MSG_TYPE_LEFT_FILE = 9;// 别人发出的文件消息
    public final static int MSG_TYPE_LEFT_LINK = 10;// 别人发出的超级链接
    public final static int MSG_TYPE_LEFT_GOODS = 11;// 对方发送的商品


    public final static int MSG_TYPE_TIP = 12;// 提醒消息
    public final static int MSG_TYPE_SHAKE = 13;// 震动消息

    public final static int MSG_TYPE_RIGHT_VIDEO = 14; // 视频类型
    public final static int MSG_TYPE_LEFT_VIDEO = 15;  // 视频类型

    public final static int MSG_TYPE_CUSTOMER_CONSULATION = 16;
    public final static int MSG_TYPE_TEMPLATE2 = 17;
    public final static int MSG_TYPE_LEFT_NOT_SUPPORT = 18;//不支持的类型
    public final static int MSG_TYPE_LEFT_SYS = 19;//系统消息类型

    public final static int MSG_TYPE_CARD_EXCLUSIVE_INVITE = 20; //卡片邀评消息
    public final static int MSG_TYPE_END = 20;
    public final static int MSG_TYPE_NOT_SUPPORT = 21;         //不支持的类型

    // 渡渡通信内容类型
    public static final String BASE_MSG_TYPE_TEXT = "text";// 文本消息
    /**
     * Wire values of TbChatMessages.type. isChatMsg and both getMsgType overloads compare against
     * these exact strings, and only the template check on the left side ignores case.
     */
    public static final String BASE_MSG_TYPE_IMAGE = "image";// 图片消息
    public static final String BASE_MSG_TYPE_VOICE = "voice";// 语音同志
    public static final String BASE_MSG_TYPE_FILE = "file";// 文件消息
    public static final String BASE_MSG_TYPE_LINK = "link";// 超级链接

    public static final String BASE_MSG_TYPE_TIP = "msg_tip";// 提示消息
    public static final String BASE_MSG_TYPE_SYS = "sys";// 系统消息
    public static final String BASE_MSG_TYPE_SHAKE = "shake";// 震动
    public final static String BASE_MSG_TYPE_VIDEO = "video";

    public static final String BASE_MSG_TYPE_TEMPLATE = "template2";//新的卡片消息类型


    public static final String CHAT_INVITE_EVALUATE = "text_invite";// 服务方邀请用户评价类型
    public static final String BASE_MSG_TYPE_LOCATION = "location";//位置类型 - 系统类型

    public static final String BASE_MSG_TYPE_RISK = "risk";        //风控消息类型

    /**
     * Set as the type on every row built by groupSysMsgToTbChatMessages, so group system notices
     * can be told apart from normal chat rows.
     */
    public static final String GROUP_MSG_TYPE_SYS = "group_sys_msg"; //群系统消息类型，用作业务展示判断用

    /**
     * Same check as the three-argument version, always moving focus to the empty field.
     */
    public static boolean verifyEditIsEmpty(EditText editText, String tip) {
        return verifyEditIsEmpty(editText, tip, true);
    }

    /*
     * 校验编辑框是否为空
     *
     * @param requestFocus 是否需要把焦点请求到编辑框
     */
    public static boolean verifyEditIsEmpty(EditText editText, String tip, boolean requestFocus) {
        // The text is trimmed, so a field holding only spaces counts as empty. A true result means
        // empty, and callers should stop their submit flow.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            if (requestFocus) {
                editText.requestFocus();
            }
            // The toast is optional: an empty or null tip gives the focus change and the result
            // with no message.
            if (!TextUtils.isEmpty(tip)) {
                ToastUtils.showToast(tip, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Divides by 1024 once for K and again for M, with up to two decimals. For example, 500 gives
     * "500 B", 1536 gives 1536 / 1024 = 1.5 and "1.5 K", and 3145728 gives 3 and "3 M".
     */
    public static String formatSizeShow(long size) {
        String result = "";
        double kb = size / 1024.0;
        if (kb < 1) {
            result = String.valueOf(size) + " B";
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            double mb = kb / 1024.0;
            if (mb < 1) {
                result = df.format(kb) + " K";
            } else {
                result = df.format(mb) + " M";
            }
        }
        return result;
    }

    // 网络是否可用（包括WiFi / 3G.....）
    public static boolean isNetworkAvailable() {
        // Needs the application context held by AppConfig, so it only works after that singleton
        // has been set up.
        Context context = AppConfig.getInst().mAppContext;
        return NetUtils.isNetworkAvailable(context);
    }

    /**
     * Decodes the file twice: once for its bounds only, then with a power-of-two sample size, so
     * the bitmap fits in the given box without loading the full image.
     */
    public static Bitmap loadBitmapFromStream(String filename, int screenwidth, int screenHeight) {
        InputStream fis = null;
        Bitmap bitmap = null;
        try {
            // 先只解析图片边界，获取原始宽高
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            fis = new BufferedInputStream(new FileInputStream(filename), 8 * 1024);
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight. The
            // stream is used up, so it is closed here and a new one is opened for the real decode.
            BitmapFactory.decodeStream(fis, null, opts);
            fis.close();
            int a = 0;
            // Finds the smallest shift a for which both sides, shifted right by a, fit the box.
            // For a 4000x3000 image and a 1080x1920 box: a=0 gives 4000 and a=1 gives 2000, both
            // too wide, and a=2 gives 1000x750, which fits, so inSampleSize becomes 4.
            while (true) {
                if (opts.outWidth >> a <= screenwidth && opts.outHeight >> a <= screenHeight) {
                    break;
                }
                a++;
            }
            opts = new BitmapFactory.Options();
            // inSampleSize must be a power of two for BitmapFactory to use it exactly, which is
            // why 1 << a is used here.
            opts.inSampleSize = 1 << a;
            fis = new BufferedInputStream(new FileInputStream(filename), 8 * 1024);
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            bitmap = null;
        } catch (IOException e) {
            bitmap = null;
        } catch (Exception e) {
            bitmap = null;
        } finally {
            // Closes the second stream, or the first one if an exception came before it was
            // closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return bitmap;
    }

    /**
     * Queries the launcher favorites provider picked by SDK level. The name argument is not part
     * of the query, so the result is true whenever the provider returns any row at all, and false
     * when it returns null or none.
     */
    public static boolean hasShortcut2(Context activity, String name) {
        String CONTENT_URI;
        if (Build.VERSION.SDK_INT < 8) {
            // 2.2以下
            CONTENT_URI = "content://com.android.launcher.settings/favorites?notify=true";
        } else {
            // 2.2以上
            CONTENT_URI = "content://com.android.launcher2.settings/favorites?notify=true";
        }
        Uri CONTENT_URI_URI = Uri.parse(CONTENT_URI);
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(CONTENT_URI_URI, null, null, null, null);
        boolean isInstallShortcut = false;
        if (cursor != null && cursor.getCount() > 0) {
            isInstallShortcut = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return isInstallShortcut;
    }

    /**
     * Looks up launcher favorites whose title equals the trimmed name. True only if at least one
     * row matches. A null cursor, for example when the provider is missing, gives false.
     */
    public static boolean hasShortcut(Context activity, String name) {
        String AUTHORITY = "com.android.launcher.settings";
        String CONTENT_URI = "content://" + AUTHORITY + "/favorites?notify=true";
        Uri CONTENT_URI_URI = Uri.parse(CONTENT_URI);
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(CONTENT_URI_URI, new String[]{"title", "iconResource"}, "title=?", new String[]{name.trim()}, null);
        boolean isInstallShortcut = false;
        if (cursor != null && cursor.getCount() > 0) {
            isInstallShortcut = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return isInstallShortcut;
    }

    /**
     * Joins Long ids between start and end using sub. For [1, 2] with ",", "[", "]" the result is
     * "[1,2]". A null or empty list gives "", not start+end, unlike makeToArray.
     */
    public static String makeToArrayLong(ArrayList<Long> ids, String sub, String start, String end) {
        StringBuffer strBuf = new StringBuffer();
        if (ids != null && (!ids.isEmpty())) {
            strBuf.append(start);
            int max = ids.size();
            for (int i = 0; i < max; i++) {
                try {
                    strBuf.append(ids.get(i).longValue()).append(sub);
                } catch (Exception e) {
                    e.toString();
                }
            }
            // Deletes exactly one character, which is the trailing separator when sub is a single
            // character.
            strBuf.deleteCharAt(strBuf.length() - 1);
            strBuf.append(end);
        }
        return strBuf.toString();
    }

    /**
     * Like makeToArrayLong, but a non-null empty list still gives start+end, for example "[]", and
     * only a null list gives "".
     */
    public static String makeToArray(ArrayList<Integer> ids, String sub, String start, String end) {
        StringBuffer strBuf = new StringBuffer();
        if (ids != null) {
            strBuf.append(start);
            int max = ids.size();
            for (int i = 0; i < max; i++) {
                try {
                    // A null element throws on unboxing. It is caught and skipped, so the
                    // remaining ids are still appended.
                    strBuf.append(ids.get(i).intValue()).append(sub);
                } catch (Exception e) {
                    e.toString();
                }
            }
            if (!ids.isEmpty()) {
                strBuf.deleteCharAt(strBuf.length() - 1);
            }
            strBuf.append(end);
        }
        return strBuf.toString();
    }

    /**
     * Wraps each value in double quotes before joining. For ["a", "b"] with ",", "[", "]" the
     * result is ["a","b"], a JSON-style string array. Values are not escaped.
     */
    public static String makeToArrayString(ArrayList<String> ids, String sub, String start, String end) {
        StringBuffer strBuf = new StringBuffer();
        if (ids != null) {
            strBuf.append(start);
            for (String value : ids) {
                strBuf.append("\"").append(value).append("\"").append(sub);
            }
            if (!ids.isEmpty()) {
                strBuf.deleteCharAt(strBuf.length() - 1);
            }
            strBuf.append(end);
        }
        return strBuf.toString();
    }

    /**
     * Same join as makeToArrayString but without quotes, for strings that already hold numbers.
     * For ["1", "2"] the result is [1,2].
     */
    public static String makeToArrayNumber(ArrayList<String> ids, String sub, String start, String end) {
        StringBuffer strBuf = new StringBuffer();
        if (ids != null) {
            strBuf.append(start);
            for (String value : ids) {
                strBuf.append(value).append(sub);
            }
            if (!ids.isEmpty()) {
                strBuf.deleteCharAt(strBuf.length() - 1);
            }
            strBuf.append(end);
        }
        return strBuf.toString();
    }

    /**
     * Returns the result of hideSoftInputFromWindow, or false when the context or view is null.
     * The view only provides the window token.
     */
    public static boolean hideImm(Context context, View v) {
        if (context != null && v != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }


    /**
     * Compares sender to pin exactly. message.from2 must not be null.
     */
    public static boolean isMyMsg(final String myPin, final TbChatMessages message) {
        return message.from2.equals(myPin);
    }

    /**
     * Decides side from a stored layout type alone: 0 to 5 and 14 are the right-side constants.
     */
    public static boolean isRightMsgAtMsgType(TbChatMessages message) {
        int type = message.msg_type;
        return type <= 5 || type == 14;
    }

    /**
     * Splits the waiter key into pin and app id. If the waiter is the sender or the recipient, the
     * message is on the right only when the waiter sent it.
     */
    public static boolean isRightMsg(final String myKey, final TbChatMessages message) {
       String userPin = LogicUtils.getWaiterPinFromKey(myKey);
        String appId = LogicUtils.getWaiterAppIdFromKey(myKey);
        if (message.from2.equals(userPin) || message.to2.equals(userPin)) {
            return message.from2.equals(userPin);
        }
        // 收发双方都不是自己时，按应用类型判断
        return TextUtils.equals(appId,message.app);
    }

    /**
     * For raw network messages, side is decided only by an exact match on the sender pin.
     */
    public static boolean isRightMsg(final String myPin, final BaseMessage msg) {
        return msg.from.pin.equals(myPin);
    }

    /*判断是否为聊天消息*/
    public static boolean isChatMsg(final TbChatMessages message) {
        // Only the eight wire types listed below count as chat messages. Null messages and empty
        // types are rejected before any string compare.
        if (message == null) {
            return false;
        }
        String msgType = message.type;
        if (TextUtils.isEmpty(msgType)) {
            return false;
        }
        return (msgType.equals(BASE_MSG_TYPE_TEXT) //文本
                || (msgType.equals(BASE_MSG_TYPE_IMAGE)) //图片
                || (msgType.equals(BASE_MSG_TYPE_LINK)) //超级链接
                || (msgType.equals(BASE_MSG_TYPE_VOICE)) //语音
                || (msgType.equals(BASE_MSG_TYPE_SHAKE)) //震动
                || (msgType.equals(BASE_MSG_TYPE_VIDEO)) // 视频
                || (msgType.equals(BASE_MSG_TYPE_TEMPLATE)) //卡片
                || (msgType.equals(BASE_MSG_TYPE_SYS)) //系统消息
        );
    }

    /**
     * Compares with the constant first, so a null type gives false instead of throwing.
     */
    public static boolean isImageMsg(TbChatMessages message) {
        return CommonUtil.BASE_MSG_TYPE_IMAGE.equals(message.type);
    }

    /**
     * Goods info is hidden for the pid values 0, 100 and 1000000000, and whenever the chat carries
     * an order (orderId > 0), so order info wins over goods.
     */
    public static boolean isShowGoodsInfo(long pid, long orderId) {
        if ((0 == pid) || (100 == pid) || (1000000000 == pid)) {
            return false;
        }
        return !isShowOrderInfo(orderId);
    }

    /**
     * Rewrites a text message as a link when its chat has a product (pid > 0) but no order, and
     * the content holds a shop link label that StringUtils can parse. Clearing chatinfo afterwards
     * means a later call returns at once, so the rewrite runs once.
     */
    private static void preCheckMsgType(TbChatMessages message) {
        TbChatInfo chatinfo = message.chatinfo;
        if (chatinfo == null) {
            return;
        }
        if (chatinfo.orderId > 0) {
            return;
        }
        if (chatinfo.pid > 0) {
            String content = message.content;
            if (StringUtils.isIncludeShopLinkLable(content)) {
                String label = StringUtils.paresShopLable(content);
                if (!TextUtils.isEmpty(label)) {
                    message.type = CommonUtil.BASE_MSG_TYPE_LINK;
                    message.content = label;
                    message.url = label;
                    message.pid = chatinfo.pid;
                    message.chatinfo = null;
                }
            }
        }
    }

    /**
     * Chooses the layout type of a stored message. The call changes the message: preCheckMsgType
     * may turn it into a link, and a content that is a SKU URL is copied into message.url. Call it
     * before any code that reads those fields.
     */
    public static int getMsgType(final String myKey, TbChatMessages message) {
        if (isChatMsg(message)) {
            if (CommonUtil.BASE_MSG_TYPE_TIP.equals(message.type)) {
                return CommonUtil.MSG_TYPE_TIP;
            } else if (CommonUtil.BASE_MSG_TYPE_SHAKE.equals(message.type)) {
                return CommonUtil.MSG_TYPE_SHAKE;
            }
            // 纠正超级链接格式
            CommonUtil.preCheckMsgType(message);
            // 是否是商品信息
            final String content = message.content;
            // Computed from the content before preCheckMsgType could change it to a label. Text
            // with a SKU URL is later shown as a link instead of plain text.
            boolean isSkuUrl = StringUtils.isSkuUrl(content);
            if (isSkuUrl) {
                message.url = content;
            }
            // 判断消息是否是自己发出去的消息
            if (isRightMsg(myKey, message)) {
                if (TextUtils.isEmpty(message.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_TEXT;
                }

                // 小黄豆 和 大表情 都用大表情显示
                if (CommonUtil.isImageMsg(message) || ((!TextUtils.isEmpty(message.content)) && message.content != null
                        && SmilyParser.getInstance().isOnlyBigSmily(message.content))) {
                    return CommonUtil.MSG_TYPE_RIGHT_IMAGE;
                } else if (CommonUtil.BASE_MSG_TYPE_TEXT.equals(message.type) || (message.content != null && (message.content.contains("#E-j") || message.content.contains("#E-b")))) {
                    // 消息内容包含 小黄豆和大表情
                    if (!isSkuUrl) {
                        return CommonUtil.MSG_TYPE_RIGHT_TEXT;
                    } else {
                        return CommonUtil.MSG_TYPE_RIGHT_LINK;
                    }
                } else if (CommonUtil.BASE_MSG_TYPE_VOICE.equals(message.type)) {
                    // 自己的语音消息
                    return CommonUtil.MSG_TYPE_RIGHT_VOICE;
                } else if (CommonUtil.BASE_MSG_TYPE_FILE.equals(message.type)) {
                    // 自己的文件消息
                    return CommonUtil.MSG_TYPE_RIGHT_FILE;
                } else if (CommonUtil.BASE_MSG_TYPE_VIDEO.equals(message.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_VIDEO;
                } else if (CommonUtil.BASE_MSG_TYPE_TEMPLATE.equals(message.type)) {
                    /*卡片消息*/
                    return CommonUtil.MSG_TYPE_TEMPLATE2;
                } else if (CommonUtil.BASE_MSG_TYPE_LINK.equals(message.type)) {
// 自己的超级链接消息
                    return CommonUtil.MSG_TYPE_RIGHT_LINK;
                } else if (CommonUtil.BASE_MSG_TYPE_SYS.equals(message.type)) {
                    // System messages of type sys are shown with the tip layout on either side.
                    return CommonUtil.MSG_TYPE_TIP;
                } else {
                    // 不可识别的消息
                    return CommonUtil.MSG_TYPE_NOT_SUPPORT;
                }
            } else {
                if (TextUtils.isEmpty(message.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_TEXT;
                }
                // The template check ignores case here, while the right side matches "template2"
                // exactly.
                if (CommonUtil.BASE_MSG_TYPE_TEMPLATE.equalsIgnoreCase(message.type)) {
                    return CommonUtil.MSG_TYPE_TEMPLATE2;
                }
                // 小黄豆 和 大表情 都用大表情显示
                if (CommonUtil.isImageMsg(message) || ((!TextUtils.isEmpty(message.content)) && message.content != null
                        && SmilyParser.getInstance().isOnlyBigSmily(message.content))) {
                    return CommonUtil.MSG_TYPE_LEFT_IMAGE;
                } else if (CommonUtil.BASE_MSG_TYPE_TEXT.equals(message.type) || (message.content != null && (message.content.contains("#E-j") || message.content.contains("#E-b")))) {
                    // 文本消息 或者消息内容包含小黄豆和大表情
                    if (!isSkuUrl) {
                        return CommonUtil.MSG_TYPE_LEFT_TEXT;
                    } else {
                        // 是商品url
                        return CommonUtil.MSG_TYPE_LEFT_LINK;
                    }
                } else if (CommonUtil.BASE_MSG_TYPE_VOICE.equals(message.type)) {
                    // 对方的语音消息
                    return CommonUtil.MSG_TYPE_LEFT_VOICE;
                } else if (CommonUtil.BASE_MSG_TYPE_FILE.equals(message.type)) {
                    // 对方的文件消息
                    return CommonUtil.MSG_TYPE_LEFT_FILE;
                } else if (CommonUtil.BASE_MSG_TYPE_VIDEO.equals(message.type)) {
                    // 视频消息
                    return CommonUtil.MSG_TYPE_LEFT_VIDEO;
                } else if (CommonUtil.BASE_MSG_TYPE_LINK.equals(message.type)) {
                    // 对方的超级链接消息
                    return CommonUtil.MSG_TYPE_LEFT_LINK;
                } else if (CommonUtil.BASE_MSG_TYPE_SYS.equals(message.type)) {
                    return CommonUtil.MSG_TYPE_TIP;
                } else {
                    // 不可识别的消息
                    return CommonUtil.MSG_TYPE_NOT_SUPPORT;
                }
            }
        } else {
            // Message types outside isChatMsg still get a side: the other party's get
            // MSG_TYPE_LEFT_NOT_SUPPORT and own ones get MSG_TYPE_NOT_SUPPORT.
            if (!isRightMsg(myKey, message)) {
                // 来自对方的不可识别消息
                return CommonUtil.MSG_TYPE_LEFT_NOT_SUPPORT;
            } else {
                return CommonUtil.MSG_TYPE_NOT_SUPPORT;
            }
        }
    }

    /**
     * Same decision as getMsgType(myKey, message), but the caller gives the side. This overload
     * has no sys branch, so a sys message, which isChatMsg accepts, ends in MSG_TYPE_NOT_SUPPORT
     * on either side.
     */
    public static int getMsgType(final TbChatMessages message, boolean isRight) {
        if (isChatMsg(message)) {
            if (CommonUtil.BASE_MSG_TYPE_TIP.equals(message.type)) {
                return CommonUtil.MSG_TYPE_TIP;
            } else if (CommonUtil.BASE_MSG_TYPE_SHAKE.equals(message.type)) {
                return CommonUtil.MSG_TYPE_SHAKE;
            }
            // 纠正超级链接格式
            CommonUtil.preCheckMsgType(message);
            // 是否是商品信息
            final String content = message.content;
            // As in the other overload, a SKU URL content is copied into message.url before the
            // side check, so link layouts can open it.
            boolean isSkuUrl = StringUtils.isSkuUrl(content);
            if (isSkuUrl) {
                message.url = content;
            }
            // 判断消息是否是自己发出去的消息
            if (isRight) {
                if (TextUtils.isEmpty(message.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_TEXT;
                }

                // 小黄豆 和 大表情 都用大表情显示
                if (CommonUtil.isImageMsg(message) || ((!TextUtils.isEmpty(message.content)) && message.content != null
                        && SmilyParser.getInstance().isOnlyBigSmily(message.content))) {
                    return CommonUtil.MSG_TYPE_RIGHT_IMAGE;
                } else if (CommonUtil.BASE_MSG_TYPE_TEXT.equals(message.type) || (message.content != null && (message.content.contains("#E-j") || message.content.contains("#E-b")))) {
                    // 消息内容包含 小黄豆和大表情
                    if (!isSkuUrl) {
                        return CommonUtil.MSG_TYPE_RIGHT_TEXT;
                    } else {
                        return CommonUtil.MSG_TYPE_RIGHT_LINK;
                    }
                } else if (CommonUtil.BASE_MSG_TYPE_VOICE.equals(message.type)) {
                    // 自己的语音消息
                    return CommonUtil.MSG_TYPE_RIGHT_VOICE;
                } else if (CommonUtil.BASE_MSG_TYPE_FILE.equals(message.type)) {
                    // 自己的文件消息
                    return CommonUtil.MSG_TYPE_RIGHT_FILE;
                } else if (CommonUtil.BASE_MSG_TYPE_VIDEO.equals(message.type)) {
                    return CommonUtil.MSG_TYPE_RIGHT_VIDEO;
                } else if (CommonUtil.BASE_MSG_TYPE_TEMPLATE.equals(message.type)) {
                    /*卡片消息*/
                    return CommonUtil.MSG_TYPE_TEMPLATE2;
                } else if (CommonUtil.BASE_MSG_TYPE_LINK.equals(message.type)) {
                    // 自己的超级链接消息
                    return CommonUtil.MSG_TYPE_RIGHT_LINK;
                } else {
                    // 不可识别的消息
                    return CommonUtil.MSG_TYPE_NOT_SUPPORT;
                }
            } else {
                if (TextUtils.isEmpty(message.type)) {
                    return CommonUtil.MSG_TYPE_LEFT_TEXT;
                }
                if (CommonUtil.BASE_MSG_TYPE_TEMPLATE.equalsIgnoreCase(message.type)) {
                    return CommonUtil.MSG_TYPE_TEMPLATE2;
                }
                // 小黄豆 和 大表情 都用大表情显示
                if (CommonUtil.isImageMsg(message) || ((!TextUtils.isEmpty(message.content)) && message.content != null
                        && SmilyParser.getInstance().isOnlyBigSmily(message.content))) {
                    return CommonUtil.MSG_TYPE_LEFT_IMAGE;
                } else if (CommonUtil.BASE_MSG_TYPE_TEXT.equals(message.type) || (message.content != null && (message.content.contains("#E-j") || message.content.contains("#E-b")))) {
                    // 文本消息 或者消息内容包含小黄豆和大表情
                    if (!isSkuUrl) {
                        return CommonUtil.MSG_TYPE_LEFT_TEXT;
                    } else {
                        // 是商品url
                        return CommonUtil.MSG_TYPE_LEFT_LINK;
                    }
                } else if (CommonUtil.BASE_MSG_TYPE_VOICE.equals(message.type)) {
                    // 对方的语音消息
                    return CommonUtil.MSG_TYPE_LEFT_VOICE;
                } else if (CommonUtil.BASE_MSG_TYPE_FILE.equals(message.type)) {
                    // 对方的文件消息
                    return CommonUtil.MSG_TYPE_LEFT_FILE;
                } else if (CommonUtil.BASE_MSG_TYPE_VIDEO.equals(message.type)) {
                    // 视频消息
                    return CommonUtil.MSG_TYPE_LEFT_VIDEO;
                } else if (CommonUtil.BASE_MSG_TYPE_LINK.equals(message.type)) {
                    // 对方的超级链接消息
                    return CommonUtil.MSG_TYPE_LEFT_LINK;
                } else {
                    // 不可识别的消息
                        return CommonUtil.MSG_TYPE_NOT_SUPPORT;

                }
            }
        } else {
            // The side flag alone chooses between the two not-supported types.
            if (!isRight) {
                // 来自对方的不可识别消息
                return CommonUtil.MSG_TYPE_LEFT_NOT_SUPPORT;
            } else {
                return CommonUtil.MSG_TYPE_NOT_SUPPORT;
            }
        }
    }


    /**
     * 判断消息是否有效，有些无效的消息不需要展示
     *
     * @param myKey   当前客服的key
     * @param message 自定义的消息对象
     * @return true：有效，false：无效
     */
    public static boolean isValidMsg(final String myKey, TbChatMessages message) {

        // A message with no sender is never shown.
        if (TextUtils.isEmpty(message.from2)) {
            return false;
        }
        // A text message with null content is deleted from the database for this waiter key and
        // rejected. Other types get "" instead, so later formatting can read content without null
        // checks.
        if (null == message.content) {
            if (BASE_MSG_TYPE_TEXT.equals(message.type)) {
                // 保证文字消息不为空
                ChatDbHelper.deleteChatMessages(myKey, message.msgid);
                return false;
            } else {
                message.content = "";
            }
        }
        return true;
    }

    /** 文件消息显示内容 */
    public static String formatFileMsg(final TbChatMessages message) {
        {
            // Returns a fixed placeholder string. The message is not read.
            return String.format("[文件]");
        }
    }

    /* 语音消息显示内容 */
    public static String formatVoiceMsgContent(final TbChatMessages message) {
        {
            // Returns a fixed placeholder string. The message is not read.
            return String.format("[语音]");
        }
    }

    /* 图片消息显示内容 */
    public static String formatImageMsgContent(final TbChatMessages message) {
        // The dd_language resource chooses which sticker description to use. Without a sticker, or
        // for a language not listed, the generic picture text from resources is returned.
        final String lang = AppConfig.getInst().mAppContext.getString(R.string.dd_language);
        String desc = AppConfig.getInst().mAppContext.getString(R.string.ChatMessageSendUtils_picture);
        // Only image messages carrying a sticker get a language-specific description from the
        // sticker's desc object.
        if (null == message.sticker) {
            return desc;
        }
        switch (lang) {
            case "zh_CN": {
                desc = message.sticker.getDesc().getZh_CN();
                break;
            }
            case "th_TH": {
                desc = message.sticker.getDesc().getTh_TH();
                break;
            }
            case "en_US": {
                desc = message.sticker.getDesc().getEn_US();
                break;
            }
            case "id_ID": {
                desc = message.sticker.getDesc().getId_ID();
                break;
            }
            default: {
                break;
            }
        }
        return desc;
    }

    /* 名片消息显示内容 */
    public static String formatBussinesCardMsgContent(final TbChatMessages message) {
        {
            // Returns a fixed placeholder string. The message is not read.
            return String.format("[名片]");
        }
    }

    /** 用来格式化好友列表里面的最近一条消息 */
    public static String formatRawMsgContent(Context context, final TbChatMessages message) {
        // Forwards to formatRawMsgContent2, so the chat list and the chat page use the same
        // preview rules.
        return formatRawMsgContent2(context, message);
    }

    /**
     * Voice and image messages get placeholder text. Every other type goes through
     * SmilyParser.isIncludeSmiley, whose returned string becomes the preview.
     */
    public static String formatRawRecentMsg(final TbChatMessages message) {
        String content = message.content;
        if (CommonUtil.BASE_MSG_TYPE_VOICE.equals(message.type)) {
            content = CommonUtil.formatVoiceMsgContent(message);
        } else if (CommonUtil.isImageMsg(message)) {
            content = CommonUtil.formatImageMsgContent(message);
        } else {
            content = SmilyParser.getInstance().isIncludeSmiley(message.content);
        }
        return content;
    }

    /** 用来格式化聊天内容页面的最近一条消息 */
    public static String formatRawMsgContent2(Context context, final TbChatMessages message) {
        // Checks run in this order: voice, image, any link in the content, video, template. A
        // video or template whose content holds a link therefore shows the link text. Anything
        // else keeps its raw content.
        String content = message.content;
        if (CommonUtil.BASE_MSG_TYPE_VOICE.equals(message.type)) {
            content = CommonUtil.formatVoiceMsgContent(message);
        } else if (CommonUtil.isImageMsg(message)) {
            content = CommonUtil.formatImageMsgContent(message);
        } else if (StringUtils.isHasLink(context, content)) {
            content = "[链接]";
        } else if (CommonUtil.BASE_MSG_TYPE_VIDEO.equals(message.type)) {
            content = "[视频]";
        } else if (BASE_MSG_TYPE_TEMPLATE.equals(message.type)) {
            content = formatTemplateMsgContent(context, message);
        }
        return content;
    }


    /**
     * Gives the preview text for template cards. A missing context or resources gives a fixed
     * literal, and a null message gives the generic template text.
     */
    private static String formatTemplateMsgContent(Context context, final TbChatMessages message) {
        if (context == null || context.getResources() == null) {
            return "[卡片消息]";
        }
        String info = context.getResources().getString(R.string.dd_last_text_template2);
        if (message == null) {
            return info;
        }
        // Copies the template's nativeId onto the message as a side effect, so the red packet
        // check, and later readers of nativeId, see the parsed value.
        if (message.template != null) {
            message.nativeId = message.template.getNativeId();
        }
        if (TextUtils.equals(message.nativeId, "red_packet")) {
            info = context.getResources().getString(R.string.dd_last_text_red_packet);
        }
        return info;
    }

    /* 格式化自己要发送的消息 */
    public static String formatRawMsgContentForMsg(Context context, final TbChatMessages message) {
        // Only voice and image are replaced by placeholders. All other types return their content
        // unchanged.
        String content = message.content;
        if (CommonUtil.BASE_MSG_TYPE_VOICE.equals(message.type)) {
            content = CommonUtil.formatVoiceMsgContent(message);
        } else if (CommonUtil.isImageMsg(message)) {
            content = CommonUtil.formatImageMsgContent(message);
        }
        return content;
    }

    // 按json格式构建消息内容，内容放在字段D中
    public static String formtChatMsgContentToJSONString(String content) {
        // Wraps content as {"D": content}. getContentFromJSONString reads "D" first, so these two
        // methods are used together.
        JSONObject object = new JSONObject();
        try {
            object.put("D", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    // 工作台构建Json
    public static String formtWorkMateChatMsgContentToJSONString(String content) {
        // Uses lower-case "d". getContentFromJSONString reads it only when no "D" key is present,
        // and may rewrite it as transfer text.
        JSONObject object = new JSONObject();
        try {
            object.put("d", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns null for empty input. Otherwise it returns the "D" value, or else the "d" value, or
     * the input itself when it is not JSON, and then HTML character replacement runs on the
     * result.
     */
    public static String getContentFromJSONString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            try {
                JSONObject object = new JSONObject(content);
                if (CommonUtil.isJsonValid(object, "D")) {
                    content = object.getString("D");
                } else if (CommonUtil.isJsonValid(object, "d")) {
                    String text = object.getString("d");
                    // A "d" text starting with #A is replaced by transfer text built from the
                    // "pin" field.
                    if (!TextUtils.isEmpty(text) && text.startsWith("#A")) {
                        text = "用户" + object.getString("pin") + "已成功转接";
                    }
                    // When an "fN" key exists, the result is the transfer-with-reason format
                    // filled with the "f", "pin" and "r" values, in that order. If any of these is
                    // missing, the JSONException leaves content as the original raw string.
                    if (CommonUtil.isJsonValid(object, "fN")) {
                        String f = object.getString("f");
                        String pin = object.getString("pin");
                        String reason = object.getString("r");
                        content = String.format(StringUtils.string(R.string.chat_transfer_in_with_reason), f, pin, reason);
                    } else {
                        content = text;
                    }
                }
            } catch (JSONException e) {
            }
        }
        if (!TextUtils.isEmpty(content)) {
            content = StringUtils.replaceHtmlChars(content);
        }
        return content;
    }

    /**
     * Reports whether a key exists by calling get and catching the JSONException thrown for a
     * missing key.
     */
    public static boolean isJsonValid(JSONObject object, String key) {
        boolean value = false;
        try {
            object.get(key);
            value = true;
        } catch (JSONException e) {
            value = false;
        }
        return value;
    }

    // 根据状态获取真实文本
    public static String getStateTextByState(String state) {
        // Maps the status strings "1", "6", "2", "3", "4" and "0" to display text. Empty or
        // unknown values give "".
        if (TextUtils.isEmpty(state)) {
            return "";
        }
        String statestr;
        if (state.equals("1")) {
            statestr = "在线";
        } else if (state.equals("6")) {
            statestr = "离开";
        } else if (state.equals("2")) {
            statestr = "繁忙";
        } else if (state.equals("3")) {
            statestr = "请勿打扰";
        } else if (state.equals("4")) {
            statestr = "隐身";
        } else if (state.equals("0")) {
            statestr = "离线";
        } else {
            statestr = "";
        }
        return statestr;
    }

    /**
     * 判断客服是否在线
     */
    public static boolean IsCustomerOnline(IepCStatus.CStatus status) {
        // Online when any one of the pc, mobile or web statuses is set and is neither "off" nor
        // "hide". All three absent or off gives false.
        if (!TextUtils.isEmpty(status.pcStatus)
                && (!status.pcStatus.equals("off") && !status.pcStatus.equals("hide"))) {
            return true;
        }
        if (!TextUtils.isEmpty(status.mobileStatus)
                && (!status.mobileStatus.equals("off") && !status.mobileStatus.equals("hide"))) {
            return true;
        }
        if (!TextUtils.isEmpty(status.webStatus)
                && (!status.webStatus.equals("off") && !status.webStatus.equals("hide"))) {
            return true;
        }
        return false;
    }

    /**
     * Empty is offline, and so are "4" and "0", which getStateTextByState shows as the hidden and
     * offline texts. Any other non-empty value, unknown ones included, counts as online.
     */
    public static boolean IsCustomerOnline(String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }

        if (status.equals("4") || status.equals("0")) {
            return false;
        }
        return true;
    }

    /** 将对象转换为整型状态 */
    public static int formatCustomerStatus(String status) {
        // Returns 0 for an empty or non-numeric status, which is the same number
        // getStateTextByState(int) shows as offline.
        int ret = 0;
        if (TextUtils.isEmpty(status)) {
            return ret;
        }
        try {
            ret = Integer.valueOf(status);
        } catch (Exception e) {
            ret = 0;
        }
        return ret;
    }

    /**
     * Returns the pin in lower case, with "_" + app added unless the lower-cased pin already
     * contains app. For pin "AB12" and app "waiter" the result is "ab12_waiter". A missing pin or
     * app gives null.
     */
    public static String formatAppPin(String pin, String app) {
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(app)) {
            return null;
        }
        String pinLow = pin.toLowerCase();
        if (pinLow.contains(app)) {
            return pinLow;
        }
        return pinLow + "_" + app;
    }

    /**
     * Puts the group id first: gid "g1" and pin "AB" give "g1_ab". A missing input gives null.
     */
    public static String formatGidPin(String pin, String gid) {
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(gid)) {
            return null;
        }
        String pinLow = pin.toLowerCase();
        return gid + "_" + pinLow;
    }

    /**
     * True only when the recipient pin ends with app. A null message, empty app, missing recipient
     * or empty pin gives false.
     */
    public static boolean isMsgToHasApp(TbChatMessages msg, String app) {
        if (msg == null || TextUtils.isEmpty(app)) {
            return false;
        }
        BaseMessage.Uid to = msg.to;
        if (to == null) {
            return false;
        }
        String pin = to.pin;
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        return pin.endsWith(app);
    }

    /**
     * Removes every "_" + app from the string: "ab12_waiter" with app "waiter" gives "ab12".
     * Returns null for missing input.
     */
    public static String getPinFromAppPin(String app_pin, String app) {
        if (TextUtils.isEmpty(app_pin) || TextUtils.isEmpty(app)) {
            return null;
        }
        String ret = app_pin;
        ret = ret.replace("_" + app, "");
        return ret;
    }

    /** 通过给定的app去分割app_pin */
    public static String getPinFromAppPinAtApp(String app_pin, String app) {
        // Cuts at the last occurrence of app, also dropping the one separator character before it.
        // For "ab_waiter" and "waiter", lastIndexOf is 3, index becomes 2, and the result is "ab".
        // If app is missing (index -2) or at position 0 (index -1), the input is returned
        // unchanged, as it is when either argument is empty.
        if (TextUtils.isEmpty(app_pin) || TextUtils.isEmpty(app)) {
            return app_pin;
        }
        String ret = app_pin;
        int index = ret.lastIndexOf(app);
        index -= 1;
        if (index >= 0) {
            ret = ret.substring(0, index);
        }
        return ret;
    }

    /**
     * 根据本地缩略图计算消息图片的显示大小
     */
    public static void computerImageViewSize(TbChatMessages msg) {
        // Runs only when a local thumbnail path exists. It reads that file's pixel size, scales it
        // with computerDisplaySize, and fills thumbnail_url from url only when no thumbnail URL is
        // set yet.
        if (!TextUtils.isEmpty(msg.ThumbnailPath)) {
            try {
                int[] size = getBtimapWidthAndHeight(msg.ThumbnailPath);
                if (null != size) {
                    System.out.println(String.format("image message->fillImgMsg->加入到界面中时格式化数据.size.width=%d # height=%d", size[0], size[1]));
                    PointF pt = computerDisplaySize(size[0], size[1]);
                    msg.thumbWidth = (int) pt.x;
                    msg.thumbHeight = (int) pt.y;
                    if (!TextUtils.isEmpty(msg.url) && TextUtils.isEmpty(msg.thumbnail_url)) {
                        msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.url, msg.thumbWidth, msg.thumbHeight, msg.app);
                    }
                    System.out.println(String.format("image message->fillImgMsg->加入到界面中时格式化数据.size.thumbnail_width=%d # thumbnail_height=%d", msg.thumbWidth, msg.thumbHeight));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取本地图片的宽高
     */
    public static int[] getBtimapWidthAndHeight(String path) {
        // Returns null when the path is empty or the file does not exist. Otherwise only the
        // bounds are decoded, so no pixel memory is used.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            int[] size = new int[2];
            /**
             * 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
             */
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            size[0] = options.outWidth;
            size[1] = options.outHeight;
            return size;
        }
        return null;
    }

    /**
     * 计算展示的显示图大小
     */
    public static PointF computerDisplaySize(int realWidth, int realHeight) {
        // Sorts the sides so tmpWidth is the longer one. The scale is the smaller of
        // THUMBNAIL_WIDTH over the short side and THUMBNAIL_HEIGHT over the long side.
        PointF pt = new PointF();
        int tmpWidth, tmpHeight;
        if (realWidth > realHeight) {
            tmpWidth = realWidth;
            tmpHeight = realHeight;
        } else {
            tmpWidth = realHeight;
            tmpHeight = realWidth;
        }
        float scale = Math.min((float) AppConfig.THUMBNAIL_WIDTH / (float) tmpHeight, (float) AppConfig.THUMBNAIL_HEIGHT / (float) tmpWidth);
        // The same scale is used on both axes, so the aspect ratio is kept. An 800x400 image uses
        // min(THUMBNAIL_WIDTH / 400, THUMBNAIL_HEIGHT / 800), and the result is truncated to whole
        // pixels.
        pt.x = (int) (realWidth * scale);
        pt.y = (int) (realHeight * scale);
        return pt;
    }

    /**
     * Fills thumbnail data for image and video messages only, changing the message, and returns
     * the same object so calls can be chained.
     */
    public static TbChatMessages formatMessageType(TbChatMessages msg) {
        if (isImageMsg(msg)) {
            formatDownloadThumbnailUrl(msg);
        } else if (BASE_MSG_TYPE_VIDEO.equals(msg.type)) {
            formatVideoThumbnailUrl(msg);
        }
        return msg;
    }

    /**
     * 将系统群消息转换成等同于普通聊天的数据结构
     *
     * @param baseMessage 基础消息类型
     */
    public static TbGroupChatMessage groupSysMsgToTbChatMessages(BaseMessage baseMessage) {
        // Builds one group chat row from a group system packet. Each case casts to the packet
        // class matching its type string, so type and class must agree or the cast throws.
        TbGroupChatMessage chatMessage = new TbGroupChatMessage();

        String from2Pin = null;

        // from2Pin is the receiving account's pin, taken from baseMessage.to in most cases. It
        // becomes to2 and the pin part of myKey. For an unlisted type it stays null, and app_pin,
        // gid and content are not set.
        switch (baseMessage.type) {
            //禁言
            case "group_banned_post":
                from2Pin = baseMessage.to.pin;
                group_ban banMessage = (group_ban) baseMessage;
                chatMessage.app_pin = banMessage.body.gid;
                chatMessage.gid = banMessage.body.gid;
                chatMessage.app = baseMessage.to.app;
                chatMessage.content = getGroupBanContent(banMessage);

                break;
            //群秘书设置
            case "group_admin_set":

                from2Pin = baseMessage.to.pin;

                down_get_group_admin_set adminSet = (down_get_group_admin_set) baseMessage;
                chatMessage.app_pin = adminSet.body.gid;
                chatMessage.app = baseMessage.to.app;
                chatMessage.gid = adminSet.body.gid;

                chatMessage.content = getGroupAdminSetContent(adminSet);
                break;
            //移除群聊
            case "group_member_delete":

                from2Pin = baseMessage.to.pin;

                down_group_member_delete deleteMessage = (down_group_member_delete) baseMessage;
                chatMessage.app_pin = deleteMessage.body.gid;
                chatMessage.app = baseMessage.to.app;
                chatMessage.gid = deleteMessage.body.gid;
                chatMessage.content = getGroupDeleteContent(deleteMessage);

                break;
            //成员退出
            case "group_out":
                from2Pin = baseMessage.to.pin;

                down_group_out groupout = (down_group_out) baseMessage;
                chatMessage.app_pin = groupout.body.gid;
                chatMessage.app = baseMessage.to.app;
                chatMessage.gid = groupout.body.gid;
                chatMessage.content = getGroupOutContent(groupout);
                break;
            //成员加入
            case "group_member_in":

                down_group_member_in groupIn = (down_group_member_in) baseMessage;
                chatMessage.app_pin = groupIn.body.group.gid;
                chatMessage.gid = groupIn.body.group.gid;
                // Member-in packets may come without a recipient. In that case the sender's pin
                // and app take its place.
                if (baseMessage.to != null && !TextUtils.isEmpty(baseMessage.to.pin)) {
                    from2Pin = baseMessage.to.pin;
                    chatMessage.app = baseMessage.to.app;
                } else {
                    from2Pin = baseMessage.from.pin;
                    chatMessage.app = baseMessage.from.app;
                }


                chatMessage.content = getGroupInContent(groupIn);
                break;
            //群邀请
            case "group_invite":
                down_get_group_invite inviteMessage = (down_get_group_invite) baseMessage;
                chatMessage.app_pin = inviteMessage.body.gid;
                chatMessage.gid = inviteMessage.body.gid;
                chatMessage.app = baseMessage.to.app;
                from2Pin = baseMessage.to.pin;

                chatMessage.content = getGroupInviteContent(inviteMessage);
                break;
        }


        // This type is set after the switch, so every row built here has the group system type
        // whatever the packet was.
        chatMessage.type = GROUP_MSG_TYPE_SYS;  //这个需要转换的数据要增加个类型，已免上层控制
        chatMessage.msgid = baseMessage.id;
        chatMessage.lang = AppConfig.getInst().mAppContext.getString(R.string.dd_language);
        chatMessage.timestamp = baseMessage.timestamp;
        chatMessage.datetime = DateUtils.formatMsgTime(baseMessage.datetime);
        // The waiter key is built from the receiving pin and app, so the row is filed under the
        // account that got the packet.
        chatMessage.myKey = LogicUtils.formatWaiterKey(from2Pin, baseMessage.to != null ? baseMessage.to.app : chatMessage.app);
        chatMessage.from = baseMessage.from;
        // Reads baseMessage.from.pin, so every packet handled here must have a sender.
        chatMessage.from2 = baseMessage.from.pin;
        //这个以便设置已读状态时将未读变为已读
        chatMessage.to = baseMessage.to;
        chatMessage.to2 = from2Pin;

        //设置已读
        MessageUtil.setMessageReadState(chatMessage);
        return chatMessage;
    }

    /**
     * 根据用户的PIN 查找用户的角色
     *
     * @return role
     */
    private static String getGroupRoleByPin(String pin, String userPin, String gid) {
        // Looks up the group member role in local storage. It returns "2" when the member or its
        // role is not found. The delete and ban texts below only produce output for "0" and "1".
        String role = "2";
        TbGroupUserInfo groupUserInfo = GroupUserService.queryGroupUser(userPin, gid, pin);

        if (groupUserInfo != null && !TextUtils.isEmpty(groupUserInfo.role)) {
            role = groupUserInfo.role;
        }
        return role;
    }

    private static String getGroupInviteContent(down_get_group_invite inviteMessage) {

        // More than three invitees chooses the plural resource. getMembersPin lists at most the
        // first three pins either way.
        if (inviteMessage.body.invitees.size() > 3) {
            return DDApp.getApplication().getString(R.string.dd_title_group_you_invite_somebodies_to_join_the_group_chat, getMembersPin(inviteMessage.body.invitees));
        } else {
            return DDApp.getApplication().getString(R.string.dd_title_group_you_invite_someone_to_join_the_group_chat, getMembersPin(inviteMessage.body.invitees));
        }
    }

    /**
     * Joins up to the first three pins with commas: [a, b, c, d] gives "a,b,c". Returns null for a
     * null or empty list.
     */
    private static String getMembersPin(List<member> inviteMessage) {
        if (inviteMessage == null || inviteMessage.size() == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        if (inviteMessage.size() > 3) {
            for (int i = 0; i < 3; i++) {

                sb.append(inviteMessage.get(i).pin);
                sb.append(",");
            }
        } else {
            for (member member : inviteMessage) {
                sb.append(member.pin);
                sb.append(",");
            }
        }

        // Removes the last comma. This is safe because the list is known to be non-empty here.
        String pins = sb.substring(0, sb.lastIndexOf(","));
        return pins;
    }

    private static String getGroupInContent(down_group_member_in groupIn) {

        // A single invitee who is also the sender gives the joined-by-themselves text. Otherwise
        // the inviter's pin is shown, with the plural resource when there are more than three
        // invitees.
        if (groupIn.body.invitees.size() == 1 && TextUtils.equals(groupIn.from.pin, groupIn.body.invitees.get(0).pin)) {
            return DDApp.getApplication().getString(R.string.dd_title_group_someone_join_the_group_chat, groupIn.body.invitees.get(0).pin);
        } else if (groupIn.body.invitees.size() > 3) {
            return DDApp.getApplication().getString(R.string.dd_title_group_somebody_invite_somebodies_to_join_the_group_chat, groupIn.from.pin, getMembersPin(groupIn.body.invitees));
        } else {
            return DDApp.getApplication().getString(R.string.dd_title_group_somebody_invite_someone_to_join_the_group_chat, groupIn.from.pin, getMembersPin(groupIn.body.invitees));
        }
    }


    private static String getGroupOutContent(down_group_out groupout) {
        // Gives text only when someone else left. When sender and recipient are the same pin the
        // result is null, so the row has no content.
        if (!TextUtils.equals(groupout.from.pin, groupout.to.pin)) {
            return DDApp.getApplication().getString(R.string.dd_title_group_someone_exit_the_group_chat, groupout.from.pin);
        }

        return null;
    }

    private static String getGroupAdminSetContent(down_get_group_admin_set adminSet) {

        // SET_OWNER always names the new owner. For ADD_ADMIN and DELETE_ADMIN, the "you" texts
        // are used when the sender is the receiving account. Any other action gives null.
        switch (adminSet.body.action) {
            case "SET_OWNER":
                return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_set_as_owner, adminSet.body.uid.pin);
            case "ADD_ADMIN":

                if (TextUtils.equals(adminSet.from.pin, adminSet.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_set_someone_as_administrator, adminSet.body.uid.pin);
                } else {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_set_as_administrator, adminSet.body.uid.pin);
                }
            case "DELETE_ADMIN":

                if (TextUtils.equals(adminSet.from.pin, adminSet.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_canceled_someone_as_administrator, adminSet.body.uid.pin);
                } else {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_canceled_administrator, adminSet.body.uid.pin);
                }

        }

        return null;
    }

    private static String getGroupDeleteContent(down_group_member_delete deleteMessage) {
        // Only the first removed member is looked at. An empty list gives null content.
        List<member> mebmers = deleteMessage.body.mebmers;
        String role;
        if (mebmers.size() == 0) {
            return null;
        }
        // When the receiving account itself was removed, the text names the remover's role: "0"
        // uses the owner label, "1" the administrator label, and any other role gives null.
        if (TextUtils.equals(mebmers.get(0).pin, deleteMessage.to.pin)) {//secretary or owner delete me

            role = getGroupRoleByPin(deleteMessage.from.pin, deleteMessage.to.pin, deleteMessage.body.gid);

            if (TextUtils.equals(role, "0")) {
                return DDApp.getApplication().getString(R.string.dd_title_group_you_have_been_removed_out_of_group_chat, DDApp.getApplication().getString(R.string.dd_title_group_owner));
            } else if (TextUtils.equals(role, "1")) {
                return DDApp.getApplication().getString(R.string.dd_title_group_you_have_been_removed_out_of_group_chat, DDApp.getApplication().getString(R.string.dd_title_group_administrator));
            }

        } else {
            // When the receiving account removed someone, the "you" text with that member's pin is
            // used. When a third party did it, the text uses that party's stored role, as above.
            if (TextUtils.equals(deleteMessage.from.pin, deleteMessage.to.pin)) {//delete others

                return DDApp.getApplication().getString(R.string.dd_title_group_you_have_removed_someone_out_of_group_chat, mebmers.get(0).pin);

            } else { //secretary or owner delete others
                role = getGroupRoleByPin(deleteMessage.from.pin, deleteMessage.to.pin, deleteMessage.body.gid);
                if (TextUtils.equals(role, "0")) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_removed_out_of_group_chat, DDApp.getApplication().getString(R.string.dd_title_group_owner), mebmers.get(0).pin);
                } else if (TextUtils.equals(role, "1")) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_been_removed_out_of_group_chat, DDApp.getApplication().getString(R.string.dd_title_group_administrator), mebmers.get(0).pin);
                }
            }
        }

        return null;
    }

    private static String getGroupBanContent(group_ban banMessage) {

        if (banMessage == null) {
            return null;
        }

        String role;
        // Operations 1 and 3 cover all members and name the actor's role when someone else did it.
        // Operations 2 and 4 name one member and produce text only when the receiving account is
        // the actor. Other cases and unmatched roles give null.
        switch (banMessage.body.operation) {
            case 1:
                if (TextUtils.equals(banMessage.from.pin, banMessage.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_set_all_silence);
                } else {
                    role = getGroupRoleByPin(banMessage.from.pin, banMessage.to.pin, banMessage.body.gid);
                    if (TextUtils.equals(role, "0")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_set_all_silence, DDApp.getApplication().getString(R.string.dd_title_group_owner));
                    } else if (TextUtils.equals(role, "1")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_set_all_silence, DDApp.getApplication().getString(R.string.dd_title_group_administrator));
                    }
                }

                break;
            case 2:
                if (TextUtils.equals(banMessage.from.pin, banMessage.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_set_someone_silence, banMessage.body.mebmers.get(0).pin);
                }
                break;
            case 3:
                if (TextUtils.equals(banMessage.from.pin, banMessage.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_canceled_all_silence);
                } else {
                    role = getGroupRoleByPin(banMessage.from.pin, banMessage.to.pin, banMessage.body.gid);
                    if (TextUtils.equals(role, "0")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_canceled_all_silence, DDApp.getApplication().getString(R.string.dd_title_group_owner));
                    } else if (TextUtils.equals(role, "1")) {
                        return DDApp.getApplication().getString(R.string.dd_title_group_someone_has_canceled_all_silence, DDApp.getApplication().getString(R.string.dd_title_group_administrator));
                    }
                }

                break;
            case 4:
                if (TextUtils.equals(banMessage.from.pin, banMessage.to.pin)) {
                    return DDApp.getApplication().getString(R.string.dd_title_group_you_have_canceled_someone_silence, banMessage.body.mebmers.get(0).pin);
                }
                break;
        }

        return null;
    }

    // 格式化图片消息的缩略图地址
    public static void formatDownloadThumbnailUrl(TbChatMessages msg) {
        LogUtils.i(TAG, "image message->fillImgMsg.entity=" + msg.toString());
        LogUtils.i(TAG, "image message->fillImgMsg.raw-url=" + msg.url);
        if (TextUtils.isEmpty(msg.url)) {
            LogUtils.e(TAG, msg.msgid + " empty message.url");
        }
        if (TextUtils.isEmpty(msg.content)) {
            LogUtils.e(TAG, msg.msgid + " empty message.content");
        }
        // When url is missing, it is taken from the HTML content, so image rows stored with only
        // markup can still load.
        if (TextUtils.isEmpty(msg.url) && (!TextUtils.isEmpty(msg.content))) {
            msg.url = StringUtils.getUrlFromHtml(AppConfig.getInst().mAppContext, msg.content);
            LogUtils.i(TAG, "image message->fillImgMsg.prase.url=" + msg.url);
        }
        if (!TextUtils.isEmpty(msg.url) && TextUtils.isEmpty(msg.thumbnail_url)) {
            // The cast applies before the multiply, so the default is whole density rounded times
            // 100. Density 2.75 gives (int) 3.25 = 3, so 300. Density 1.5 gives 200.
            msg.thumbWidth = msg.thumbHeight = (int) (AppConfig.getInst().getDensity() + 0.5) * 100;
            int outWidth = 0;
            int outHeight = 0;
            // A missing or non-numeric width or height keeps the density default. Integer.parseInt
            // throws NumberFormatException for null as well.
            try {
                outWidth = Integer.parseInt(msg.width);
                outHeight = Integer.parseInt(msg.height);
            } catch (NumberFormatException e) {
            }
            if (outWidth > 0 && outHeight > 0) {
                PointF pt = computerDisplaySize(outWidth, outHeight);
                msg.thumbWidth = (int) pt.x;
                msg.thumbHeight = (int) pt.y;
            }
            // The thumbnail URL is built only once, when none exists yet, through the
            // flavor-specific URL splitter.
            msg.thumbnail_url = FlavorsManager.getInstance().splitThumbnailUrl(msg.url, msg.thumbWidth, msg.thumbHeight, msg.app);
        }

    }

    // 格式化视频消息的缩略图地址
    public static void formatVideoThumbnailUrl(TbChatMessages msg) {
        // Same sizing as the image path, but the thumbnail URL is built from msg.thumbnail with
        // GenerateThumbnailUrl instead of the flavor manager.
        if (!TextUtils.isEmpty(msg.thumbnail) && TextUtils.isEmpty(msg.thumbnail_url)) {
            msg.thumbWidth = msg.thumbHeight = (int) (AppConfig.getInst().getDensity() + 0.5) * 100;
            int outWidth = 0;
            int outHeight = 0;
            try {
                outWidth = Integer.parseInt(msg.width);
                outHeight = Integer.parseInt(msg.height);
            } catch (NumberFormatException e) {
            }
            if (outWidth > 0 && outHeight > 0) {
                PointF pt = computerDisplaySize(outWidth, outHeight);
                msg.thumbWidth = (int) pt.x;
                msg.thumbHeight = (int) pt.y;
            }
            msg.thumbnail_url = GenerateThumbnailUrl.splitUrl(msg.thumbnail, msg.thumbWidth, msg.thumbHeight, msg.app);
        }

    }

    // 检查并初始化消息展示需要的数据
    public static boolean checkAndFormatMsg(String appKey, final TbChatMessages msg) {
        // Returns false only for a null message. A message that isValidMsg rejects still returns
        // true, but its display fields are not prepared.
        if (msg != null) {
            if (isValidMsg(appKey, msg)) {
                // 按消息类型计算图片尺寸或解析表情
                switch (msg.msg_type) {
                    case CommonUtil.MSG_TYPE_RIGHT_IMAGE:
                    case CommonUtil.MSG_TYPE_LEFT_IMAGE:
                    case CommonUtil.MSG_TYPE_RIGHT_VIDEO:
                    case CommonUtil.MSG_TYPE_LEFT_VIDEO:
                        computerImageViewSize(msg);
                        break;
                    case CommonUtil.MSG_TYPE_RIGHT_TEXT:
                    case CommonUtil.MSG_TYPE_LEFT_TEXT:

                        CharSequence smileyedCs = StringUtils.parseSmily(msg.content);
                        // Falls back to the raw content when parsing returns null, so smileyMsg is
                        // always set for text rows.
                        if (smileyedCs != null) {
                            msg.smileyMsg = smileyedCs;
                        } else {
                            msg.smileyMsg = msg.content;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /*查询并刷新用户信息*/
    private static void refreshUserInfo(final String pin, Info userInfo) {
        // Sends one get_card request for the given user's app and pin, under the waiter key passed
        // as pin. Nothing is sent without user info.
        if (userInfo == null) {
            return;
        }
        // 请求user info
        ArrayList<get_card.Body> giveCards = new ArrayList<get_card.Body>();
        get_card.Body body = new get_card.Body();
        body.app = userInfo.app;
        body.pin = userInfo.pin;
        giveCards.add(body);
        ServiceManager.getInstance().sendGetCard(pin, giveCards);
    }

    // 生成或者覆盖用户信息
    public static void formatChatUserInfo(final String myKey, TbChatMessages msg) {
        // Calls the three-argument version without a cache, so each customer lookup goes to the
        // waiter's user cache.
        formatChatUserInfo(myKey, msg, null);
    }

    /**
     * 生成或者覆盖用户信息
     *
     * @param myKey 自己的key
     * @param msg   消息
     * @param cache 用于缓存app_pin和Info之间的映射关系
     */
    public static void formatChatUserInfo(final String myKey, TbChatMessages msg, HashMap<String, Info> cache) {

        try {
            LogUtils.d(TAG, "执行formatChatUserInfo，myKey:" + myKey);

            if (msg == null) {
                return;
            }
            String myPin = LogicUtils.getWaiterPinFromKey(myKey);
            LogicUtils.getWaiterAppIdFromKey(myKey);
            // Uses the stored from2, or else the sender pin, and writes it back so later code can
            // read from2 directly.
            String from2 = pickMsgFrom2(msg);
            if (TextUtils.isEmpty(from2)) {
                LogUtils.e(TAG, "ERROR: 执行formatChatUserInfo，myKey:" + myKey + ",from2 :" + from2);
                return;
            }
            msg.from2 = from2;

            //1.消息发送方是自己（本客服），展示自己的头像
            if (LogicUtils.comparePins(msg.from2, myPin)) {
                fillSelfUserInfo(myKey, msg);
                LogUtils.d(TAG, "return because message send by himself, myPin:" + myPin);
                return;
            }

            if (TextUtils.equals(msg.from2, ConfigCenter.getServer())) {
                fillSelfUserInfo(myKey, msg);
                return;
            }

            // The customer pin is app_pin with the "_" + app suffix removed. A match means the
            // customer sent the message.
            String app_pin = getPinFromAppPin(msg.app_pin, msg.app);
            //2.消息发送方是对方（顾客），展示顾客信息（如果有）
            if (LogicUtils.comparePins(msg.from2, app_pin)) {
                fillCustomerUserInfo(myKey, msg, cache);
                return;
            }

            //3.消息发送方是对方（其他员工），展示对方信息
            fillOtherWaiterUserInfo(msg);

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

    }

    /**
     * Returns "" when both from2 and the sender are missing, which formatChatUserInfo treats as an
     * error.
     */
    private static String pickMsgFrom2(TbChatMessages msg) {
        if (!TextUtils.isEmpty(msg.from2)) {
            return msg.from2;
        } else if (msg.from != null) {
            return msg.from.pin;
        } else {
            return "";
        }
    }

    private static void fillSelfUserInfo(final String myKey, TbChatMessages msg) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            return;
        }
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Without account info, a minimal Info is built from the key's pin and app, with app_pin
        // made by formatAppPin.
        if (waiter.getAccountInfo() == null) {
            Info info = new Info();
            info.app = myApp;
            info.pin = myPin;
            info.app_pin = formatAppPin(info.pin, info.app);

            msg.userInfo = info;
        } else {
            msg.userInfo = waiter.getAccountInfo().fillInfoByAccount(myPin, myApp);
        }
    }

    /**
     * Uses the message's own myKey, not the caller's key. A missing waiter leaves userInfo unset.
     */
    private static void fillOtherWaiterUserInfo(TbChatMessages msg) {
        String myKey = msg.myKey;
        String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            return;
        }

        String app_pin = formatAppPin(msg.from2, myApp);
        UserEntity entity = waiter.getCacheUser(app_pin);
        // A cache miss creates a placeholder entity, stores it in the waiter cache and requests
        // the card. Later messages from the same pin hit the cache, so the request goes out once
        // per app_pin.
        if (entity != null) {
            msg.userInfo = entity.fillChatUserInfo(entity);
        } else {

            Info info = new Info();
            info.app = myApp;
            info.pin = msg.from2;
            info.app_pin = app_pin;
            msg.userInfo = info;

            entity = new UserEntity(myKey);
            entity.setAppPin(info.app_pin)
                    .setAppType(info.app)
                    .setUserPin(info.pin);
            waiter.putUser(app_pin, entity);
            CommonUtil.refreshUserInfo(myKey, msg.userInfo);
        }

    }

    private static void fillCustomerUserInfo(final String myKey, TbChatMessages msg, HashMap<String, Info> cache) {
        // 优先从传入的映射缓存中查找
        if (cache != null && cache.containsKey(msg.app_pin)) {
            msg.userInfo = cache.get(msg.app_pin).clone();
        } else {
            Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
            if (waiter == null) {
                LogUtils.d(TAG, "waiter is null!");
                return;
            }
            UserEntity entity = waiter.getCacheUser(msg.app_pin);
            // No card request is sent for customers. A cache miss only stores a placeholder built
            // from the message.
            if (entity != null) {
                msg.userInfo = entity.fillChatUserInfo(entity);
            } else {
                Info info = new Info();
                info.app_pin = msg.app_pin;
                info.app = msg.app;
                info.pin = msg.from2;
                msg.userInfo = info;

                entity = new UserEntity(myKey);
                entity.setAppPin(info.app_pin)
                        .setAppType(info.app)
                        .setUserPin(info.pin);
                waiter.putUser(info.app_pin, entity);
            }
            // The result is stored so later messages with the same app_pin in this batch skip the
            // waiter lookup.
            if (cache != null) {
                cache.put(msg.app_pin, msg.userInfo);
            }
        }
    }

    /**
     * 根据code取出对应资源中的提示字符串，没有对应资源时返回code本身
     */
    public static String getMessageAtCode(int code) {
        // Only codes 1 and 3 have resource strings. Any other code, or an empty resource, returns
        // the number as text, for example "5".
        String msg = "";

        switch (code) {
            case 1: {
                // 业务成功
                msg = DDApp.getApplication().getResources().getString(R.string.suceess);
                break;
            }
            case 3: {
                // aid无效
                msg = DDApp.getApplication().getResources().getString(R.string.aid_invalidate);
                break;
            }
            default: {
                break;
            }
        }
        if (TextUtils.isEmpty(msg)) {
            return String.valueOf(code);
        }
        return msg;
    }

    /**
     * 获取要提示的消息(from TBaseProtocol 对象)，根据网络结果和code取出对应资源中的字符串
     */
    public static String getHintMessageFromTBaseProtocol(TBaseProtocol baseProtocol) {
        String msg = "";
        // A null protocol or a response code of 0 means the request never completed and gives the
        // network-failure text.
        if (baseProtocol == null || baseProtocol.responseCode == 0) {
            msg = StringUtils.string(R.string.net_failed);
        } else if (baseProtocol.netResponseSuccess()) {
            // A successful HTTP result is split by the business result: success text, or text for
            // the business code from getMessageAtCode.
            if (baseProtocol.responseSuccess()) {
                msg = StringUtils.string(R.string.suceess);
            } else {
                msg = getMessageAtCode(baseProtocol.code);
            }
        } else {
            // A failed HTTP status is shown through the HTTP error format with the response code.
            msg = StringUtils.stringWithFormat(R.string.fmt_http_error_code, new Object[]{baseProtocol.responseCode});
        }
        // Catches an empty result from any branch, so the caller always gets some text.
        if (TextUtils.isEmpty(msg)) {
            msg = StringUtils.string(R.string.net_failed);
        }
        return msg;
    }

    /**
     * 整型状态值转英文状态字符
     *
     * @param state 整型状态
     * @return chat=在线；away=离开；dnd=请勿打扰；off=离线
     */
    public static String getEnStatus(int state) {
        // Anything other than 1, 3 or 6, including 0, 2 and 4, gives "off".
        String fixState = "off";
        switch (state) {
            case 1:
                fixState = "chat";
                break;
            case 3:
                fixState = "dnd";
                break;
            case 6:
                fixState = "away";
                break;
            default:
                break;
        }
        return fixState;
    }

    // 根据状态获取真实文本
    public static String getStateTextByState(int state) {
        // Integer version of getStateTextByState(String) with the same mapping. Unknown values
        // give "".
        String text = "";
        switch (state) {
            case 1:
                text = "在线";
                break;
            case 3:
                text = "请勿打扰";
                break;
            case 6:
                text = "离开";
                break;
            case 2:
                text = "繁忙";
                break;
            case 4:
                text = "隐身";
                break;
            case 0:
                text = "离线";
                break;
            default:
                break;
        }
        return text;
    }

    /* 语音聊天消息的layoutwidth */
    public static float getVoiceLayoutWith(float width, float factor, float duraion) {
        // Scales 80% of the width by factor over duration. Width 100, factor 2 and duration 4 give
        // 100 * 0.8 * 2 / 4 = 40. A duration of 0 gives an infinite float.
        final float voiceLayoutWith = width * 0.8f * factor / duraion;
        return voiceLayoutWith;
    }

    public static String getWorkMateStatus(int state) {
        // Starts from the offline text, so any value other than 1, 3 or 6 is shown as offline.
        String text = "离线";
        switch (state) {
            case 1:
                text = "在线";
                break;
            case 3:
                text = "挂起";
                break;
            case 6:
                text = "离开";
                break;
            default:
                break;
        }
        return text;
    }

    public static boolean isShowGoodsInfo(long ItemId) {
        // Single-id version of the goods check: the values 0, 100 and 1000000000 hide goods info.
        // There is no order check here.
        if ((0 == ItemId) || (100 == ItemId) || (1000000000 == ItemId)) {
            return false;
        }
        return true;
    }

    public static boolean isShowOrderInfo(long orderId) {
        // Any positive order id shows order info. Zero and negative ids do not.
        if (orderId > 0)
            return true;
        return false;
    }

    public static boolean isTipsMsg(int type) {
        // Values 0, 1 and 1000 are not tips. Every other value, negatives included, counts as a
        // tip.
        if (type == 0 || type == 1 || type == 1000) {
            return false;
        }
        return true;
    }

}
