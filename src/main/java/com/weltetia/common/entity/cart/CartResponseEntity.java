/*
 * Builds a parcelable model of a cart service reply from a parsed JSON object. The public
 * constructor and the null-tolerant transferCartResponse factory both delegate to a private parser
 * that copies status fields, button text and link, config cards, coupon, result info and tab
 * menus. A second constructor and writeToParcel move a subset of these fields through an Android
 * Parcel, and both must keep the same field order. Several string getters turn null into an empty
 * string, while the other getters may return null.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.cart.tabMenu.TabMenuEntity;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.Map;

public class CartResponseEntity implements Parcelable {


    /**
     * resultInfo : 数据
     */
    private CartResponseInfoEntity info;
    /**
     * code : 业务状态码
     */
    private int code;
    /**
     * imgDomain : url
     */
    private String imageDomain;
    private String message;
    private String errorMessage;

    private ArrayList<TabMenuEntity> tabMenus;

    public String jsonObjectStr;
    private boolean isCache;
    private int resultCode;
    private long dataLoadedTime;
    public CartResponse cartResponse;
    public CartConfigCards cartConfigCards;
    public CartRecCoupon cartRecCoupon;
    public JDJSONObject cartResponseJSONObject;
    private String solve;
    private int refresh;
    private String resultMsg;
    public String userIdentity;
    public String homeWishListUserFlag;
    public Map homeWishListInfo;
    /**
     * button 文案
     */
    private String value;
    /**
     * button 跳转地址
     */
    private String targetUrl;

    /**
     * Parses the stored JSON string and object, then keeps the whole response; a null argument
     * throws NullPointerException, which is why transferCartResponse checks for null first.
     */
    public CartResponseEntity(CartResponse cartResponse) {
        this(cartResponse.jsonObjectStr, cartResponse.cartResponseJSONObject);
        this.cartResponse = cartResponse;
    }

    private CartResponseEntity(String jsonObjectStr, JDJSONObject response) {
        if (OKLog.D) {
            OKLog.d("CartResponseEntity", "  -->> start : ");
        }
        // A reply without "code" falls back to -1, so callers can tell a missing code from 0.
        setCode(response.optInt("code", -1));
        setImageDomain(response.optString("imgDomain"));
        setMessage(response.optString("message"));
        setErrorMessage(response.optString("msg"));
        setResultCode(response.optInt("resultCode"));
        this.solve = response.optString("solve");
        // Refresh falls back to 1 when the key is absent.
        this.refresh = response.optInt("refresh", 1);
        // resultMsg and message are both read from the same "message" key.
        this.resultMsg = response.optString("message");

        JDJSONObject button = response.optJSONObject("button");
        userIdentity = response.optString("userIdentity");
        homeWishListUserFlag = response.optString("homeWishListUserFlag");
        homeWishListInfo = JDJSONObject.parseObject(response.optString("homeWishListInfo"));
        if (button != null) {
            // If either key is null, both fields are cleared together; for example
            // {"value":"Go","url":null} stores "" for both, so the text is never kept without its
            // link.
            if(button.isNull("value") || button.isNull("url")){
                setValue("");
                setTargetUrl("");
            }else{
                setValue(button.optString("value"));
                setTargetUrl(button.optString("url"));
            }
        }
        JDJSONObject configCards = response.optJSONObject("configCards");

        if (configCards != null) {
            cartConfigCards = CartConfigCards.toCartConfigCards(configCards);
        }
        JDJSONObject couponJson = response.optJSONObject("coupon");
        if (couponJson != null) {
            cartRecCoupon = new CartRecCoupon(couponJson);
        }

        JDJSONObject resultInfo = response.optJSONObject("resultInfo");
        if (resultInfo != null) {
            // imageDomain must already be set here because it is passed into the result info
            // parser; moving this block above setImageDomain would pass null.
            setInfo(new CartResponseInfoEntity(resultInfo, imageDomain));
        }
        // Stamps the parse time; the parcel carries this value, so a restored copy keeps the
        // original load time rather than the time it was restored.
        dataLoadedTime = System.currentTimeMillis();
        // The array is looked up once for the null check and again for the conversion, and tab
        // menus are only set when the key is present.
        if (response.optJSONArray("tabMenus") != null) {
            setTabMenus(TabMenuEntity.toList(response.optJSONArray("tabMenus")));
        }

        this.jsonObjectStr = jsonObjectStr;
        this.cartResponseJSONObject = response;
        if (OKLog.D) {
            OKLog.d("CartResponseEntity", "  -->> end : ");
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one method must
     * be made in the other, or later fields will be read from the wrong bytes.
     */
    protected CartResponseEntity(Parcel in) {
        info = in.readParcelable(CartResponseInfoEntity.class.getClassLoader());
        imageDomain = in.readString();
        message = in.readString();
        errorMessage = in.readString();
        solve = in.readString();
        refresh = in.readInt();
        resultCode = in.readInt();
        resultMsg = in.readString();
        value = in.readString();
        targetUrl = in.readString();
        // isCache was written as a single byte, 1 or 0, so any nonzero byte reads back as true.
        isCache = in.readByte() != 0;
        dataLoadedTime = in.readLong();
        jsonObjectStr = in.readString();
        cartRecCoupon = in.readParcelable(CartRecCoupon.class.getClassLoader());
        userIdentity = in.readString();
        homeWishListUserFlag = in.readString();
        // Rebuilds the tab menu list with the element creator, which matches writeTypedList on the
        // writing side.
        tabMenus = in.createTypedArrayList(TabMenuEntity.CREATOR);
    }

    public CartResponseInfoEntity getInfo() {
        return info;
    }

    public void setInfo(CartResponseInfoEntity info) {
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    /**
     * Takes a boxed Integer; passing null throws NullPointerException when it is unboxed into the
     * int field.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        // Turns null into "" so callers can use the text without a null check; getImageDomain and
        // getErrorMessage follow the same rule.
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageDomain() {
        return imageDomain == null ? ""
                : imageDomain;
    }

    public String getSolve() {
        return solve;
    }

    public void setSolve(String solve) {
        this.solve = solve;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void setImageDomain(String imageDomain) {
        this.imageDomain = imageDomain;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }

    public ArrayList<TabMenuEntity> getTabMenus() {
        return tabMenus;
    }

    public void setTabMenus(ArrayList<TabMenuEntity> tabMenus) {
        this.tabMenus = tabMenus;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Defaults to false after parsing; only setCache or a restored parcel changes it.
     */
    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public long getDataLoadedTime() {
        return dataLoadedTime;
    }

    public void setDataLoadedTime(long dataLoadedTime) {
        this.dataLoadedTime = dataLoadedTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor: info, five strings and ints, the button
        // fields, the cache byte, the time, the JSON string, the coupon, two identity strings,
        // then the tab menus.
        dest.writeParcelable(info, flags);
        dest.writeString(imageDomain);
        dest.writeString(message);
        dest.writeString(errorMessage);
        dest.writeString(solve);
        dest.writeInt(refresh);
        dest.writeInt(resultCode);
        dest.writeString(resultMsg);
        dest.writeString(value);
        dest.writeString(targetUrl);
        dest.writeByte((byte) (isCache ? 1 : 0));
        dest.writeLong(dataLoadedTime);
        dest.writeString(jsonObjectStr);
        dest.writeParcelable(cartRecCoupon, flags);
        dest.writeString(userIdentity);
        dest.writeString(homeWishListUserFlag);
        dest.writeTypedList(tabMenus);
    }

    public static final Creator<CartResponseEntity> CREATOR = new Creator<CartResponseEntity>() {
        @Override
        public CartResponseEntity createFromParcel(Parcel in) {
            return new CartResponseEntity(in);
        }

        @Override
        public CartResponseEntity[] newArray(int size) {
            return new CartResponseEntity[size];
        }
    };

    /**
     * Returns null for null input instead of throwing, which makes it the null-tolerant entry
     * point.
     */
    public static CartResponseEntity transferCartResponse(CartResponse cartResponse) {
        if (cartResponse != null) {
            return new CartResponseEntity(cartResponse);
        } else {
            return null;
        }
    }
}
