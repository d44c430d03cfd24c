/*
 * Describes an order created for a payment: its id, the amount the user must pay, an optional
 * request URL and two optional nested channel parameter blocks. fromJson reads the id and amount
 * strictly and the other three leniently, passing each nested block to HeepayWX.fromJson or
 * WeiXinPayInfo.fromJson. toJson writes optional parts only when they are non-null. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeOrder extends JsonBean implements Parcelable {
	/** 订单ID */
	private String orderId;
	/** 需要用户支付的钱 */
	private double needPayMoney;
	/** 充值请求url */
	private String payRequestUrl;
	/** 汇付微信渠道参数 */
	private HeepayWX heepayWx;
	/** 微信直连参数 */
	private WeiXinPayInfo weixinPayInfo;

	// -------------------------------------
	private ConsumeOrder() {
		payRequestUrl = null;
		heepayWx = null;
		weixinPayInfo = null;
	}

	/**
	 * Reads needPayMoney, orderId, payRequestUrl, then the two nested objects, mirroring
	 * writeToParcel. Each readParcelable passes its own type's class loader so the nested class
	 * can be found.
	 */
	protected ConsumeOrder(final Parcel in) {
		payRequestUrl = null;
		heepayWx = null;
		weixinPayInfo = null;

		needPayMoney = in.readDouble();
		orderId = in.readString();
		payRequestUrl = in.readString();
		heepayWx = in.readParcelable(HeepayWX.class.getClassLoader());
		weixinPayInfo = in.readParcelable(WeiXinPayInfo.class.getClassLoader());
	}

	/**
	 * Throws JSONException if the string does not parse as a JSON object.
	 */
	public static ConsumeOrder fromJsonString(final String jsonString) throws JSONException {
		return fromJson(new JSONObject(jsonString));
	}

	public static ConsumeOrder fromJson(final JSONObject jsonObj) throws JSONException {
		if (jsonObj == null) {
			return null;
		} else {
			final ConsumeOrder obj = new ConsumeOrder();
			obj.needPayMoney = jsonObj.getDouble("need_pay_money");
			obj.orderId = jsonObj.getString("order_id");
			// optString returns an empty string, not null, when pay_request_url is absent. So
			// after parsing, the URL is non-null and toJson writes the key back as an empty
			// string.
			obj.payRequestUrl = jsonObj.optString("pay_request_url");
			// optJSONObject gives null for a missing or non-object value. HeepayWX.fromJson turns
			// that null into a null field.
			obj.heepayWx = HeepayWX.fromJson(jsonObj.optJSONObject("heepay_weixin_sdk"));
			obj.weixinPayInfo = WeiXinPayInfo.fromJson(jsonObj.optJSONObject("weixin"));
			return obj;
		}
	}

	// -------------------------------------
	public String getOrderId() {
		return orderId;
	}

	public String getPayRequestUrl() {
		return payRequestUrl;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject obj = new JSONObject();
		obj.put("need_pay_money", needPayMoney);
		obj.put("order_id", orderId);
		if (payRequestUrl != null) {
			obj.put("pay_request_url", payRequestUrl);
		}
		if (heepayWx != null) {
			obj.put("heepay_weixin_sdk", heepayWx.toJson());
		}
		if (weixinPayInfo != null) {
			obj.put("weixin", weixinPayInfo.toJson());
		}
		return obj;
	}

	public HeepayWX getHeepayWx() {
		return heepayWx;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the weixinPayInfo
	 */
	public WeiXinPayInfo getWeixinPayInfo() {
		return weixinPayInfo;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeDouble(needPayMoney);
		dest.writeString(orderId);
		dest.writeString(payRequestUrl);
		// writeParcelable accepts null and readParcelable returns it as null, so absent channel
		// blocks survive a Parcel round trip.
		dest.writeParcelable(heepayWx, flags);
		dest.writeParcelable(weixinPayInfo, flags);
	}

	public static final Parcelable.Creator CREATOR = new ConsumeOrderCreator();
}
