/*
 * Holds one gift attached to an order item, built from a JSON proxy object, with toList turning a
 * JSON array into a list of gifts that all share one image domain. The constructor reads the JSON
 * once. The getters replace missing values with an empty string, or with -1 for the type, so
 * callers can use the results directly. getImageUrl joins imageDomain with a relative imgUrl. The
 * constructor does not set titleTag, priceAndNum or the returnGoods fields.
 */
package com.weltetia.sdk.lib.settlement.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCommodityGift implements Serializable{

	public static final String SYMBOL_STOCK_NO = "无货";
	private static final String SYMBOL_BRACKET_LEFT = "(";
	private static final String SYMBOL_BRACKET_RIGHT = ")";
	/**
	 * ID
	 */
	public String id;
	/**
	 * 标题
	 */
	public String name;
	/**
	 * 数量
	 */
	public String num;
	/**
	 * 类型
	 */
	public Integer type;
	/**
	 * 描述
	 */
	public String desc;
	/**
	 * 是否无货，无货时值为"无货"
	 */
	public String stockStatus;
	/**
	 * 标题前的标签
	 */
	public String titleTag;
	/**
	 * 图片链接
	 */
	public String imgUrl;
	/**
	 * 图片域名
	 */
	private String imageDomain;
	/**
	 * 价格
	 */
	public String priceAndNum;
	/**
	 * 赠品下架提示信息
	 */
	public String returnGoodsMsg;
	/**
	 * 赠品下架提示Icon
	 * */
	public String returnGoodsIcon;
	public String imageUrl;

	/**
	 * 国际标识图片地址
	 */
	public String internationalIcon;

	public OrderCommodityGift() {}

	/**
	 * imageDomain is stored before parsing, so it survives even if parsing fails. The "imgUrl" key
	 * is read into both imgUrl and imageUrl.
	 */
	public OrderCommodityGift(JSONObjectProxy json, String imageDomain) {

		this.imageDomain = imageDomain;

		try {
			id = json.getStringOrNull("id");
			name = json.getStringOrNull("name");
			num = json.getStringOrNull("num");
			type = json.getIntOrNull("type");
			desc = json.getStringOrNull("desc");
			// The one value is assigned to both imgUrl and imageUrl.
			imgUrl = imageUrl = json.getStringOrNull("imgUrl");
			stockStatus = json.getStringOrNull("stockStatus");
			internationalIcon = json.optString("InternationalIcon");
		}catch (Exception ex){
			ex.printStackTrace();
		}

	}

	public static ArrayList<OrderCommodityGift> toList(JSONArrayPoxy array, String imageDomain) {
		ArrayList<OrderCommodityGift> list = new ArrayList<OrderCommodityGift>();

		// A null array gives an empty, mutable list, so callers never get null back.
		if (null == array) {
			return list;
		}

		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObjectProxy json = array.getJSONObjectOrNull(i);
			// Null entries are skipped, so the list can be shorter than the array length.
			if (json != null) {
				list.add(new OrderCommodityGift(json, imageDomain));
			}
		}
		return list;
	}

	public String getImgUrl(){
		if (TextUtils.isEmpty(imgUrl)){
			return "";
		}
		return imgUrl;
	}

	public String getReturnGoodsIcon(){
		if(TextUtils.isEmpty(returnGoodsIcon)){
			return "";
		}
		return returnGoodsIcon;
	}

	public String getReturnGoodsMsg(){
		if(TextUtils.isEmpty(returnGoodsMsg)){
			return "";
		}
		return returnGoodsMsg;
	}

    public String getId() {
        if(TextUtils.isEmpty(id)){
            return "";
        }
        return id;
    }

    public String getName() {
		if(TextUtils.isEmpty(name)){
			return "";
		}
		return name;
	}

	public Integer getType() {
		if(type == null){
			// -1 stands for "no type" because the constructor may leave type null.
			return -1;
		}
		return type;
	}

	public String getNum() {
        if(TextUtils.isEmpty(num)){
            return "";
        }
        return num;
    }

	public String getDesc() {
		if (TextUtils.isEmpty(desc)) {
			return "";
		}
		// The description is wrapped in parentheses for display, so "red" becomes "(red)"; an
		// empty description gives "" with no brackets.
		return SYMBOL_BRACKET_LEFT + desc + SYMBOL_BRACKET_RIGHT;
	}
	
	public String getImageUrl() {
		// Only null is caught here, so an empty imgUrl returns the domain alone.
		if(imgUrl == null){
			return "";
		}
		
		// Absolute http or https URLs are returned unchanged; anything else counts as a path
		// relative to imageDomain.
		if(imgUrl.startsWith("http://") || imgUrl.startsWith("https://")){
			return imgUrl;
		}

		// A null domain is replaced in the field itself, so this getter changes object state.
		if(imageDomain == null){
			imageDomain = "";
		}

		// With domain "base/" and imgUrl "p.jpg", the result is "base/p.jpg".
		return imageDomain + imgUrl;
	}
	
	public String getStockStatus() {
		if(stockStatus == null){
			return "";
		}
		return stockStatus;
	}

	public boolean isNoStock(){
		// Comparing through getStockStatus means a missing status is never treated as out of
		// stock.
		return TextUtils.equals(getStockStatus(), SYMBOL_STOCK_NO);
	}

	public String getInternationalIcon() {
		if (TextUtils.isEmpty(internationalIcon)) {
			return "";
		}
		return internationalIcon;
	}
}
