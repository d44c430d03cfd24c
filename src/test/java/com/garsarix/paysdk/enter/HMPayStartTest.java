package com.garsarix.paysdk.enter;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnLogoutListener;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.CommonRegisterRequest;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import server.PayServerStub;

@RunWith(RobolectricTestRunner.class)
public class HMPayStartTest {

	static final PayServerStub server = TestSupport.server();

	/** Records every callback as one line. */
	static class Calls extends ArrayList<String> implements OnCheckUpdateListener, OnLoginListener, OnLogoutListener {
		public void onCheckUpdateFail(ErrorInfoBean e) { add("updateFail " + e.getStateCode()); }
		public void onCheckUpdateSuccess(boolean need, boolean force) { add("update " + need + " " + force); }
		public void onLoginCancel() { add("loginCancel"); }
		public void onLoginFailed(ErrorInfoBean e) { add("loginFailed"); }
		public void onLoginSuccessed(CPUserInfo u) { add("login " + u.getUserName()); }
		public void onLoginedNotify() { add("logined"); }
		public void onLogoutFailed(ErrorInfoBean e) { add("logoutFailed"); }
		public void onLogoutSuccessed() { add("logout"); }
	}

	@Test
	public void initWithoutUpdate() {
		ShadowLog.stream = System.out;
		Activity game = TestSupport.gameActivity();
		Calls calls = new Calls();
		HMPay.init(game, 1, calls, false, 0);
		assertTrue(waitFor(() -> !calls.isEmpty()));
		assertEquals("[update false false]", calls.toString());
	}

	static int seq;

	/** Registers a fresh account by the SDK's own request, then logs it in through HMPay.login and the login screen. */
	static String login(Activity game, Calls calls) {
		HMPay.init(game, 1, calls, false, 0);
		assertTrue(waitFor(() -> calls.contains("update false false")));
		String name = "tstart" + System.nanoTime() % 100000000 + seq++;
		CommonRegisterRequest register = new CommonRegisterRequest();
		register.setAccount(name);
		register.setPassword("pass123");
		String[] done = new String[1];
		ServerRequestSender.getInstance().sendRequest(game, register, new TextCallback() {
			public void onSuccess(String s) { done[0] = s; }
			public void onFailure(int c, String m) { done[0] = m; }
		}, null);
		assertTrue(waitFor(() -> done[0] != null));
		HMPay.login(game, calls);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserModuleActivity.class.getName(), intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(UserModuleActivity.class, intent).setup().get();
		waitFor(() -> screen.findViewById(R.id.user_login_account_et) != null);
		((EditText) screen.findViewById(R.id.user_login_account_et)).setText(name);
		((EditText) screen.findViewById(R.id.user_login_password_et)).setText("pass123");
		screen.findViewById(R.id.user_login_affirm_bt).performClick();
		assertTrue(waitFor(() -> calls.contains("login " + name)));
		return name;
	}

	@Test
	public void logout() {
		ShadowLog.stream = System.out;
		HMPay.setLogEnable(true);
		Activity game = TestSupport.gameActivity();
		Calls calls = new Calls();
		String name = login(game, calls);
		assertTrue(HMPay.isLogined());
		HMPay.logout(game, calls);
		assertTrue(waitFor(() -> calls.contains("logout")));
		assertFalse(HMPay.isLogined());
		assertNull(server.tokenOf(name));
	}

	@Test
	public void kickOut() {
		ShadowLog.stream = System.out;
		HMPay.setLogEnable(true);
		Activity game = TestSupport.gameActivity();
		Calls calls = new Calls();
		String name = login(game, calls);
		Calls registered = new Calls();
		HMPay.registerLogoutListener(registered);
		server.kickOut(name);
		HMPay.startUserCenter(game);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(UserCenterActivity.class, intent).setup();
		assertTrue(waitFor(() -> registered.contains("logout")));
		assertFalse(HMPay.isLogined());
	}
}
