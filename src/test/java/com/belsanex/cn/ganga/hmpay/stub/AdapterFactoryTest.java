/*
 * Robolectric tests drive the AdapterFactory stubs the way a host aggregator would, against a
 * shared pay server stub: activity lifecycle, login, logout, pay and exit. The login helper is the
 * common setup. It inits the SDK, creates an account holding a balance, registers the recording
 * listener and completes the login screen. Each host callback is recorded as one string in calls,
 * so assertions can compare whole sequences. After each test the listener and session are cleared,
 * so the next test starts logged out.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.R;
import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.auth.FloatWindowManager;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.enter.HMPay;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.ui.activity.QuickPayDialogActivity;
import com.garsarix.paysdk.ui.dialog.QuickPayDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.PayServerStub;

/** The aggregator's calls into the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class AdapterFactoryTest {

	/**
	 * Static, so every test uses one server. Each login creates a fresh account, which keeps
	 * balances from one test out of the others.
	 */
	static final PayServerStub server = TestSupport.server();

	final Activity game = TestSupport.gameActivity();
	final AdapterFactory factory = new AdapterFactory();
	final List<String> calls = new ArrayList<>();
	final SFOnlineLoginListener host = new SFOnlineLoginListener() {
		public void onLoginSuccess(SFOnlineUser user, Object extra) {
			// The extra recorded here is the one the plug-in passes back, not the one given to
			// login: the test below expects "success".
			calls.add("login " + user.getId() + " " + user.getUserName() + " " + user.getToken() + " " + extra);
		}
		public void onLoginFailed(String result, Object extra) { calls.add("loginFailed " + result + " " + extra); }
		public void onLogout(Object extra) { calls.add("logout " + extra); }
	};

	@After
	public void forgetHost() {
		// Clearing the listener keeps callbacks that arrive late from landing in the next test's
		// list.
		factory.userManager().setUserListener(game, null);
		UserSession.setUserInfo(null);
	}

	/** The host starts its activity (HMPay init), then logs a fresh account holding the balance in through the user manager. */
	String login(double balance) {
		FloatWindowManager.instance = null; // a new process has none: this one outlives the earlier tests' applications
		factory.activityStub().onCreate(game);
		// Waits for init's progress indicator to close before starting login.
		assertTrue(waitFor(() -> !InitManager.getInstance().progressShowing));
		String name = TestSupport.newAccount(game);
		server.setBalance(name, balance);
		// The listener is registered before login so the success callback cannot be missed.
		factory.userManager().setUserListener(game, host);
		factory.userManager().login(game, "extra");
		TestSupport.loginOnScreen(name);
		// Returns once the first callback arrives, success or failure; the caller checks which one
		// it was.
		assertTrue(waitFor(() -> !calls.isEmpty()));
		return name;
	}

	@Test
	public void activityStubOnCreateRunsHMPayInit() {
		// A newer announced version makes init offer an update. The finally block clears the
		// announcement so other tests' init sees none.
		server.announceUpdate("9.0", "http://dl.example.com/game.apk", "", 0);
		try {
			factory.activityStub().onCreate(game);
			// the update the server announces is offered, so init reached the server and back
			TestSupport.updateDialog();
		} finally {
			server.announceUpdate("", "", "", 0);
		}
	}

	@Test
	public void userManagerLoginAndLogoutReachTheHost() {
		String name = login(0);
		String uid = server.userInfo(name).optString("cpid_or_id");
		// Exactly one call is recorded. The uid is the server's cpid_or_id for the account, and
		// the token is the SDK session's vToken.
		assertEquals("[login " + uid + " " + name + " " + HMPay.getUserInfo().getvToken() + " success]", calls.toString());
		factory.activityStub().onPause(game);
		// Resuming must show the floating button and the next pause must hide it.
		factory.activityStub().onResume(game);
		assertTrue(TestSupport.floatingButtonShown(game));
		factory.activityStub().onPause(game);
		assertFalse(TestSupport.floatingButtonShown(game));
		factory.userManager().logout(game, "bye");
		// Logout answers asynchronously. The second recorded call must carry the extra "bye"
		// unchanged.
		assertTrue(waitFor(() -> calls.size() == 2));
		assertEquals("logout bye", calls.get(1));
		assertFalse(HMPay.isLogined());
	}

	@Test
	public void chargerPayReachesHMPayPayInYuanAndAnswersThePayCallback() {
		String name = login(100);
		List<String> answers = new ArrayList<>();
		PayInfo payInfo = new PayInfo();
		payInfo.itemName = "60钻石";
		payInfo.unitPrice = 600;
		payInfo.defaultCount = 2;
		payInfo.payCallback = new PayInfo.PayCallback() {
			public void onSuccess(String result) { answers.add(result); }
			public void onFailed(String result) { answers.add(result); }
		};
		factory.charger().pay(game, payInfo);
		assertTrue(waitFor(() -> shadowOf(game).peekNextStartedActivity() != null));
		Intent payScreen = shadowOf(game).getNextStartedActivity();
		CPOrderInfo order = payScreen.getParcelableExtra("cp_order_info");
		// The unit price of 600 times the count of 2 gives 1200, which reaches the order as 12.0
		// yuan.
		assertEquals(12.0f, order.getGoodsPrice(), 0.001f);
		assertEquals("60钻石", order.getGoodsName());
		// The user param is expected to equal the order number.
		assertEquals(order.getOrderNo(), order.getUserParam());
		// the balance covers it: the quick pay dialog pays at the server
		QuickPayDialogActivity quick = Robolectric.buildActivity(QuickPayDialogActivity.class, payScreen).setup().get();
		((QuickPayDialog) quick.getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getName()))
				.getDialog().findViewById(R.id.quick_pay_btn).performClick();
		assertTrue(waitFor(() -> !answers.isEmpty()));
		assertEquals("[pay success]", answers.toString());
		// The balance of 100 minus the price of 12 leaves 88 at the server.
		assertEquals(88, server.balanceOf(name), 0.001);
		// the SDK refreshes the player's balance after paying: let that answer land in this test
		assertTrue(waitFor(() -> UserSession.getUserInfo().getHaimaCoinMoney() == 88));
	}

	@Test
	public void exiterLeavesTheExitToTheGame() {
		boolean[] told = new boolean[1];
		// The callback must run within exit itself, because told is checked right after without
		// any wait.
		factory.exiter().exit(game, () -> told[0] = true);
		assertTrue(told[0]);
	}
}
