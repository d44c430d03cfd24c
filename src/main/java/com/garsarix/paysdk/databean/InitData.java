/*
 * Holds the configuration returned at initialization: an update flag, two customer-service texts,
 * feature flags, a certification rule, update info, and lists of payment firms, image-text
 * messages and third-party login channels. fromJson reads the scalar fields and update info
 * strictly. It fills each list only when its array is present and non-empty, otherwise leaving the
 * field null. toJson and the Parcel methods write the fields back, and the Parcel constructor must
 * read them in the same order writeToParcel writes them.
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

public class InitData extends JsonBean implements Parcelable {
	/** 是否强制更新 */
	private int forcedUp;
	/** 用户客服 */
	private String userCustomService;
	/** 充值客服 */
	private String payCustomService;
	/** 是否支持平台币 */
	private int supportPlatformCoin;
	/** 是否展示live标签 */
	private int showLiveTag;
	/** 实名认证规则 */
	private int certifiedRule;
	/** 是否需要进行二次认证 */
	private boolean needSecondCertified;

	/**
	 * Filled from android_update_info, which fromJson requires, since getJSONObject throws when it
	 * is missing. The list fields below stay null, not empty, when their arrays are absent or
	 * empty.
	 */
	private UpdateInfo androidUpdateInfo = null;
	/** 支付类型列表 */
	private List payTypes = null;
	/** 消息列表 */
	private List messageList = null;
	/** 第三方登录类型列表 */
	private List thirdLoginTypes = null;

	// -------------------------------------
	private InitData() {

	}

	/**
	 * Reads the six scalar fields, the update info, then the pay-type and message lists, in the
	 * order writeToParcel writes them. createTypedArrayList rebuilds each list with the element
	 * type's CREATOR.
	 */
	protected InitData(final Parcel in) {
		forcedUp = in.readInt();
		userCustomService = in.readString();
		payCustomService = in.readString();
		supportPlatformCoin = in.readInt();
		showLiveTag = in.readInt();
		certifiedRule = in.readInt();
		androidUpdateInfo = in.readParcelable(UpdateInfo.class.getClassLoader());
		payTypes = in.createTypedArrayList(PayFirm.CREATOR);
		messageList = in.createTypedArrayList(ImageTextMessage.CREATOR);
	}

	public static final InitData fromJson(final JSONObject jsonObj) throws JSONException {
		final InitData data = new InitData();
		// Every key read with a get method here is required and throws JSONException when missing
		// or of the wrong type.
		data.forcedUp = jsonObj.getInt("forced_up");
		data.userCustomService = jsonObj.getString("user_custom_service");
		data.payCustomService = jsonObj.getString("pay_custom_service");
		data.supportPlatformCoin = jsonObj.getInt("is_support_haima_coin");
		data.showLiveTag = jsonObj.getInt("is_show_live_tag");
		data.certifiedRule = jsonObj.getInt("certified_rule");
		// optInt gives 0 for a missing key, so only an explicit 1 sets this flag. Any other
		// number, for example 2, reads as false.
		data.needSecondCertified = jsonObj.optInt("need_second_certified") == 1;
		data.androidUpdateInfo = UpdateInfo.fromJson(jsonObj.getJSONObject("android_update_info"));

		// Each list follows the same pattern: a missing or empty array leaves the field null. An
		// element that is not a JSON object makes getJSONObject throw.
		JSONArray jsonArr = jsonObj.optJSONArray("pay_types");
		if (jsonArr != null) {
			final int len = jsonArr.length();
			if (len > 0) {
				data.payTypes = new ArrayList(len);
				for (int i = 0; i < len; i++) {
					final JSONObject itemJson = jsonArr.getJSONObject(i);
					data.payTypes.add(PayFirm.fromJson(itemJson));
				}
			}
		}

		jsonArr = jsonObj.optJSONArray("message_list");
		if (jsonArr != null) {
			final int len = jsonArr.length();
			if (len > 0) {
				data.messageList = new ArrayList(len);
				for (int i = 0; i < len; i++) {
					final JSONObject itemJson = jsonArr.getJSONObject(i);
					data.messageList.add(ImageTextMessage.fromJson(itemJson));
				}
			}
		}

		jsonArr = jsonObj.optJSONArray("third_login_type_list");
		if (jsonArr != null) {
			final int len = jsonArr.length();
			if (len > 0) {
				data.thirdLoginTypes = new ArrayList(len);
				for (int i = 0; i < len; i++) {
					// Each login-type element is cast to Integer, so an element parsed as another
					// type, such as a string, fails with ClassCastException rather than
					// JSONException. Codes for which PayChannel.fromCode returns null are dropped,
					// so the list can end up empty but non-null.
					final PayChannel channel = PayChannel.fromCode((Integer) jsonArr.get(i));
					if (channel != null) {
						data.thirdLoginTypes.add(channel);
					}
				}
			}
		}

		return data;
	}

	// -----------------------------------
	public int getForcedUp() {
		return forcedUp;
	}

	public String getUserCustomService() {
		return userCustomService;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		final JSONObject obj = new JSONObject();
		obj.put("forced_up", forcedUp);
		obj.put("user_custom_service", userCustomService);
		obj.put("pay_custom_service", payCustomService);
		obj.put("is_support_haima_coin", supportPlatformCoin);
		obj.put("is_show_live_tag", showLiveTag);
		obj.put("certified_rule", certifiedRule);
		obj.put("android_update_info", androidUpdateInfo.toJson());

		JSONArray jsonArr = new JSONArray();
		// A null list is written as the string "[]" rather than a JSONArray. On reading back,
		// optJSONArray does not accept a string, so fromJson leaves the field null again.
		if (payTypes != null) {
			final Iterator<PayFirm> iter = payTypes.iterator();
			while (iter.hasNext()) {
				final PayFirm item = iter.next();
				jsonArr.put(item.toJson());
			}
			obj.put("pay_types", jsonArr);
		} else {
			obj.put("pay_types", "[]");
		}

		jsonArr = new JSONArray();
		if (messageList != null) {
			final Iterator<ImageTextMessage> iter = messageList.iterator();
			while (iter.hasNext()) {
				final ImageTextMessage item = iter.next();
				jsonArr.put(item.toJson());
			}
			obj.put("message_list", jsonArr);
		} else {
			obj.put("message_list", "[]");
		}

		return obj;
	}

	public String getPayCustomService() {
		return payCustomService;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the certifiedRule
	 */
	public int getCertifiedRule() {
		return certifiedRule;
	}

	/**
	 * @return the needSecondCertified
	 */
	public boolean isNeedSecondCertified() {
		return needSecondCertified;
	}

	/**
	 * @return the androidUpdateInfo
	 */
	public UpdateInfo getAndroidUpdateInfo() {
		return androidUpdateInfo;
	}

	/**
	 * @return the thirdLoginTypes
	 */
	public List getThirdLoginTypes() {
		return thirdLoginTypes;
	}

	public List getMessageList() {
		// Returns a copy so callers cannot change the stored list; a null list stays null.
		return messageList == null ? null : new ArrayList(messageList);
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(forcedUp);
		dest.writeString(userCustomService);
		dest.writeString(payCustomService);
		dest.writeInt(supportPlatformCoin);
		dest.writeInt(showLiveTag);
		dest.writeInt(certifiedRule);
		dest.writeParcelable(androidUpdateInfo, flags);
		// writeTypedList accepts a null list, and createTypedArrayList reads it back as null.
		dest.writeTypedList(payTypes);
		dest.writeTypedList(messageList);
	}

	public static final Parcelable.Creator CREATOR = new InitDataCreator();
}
