/*
 * Holds one recharge record, built from a server JSON object by fromJson, written back by toJson
 * under the same keys, and passed between Android components as a Parcelable. fromJson, toJson,
 * the Parcel constructor and writeToParcel each handle the same ten fields, so a new field must be
 * added to all four. The two parcel methods must also keep one shared order.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class OrderInfo extends JsonBean implements Parcelable{

	private String orderId;
	private double orderMoney;
	private String orderTime;
	private String goodsName;
	private String goodsBody = null;
	private int status = -1;
	private double backMoney = -1;
	private String payTypeName = null;
	private String gameName = null;
	private int os = -1;
	
	public static final Parcelable.Creator CREATOR = new OrderInfoCreator();
	
	/**
	 * Only fromJson calls this, and only after it has a non-null object, so every instance built
	 * there has all ten fields read from JSON.
	 */
	private OrderInfo() {

	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them: string, double, string,
	 * string, string, int, double, string, string, int. Swapping two reads of the same type
	 * silently mixes their values, and swapping reads of different types corrupts every later
	 * value.
	 */
	protected OrderInfo(Parcel in) {
		this.orderId = in.readString();
		this.orderMoney = in.readDouble();
		this.orderTime = in.readString();
		this.goodsName = in.readString();
		this.goodsBody = in.readString();
		this.status = in.readInt();
		this.backMoney = in.readDouble();
		this.payTypeName = in.readString();
		this.gameName = in.readString();
		this.os = in.readInt();
	}

	/**
	 * 从json对象中读取数据生成OrderInfo, 参数为null时返回null
	 * @param data 订单的json数据
	 * @throws JSONException 参数json解析失败
	 */
	static public OrderInfo fromJson(JSONObject data) throws JSONException{
		OrderInfo info = null;

		// A null argument skips parsing and returns null. Otherwise each getX call throws
		// JSONException if its key is missing or cannot be converted, so no partly filled object
		// is returned.
		if (data != null) {
			info = new OrderInfo();
			info.orderId = data.getString("order_id");
			info.orderMoney = data.getDouble("order_money");
			info.orderTime = data.getString("order_time");
			info.goodsName = data.getString("goods_name");
			info.goodsBody = data.getString("goods_body");
			info.status = data.getInt("status");
			info.backMoney = data.getDouble("back_money");
			info.payTypeName = data.getString("pay_type_name");
			info.gameName = data.getString("game_name");
			info.os = data.getInt("os");
		}
		
		return info;
	}
	public double getOrderMoney() {
		return orderMoney;
	}

	public String getOrderTime() {
		return orderTime;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("order_id", orderId);
		
		json.put("order_money", orderMoney);
		
		json.put("order_time", orderTime);

		json.put("goods_name", goodsName);
		
		json.put("goods_body", goodsBody);
		
		json.put("status",status);
	
		json.put("back_money",backMoney);

		json.put("pay_type_name",payTypeName);
	
		json.put("game_name",gameName);
	
		json.put("os",os);
		return json;
	}

	public String getGoodsName() {
		return goodsName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getStatus() {
		return status;
	}

	public double getBackMoney() {
		return backMoney;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public String getGameName() {
		return gameName;
	}

	public int getOs() {
		return os;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		dest.writeDouble(orderMoney);
		dest.writeString(orderTime);
		dest.writeString(goodsName);
		dest.writeString(goodsBody);
		dest.writeInt(status);
		dest.writeDouble(backMoney);
		dest.writeString(payTypeName);
		dest.writeString(gameName);
		dest.writeInt(os);
		
	}
}
