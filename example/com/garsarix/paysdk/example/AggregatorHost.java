/*
 * Drives the SDK through the aggregator interface. onCreate builds three buttons with
 * GameActivity.buttonColumn, hands the activity to factory.activityStub() and registers this
 * activity as the user listener. Each button then goes to the factory's user manager, charger or
 * exiter. The activity is itself the login, pay and exit listener, so every answer comes back here
 * and is only logged. onResume and onPause are forwarded to the same stub, so the plug-in sees the
 * whole lifecycle after onCreate.
 */
package com.garsarix.paysdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.hmpay.stub.AdapterFactory;

/**
 * Example of the aggregator's part: a game activity under the channel aggregator, which reaches the SDK
 * through the plug-in AdapterFactory, and logs what the plug-in answers.
 */
public class AggregatorHost extends Activity implements View.OnClickListener, SFOnlineLoginListener,
		PayInfo.PayCallback, SFOnlineExitListener {

	static final String TAG = "AggregatorHost";
	private static final String[] ACTIONS = { "登录", "支付", "退出" };
	/**
	 * One factory per activity instance; every SDK call below goes through it, so activityStub(),
	 * userManager(), charger() and exiter() all come from the same object.
	 */
	private final AdapterFactory factory = new AdapterFactory();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameActivity.buttonColumn(this, ACTIONS));
		factory.activityStub().onCreate(this);
		// The activity is passed both as the activity and as the listener, so onLoginSuccess,
		// onLoginFailed and onLogout below receive the user events.
		factory.userManager().setUserListener(this, this);
	}

	@Override
	public void onClick(View v) {
		// The ids come from buttonColumn, which numbers buttons from 1 in ACTIONS order: 1 is
		// login, 2 is pay, 3 is exit.
		switch (v.getId()) {
		case 1:
			factory.userManager().login(this, null);
			break;
		case 2:
			PayInfo payInfo = new PayInfo();
			payInfo.itemName = "60钻石";
			payInfo.unitPrice = 600;
			payInfo.defaultCount = 1;
			// Pointing payCallback at this activity routes the result to onSuccess or onFailed
			// below.
			payInfo.payCallback = this;
			factory.charger().pay(this, payInfo);
			break;
		case 3:
			factory.exiter().exit(this, this);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		factory.activityStub().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		factory.activityStub().onPause(this);
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object extra) {
		Log.i(TAG, "onLoginSuccess " + extra);
	}

	@Override
	public void onLoginFailed(String result, Object extra) {
		Log.i(TAG, "onLoginFailed " + result);
	}

	@Override
	public void onLogout(Object extra) {
		Log.i(TAG, "onLogout " + extra);
	}

	@Override
	public void onSuccess(String result) {
		Log.i(TAG, "pay onSuccess " + result);
	}

	@Override
	public void onFailed(String result) {
		Log.i(TAG, "pay onFailed " + result);
	}

	@Override
	public void onNoExiterProvide() {
		Log.i(TAG, "onNoExiterProvide: the game shows its own exit dialog");
	}
}
