/*
 * Builds product entries from JSON objects. toList walks a JSON array, constructs one AwareInfo
 * per element through update, and keeps only the entries whose isValid flag is set. update copies
 * fields such as sku id, name, price, shop, vendor and stock state from fixed keys. It routes the
 * display name through setName, which inserts spaces at letter, digit, hyphen and bracket
 * boundaries before storing it. Each update call appends one Image to imageList rather than
 * replacing it, and the ext flag is created on first access.
 */
package com.weltetia.sdk.platform.lib.entity.product;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.cart.CartExtFlag;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AwareInfo {

	public AwareInfo() {
	}

	/**
	 * Delegates straight to update, so every field is filled from the JSON at construction; pList
	 * may be null, as the three-argument constructor passes null for it.
	 */
	public AwareInfo(JDJSONObject jsonObject, JDJSONArray pList, int flag, Object[] checkedParams) {
		update(jsonObject, pList, flag, checkedParams);
	}

	public AwareInfo(JDJSONObject jsonObject, int flag, Object[] checkedParams) {
		this(jsonObject, null, flag, checkedParams);
	}

	public static ArrayList<AwareInfo> toList(JDJSONArray list, int isCartNew) {
		return toList(list, isCartNew, null);
	}

	/**
	 * Returns null for a null array. If reading or building an element throws, the exception is
	 * swallowed and the entries gathered so far are returned, so the result can be shorter than
	 * the input.
	 */
	public static ArrayList<AwareInfo> toList(JDJSONArray list, int isCartNew, Object[] checkedParams) {

		ArrayList<AwareInfo> tempList = null;
		if (list == null) {
			return null;
		}
		try {
			tempList = new ArrayList<AwareInfo>();
			for (int i = 0; i < list.size(); i++) {
				JDJSONObject obj = list.getJSONObject(i);
				AwareInfo item = new AwareInfo(obj, isCartNew, checkedParams);
				// Each item's own flag decides whether it is listed.
				if (item.isValid) {
					tempList.add(item);
				}
			}
		} catch (Exception e) {
		}
		return tempList;
	}

	/**
	 * 标记当前对象是否合法，当前缓存结构发生变动时，不合法的对象将不被返回
	 */
	public boolean isValid = true;

	protected CartExtFlag extFlag;

	public Long id;
	public String name;
	public Integer num;
	public String good;
	public String jdPrice;
	public long fatherId;
	public Boolean isEbook = false;
	public String ebookUrl = "";
	public Boolean isCarBlocked = false;

	public SourceEntityInfo sourceEntity;
	public String orderId;
	public String shopName;
	public long shopId;
	public String shopUrl;
	public long venderId;
	public String venderName;
	public long browserTime;
	public Integer venderType;
	public Integer stockState;
	public Boolean availableInStore;
	public List<Image> imageList = new LinkedList<Image>();
	public boolean isBrowsed;

	/**
	 * Reads each field by a fixed JSON key and needs a non-null object, since the first call
	 * dereferences it. Calling it again overwrites the scalar fields but adds another Image, so
	 * imageList grows by one per call.
	 */
	public void update(JDJSONObject jsonObject, JDJSONArray giftArray, int flag, Object[] checkedParams) {
		setGood(jsonObject.getString("good"));
		setIsCarBlocked(jsonObject.getBoolean("needShield"));
		setIsEbook(jsonObject.getBoolean("eBookFlag"));
		setEbookUrl(jsonObject.getString("eBookUrl"));
		setName(jsonObject.getString("wname"));
		setId(jsonObject.getLong("skuId"));
		setJdPrice(jsonObject.getString("jdPrice"));
		setShopId(jsonObject.getLongValue("shopId"));
		setShopUrl(jsonObject.getString("shopUrl"));
		setImage(jsonObject.getString("imageUrl"), null);
		setFatherId(jsonObject.getLongValue("fatherId"));
		setVenderId(jsonObject.getLongValue("venderId"));
		setVenderType(jsonObject.getInteger("venderType"));
		setStockState(jsonObject.getInteger("stockState"));
		setVenderName(jsonObject.getString("venderName"));
	}

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	/**
	 * Appends rather than replaces; the second argument goes straight to the Image constructor.
	 */
	public void setImage(String imageUrl, String u) {
		imageList.add(new Image(imageUrl, u));
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public void setVenderId(long venderId) {
		this.venderId = venderId;
	}

	public void setVenderName(String venderName) {
		this.venderName = venderName;
	}

	public void setStockState(Integer stockState) {
		this.stockState = stockState;
	}

	public void setVenderType(Integer venderType) {
		this.venderType = venderType;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public void setIsCarBlocked(Boolean isCarBlocked) {
		this.isCarBlocked = isCarBlocked;
	}

	public void setFatherId(long fatherId) {
		this.fatherId = fatherId;
	}

	public void setIsEbook(Boolean isEbook) {
		this.isEbook = isEbook;
	}

	public void setEbookUrl(String ebookUrl) {
		this.ebookUrl = ebookUrl;
	}

	public void setJdPrice(String jdPrice) {
		this.jdPrice = jdPrice;
	}


	public String getName() {
		return name;
	}

	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}

	public SourceEntityInfo getSourceEntity() {
		return sourceEntity;
	}

	public void setSourceEntity(SourceEntityInfo sourceEntity) {
		this.sourceEntity = sourceEntity;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setBrowserTime(long time) {
		this.browserTime = time;
	}


	/**
	 *
	 * @return 获取数据的合法性
	 */
	public synchronized boolean getIsValid() {
		return isValid;
	}

	/**
	 * Synchronized like its getter, although toList reads the public field directly.
	 */
	public synchronized void setIsValid(boolean valid) {
		isValid = valid;
	}


	/**
	 * Created on the first call, and the same instance is returned on every later call.
	 */
	public CartExtFlag getExtFlag() {
		if (extFlag == null) {
			extFlag = new CartExtFlag();
		}
		return extFlag;
	}

	// Inserts a space between each matched pair of adjacent character groups and appends a trailing space
	public void setName(String name) {
		// A null name is stored as is and gets no trailing space.
		if(name==null){
			this.name = name;
			return;
		}
		try{
			String srcName = name;
			// Each of the six alternatives captures a left and a right group. They match a
			// non-letter, non-digit character before a letter or opening bracket, any non-space
			// before a bracket, a bracket before a non-space, a capital or digit before a hyphen,
			// a hyphen before a capital or digit, and a run containing capitals before a symbol.
			// Both full-width and ASCII opening brackets count.
			Pattern p = Pattern.compile(
					"([^a-zA-Z0-9（）\\(\\) ])([a-zA-Z（\\(])|([^ ])([（\\(])|([（\\(])([^ ])|([A-Z0-9])(\\-)|(\\-)([A-Z0-9])|([0-9]*[A-Z]+[0-9]*)([^a-zA-Z0-9（）\\(\\) ])");
			Matcher m = p.matcher(srcName);
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				StringBuffer temp = new StringBuffer();
				// Only one alternative matches, so the first non-null group i is its left half and
				// i+1 its right half; the loop joins them with a space and stops. For 'A-1', the
				// match 'A-' becomes 'A -'. The search resumes at '1' and finds nothing, which
				// gives 'A -1 ' once the tail and the trailing space are added.
				for (int i = 1; i <= m.groupCount(); i++) {
					if (m.group(i) == null) {
						continue;
					}
					temp.append(m.group(i));
					temp.append(" ");
					i++;
					temp.append(m.group(i));
					break;
				}
				if(OKLog.D){
					OKLog.d("Temp", "name -->> "+srcName);
					OKLog.d("Temp", "stringBuffer.toString() -->> "+sb.toString());
					OKLog.d("Temp", "sb.toString() -->> "+temp.toString());
				}
				// The text is quoted, so matched characters are copied literally.
				m.appendReplacement(sb, Matcher.quoteReplacement(temp.toString()));
			}
			m.appendTail(sb);
			sb.append(" ");
			name = sb.toString();
			this.name = name;
		}catch(Exception e){
			this.name = name;
		}
	}

}
