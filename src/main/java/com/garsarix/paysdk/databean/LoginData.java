/*
 * Holds the result of a login: the user profile plus lists of image-text messages and notices. The
 * profile keys sit at the top level of the JSON beside the two arrays. fromJson hands the whole
 * object to UserInfo.fromJson and requires both arrays. toJson flattens UserInfo.toJson back into
 * the top level before adding the arrays. Getters return list copies, and the Parcel constructor
 * reads the three parts in the order writeToParcel writes them.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginData extends JsonBean implements Parcelable {
	/** 用户基本信息 */
	private UserInfo userInfo;
	/** 图文消息列表 */
	private List messageList;
	/** 通知公告列表 */
	private List noticeList;

	private LoginData() {

	}

	/**
	 * Reads userInfo, then messages, then notices, matching writeToParcel. Each list is rebuilt
	 * with its element type's CREATOR.
	 */
	protected LoginData(final Parcel in) {
		userInfo = in.readParcelable(UserInfo.class.getClassLoader());
		messageList = in.createTypedArrayList(ImageTextMessage.CREATOR);
		noticeList = in.createTypedArrayList(NoticeMessage.CREATOR);
	}

	public static LoginData fromJson(final JSONObject jsonObj) throws JSONException {
		final LoginData data = new LoginData();
		// Passes the outer object because the profile fields are top-level keys here.
		data.userInfo = UserInfo.fromJson(jsonObj);

		// getJSONArray makes message_list and notice_list required, so a missing array throws
		// JSONException. An empty array yields an empty list, so both list fields are non-null
		// after fromJson.
		JSONArray jsonArr = jsonObj.getJSONArray("message_list");
		int len = jsonArr.length();
		data.messageList = new ArrayList(len);
		for (int i = 0; i < len; i++) {
			final JSONObject itemJson = jsonArr.getJSONObject(i);
			data.messageList.add(ImageTextMessage.fromJson(itemJson));
		}

		jsonArr = jsonObj.getJSONArray("notice_list");
		len = jsonArr.length();
		data.noticeList = new ArrayList(len);
		for (int i = 0; i < len; i++) {
			final JSONObject itemJson = jsonArr.getJSONObject(i);
			data.noticeList.add(NoticeMessage.fromJson(itemJson));
		}
		return data;
	}

	// ---------------------------------------------
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public List getNoticeList() {
		// Builds a fresh ArrayList on each call, so edits by the caller do not reach this object.
		return new ArrayList(noticeList);
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject obj = new JSONObject();
		// 用户信息字段是一级字段
		final JSONObject userInfoJson = userInfo.toJson();
		// Profile keys go in first. The two list keys are put afterwards and would replace any
		// profile key with the same name.
		final Iterator<String> keys = userInfoJson.keys();
		while (keys.hasNext()) {
			final String key = keys.next();
			obj.put(key, userInfoJson.get(key));
		}

		// 图文消息列表字段
		JSONArray jsonArr = new JSONArray();
		Iterator iter = messageList.iterator();
		while (iter.hasNext()) {
			final ImageTextMessage item = (ImageTextMessage) iter.next();
			jsonArr.put(item.toJson());
		}
		obj.put("message_list", jsonArr);

		// 通知列表字段
		jsonArr = new JSONArray();
		iter = noticeList.iterator();
		while (iter.hasNext()) {
			final NoticeMessage item = (NoticeMessage) iter.next();
			jsonArr.put(item.toJson());
		}
		obj.put("notice_list", jsonArr);

		return obj;
	}

	public List getMessageList() {
		return new ArrayList(messageList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeParcelable(userInfo, flags);
		dest.writeTypedList(messageList);
		dest.writeTypedList(noticeList);
	}

	public static final Parcelable.Creator CREATOR = new LoginDataCreator();
}
