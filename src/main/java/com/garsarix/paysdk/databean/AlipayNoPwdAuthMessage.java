/*
 * Carries a title and a content text read from JSON by fromJson, written back by toJson, and
 * passed between components as a Parcel in the order title, then content.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝免密支付签约 消息
 */
public class AlipayNoPwdAuthMessage extends JsonBean implements Parcelable {
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;

	public AlipayNoPwdAuthMessage() {

	}

	/**
	 * Field order must match writeToParcel: title first, then content.
	 */
	protected AlipayNoPwdAuthMessage(final Parcel in) {
		title = in.readString();
		content = in.readString();
	}

	/**
	 * A null input gives null rather than an exception, so an optional child object can be passed
	 * straight in. A present object missing either key throws JSONException.
	 */
	public static AlipayNoPwdAuthMessage fromJson(final JSONObject jsonObj) throws JSONException {
		if (jsonObj == null) {
			return null;
		} else {
			final AlipayNoPwdAuthMessage obj = new AlipayNoPwdAuthMessage();
			obj.title = jsonObj.getString("title");
			obj.content = jsonObj.getString("content");

			return obj;
		}
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject obj = new JSONObject();
		obj.put("title", title);
		obj.put("content", content);

		return obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(title);
		dest.writeString(content);
	}

	public static final Parcelable.Creator CREATOR = new AlipayNoPwdAuthMessageCreator();
}
