/*
 * Update info model read from android_update_info. fromJson and toJson use the same three keys,
 * and the Parcel constructor and writeToParcel use the same three-string order. Null input to
 * fromJson gives null.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新信息 (android_update_info of the init result).
 */
public class UpdateInfo extends JsonBean implements Parcelable {
	/** 服务端版本号, compared with the app's own versionName */
	private String packageName;
	/** 下载地址 */
	private String downloadUrl;
	/** 应用详情 */
	private String appDetailInfo;

	/**
	 * A raw Creator, so callers cast what createFromParcel returns.
	 */
	public static final Parcelable.Creator CREATOR = new UpdateInfoCreator();

	private UpdateInfo() {
	}

	/**
	 * Reads the three strings in writeToParcel's order.
	 */
	protected UpdateInfo(Parcel in) {
		packageName = in.readString();
		downloadUrl = in.readString();
		appDetailInfo = in.readString();
	}

	public static UpdateInfo fromJson(JSONObject data) throws JSONException {
		UpdateInfo info = null;
		if (data != null) {
			info = new UpdateInfo();
			// packageName holds the version_name value, and toJson writes it back under
			// version_name.
			info.packageName = data.optString("version_name", null);
			info.downloadUrl = data.optString("download_url", null);
			info.appDetailInfo = data.optString("app_detail_info", null);
		}
		return info;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getAppDetailInfo() {
		return appDetailInfo;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Null strings are left out by put and come back as null through fromJson.
		JSONObject json = new JSONObject();
		json.put("version_name", packageName);
		json.put("download_url", downloadUrl);
		json.put("app_detail_info", appDetailInfo);
		return json;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(downloadUrl);
		dest.writeString(appDetailInfo);
	}
}
