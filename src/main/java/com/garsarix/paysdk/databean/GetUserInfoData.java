/*
 * Wraps a user profile together with two counters, a props count and a voucher count, all read
 * from one flat JSON object. fromJson reads the counters itself and hands the same whole object to
 * UserInfo.fromJson, so profile keys and counters sit at one level. toJson rebuilds that flat
 * shape by copying every key of UserInfo.toJson into the result before adding the counters.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoData extends JsonBean implements Parcelable {
	private int totalPropsNum;
	private int totalVoucherNum;
	private UserInfo userInfo;

	// -------------------------------------
	private GetUserInfoData() {

	}

	/**
	 * Reads the two ints, then the nested UserInfo, matching writeToParcel.
	 */
	protected GetUserInfoData(final Parcel in) {
		totalPropsNum = in.readInt();
		totalVoucherNum = in.readInt();
		userInfo = in.readParcelable(UserInfo.class.getClassLoader());
	}

	public static GetUserInfoData fromJson(final JSONObject jsonObj) throws JSONException {
		if (jsonObj == null) {
			return null;
		}

		final GetUserInfoData obj = new GetUserInfoData();
		obj.totalPropsNum = jsonObj.getInt("total_props_num");
		// This key's spelling must stay identical to the one written in toJson, or a round trip
		// loses the count.
		obj.totalVoucherNum = jsonObj.getInt("total_vouhcer_num");
		// Passes the outer object rather than a child, because the profile fields sit beside the
		// counters.
		obj.userInfo = UserInfo.fromJson(jsonObj);
		return obj;
	}

	// ---------------------------------------------------
	public int getTotalPropsNum() {
		return totalPropsNum;
	}

	public int getTotalVoucherNum() {
		return totalVoucherNum;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject obj = new JSONObject();
		// 用户信息字段是一级字段
		if (userInfo != null) {
			final JSONObject info = userInfo.toJson();
			final Iterator<String> keys = info.keys();
			while (keys.hasNext()) {
				final String key = keys.next();
				obj.put(key, info.get(key));
			}
		}

		// The counters are put after the profile keys, so they would replace any profile key with
		// the same name.
		obj.put("total_props_num", totalPropsNum);
		obj.put("total_vouhcer_num", totalVoucherNum);
		return obj;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(totalPropsNum);
		dest.writeInt(totalVoucherNum);
		dest.writeParcelable(userInfo, flags);
	}

	public static final Parcelable.Creator CREATOR = new GetUserInfoDataCreator();
}
