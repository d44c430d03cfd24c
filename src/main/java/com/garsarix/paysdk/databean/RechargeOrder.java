/*
 * Carries a created recharge order: the amount, a card flag, the order id, an optional payment
 * page address and optional nested payment data for two WeChat paths. fromJson accepts either text
 * or a parsed object, and toJson writes the optional parts only when they are set. The parcel
 * methods store the nested objects with writeParcelable and read them back with each class's
 * loader.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值订单信息
 * 包括 订单号, 支付页面url等 
 *
 */
public class RechargeOrder extends JsonBean implements Parcelable{

	//充值金额
	private double money;
	
	//是否可以使用充值卡
	private int canUseRechargeCard;
	
	//充值订单的标识
	private String orderId;
	
	//支付页面的url
	private String payRequestUrl = null;
	
	//heepay微信SDK支付信息
	private HeepayWX heepayWeixinSdk = null;
	
	//微信支付信息
	private WeiXinPayInfo weixin = null;
	
	public static final Parcelable.Creator CREATOR = new RechargeOrderCreator();
	
	private RechargeOrder() {
		
	}
	
	/**
	 * The read order must match writeToParcel: a double, an int, two strings, then the two nested
	 * parcelables.
	 */
	protected RechargeOrder(Parcel in) {
		this.money = in.readDouble();
		this.canUseRechargeCard = in.readInt();
		this.orderId = in.readString();
		this.payRequestUrl = in.readString();
		this.heepayWeixinSdk = in.readParcelable(HeepayWX.class.getClassLoader());
		this.weixin = in.readParcelable(WeiXinPayInfo.class.getClassLoader());
	}

	//对参数的充值json封装成RechargeOrder
	static public RechargeOrder fromJson(String jsonString) throws JSONException{
		// Malformed text throws JSONException from the JSONObject constructor before any field is
		// read.
		return fromJson(new JSONObject(jsonString));
	}
	static public RechargeOrder fromJson(JSONObject data) throws JSONException{
		RechargeOrder info = new RechargeOrder();
		
		info.money = data.getDouble("money");
		info.canUseRechargeCard = data.getInt("can_use_recharge_card");
		info.orderId = data.getString("order_id");
		// optString returns a default instead of null when the key is absent. So after fromJson
		// the payRequestUrl null check in toJson always passes, and the key is written.
		info.payRequestUrl = data.optString("pay_request_url");
		info.heepayWeixinSdk = HeepayWX.fromJson(data.optJSONObject("heepay_weixin_sdk"));
		info.weixin = WeiXinPayInfo.fromJson(data.optJSONObject("weixin"));

		return info;
	}
	
	public String getOrderId() {
		return orderId;
	}

	public String getPayRequestUrl() {
		return payRequestUrl;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("money", money);
		json.put("can_use_recharge_card", canUseRechargeCard);
		json.put("order_id", orderId);
		if (payRequestUrl != null) {
			json.put("pay_request_url", payRequestUrl);
		}

		// Each nested key is left out entirely when its object is null, unlike RebateInfo, which
		// writes placeholder text.
		if (heepayWeixinSdk != null) {
			json.put("heepay_weixin_sdk", heepayWeixinSdk.toJson());
		}
		
		if (weixin != null) {
			json.put("weixin", weixin.toJson());
		}
		
		return json;
	}

	public HeepayWX getHeepayWeixinSdk() {
		return heepayWeixinSdk;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public WeiXinPayInfo getWeixin() {
		return weixin;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.money);
		dest.writeInt(this.canUseRechargeCard);
		dest.writeString(this.orderId);
		dest.writeString(this.payRequestUrl);
		dest.writeParcelable(this.heepayWeixinSdk, flags);
		dest.writeParcelable(this.weixin, flags);
	}
	
}
