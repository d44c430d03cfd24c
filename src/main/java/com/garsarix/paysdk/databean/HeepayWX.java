/*
 * Holds an agent id and a token id for one payment channel. ConsumeOrder embeds it under
 * heepay_weixin_sdk, and it is serialized back by toJson and writeToParcel in the order agent id,
 * then token id.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇付微信渠道参数
 */
public class HeepayWX extends JsonBean implements Parcelable {
	private String agentId;
	private String tokenId;

	/**
	 * Private, so instances come only from fromJson or the Parcel constructor.
	 */
	private HeepayWX() {

	}

	/**
	 * Reads agentId before tokenId, the order writeToParcel uses.
	 */
	protected HeepayWX(final Parcel in) {
		agentId = in.readString();
		tokenId = in.readString();
	}

	/**
	 * A null input returns null, which is how ConsumeOrder ends up with a null field when its
	 * block is missing. When the block exists, both keys are required and getString throws
	 * JSONException if either is absent.
	 */
	public static final HeepayWX fromJson(final JSONObject jsonObj) throws JSONException {
		if (jsonObj == null) {
			return null;
		} else {
			final HeepayWX obj = new HeepayWX();
			obj.agentId = jsonObj.getString("agent_id");
			obj.tokenId = jsonObj.getString("token_id");

			return obj;
		}
	}

	// ------------------------------------
	/**
	 * @return the agentId
	 */
	public String getAgentId() {
		return agentId;
	}

	/**
	 * @return the tokenId
	 */
	public String getTokenId() {
		return tokenId;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject obj = new JSONObject();
		obj.put("agent_id", agentId);
		obj.put("token_id", tokenId);
		return obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(agentId);
		dest.writeString(tokenId);
	}

	public static final Parcelable.Creator CREATOR = new HeepayWXCreator();
}
