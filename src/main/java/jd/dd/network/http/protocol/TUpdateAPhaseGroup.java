/*
 * Posts a new name for one shortcut phrase group to the shortcut host and decodes the reply into
 * mData. setParam supplies the group id and name that putBodys reads after the common function id,
 * app, client, pin and aid fields. The request carries no query parameters, and buildUrl reads the
 * host from ConfigCenter each time it runs.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepUpdateAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**功能描述：修改一个群组 方法名（functionId）：updateShortcutPhaseGroup*/

public class TUpdateAPhaseGroup extends TBaseProtocol{

	private int groupid;
	private String groupName;

	private static final String FUN_ID_UPDATE_SHORTCUT_GROUP = "updateShortcutPhaseGroup";
	public IepUpdateAPhaseGroup mData;

	/**
	 * The token header is fixed here from WaiterManager's aid for this key, but the body's aid is
	 * fetched again when putBodys runs, so the two can differ if that mapping changes in between.
	 */
	public TUpdateAPhaseGroup(String myPin, String myKey) {
		super(myPin, myKey);
		mMethod = "POST";
		// 设置 Request Properties
		setRequestProperty("token", WaiterManager.getInstance().getAidByPin(getMyKey()));
	}

	@Override
	protected void buildUrl() {
		mUrl = ConfigCenter.Domain.HOST_SHORTCUT();
	}
	
	public void setParam(int groupId, String groupName){
		this.groupid = groupId;
		this.groupName = groupName;
	}
	
	public String getGroupName(){
		return groupName;
	}
	
	public int getGroupid(){
		return groupid;
	}
	

	@Override
	public void putUrlSubjoins() {
	}

	@Override
	public void putBodys() {
		// 功能id
		putPostBody("functionId", FUN_ID_UPDATE_SHORTCUT_GROUP);
		putPostBody("appid", myAppId);
		putPostBody("clientType", ConfigCenter.getClientType());
		// 当前登录用户pin
		putPostBody("pin", myPin);// 当前登录者的pin
		putPostBody("aid", WaiterManager.getInstance().getAidByPin(getMyKey()));

		putPostBody("groupid", groupid);
		putPostBody("groupName", groupName);
	}

	@Override
	public void parseData(String data) {

		mData = BaseGson.instance().gson().fromJson(data, IepUpdateAPhaseGroup.class);
	}
}
