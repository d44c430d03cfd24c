/*
 * Public entry point the game calls to set up the SDK, log in and out, pay and query orders. Setup
 * runs in stages: init validates arguments, stores orientation and exit-dialog settings in static
 * fields and requests permissions; initAppInfo fills FrameworkInfo and either resolves the channel
 * key at once or defers to ChannelQueryTask; both paths end in initSdk, which prepares logging and
 * messaging and passes the stored settings to PayInsideCaller. Most other methods check the
 * activity, register the caller's listener with CallbackDispatcher and post UI work to the UI
 * thread, with SdkBridge's debug mode taking a shorter path.
 */
package com.garsarix.paysdk.enter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.auth.FloatWindowManager;
import com.garsarix.paysdk.auth.LoginManager;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnLogoutListener;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.cpapi.OnQueryOrderListener;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.exception.HMPayException;
import com.garsarix.paysdk.message.SdkBridge;
import com.garsarix.paysdk.payment.PayManager;
import com.garsarix.paysdk.permission.PermissionEnum;
import com.garsarix.paysdk.permission.PermissionManager;
import com.garsarix.paysdk.qzone.QzoneManager;
import com.garsarix.paysdk.util.AppConfig;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DeviceInfo;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.PrefsUtils;
import com.garsarix.paysdk.util.ToastUtil;
import com.garsarix.paysdk.util.UserUtils;

import java.util.Calendar;
import java.util.Map;

public final class HMPay {
	/**
	 * 精简退出弹出框，不显示
	 */
	public static final int NO_SHOW_DIALOG_TYPE = 2;
	/**
	 * 精简退出弹出框，只显示确定按钮
	 */
	public static final int ONLY_SHOW_POSITIVE_DIALOG_TYPE = 1;
	/**
	 * 显示精简退出弹出框，有确定和取消按钮
	 */
	public static final int POSITIVE_AND_NEGATIVE_DIALOG_TYPE = 0;
	/**
	 * These three are set by init and read by initSdk; if initSdk runs before init, they are still
	 * false, 0 and 0.
	 */
	private static boolean exitDialogEnabled;
	private static int dialogType;
	private static int orientation;

	private static String readSdkVersion() {
		return AppConfig.getSdkVersion();
	}

	/**
	 * Same first-run logic as in ChannelQueryTask: on the first run the manifest channel is saved
	 * under init_channel_key and channelKeyValid becomes true; afterwards the saved value is
	 * returned, or an empty string if nothing was saved.
	 */
	private static String resolveChannelKey(String channel, Context context) {
		FrameworkInfo.channelKeyValid = DeviceUtils.isFirstRun(context);
		if (FrameworkInfo.channelKeyValid) {
			PrefsUtils.saveString(context, "init_channel_key", channel);
		} else {
			channel = PrefsUtils.getString(context, "init_channel_key", "");
		}
		return channel;
	}

	static void initSdk(Activity activity) {
		// Stamped before anything else, so FrameworkInfo.toString reports when setup began.
		FrameworkInfo.initStamp = Calendar.getInstance().getTimeInMillis();
		try {
			// Uses FrameworkInfo.packageName, which initAppInfo sets before either of its paths
			// reaches here; a failure to prepare log files is logged and setup goes on.
			AppLogger.setPackageName(FrameworkInfo.packageName);
			AppLogger.getInstance().prepareLogFiles();
		} catch (HMPayException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("HMPay", "initLogFile()", e);
		}

		AppLogger.logDebug("HMPay", "FramworKInfo Ready");
		SdkBridge.initMessageSdk();
		LogUtil.i("应用基本信息初始化完成");
		EventReporter.onEvent(activity, "0", "101");
		// Hands the settings stored by init to PayInsideCaller as the last step of setup.
		PayInsideCaller.getInstance().onLoginSuccess(activity, orientation,
				exitDialogEnabled, dialogType);
	}

	private static void checkInitArgs(Activity activity, int orientation,
			OnCheckUpdateListener listener) {
		if (activity == null) {
			throw new HMPayException("activity不能为null");
		}
		// Only 0 and 1 pass; any other value, such as -1, throws before any state changes. The
		// exit-dialog flag and dialogType are not checked.
		if ((orientation != 0) && (orientation != 1)) {
			throw new HMPayException(
					"初始化方法不能接受除ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE和ActivityInfo.SCREEN_ORIENTATION_PORTRAIT以外的参数");
		}
		if (listener == null) {
			throw new HMPayException("检查更新的监听器不能为null");
		}
	}

	/**
	 * Throws HMPayException at the first failing check, so a null order is reported before its
	 * fields are read.
	 */
	private static void checkOrderInfo(CPOrderInfo cpOrderInfo) {
		if (cpOrderInfo == null)
			throw new HMPayException("cpOrderInfo cannot be empty!");
		if (cpOrderInfo.getGameName() == null)
			throw new HMPayException("GameName cannot be empty!");
		if (cpOrderInfo.getGoodsName() == null)
			throw new HMPayException("GoodsName cannot be empty!");
		// Rejects prices of zero or below: 0.01F passes, 0F throws.
		if (cpOrderInfo.getGoodsPrice() <= 0.0F)
			throw new HMPayException(
					"GoodsPrice Can not be greater than or equal to 0!");
		if (cpOrderInfo.getOrderNo() == null)
			throw new HMPayException("OrderNo in cpOrderInfo cannot be empty!");
		if (cpOrderInfo.getUserParam() == null)
			throw new HMPayException("UserParam cannot be empty");
	}

	/**
	 * 初始化应用信息
	 * 
	 * @param activity
	 */
	static void initAppInfo(Activity activity) {
		// deviceId is filled from getAndroidId and androidId from getDeviceId; readers get these
		// values through the FrameworkInfo getters.
		FrameworkInfo.deviceId = DeviceInfo.getAndroidId(activity);
		FrameworkInfo.deviceSerial = Build.SERIAL;// 获取设备串号
		FrameworkInfo.deviceBrand = Build.BRAND;
		FrameworkInfo.orientation = 1;
		FrameworkInfo.subscriberId = DeviceInfo.getMacAddress(activity);
		FrameworkInfo.androidId = DeviceInfo.getDeviceId(activity);
		FrameworkInfo.displayMetrics = DeviceInfo.getSimSerialNumber(activity);// 获取Sim卡串号
		FrameworkInfo.networkOperator = DeviceInfo.getNetworkType(activity);
		FrameworkInfo.osVersion = Build.VERSION.RELEASE;// 获取系统版本
		FrameworkInfo.romInfo = DeviceInfo.getDeviceModel();// 获取手机型号
		FrameworkInfo.memoryInfo = DeviceInfo.getBasebandVersion();// 获取基带版本
		FrameworkInfo.locale = DeviceInfo.getKernelVersion();// 获取Kernel版本
		FrameworkInfo.screenWidth = String.valueOf(DeviceInfo
				.getCellLac(activity));
		FrameworkInfo.screenHeight = String.valueOf(DeviceInfo
				.getCellId(activity));
		FrameworkInfo.packageName = DeviceInfo.getPackageName(activity);// 获取应用包名
		FrameworkInfo.sdkVersion = AppConfig.getSdkVersion();// 获取SDK版本
		String logTag = "logTag";
		try {
			// logTag is updated before each lookup, so the catch names the value whose lookup
			// threw NameNotFoundException; later lookups in the block are skipped and their fields
			// keep their earlier values.
			logTag = "getAppidKey()";
			FrameworkInfo.appId = DeviceInfo.getMetaData(activity,
					AppConfig.getAppIdMetaKey());// 获取应用的appid
			logTag = "getChannel";
			FrameworkInfo.channel = DeviceInfo.getMetaData(activity,
					AppConfig.getChannelMetaKey());// 获取应用渠道
			logTag = "getMetaRequestSource";
			FrameworkInfo.metaRequestSource = DeviceUtils
					.getRequestSource(activity);
			logTag = "getAppVersion()";
			FrameworkInfo.appVersion = DeviceInfo.getVersionName(activity);// 获取应用版本
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.logDebugWithThrowable("HMPay",
					"Can't obtain \'" + logTag + "\'", e);
		}

		// 未配置有效渠道时，从内容提供者查询渠道
		if (!(FrameworkInfo.channel != null
				&& !FrameworkInfo.channel.trim().isEmpty() && !FrameworkInfo.channel
					.equalsIgnoreCase("SDK"))) {
			// Taken when the channel is null, blank after trimming, or "SDK" in any letter case;
			// initSdk then runs from the task's onPostExecute instead of here.
			new ChannelQueryTask(activity).execute();
		} else {
			// With a usable manifest channel, the key is resolved and setup finishes synchronously
			// on the caller's thread.
			FrameworkInfo.channelKey = resolveChannelKey(FrameworkInfo.channel,
					activity);
			initSdk(activity);
		}
	}

	private static void requestPermissions(Activity activity) {
		// Asks for coarse location, phone state and external storage write access; the outcome
		// goes to a PermissionCallback built with the activity.
		PermissionManager
				.with(activity)
				.key(43981)
				.permission(new PermissionEnum[] {
						PermissionEnum.ACCESS_COARSE_LOCATION,
						PermissionEnum.READ_PHONE_STATE,
						PermissionEnum.WRITE_EXTERNAL_STORAGE })
				.callback(new PermissionCallback(activity)).ask();
	}

	public static void checkUpdate(Activity activity,
			OnCheckUpdateListener listener, boolean tipNoNew,
			int messagePriority) {
		// Throws on a null activity before the listener is registered; the update check itself
		// runs later on the UI thread.
		checkActivity(activity);
		CallbackDispatcher.getInstance().setCheckUpdateListener(listener);
		activity.runOnUiThread(new CheckUpdateRunnable(activity, tipNoNew, messagePriority));
	}

	private static void checkActivity(Activity activity) {
		if (activity == null)
			throw new HMPayException("activity不能为null");
	}

	public static CPUserInfo getUserInfo() {
		return PayInsideCaller.getInstance().getCurrentUserInfo();
	}

	public static String getVersion() {
		return readSdkVersion();
	}

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 *            调用SDK的活动
	 * @param orientation
	 *            屏幕方向，只接受0或1
	 * @param listener
	 *            检测更新回调
	 * @param enableExitDialog
	 *            启用精简退出框 true：启用，false：不启用
	 * @param dialogType
	 *            精简退出框类型 {@link #POSITIVE_AND_NEGATIVE_DIALOG_TYPE}、
	 *            {@link #ONLY_SHOW_POSITIVE_DIALOG_TYPE}、
	 *            {@link #NO_SHOW_DIALOG_TYPE}
	 */
	public static void init(@NonNull Activity activity, int orientation,
			OnCheckUpdateListener listener, boolean enableExitDialog,
			int dialogType) {
		// Arguments are checked before any static state changes, so a rejected call leaves earlier
		// settings in place.
		checkInitArgs(activity, orientation, listener);
		LogUtil2.logInfo("初始化开始");

		CallbackDispatcher.getInstance().setCheckUpdateListener(listener);
		HMPay.orientation = orientation;
		HMPay.exitDialogEnabled = enableExitDialog;
		HMPay.dialogType = dialogType;

		ToastUtil.getInstance().init(activity, orientation);
		// Clears any previous session user, which also clears the stored login token.
		UserSession.setUserInfo((UserInfo) null);
		// Requesting permissions is the last step; init does not call initAppInfo or initSdk
		// itself.
		requestPermissions(activity);
	}

	public static boolean isLogined() {
		return PayInsideCaller.getInstance().isLoggedIn();
	}

	/**
	 * 显示登录提示框
	 * 
	 * @param activity
	 *            调用SDK的活动
	 * @param cpLoginListener
	 *            登录回调
	 */
	public static void login(Activity activity, OnLoginListener cpLoginListener) {
		// Qzone state is cleared before the activity check, so it is cleared even when a null
		// activity makes this throw.
		QzoneManager.clear();
		QzoneManager.setParams((Map) null);
		checkActivity(activity);
		CallbackDispatcher.getInstance().setLoginListener(cpLoginListener);
		// Debug mode goes to SdkBridge; otherwise a logged-in user is reported at once, a true
		// tryAutoLogin continues into startLogin, and only otherwise is the login UI shown on the
		// UI thread.
		if (SdkBridge.isDebugEnabled()) {
			SdkBridge.login(activity);
		} else if (isLogined()) {
			CallbackDispatcher.getInstance().notifyLogined();
		} else if (LoginManager.getInstance().tryAutoLogin(activity))
			LoginManager.getInstance().startLogin(activity);
		else
			activity.runOnUiThread(new ShowLoginRunnable(activity));
	}

	public static void logout(Activity activity,
			OnLogoutListener cpLogoutListener) {
		checkActivity(activity);
		// In debug mode logout finishes synchronously and is reported through the listener
		// CallbackDispatcher already holds; cpLogoutListener is used only on the other path.
		if (SdkBridge.isDebugEnabled()) {
			UserUtils.refreshUserInfo(activity);
			UserSession.setUserInfo((UserInfo) null);
			CallbackDispatcher.getInstance().notifyLogoutSuccess();
			QzoneManager.clear();
			QzoneManager.setParams((Map) null);
		} else {
			activity.runOnUiThread(new LogoutRunnable(activity, cpLogoutListener));
		}
	}

	/**
	 * 屏幕配置修改后调用此方法
	 */
	public static void onConfigurationChanged(Activity activity) {
		FloatWindowManager.getInstance().reposition(activity);
	}
	/**
	 * activity的onPause回调中调用此方法
	 * 
	 * @param activity
	 */
	public static void onPause(Activity activity) {
		PayInsideCaller.getInstance().dismissProgressDialog(activity);
	}
	/**
	 * 权限校验回调中调用此方法
	 */
	public static void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionManager
				.handleResult(requestCode, permissions, grantResults);
	}
	/**
	 * activity的onResume回调中调用此方法
	 */
	public static void onResume(Activity activity) {
		PayInsideCaller.getInstance().onResume(activity);
	}

	/**
	 * 游戏厂商内部充值时调用此接口
	 * 
	 * @param activity
	 *            调用SDK的活动
	 * @param order
	 *            订单信息，都是必填项
	 * @param listener
	 *            充值回调
	 */
	public static void pay(Activity activity, CPOrderInfo order,
			OnPayListener listener) {
		// Validation throws before PayManager sees the order; the activity itself is not checked
		// here.
		checkOrderInfo(order);
		PayManager.getInstance().payOrder(activity, order, listener);
	}
	/**
	 * 查询支付结果
	 * 
	 * @param activity
	 *            调用SDK的活动
	 * @param cpOrderNO 订单号
	 * @param listener
	 *            查询充值结果回调
	 */
	public static void queryOrder(Activity activity, String cpOrderNO, OnQueryOrderListener listener) {
		// No validation here; the order number and listener are passed through as given.
		PayInsideCaller.getInstance().queryOrder(activity, cpOrderNO, listener);
	}
	/**
	 * 注册账号注销回调函数
	 * 
	 * @param listener
	 */
	public static void registerLogoutListener(OnLogoutListener listener) {
		CallbackDispatcher.getInstance().setLogoutListener(listener);
	}

	/**
	 * 设置是否打开日志输出
	 * @param logOpen 是否输出日志输出true输出，false不输出
	 */
	public static void setLogEnable(boolean logOpen){
		// LogUtil checks this switch before writing each message.
		LogSwitch.setCpLogOpen(logOpen);
	}
	
	/**
	 * 显示用户中心界面
	 * 
	 * @param activity
	 *            调用SDK的活动
	 */
	public static void startUserCenter(Activity activity) {
		checkActivity(activity);
		// In debug mode the user center is not shown.
		if (SdkBridge.isDebugEnabled())
			return;
		else
			activity.runOnUiThread(new UserCenterRunnable(activity));
	}

}
