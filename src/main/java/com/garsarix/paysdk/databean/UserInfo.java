/*
 * Holds a user's account data: identity, contact details, balances, level figures, tokens, feature
 * flags and the state of Alipay password-free authorisation. fromJson fills it from a server JSON
 * object, and setters let callers update the safety level, mobile, email and certification
 * afterwards. toJson writes the same keys back, and the parcel methods copy every field in one
 * fixed order. A field added here must be handled in all four places.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfo extends JsonBean implements Parcelable{
	/**
	 * The only boolean field; it is set from is_certified by fromJson or by setCertified, and both
	 * JSON and the parcel carry it as an int.
	 */
	private boolean certified;
	private int userId;
	private String cpidOrId;
	private String loginName;
	private String oldLoginName;
	private String mobile;
	private String email;
	private double money;
	private int safeLevel;
	private int levelId;
	private int vipLevel;
	private double vipUpNeedMoney;
	private double nextVipLevelMoney;
	private double userRechargeMoney;
	private String nickName;
	private String token;
	private String vToken;
	private int isSupportHaimaCoin;
	//是否显示直播标识
	private int isShowLiveTag;
	//未读消息条数
	private int unreadMessageNum;
	//是否弹出提示升级
	private int isNeedUpdate;
	//支付宝免密授权的状态值
	private String aliPayNoPwdAuth;
	//支付宝免密授权的提示信息
	private AlipayNoPwdAuthMessage aliPayNoPwdAuthMessage;
	//虚拟币值
	private double virtualMoney;
	//海马币
	private double haimaCoinMoney;
	//是否支持虚拟币
	private int isSupportVirtualMoney;
	
	public static final Parcelable.Creator CREATOR = new UserInfoCreator();

	/**
	 * This constructor is public, unlike the other beans', so callers can build an empty user.
	 * Every number then starts at 0, every reference at null and certified at false.
	 */
	public UserInfo() {
		
	}
	
	/**
	 * Reads 26 values in writeToParcel's exact order, ending with certified as an int; any change
	 * to one list must be made in the other.
	 */
	protected UserInfo(Parcel in) {
		this.userId = in.readInt();
		this.cpidOrId = in.readString();
		this.loginName = in.readString();
		this.oldLoginName = in.readString();
		this.mobile = in.readString();
		this.email = in.readString();
		this.money = in.readDouble();
		this.safeLevel = in.readInt();
		this.levelId = in.readInt();
		this.vipLevel = in.readInt();
		this.vipUpNeedMoney = in.readDouble();
		this.nextVipLevelMoney = in.readDouble();
		this.userRechargeMoney = in.readDouble();
		this.nickName = in.readString();
		this.token = in.readString();
		this.vToken = in.readString();
		this.isSupportHaimaCoin = in.readInt();
		this.isShowLiveTag = in.readInt();
		this.unreadMessageNum = in.readInt();
		this.isNeedUpdate = in.readInt();
		this.aliPayNoPwdAuth = in.readString();
		// The nested message is read with its own class's loader, and it comes back null when null
		// was written.
		this.aliPayNoPwdAuthMessage = in.readParcelable(AlipayNoPwdAuthMessage.class.getClassLoader());
		this.virtualMoney = in.readDouble();
		this.haimaCoinMoney = in.readDouble();
		this.isSupportVirtualMoney = in.readInt();
		// certified comes last here even though it is first in JSON, so this int read must stay
		// last to match writeToParcel.
		this.certified = in.readInt() == 1;
	}

	static public UserInfo fromJson(JSONObject data) throws JSONException{
		UserInfo user = new UserInfo();

		// optInt makes is_certified optional: an absent or non-numeric value gives 0, so certified
		// is false. Only the value 1 sets it true; for example, 2 also gives false.
		user.certified = data.optInt("is_certified") == 1; 

		// Each key from here through ali_pay_no_pwd_auth is read with a getX call, so any missing
		// one throws JSONException and no UserInfo is returned.
		user.userId = data.getInt("user_id");

		user.cpidOrId = data.getString("cpid_or_id");
		
		user.loginName = data.getString("login_name");
		
		user.oldLoginName = data.getString("old_login_name_4_client");

		user.mobile = data.getString("mobile");
		
		user.email = data.getString("email");

		user.money = data.getDouble("money");

		user.haimaCoinMoney = data.getDouble("haima_coin_money");

		user.virtualMoney = data.getDouble("virtual_money");
		
		user.safeLevel = data.getInt("safe_level");
		
		user.levelId = data.getInt("level_id");
		
		// getInt truncates a fractional number; for example, a vip_level of 3.7 becomes 3.
		user.vipLevel = data.getInt("vip_level");

		// This value is read with getDouble like the other money fields, so a fractional value
		// such as 12.5 is kept.
		user.vipUpNeedMoney = data.getDouble("vip_up_need_money");
		
		user.nextVipLevelMoney = data.getDouble("next_vip_level_money");

		user.userRechargeMoney = data.getDouble("user_recharge_money");
		
		user.nickName = data.getString("nick_name");

		user.token = data.getString("token");
		
		user.vToken = data.getString("v_token");

		user.isSupportHaimaCoin = data.getInt("is_support_haima_coin");
		
		user.isSupportVirtualMoney = data.getInt("is_support_virtual_money");

		user.isShowLiveTag = data.getInt("is_show_live_tag");
		
		user.unreadMessageNum = data.getInt("unread_message_num");
		
		user.isNeedUpdate = data.getInt("is_need_update");

		// getString makes this key required and non-null, so the equals call below never meets a
		// null.
		user.aliPayNoPwdAuth = data.getString("ali_pay_no_pwd_auth");
		//为"1"时不读取免密授权提示信息
		if (user.aliPayNoPwdAuth.equals("1")) {
			user.aliPayNoPwdAuthMessage =  null;
		} else {
			// Any value other than "1" passes on whatever optJSONObject returns, which is null
			// when the key is missing or is not an object.
			user.aliPayNoPwdAuthMessage = AlipayNoPwdAuthMessage.fromJson(data.optJSONObject("ali_pay_no_pwd_auth_message"));
		}
		
		return user;
	}

	/**
	 * Setters exist only for the safety level, mobile, email and certification. All other fields
	 * change only by reparsing or unparcelling.
	 */
	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}
	
	/**
	 * 设置用户保存的手机号码
	 * @param mobile 新的手机号码
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	/**
	 * 设置是否实名认证
	 */
	public void setCertified(boolean certified) {
		this.certified = certified;
	}

	/**
	 * 返回用户是否实名认证
	 */
	public boolean isCertified() {
		return certified;
	}

	public int getUserId() {
		return userId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Writes certified as 1 or 0, so the optInt check in fromJson reads it back to the same
		// boolean.
		json.put("is_certified", this.certified ? 1 : 0);
		json.put("user_id", this.userId);
		json.put("cpid_or_id", this.cpidOrId);
		json.put("login_name", this.loginName);
		json.put("old_login_name_4_client", this.oldLoginName);
		json.put("mobile", this.mobile);
		json.put("email",this.email);
		json.put("money", this.money);
		json.put("virtual_money", this.virtualMoney);
		json.put("haima_coin_money", this.haimaCoinMoney);
		json.put("safe_level",this.safeLevel);
		json.put("level_id", this.levelId);
		json.put("vip_level", this.vipLevel);
		json.put("vip_up_need_money", this.vipUpNeedMoney);
		json.put("next_vip_level_money",this.nextVipLevelMoney);
		json.put("user_recharge_money", this.userRechargeMoney);
		json.put("nick_name", this.nickName);
		json.put("token", this.token);
		json.put("v_token", this.vToken);
		json.put("is_support_haima_coin", this.isSupportHaimaCoin);
		json.put("is_support_virtual_money", this.isSupportVirtualMoney);
		json.put("is_show_live_tag", this.isShowLiveTag);
		json.put("unread_message_num", this.unreadMessageNum);
		json.put("is_need_update", this.isNeedUpdate);
		json.put("ali_pay_no_pwd_auth", this.aliPayNoPwdAuth);
		// The message key is left out when the message is null. On reparsing, optJSONObject then
		// gives null, and when ali_pay_no_pwd_auth is "1" the message is skipped anyway.
		if (this.aliPayNoPwdAuthMessage != null) {
			json.put("ali_pay_no_pwd_auth_message", this.aliPayNoPwdAuthMessage.toJson());
		}
		return json;
	}

	public String getCpidOrId() {
		return cpidOrId;
	}

	public String getLoginName() {
		return loginName;
	}

	/**
	 * getLoginName, getAccount and getUserName all return loginName, so the three are
	 * interchangeable.
	 */
	public String getAccount() {
		return loginName;
	}

	public String getUserName() {
		return loginName;
	}
	
	public String getOldLoginName() {
		return oldLoginName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public double getMoney() {
		return money;
	}

	public int getSafeLevel() {
		return safeLevel;
	}

	public int getLevelId() {
		return levelId;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public String getToken() {
		return token;
	}

	public String getVToken() {
		return vToken;
	}

	public int getIsSupportHaimaCoin() {
		return isSupportHaimaCoin;
	}

	public int getUnreadMessageNum() {
		return unreadMessageNum;
	}

	public int getIsNeedUpdate() {
		return isNeedUpdate;
	}

	public String getAliPayNoPwdAuth() {
		return aliPayNoPwdAuth;
	}

	public AlipayNoPwdAuthMessage getAliPayNoPwdAuthMessage() {
		return aliPayNoPwdAuthMessage;
	}

	public int getIsSupportVirtualMoney() {
		return isSupportVirtualMoney;
	}

	public double getVirtualMoney() {
		return virtualMoney;
	}

	public double getHaimaCoinMoney() {
		return haimaCoinMoney;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.userId);
		dest.writeString(this.cpidOrId);
		dest.writeString(this.loginName);
		dest.writeString(this.oldLoginName);
		dest.writeString(this.mobile);
		dest.writeString(this.email);
		dest.writeDouble(this.money);
		dest.writeInt(this.safeLevel);
		dest.writeInt(this.levelId);
		dest.writeInt(this.vipLevel);
		dest.writeDouble(this.vipUpNeedMoney);
		dest.writeDouble(this.nextVipLevelMoney);
		dest.writeDouble(this.userRechargeMoney);
		dest.writeString(this.nickName);
		dest.writeString(this.token);
		dest.writeString(this.vToken);
		dest.writeInt(this.isSupportHaimaCoin);
		dest.writeInt(this.isShowLiveTag);
		dest.writeInt(this.unreadMessageNum);
		dest.writeInt(this.isNeedUpdate);
		dest.writeString(this.aliPayNoPwdAuth);
		dest.writeParcelable(this.aliPayNoPwdAuthMessage, flags);
		dest.writeDouble(this.virtualMoney);
		dest.writeDouble(this.haimaCoinMoney);
		dest.writeInt(this.isSupportVirtualMoney);
		// The boolean goes into the parcel as an int, 1 for true and 0 for false, matching the
		// final read in the Parcel constructor.
		dest.writeInt(this.certified ? 1 : 0);

	}
}
