/*
 * Posts new text for one shortcut phrase, identified by group id and phrase id, to the shortcut
 * host and decodes the reply into mData. Call setParam before putBodys, which copies groupid,
 * phaseid and content into the body after the common function id, app, client, pin and aid fields.
 * No query parameters are added.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepUpdateAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * 修改一个短语  方法名（functionId）：updateShortcutPhase
 * */

public class TUpdateAPhase extends TBaseProtocol {
	
	private static final String FUN_ID_UPDATE_SHORTCUT = "updateShortcutPhase";
	
	private String content;
	private int groupid;
	private int phaseid;

	public IepUpdateAPhase mData;

	/**
	 * The token header is looked up from WaiterManager once, here, while the body's aid is looked
	 * up again each time putBodys runs.
	 */
	public TUpdateAPhase(String myPin, String myKey) {
		super(myPin, myKey);
		mMethod = "POST";
		// 设置 Request Properties
		setRequestProperty("token", WaiterManager.getInstance().getAidByPin(getMyKey()));
	}

	@Override
	protected void buildUrl() {
		mUrl = ConfigCenter.Domain.HOST_SHORTCUT();
	}

	
	/**设置信息*/
	public void setParam(int groupid, int PhaseId, String content){
		this.groupid = groupid;
		this.phaseid = PhaseId;
		this.content = content;
	}

	public int getPhaseid() {
		return phaseid;
	}
	
	public String getContent(){
		return content;
	}

	public int getGroupid() {
		return groupid;
	}

	@Override
	public void putUrlSubjoins() {
	}

	@Override
	public void putBodys() {
		// 功能id
		putPostBody("functionId", FUN_ID_UPDATE_SHORTCUT);
		putPostBody("appid", myAppId);
		putPostBody("clientType", ConfigCenter.getClientType());
		// 当前登录用户pin
		putPostBody("pin", myPin);
		putPostBody("aid", WaiterManager.getInstance().getAidByPin(getMyKey()));

		putPostBody("groupid", groupid);
		putPostBody("phaseid", phaseid);
		putPostBody("content", content);

	}

	@Override
	public void parseData(String data) {

		mData = BaseGson.instance().gson().fromJson(data, IepUpdateAPhase.class);
	}
}
