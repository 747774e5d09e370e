/*
 * Carries one search hit, either a contact or a group of chat messages that matched for one
 * contact, and supplies the text shown for it. Contact fields come from a user entity or a
 * workmate entity through chainable fill methods. getConvertedList expands the stored msgList into
 * one result per message, each one copying this contact's fields and then overriding its pin, app
 * and message fields from that message. getMatchedValue picks which field, and which label,
 * explain why the contact matched the search key.
 */
package jd.dd.waiter.v2.data.pojo;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;

public class SearchResultPojo extends BasePojo {
	/** 消息Id */
	private String msgId;
	/** 消息内容 */
	private String msgContent;
	/** 消息日期 */
	private String datetime;
	/** 消息合并的相关联消息 */
	private List<TbChatMessages> msgList;
	/** 消息自己 */
	private TbChatMessages lastMsg;
	/** 消息数量 */
	private int msgCount;

	/** 用户APP */
	private String contactsApp;
	/** 用户名 */
	private String nickname;
	/** 对方PIN */
	private String contactsPin;
	/** 头像 */
	private String avatar;
	/** 备注 */
	private String note;
	/** 用户DD帐号 */
	private String ddAccount;

	/**
	 * Used only by getNameByAppType; getConvertedList does not copy it into the results it
	 * creates.
	 */
	private String myKey;

	/**
	 * A null entity returns this unchanged so chained calls keep working; both fill methods copy
	 * the same six contact fields.
	 */
	public SearchResultPojo fillByUserEntity(final UserEntity contacts) {
		if (contacts == null) {
			return this;
		}
		setAvatar(contacts.getAvatar());
		setNickname(contacts.getNickname());
		setNote(contacts.getNote());
		setContactsApp(contacts.getAppType());
		setContactsPin(contacts.getUserPin());
		setDdAccount(contacts.getDdAccount());
		return this;
	}

	public SearchResultPojo fillByWorkmates(final GroupUserRelatedEntity contacts) {

		if (contacts == null) {
			return this;
		}

		setAvatar(contacts.getAvatar());
		setNickname(contacts.getNickname());
		setNote(contacts.getNote());
		setContactsApp(contacts.getAppType());
		setContactsPin(contacts.getUserPin());
		setDdAccount(contacts.getDdAccount());
		return this;
	}

	/**
	 * Returns null, not an empty list, when msgList is null or empty. Example: three stored
	 * messages give three new results that share this avatar, nickname and note, each with its own
	 * content, msgId and lastMsg.
	 */
	public List<SearchResultPojo> getConvertedList() {
		List<SearchResultPojo> list = null;
		List<TbChatMessages> msgList = getMsgList();
		if (msgList != null && msgList.size() > 0) {
			list = new ArrayList<>();
			for (TbChatMessages msg : msgList) {
				SearchResultPojo info = new SearchResultPojo();
				fillUserInfoBySelf(info);
				fillByChatMsg(info, msg);
				info.setMsgCount(1);
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * 用自身的用户信息填充
	 */
	private void fillUserInfoBySelf(SearchResultPojo info) {
		info.setAvatar(getAvatar());
		info.setNickname(getNickname());
		info.setNote(getNote());
		info.setContactsApp(getContactsApp());
		info.setContactsPin(getContactsPin());
		info.setDdAccount(getDdAccount());
	}

	/**
	 * 根据聊天消息 设置用户信息
	 */
	private void fillByChatMsg(SearchResultPojo info, TbChatMessages msg) {
		// The pin and app parsed from the message replace the ones copied from this contact by
		// fillUserInfoBySelf.
		info.setContactsPin(CommonUtil.getPinFromAppPin(msg.app_pin, msg.app));
		info.setContactsApp(msg.app);
		info.setMsgContent(msg.content);
		info.setDatetime(msg.datetime);
		info.setMsgId(msg.msgid);
		info.setLastMsg(msg);
	}

	public String getNameByAppType() {
		return LogicHelper.getNameByAppType(getMyKey(), getContactsApp(), getNote(), getNickname(), getDdAccount(), getContactsPin());
	}

	/**
	 * Returns a label and value pair for the first field that contains the key, ignoring case, or
	 * null when key is empty, context is null or nothing matches; the nickname is never checked.
	 * Example: key "ab" on a contact with app "ee", dd account "abc" and pin "xab" yields the
	 * dd-account label, while any other app yields the pin label.
	 */
	public Pair<String, String> getMatchedValue(Context context, String key) {
		if (TextUtils.isEmpty(key) || context == null) {
			return null;
		}
		Resources resources = context.getResources();
		// Lowercased with the default locale, and every stored value is lowercased the same way
		// before the substring test.
		String lowerCaseKey = key.toLowerCase();
		// 优先匹配PIN
		if (isMatchedPin(lowerCaseKey)) {
			return new Pair<>(resources.getString(R.string.dd_search_desc_pin), getContactsPin());
		}

		String value = getDdAccount();
		if (!TextUtils.isEmpty(value) && value.toLowerCase().contains(lowerCaseKey)) {
			return new Pair<>(resources.getString(R.string.dd_search_desc_dd_account), value);
		}

		// After isMatchedPin this check can only succeed for contacts whose app is "ee", for which
		// the dd account has already been tried first.
		value = getContactsPin();
		if (!TextUtils.isEmpty(value) && value.toLowerCase().contains(lowerCaseKey)) {
			return new Pair<>(resources.getString(R.string.dd_search_desc_pin), value);
		}

		value = getNote();
		if (!TextUtils.isEmpty(value) && value.toLowerCase().contains(lowerCaseKey)) {
			return new Pair<>(resources.getString(R.string.dd_search_desc_note), value);
		}

		return null;
	}

	/**
	 * 判断PIN是否匹配
	 */
	private boolean isMatchedPin(String lowerCaseKey) {
		if (TextUtils.isEmpty(lowerCaseKey)) {
			return false;
		}

		if (TextUtils.equals("ee", contactsApp)) {
			return false;
		}

		String pin = getContactsPin();
		if (TextUtils.isEmpty(pin)) {
			return false;
		}

		return pin.toLowerCase().contains(lowerCaseKey);
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public TbChatMessages getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(TbChatMessages msg) {
		this.lastMsg = msg;
	}

	public List<TbChatMessages> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<TbChatMessages> msgList) {
		this.msgList = msgList;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public String getDdAccount() {
		return ddAccount;
	}

	public void setDdAccount(String ddAccount) {
		this.ddAccount = ddAccount;
	}

	public String getMyKey() {
		return myKey;
	}

	public void setMyKey(String myKey) {
		this.myKey = myKey;
	}

	public String getContactsPin() {
		return contactsPin;
	}

	public void setContactsPin(String contactsPin) {
		this.contactsPin = contactsPin;
	}

	public String getContactsApp() {
		return contactsApp;
	}

	public void setContactsApp(String contactsApp) {
		this.contactsApp = contactsApp;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}
