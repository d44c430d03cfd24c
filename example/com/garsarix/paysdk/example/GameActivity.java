/*
 * Uses the static HMPay entry points directly. onCreate turns on logging, registers this activity
 * as logout listener and calls init. Six buttons then trigger login, pay, order query, user
 * center, update check and logout. Lifecycle, configuration and permission callbacks are all
 * forwarded to HMPay. The activity implements every listener interface and only logs what arrives,
 * and lastOrderNo carries the pay button's order number over to the query button.
 */
package com.garsarix.paysdk.example;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnLogoutListener;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.cpapi.OnQueryOrderListener;
import com.garsarix.paysdk.enter.HMPay;

/**
 * Example game: does the game's part of the SDK and logs what its listeners receive.
 */
public class GameActivity extends Activity implements View.OnClickListener, OnCheckUpdateListener,
		OnLoginListener, OnLogoutListener, OnPayListener, OnQueryOrderListener {

	static final String TAG = "GameActivity";
	private static final String[] ACTIONS = { "登录", "支付", "查询订单", "用户中心", "检查更新", "注销" };
	/**
	 * Set only by the pay button; it stays null until the first pay press, and a query before that
	 * passes null to HMPay.queryOrder.
	 */
	private String lastOrderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(buttonColumn(this, ACTIONS));
		HMPay.setLogEnable(true);
		HMPay.registerLogoutListener(this);
		HMPay.init(this, 1, this, false, HMPay.POSITIVE_AND_NEGATIVE_DIALOG_TYPE);
	}

	/** A column of buttons for the given actions, with ids 1, 2, ... in their order, clicks going to the activity. */
	static LinearLayout buttonColumn(Activity activity, String[] actions) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < actions.length; i++) {
			Button button = new Button(activity);
			button.setText(actions[i]);
			// Ids start at 1 and follow array order, so for ACTIONS index 2 (查询订单) the button gets
			// id 3, which is the case that the onClick switches match.
			button.setId(i + 1);
			// The cast requires the activity to implement View.OnClickListener; any other activity
			// throws ClassCastException while the column is built.
			button.setOnClickListener((View.OnClickListener) activity);
			layout.addView(button);
		}
		return layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			HMPay.login(this, this);
			break;
		case 2:
			CPOrderInfo order = new CPOrderInfo();
			// "G" followed by the current epoch milliseconds gives a fresh order number on each
			// press, kept so the query button can ask about it.
			lastOrderNo = "G" + System.currentTimeMillis();
			order.setOrderNo(lastOrderNo);
			order.setGameName("示例游戏");
			order.setGoodsName("60钻石");
			order.setGoodsDesc("60钻石");
			order.setGoodsPrice(6.0f);
			order.setUserParam("role=1");
			HMPay.pay(this, order, this);
			break;
		case 3:
			// Asks about the order from the latest pay press only; lastOrderNo lives in this
			// instance and is gone once the activity is recreated.
			HMPay.queryOrder(this, lastOrderNo, this);
			break;
		case 4:
			HMPay.startUserCenter(this);
			break;
		case 5:
			HMPay.checkUpdate(this, this, false, 0);
			break;
		case 6:
			HMPay.logout(this, this);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		HMPay.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		HMPay.onPause(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HMPay.onConfigurationChanged(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		HMPay.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private static String describe(ErrorInfoBean error) {
		// Accepts null so the log lines below do not throw; a code of 500 with message "x" prints
		// as "500 x", and null prints "null".
		return error == null ? "null" : error.getStateCode() + " " + error.getErrorMessage();
	}

	@Override
	public void onCheckUpdateFail(ErrorInfoBean errorInfoBean) {
		Log.i(TAG, "onCheckUpdateFail " + describe(errorInfoBean));
	}

	@Override
	public void onCheckUpdateSuccess(boolean needUpdate, boolean forceUpdate) {
		Log.i(TAG, "onCheckUpdateSuccess needUpdate=" + needUpdate + " forceUpdate=" + forceUpdate);
	}

	@Override
	public void onLoginCancel() {
		Log.i(TAG, "onLoginCancel");
	}

	@Override
	public void onLoginFailed(ErrorInfoBean errorInfoBean) {
		Log.i(TAG, "onLoginFailed " + describe(errorInfoBean));
	}

	@Override
	public void onLoginSuccessed(CPUserInfo cpUserInfo) {
		Log.i(TAG, "onLoginSuccessed uid=" + cpUserInfo.getUid() + " name=" + cpUserInfo.getUserName());
	}

	@Override
	public void onLoginedNotify() {
		Log.i(TAG, "onLoginedNotify");
	}

	@Override
	public void onLogoutFailed(ErrorInfoBean errorInfoBean) {
		Log.i(TAG, "onLogoutFailed " + describe(errorInfoBean));
	}

	@Override
	public void onLogoutSuccessed() {
		Log.i(TAG, "onLogoutSuccessed");
	}

	@Override
	public void onPayFailed(CPOrderInfo orderInfo, ErrorInfoBean errorInfoBean) {
		Log.i(TAG, "onPayFailed " + orderInfo.getOrderNo() + " " + describe(errorInfoBean));
	}

	@Override
	public void onPaySuccess(CPOrderInfo orderInfo) {
		Log.i(TAG, "onPaySuccess " + orderInfo.getOrderNo());
	}

	@Override
	public void onQueryOrderFailed(String orderId, ErrorInfoBean errorInfoBean) {
		Log.i(TAG, "onQueryOrderFailed " + orderId + " " + describe(errorInfoBean));
	}

	@Override
	public void onQueryOrderSuccessed(String orderId, int paymentCode) {
		Log.i(TAG, "onQueryOrderSuccessed " + orderId + " paymentCode=" + paymentCode);
	}
}
