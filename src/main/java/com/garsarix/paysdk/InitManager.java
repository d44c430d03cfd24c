/*
 * Runs the SDK start-up sequence: it sends an init request behind a progress dialog, then shows an
 * update dialog, an image message dialog or neither, and finally reports the result through
 * CallbackDispatcher. The network callbacks onSuccess and onFailure only post messages to a
 * main-looper handler, and MainHandler routes them to handleInitData or handleCheckUpdateMessage.
 * Dialog button and close listeners call back into onConfirm, onCancel and onDialogClosed, which
 * read shared fields such as updateAvailable, dialogType and testMode. initialize or
 * initializeLite must set the activity before startInit, and startInit creates the handler before
 * any request can answer.
 */
package com.garsarix.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ImageTextMessage;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.InitData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.UpdateInfo;
import com.garsarix.paysdk.dialog.DialogListener;
import com.garsarix.paysdk.enter.LogUtil;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.RequestSender;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.InitParams;
import com.garsarix.paysdk.network.params.account.MessageContentRequest;
import com.garsarix.paysdk.util.AppLauncher;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import java.util.List;

import org.json.JSONObject;

public class InitManager implements DialogListener, TextCallback {
	/**
	 * Holds an ActivityInfo orientation value; it is -2 until initialize sets it, and any value
	 * other than SCREEN_ORIENTATION_PORTRAIT takes the landscape image and sizing branches.
	 */
	public int orientation = -2;
	Activity activity;
	AlertDialog messageDialog;
	AlertDialog progressDialog;
	private AlertDialog updateDialog;
	public boolean progressShowing;
	boolean messageDialogShowing;
	boolean updateDialogShowing;
	private Handler handler;
	ImageTextMessage currentMessage;
	private String appPackage;
	private String appUrl;
	private ErrorInfoBean errorInfo;
	/**
	 * Raw list taken from InitData; showMessageDialogs casts the element it picks to
	 * ImageTextMessage.
	 */
	private List messages;
	private UpdateInfo updateInfo;
	/**
	 * Set true when init data arrives and false after a failed request. It chooses success or
	 * failure in notifyInitResult, and it decides what the update dialog shows and what its
	 * buttons do.
	 */
	boolean updateAvailable;
	/**
	 * Set from AppLauncher.isUpdateRequired in onUpdateChecked and passed as the first argument of
	 * notifyCheckUpdateSuccess.
	 */
	private boolean appInstalled;
	private boolean testMode;
	/**
	 * Chooses how a failed request is handled outside test mode: 2 reports the failure at once,
	 * and any other value becomes dialogType for the retry dialog.
	 */
	private int updateMode;
	/**
	 * With 0 the update dialog has a cancel button; any other value shows only the positive
	 * button, and notifyCheckUpdateSuccess then gets true as its second argument.
	 */
	private int dialogType = 0;

	/**
	 * The button value last passed to onConfirm or onCancel; only onConfirmMessage reads it, and
	 * only for debug logging.
	 */
	private int dismissCode = 0;

	private void popupCheckUpdate(int type) {
		if (DebugConfig.isDebug())
			AppLogger.logDebug("InitSDK", "popupCheckUpdateDialog()");

		showCheckUpdateDialog(type);
	}
	
	/**
	 * Failure path reached from MainHandler for what 5002; only arg1 6018 is handled, and obj must
	 * be a ResponseResult. The failure is kept in errorInfo so that notifyInitResult(false) can
	 * pass it on.
	 */
	void handleCheckUpdateMessage(Message message) {
		ResponseResult responseResult = (ResponseResult) message.obj;
		switch (message.arg1) {
		case 6018:
			updateAvailable = false;
			Toast.makeText(this.activity, activity.getString(R.string.init_check_update_fail), Toast.LENGTH_SHORT)
					.show();
			errorInfo = new ErrorInfoBean();
			errorInfo.setStateCode(responseResult.getCode());
			errorInfo.setErrorMessage(responseResult.getMessage());
			// Outside test mode, updateMode 2 ends with the failure callback; any other value
			// shows the retry dialog, whose positive button runs requestInit again through
			// onCancel and openUpdateTarget. In test mode the dialog appears with the current
			// dialogType.
			if (this.testMode == false) {
				if (this.updateMode == 2) {
					notifyInitResult(this.updateAvailable);
				} else {
					dialogType = updateMode;
					popupCheckUpdate(dialogType);
				}
			} else {
				popupCheckUpdate(dialogType);
			}
		}

	}

	/**
	 * Called by MessageImageCallback with the downloaded bytes; decoding and setImageBitmap are
	 * posted to the UI thread through MessageImageDecodeTask.
	 */
	void showImage(ImageView imageView, byte[] bytes) {
		this.activity.runOnUiThread(new MessageImageDecodeTask(this, bytes, imageView));
	}

	/**
	 * Shows a bundled placeholder at once, then fetches the portrait or landscape URL chosen by
	 * the shared instance's orientation; MessageImageCallback handles the reply.
	 */
	private void loadMessageImage(ImageTextMessageContent imageTextMessageContent, ImageView imageView) {
		String str;
		if (getInstance().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			str = imageTextMessageContent.getPortraitImageUrl();
			imageView.setImageResource(R.drawable.message_dialog_image_320x480);
		} else {
			str = imageTextMessageContent.getLandscapeImageUrl();
			imageView.setImageResource(R.drawable.message_dialog_image_480x320);
		}
		RequestSender.getInstance().send(this.activity, str, new MessageImageCallback(this, imageView));
	}

	/**
	 * content must be an ImageTextMessageContent, or the cast throws.
	 */
	private void reportMessageState(Object content, int type) {
		MessageContentRequest messageContentRequest = new MessageContentRequest();
		messageContentRequest.setUserId(null);
		messageContentRequest.setMessageId(null);
		messageContentRequest.setMessageId(((ImageTextMessageContent) content).getId());
		messageContentRequest.setType(type);
		// MessageStateCallback only logs the reply, so this report never changes the init flow.
		ServerRequestSender.getInstance().sendRequest(this.activity, messageContentRequest,
				new MessageStateCallback(this), null);
	}

	/**
	 * Posts what 5001 for success or 5002 for failure, always with arg1 6018, so that MainHandler
	 * runs the follow-up on the main looper. The handler must already exist, which startInit
	 * ensures.
	 */
	private void sendHandlerMessage(Object obj, int arg1, int what) {
		Message message = this.handler.obtainMessage();
		message.what = what;
		message.obj = obj;
		message.arg1 = arg1;
		this.handler.sendMessage(message);
	}

	/**
	 * Ends the init flow. On success it passes appInstalled and whether dialogType is non-zero
	 * (for example, dialogType 1 gives true). On failure it passes errorInfo, which stays null
	 * unless handleCheckUpdateMessage has set it.
	 */
	private void notifyInitResult(boolean success) {
		if (success) {
			CallbackDispatcher.getInstance().notifyCheckUpdateSuccess(this.appInstalled, this.dialogType != 0);
		} else {
			CallbackDispatcher.getInstance().notifyCheckUpdateFailed(this.errorInfo);
		}
	}

	/**
	 * Returns the instance held by InitManagerHolder; loadMessageImage and setDialogLayout read
	 * orientation from it rather than from this.
	 */
	public static InitManager getInstance() {
		return InitManagerHolder.INSTANCE;
	}

	/**
	 * After a successful check the dialog shows update text, with a force-update variant for a
	 * non-zero type; after a failed check it shows failure text and a retry button.
	 */
	private void showCheckUpdateDialog(int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(R.string.check_update_title);
		String message;
		String positiveText;
		if (this.updateAvailable) {
			if (type == 0) {
				message = activity.getString(R.string.check_update_dialog_message);
				positiveText = activity.getString(R.string.check_update_dialog_button_ok);
			} else {
				message = activity.getString(R.string.check_update_dialog_message1);
				positiveText = activity.getString(R.string.check_update_force_update_certain);
			}
		} else {
			message = activity.getString(R.string.check_update_dialog_fail_message);
			positiveText = activity.getString(R.string.check_update_dialog_fail_retry);
		}
		// in test mode the test update text replaces the message
		builder.setMessage(this.testMode
				? type == 0 ? activity.getString(R.string.check_update_test_update_message)
						: activity.getString(R.string.check_update_test_force_update_message)
				: message);
		// Only type 0 gets a negative button. For other types the positive button is the only way
		// to close the dialog, because it is not cancelable.
		if (type == 0) {
			builder.setNegativeButton(R.string.check_update_dialog_button_cancel,
					new CheckUpdateCancelListener(this));
		}
		// Whatever its text, the positive button leads to onCancel and so to openUpdateTarget.
		builder.setPositiveButton(positiveText, new CheckUpdateConfirmListener(this, type));
		this.updateDialog = builder.create();
		this.updateDialog.setCancelable(false);
		this.updateDialog.show();
		this.updateDialogShowing = true;
	}

	/**
	 * Success path reached from MainHandler for what 5001. It copies the update and message data
	 * from InitData, stores several InitData values in UserSession, then runs onUpdateChecked. A
	 * null InitData or any other arg1 ends here, with no dialog and no callback.
	 */
	void handleInitData(Message message) {
		InitData initData;
		switch (message.arg1) {
		case 6018:
			initData = (InitData) message.obj;
			if (initData != null) {
				dialogType = initData.getForcedUp();
				updateInfo = initData.getAndroidUpdateInfo();
				appPackage = updateInfo.getPackageName();
				appUrl = updateInfo.getDownloadUrl();
				messages = initData.getMessageList();
				UserSession.setPendingList(initData.getThirdLoginTypes());
				UserSession.setSessionId(initData.getUserCustomService());
				UserSession.setAccountName(initData.getPayCustomService());
				UserSession.setLoginStatus(initData.getCertifiedRule());
				UserSession.setVerified(initData.isNeedSecondCertified());
				onUpdateChecked();
			}
			break;
		}
	}

	/**
	 * The progress dialog comes first, and MainHandler dismisses it when either reply arrives.
	 * testMode is sent as 1 or 0, and this object receives the reply as the TextCallback.
	 */
	private void requestInit() {
		showProgressDialog();
		InitParams initParams = new InitParams();
		initParams.setTestMode(testMode ? 1 : 0);
		LogUtil.i("请求初始化接口开始");
		ServerRequestSender.getInstance().sendRequest(this.activity, initParams, this, null);
	}

	/**
	 * 显示进度提示
	 */
	private void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		View view = LayoutInflater.from(this.activity).inflate(R.layout.progress_layout, null);
		builder.setView(view);
		this.progressDialog = builder.create();
		// A color value of 0 is transparent, so only the inflated progress layout is visible.
		this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
		this.progressShowing = true;
	}

	/**
	 * 初始化处理信息的Handler
	 */
	private void createHandler() {
		// Bound to the activity's main looper, so handleInitData and handleCheckUpdateMessage run
		// on that thread, whatever thread delivers the network reply.
		this.handler = new MainHandler(this, this.activity.getMainLooper());
	}

	/**
	 * Marks the check as successful. In test mode the update dialog is shown; otherwise it is
	 * shown only when AppLauncher.isUpdateRequired returns true for appPackage, and if not the
	 * flow moves on to the message dialogs.
	 */
	private void onUpdateChecked() {
		this.updateAvailable = true;
		if (!this.testMode) {
			if (AppLauncher.isUpdateRequired(this.activity, this.appPackage)) {
				appInstalled = true;
				popupCheckUpdate(dialogType);
			} else {
				// 检查消息
				appInstalled = false;
				showMessageDialogs();
			}
		} else {
			popupCheckUpdate(dialogType);
		}
	}

	/**
	 * With no messages, the init result is reported at once. Otherwise the middle message is
	 * picked: 5 messages gives index 2, and 4 also gives index 2. Only type 1 is shown, and its
	 * dialog reports the result when closed; other types report it at once.
	 */
	private void showMessageDialogs() {
		if ((this.messages == null) || (this.messages.isEmpty())) {
			notifyInitResult(this.updateAvailable);
		} else {
			int i = (int) Math.floor(this.messages.size() / 2);
			this.currentMessage = ((ImageTextMessage) this.messages.get(i));
			if (this.currentMessage.getType() == 1) {
				// The dialog goes up first; then the message's content id and type 1 are reported
				// to the server.
				showImageMessageDialog();
				reportMessageState(this.currentMessage.getContent(), this.currentMessage.getType());
			} else {
				notifyInitResult(this.updateAvailable);
			}

		}
	}

	private void showImageMessageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.Paysdk_AppTheme_NoActionBar);
		View view = this.activity.getLayoutInflater().inflate(R.layout.image_layout, null);
		builder.setView(view);

		ImageView imageClose = (ImageView) view.findViewById(R.id.message_dialog_close_iv);
		ImageView imageView = (ImageView) view.findViewById(R.id.message_dialog_content_iv);
		loadMessageImage(this.currentMessage.getContent(), imageView);
		this.messageDialog = builder.create();
		// The value 1 is Window.FEATURE_NO_TITLE, and it is requested before show(), as the
		// platform requires.
		this.messageDialog.requestWindowFeature(1);
		this.messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.messageDialog.setCancelable(false);
		imageClose.setOnClickListener(new MessageDialogCloseListener(this));
		imageView.setOnClickListener(new MessageImageClickListener(this));
		this.messageDialog.show();
		// Sized after show(), based on the shared instance's orientation.
		setDialogLayout(this.messageDialog);
		this.messageDialogShowing = true;
		ImageTextMessageContent imageTextMessageContent = this.currentMessage.getContent();
		// Reports event 6 with code 101, carrying the message title and id joined by a comma.
		EventReporter.report(this.activity, "6", "101", imageTextMessageContent.getTitle() + ","
				+ imageTextMessageContent.getId());
	}

	/**
	 * After a successful check it reports success first, then launches the first of two fixed
	 * packages that is installed. appDetailInfo is passed only when it is non-null and test mode
	 * is off, and if neither package is installed appUrl is opened through openUrl. After a failed
	 * check the same button sends the init request again.
	 */
	private void openUpdateTarget() {
		if (this.updateAvailable) {
			notifyInitResult(this.updateAvailable);
			String str = this.updateInfo.getAppDetailInfo();
			LogUtil2.logDebug("appDetailInfo = "+str);
			if (AppLauncher.isAppInstalled(this.activity, "com.haimayunwan")) {
				if ((str != null) && (!this.testMode)) {
					AppLauncher.launchAppWithResult(this.activity, str, "com.haimayunwan");
				} else {
					AppLauncher.launchAppWithResult(this.activity, null, "com.haimayunwan");
				}
			} else if (AppLauncher.isAppInstalled(this.activity, "me.haima.androidassist")) {
				if ((str != null) && (!this.testMode)) {
					AppLauncher.launchAppWithResult(this.activity, str, "me.haima.androidassist");
				} else {
					AppLauncher.launchAppWithResult(this.activity, null, "me.haima.androidassist");
				}
			} else {
				AppLauncher.openUrl(this.activity, this.appUrl);
			}
		} else {
			requestInit();
		}

	}

	public String getAppUrl() {
		return this.appUrl;
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		ResponseResult responseResult = new ResponseResult();
		responseResult.setCode(errorCode);
		responseResult.setMessage(errorMessage);
		sendHandlerMessage(responseResult, 6018, 5002);
		LogUtil2.debugWithCaller("初始化失败 = : errorCode = " + errorCode + ": errorMessage = " + errorMessage);
		LogUtil2.logError("请求初始化接口结束并出现网络异常");
	}

	/**
	 * orientation uses ActivityInfo screen-orientation values. updateMode 2 skips the failure
	 * dialog.
	 */
	public void initialize(Activity activity, int orientation, boolean testMode, int updateMode) {
		this.activity = activity;
		this.orientation = orientation;
		this.testMode = testMode;
		this.updateMode = updateMode;
	}

	/**
	 * Like initialize, but leaves orientation at its earlier value, -2 if never set, which the
	 * orientation checks treat as landscape.
	 */
	public void initializeLite(Activity activity, boolean testMode, int updateMode) {
		this.activity = activity;
		this.testMode = testMode;
		this.updateMode = updateMode;
	}

	/**
	 * 父窗口设置弹窗大小
	 */
	public void setDialogLayout(Dialog dialog) {
		int width;
		int height;
		if (getInstance().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			width = DeviceUtils.scaleWidth(this.activity, 4, 5);
			height = DeviceUtils.scaleHeight(this.activity, 4, 5);
		} else {
			height = DeviceUtils.scaleWidthReverse(this.activity, 7, 10);
			width = DeviceUtils.scaleWidth(this.activity, 7, 10);
		}
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = width;
		layoutParams.height = height;
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * 弹框关闭
	 */
	public void onDialogClosed(DialogInterface dialogInterface) {
		if (DebugConfig.isDebug())
			AppLogger.logDebug("InitSDK", " onCloseClick()");
		notifyInitResult(this.updateAvailable);
	}

	@Override
	public void onCancel(DialogInterface dialog, int which, String usage) {
		LogUtil2.debugWithCaller("isSuccess = "+updateAvailable);
		dismissCode = which;
		openUpdateTarget();
	}

	@Override
	public void onConfirm(DialogInterface dialog, int which, String usage) {
		// 显示消息 弹框
		LogUtil2.debugWithCaller("isSuccess = "+updateAvailable);
		dismissCode = which;
		showMessageDialogs();
	}

	@Override
	public void onConfirmMessage(DialogInterface dialog, String usage) {
		if (dismissCode == DialogInterface.BUTTON_POSITIVE && DebugConfig.isDebug()) {
			AppLogger.logDebug("InitSDK", "onDismiss(): dialog " + dismissCode);
		}
		if (dismissCode == DialogInterface.BUTTON_NEGATIVE && DebugConfig.isDebug()) {
			AppLogger.logDebug("InitSDK", "onDismiss(): " + dismissCode);
		}
	}

	/**
	 * Code 1000 means success and sends the parsed InitData to the handler. Any other code takes
	 * the failure path, and so does a parse exception.
	 */
	@Override
	public void onSuccess(String result) {
		try {
			ResponseResult responseResult = ResultParser.parseResult(this.activity, result);
			if (responseResult.getCode() == 1000) {
				// getData must return a JSONObject; any other type throws ClassCastException,
				// which the catch below treats as a failure.
				InitData initData = InitData.fromJson((JSONObject) responseResult.getData());
				sendHandlerMessage(initData, 6018, 5001);
				LogUtil2.debugWithCaller("初始化成功 = " + initData.toString());
				LogUtil2.logInfo("请求初始化接口结束并且成功");
			} else {
				sendHandlerMessage(responseResult, 6018, 5002);
				LogUtil2.debugWithCaller("初始化失败 = " + responseResult.getMessage());
				LogUtil2.logInfo("请求初始化接口结束并出现业务逻辑错误");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ResponseResult errorResult = new ResponseResult();
			errorResult.setMessage(String.valueOf(e));
			sendHandlerMessage(errorResult, 6018, 5002);
			LogUtil2.debugWithCaller("初始化失败 = " + e);
			LogUtil2.logError("请求初始化接口结束并出现解析异常");
		}

	}

	@Override
	public void onCancelMessage(DialogInterface dialog, String usage) {
	}

	/**
	 * Proceeds only while UserSession.isLoginInProgress() is true, and shows a hint toast
	 * otherwise. The handler is created before the request so that a reply can always be posted.
	 */
	public void startInit() {
		if (!UserSession.isLoginInProgress()) {
			Toast.makeText(this.activity, activity.getString(R.string.not_init_hint), Toast.LENGTH_SHORT).show();
			return;
		}
		createHandler();
		requestInit();
	}
}
