/*
 * Robolectric tests drive the SDK's login, registration and password-retrieval flows end to end.
 * HMPay.login starts UserModuleActivity, and the test builds that activity from the recorded
 * intent, then types into its fields, clicks its views and presses its dialog buttons.
 * PayServerStub answers the requests and is queried afterwards to confirm what the server stored.
 * Every OnLoginListener callback is recorded as one string in Calls, so each test asserts the
 * exact sequence of outcomes. @Before clears any session and saved token, and @After logs out, so
 * tests do not depend on order. Asynchronous answers are awaited with waitFor.
 */
package com.garsarix.paysdk.ui.account;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.enter.HMPay;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.MobileBindParams;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Set;

import server.PayServerStub;

/** Login, registration and password retrieval through HMPay.login and the real login, register and retrieve-password screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

	/**
	 * Shared by every test in the class; accounts get fresh names so that accounts left by earlier
	 * tests never collide.
	 */
	static final PayServerStub server = TestSupport.server();
	/**
	 * Appended by fresh so that two names made with the same nanoTime remainder still differ.
	 */
	static int seq;

	/** Every login callback as one line. */
	static class Calls extends ArrayList<String> implements OnLoginListener {
		/**
		 * The last user passed to onLoginSuccessed; tests read the uid, token and name from it
		 * after the matching login line appears.
		 */
		CPUserInfo user;
		public void onLoginCancel() { add("cancel"); }
		public void onLoginFailed(ErrorInfoBean e) { add("failed"); }
		/**
		 * The "login <name>" line is what tests wait on with contains.
		 */
		public void onLoginSuccessed(CPUserInfo u) { user = u; add("login " + u.getUserName()); }
		public void onLoginedNotify() { add("logined"); }
	}

	/**
	 * JUnit makes a new instance for each test, so the list starts empty in every test.
	 */
	final Calls calls = new Calls();
	Activity game;
	UserModuleActivity screen;

	/**
	 * For example, prefix "treg", remainder 1234567 and seq 3 give "treg12345673"; the remainder
	 * has at most seven digits.
	 */
	static String fresh(String prefix) {
		return prefix + System.nanoTime() % 10000000 + seq++;
	}

	/** The game calls HMPay.login; the login screen it starts comes up. */
	UserModuleActivity open() {
		// Keeps an existing game activity, for example one made by init(), so a later open() in
		// the same test talks to the same game.
		game = game == null ? TestSupport.gameActivity() : game;
		HMPay.login(game, calls);
		// Pops the intent recorded by HMPay.login, and the screen is built from that same intent
		// so its extras reach the activity; the assert fails if login skipped the login screen.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserModuleActivity.class.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(UserModuleActivity.class, intent).setup().get();
		// Runs work posted during setup before the test reads or clicks views.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return screen;
	}

	/** The game's HMPay.init, answered with no update. */
	void init() {
		// Always makes a new game activity, so calling init a second time acts as the game
		// starting again.
		game = TestSupport.gameActivity();
		HMPay.init(game, 1, new com.garsarix.paysdk.cpapi.OnCheckUpdateListener() {
			public void onCheckUpdateFail(ErrorInfoBean e) { calls.add("fail " + e.getStateCode()); }
			public void onCheckUpdateSuccess(boolean need, boolean force) { calls.add("init"); }
		}, false, 0);
		// The update answer arrives asynchronously; exactly "[init]" proves it was not a failure,
		// and clearing leaves only login callbacks for the later asserts.
		waitFor(() -> !calls.isEmpty());
		assertEquals("[init]", calls.toString());
		calls.clear();
	}

	/**
	 * No looper idle here, so a check made right after typing sees only what text watchers did
	 * synchronously, such as the login button's enabled state.
	 */
	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Idling after the click lets posted UI work, such as page switches, finish before the next
	 * step.
	 */
	void click(int id) {
		screen.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The dialog fragment with this class on the screen or inside one of its pages. */
	DialogFragment dialog(Class<?> type) {
		// Searches the activity's fragments and one level of their children; a dialog nested any
		// deeper is not found and null is returned.
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return (DialogFragment) f;
			for (Fragment c : f.getChildFragmentManager().getFragments())
				if (type.isInstance(c)) return (DialogFragment) c;
		}
		return null;
	}

	void press(Class<?> type, int which) {
		// The dialog may appear only after a server answer, hence the wait; it is looked up again
		// because the lambda keeps no result.
		assertTrue(waitFor(() -> dialog(type) != null));
		((AlertDialog) dialog(type).getDialog()).getButton(which).performClick();
	}

	/** Other test classes may leave a player logged in or a saved token behind. */
	@Before
	public void noPlayer() {
		// Clears any in-memory player left by another test.
		com.garsarix.paysdk.enter.UserSession.setUserInfo(null);
		// Drops the saved token so that open() shows the login screen instead of logging a
		// remembered account in.
		com.garsarix.paysdk.auth.DataStorageManager.getInstance().logout(TestSupport.gameActivity());
	}

	/** The game logs the player out (the SDK then forgets the saved token). */
	@After
	public void logOut() {
		// Also called in the middle of tests; when nobody is logged in there is nothing to undo. A
		// failed logout leaves out[0] false, so the assert fails.
		if (HMPay.isLogined()) {
			boolean[] out = new boolean[1];
			HMPay.logout(game, new com.garsarix.paysdk.cpapi.OnLogoutListener() {
				public void onLogoutFailed(ErrorInfoBean e) { }
				public void onLogoutSuccessed() { out[0] = true; }
			});
			assertTrue(waitFor(() -> out[0]));
		}
	}

	@Test
	public void loginWithAccountAndPassword() {
		// loginOnScreen works the screen started by HMPay.login, so open() is not used here.
		game = TestSupport.gameActivity();
		String name = TestSupport.newAccount(game);
		HMPay.login(game, calls);
		TestSupport.loginOnScreen(name);
		assertTrue(waitFor(() -> calls.contains("login " + name)));
		// The uid and token handed to the game must equal what the server holds for that account.
		assertEquals(server.userInfo(name).optString("cpid_or_id"), calls.user.getUid());
		assertEquals(server.userInfo(name).optString("v_token"), calls.user.getvToken());
		assertTrue(HMPay.isLogined());
		// A second login while logged in reports "logined" instead of opening the screen.
		HMPay.login(game, calls);
		assertEquals("logined", calls.get(calls.size() - 1));
	}

	/** A message waiting at login is shown first; closing it completes the login. */
	@Test
	public void loginMessageShownBeforeSuccess() {
		open();
		String name = TestSupport.newAccount(game);
		// Pushed before the login, so the server returns the message with its login answer.
		server.pushMessage(name, 0, "新服开启", "欢迎来玩", 1, true);
		type(R.id.user_login_account_et, name);
		type(R.id.user_login_password_et, "pass123");
		click(R.id.user_login_affirm_bt);
		assertTrue(waitFor(() -> dialog(com.garsarix.paysdk.ui.dialog.MessageDialog.class) != null));
		// While the message is open no callback has fired: success waits for the dialog to close.
		assertTrue(calls.isEmpty());
		dialog(com.garsarix.paysdk.ui.dialog.MessageDialog.class).getView().findViewById(R.id.message_dialog_close_iv).performClick();
		assertTrue(waitFor(() -> calls.contains("login " + name)));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void wrongPasswordShownAndEmptyAccountRefused() {
		open();
		String name = TestSupport.newAccount(game);
		// The button is checked straight after typing, so an empty account is refused before any
		// request is sent.
		android.widget.Button login = (android.widget.Button) screen.findViewById(R.id.user_login_affirm_bt);
		type(R.id.user_login_account_et, "");
		type(R.id.user_login_password_et, "pass123");
		assertFalse("no account: login refused", login.isEnabled());
		type(R.id.user_login_account_et, name);
		assertTrue(login.isEnabled());
		type(R.id.user_login_password_et, "wrong99");
		click(R.id.user_login_affirm_bt);
		// A wrong password only shows a toast: no callback, no session, and the screen stays open.
		assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(calls.isEmpty());
		assertFalse(HMPay.isLogined());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void registerWithAccountAndPassword() {
		open();
		// Quick register opens the phone form; the second click switches to the account form,
		// which reuses the phone number field for the account name.
		click(R.id.user_login_quick_register_bt);
		click(R.id.user_register_other_way_register_tv);
		String name = fresh("treg");
		type(R.id.user_register_phone_num_et, name);
		type(R.id.user_register_password_et, "abc12345");
		click(R.id.user_register_affirm_bt);
		assertTrue(waitFor(() -> calls.contains("login " + name)));
		assertTrue(screen.isFinishing());
		assertEquals(name, server.userInfo(name).optString("login_name"));
	}

	/** Register by mobile with the stand-in's code, then retrieve the password by that phone and log in with the new one. */
	@Test
	public void registerByMobileThenRetrievePassword() {
		open();
		// The offset keeps eight digits: 10000000 plus a remainder from 0 to 89999999 gives
		// 10000000 to 99999999, so the number always has eleven digits.
		String phone = "139" + (10000000 + System.nanoTime() % 90000000);
		click(R.id.user_login_quick_register_bt);
		type(R.id.user_register_phone_num_et, phone);
		click(R.id.user_register_get_verify_num_bt);
		// The code button disables once the code request is accepted, so the server holds the code
		// that is read next.
		assertTrue(waitFor(() -> !screen.findViewById(R.id.user_register_get_verify_num_bt).isEnabled()));
		type(R.id.user_register_phone_verify_num_et, server.lastCode(phone));
		type(R.id.user_register_password_et, "abc12345");
		click(R.id.user_register_affirm_bt);
		assertTrue(waitFor(() -> calls.contains("login " + phone)));
		assertEquals(phone, server.userInfo(phone).optString("mobile"));

		// Logout makes the SDK forget the token, so the reopened screen waits for input.
		logOut();
		calls.clear();
		open();
		click(R.id.user_login_forget_password_tv);
		click(R.id.retrieve_password_index_phone_bt);
		type(R.id.retrieve_password_phone_num_et, phone);
		// A mobile-registered account is named by its phone, so the phone is both the code target
		// and the login account.
		resetPasswordAndLogIn(phone, R.id.retrieve_password_phone_reset_bt, phone);
	}

	/** An email bound by the SDK's own requests retrieves the password on the login screen; the new one logs in. */
	@Test
	public void retrievePasswordByEmail() {
		open();
		String name = TestSupport.newAccount(game), email = name + "@example.com";
		boolean[] sent = new boolean[1];
		TextCallback answer = new TextCallback() {
			public void onSuccess(String s) { sent[0] = true; }
			public void onFailure(int c, String m) { }
		};
		// A type 1 request for the email asks the server to send it a code; sent stays false on
		// failure, so the wait fails.
		VerifyCodeRequest ask = new VerifyCodeRequest();
		ask.setAccount(email);
		ask.setType(1);
		ask.setLoginName(name);
		ask.setToken(server.tokenOf(name));
		ServerRequestSender.getInstance().sendRequest(game, ask, answer, null);
		assertTrue(waitFor(() -> sent[0]));
		MobileBindParams bind = new MobileBindParams();
		bind.setAccount(email);
		bind.setVerifyCode(server.lastCode(email));
		bind.setLoginName(name);
		bind.setToken(server.tokenOf(name));
		ServerRequestSender.getInstance().sendRequest(game, bind, answer, null);
		// Waits on the stored email rather than on the callback, because sent is already true from
		// the code request.
		assertTrue(waitFor(() -> email.equals(server.userInfo(name).optString("email"))));

		click(R.id.user_login_forget_password_tv);
		click(R.id.retrieve_password_index_email_bt);
		type(R.id.retrieve_password_email_address_et, email);
		// The code goes to the email, but the login uses the account name.
		resetPasswordAndLogIn(email, R.id.retrieve_password_email_reset_bt, name);
	}

	/** Asks the code sent to the phone or email, sets a new password with it, and logs the account in with that password. */
	private void resetPasswordAndLogIn(String codeTarget, int resetButton, String account) {
		click(R.id.retrieve_password_verify_num_bt);
		assertTrue(waitFor(() -> !screen.findViewById(R.id.retrieve_password_verify_num_bt).isEnabled()));
		type(R.id.retrieve_password_verify_num_et, server.lastCode(codeTarget));
		type(R.id.retrieve_password_input_et, "newpass99");
		click(resetButton);
		// The reset takes effect only after the ResetPasswordDialog's positive button; the screen
		// then returns to the login page, which the next wait checks.
		press(com.garsarix.paysdk.ui.dialog.ResetPasswordDialog.class, DialogInterface.BUTTON_POSITIVE);
		assertTrue(waitFor(() -> screen.findViewById(R.id.user_login_affirm_bt) != null));
		type(R.id.user_login_account_et, account);
		type(R.id.user_login_password_et, "newpass99");
		click(R.id.user_login_affirm_bt);
		// The security notice must be closed before the login callback arrives.
		TestSupport.closeSecurityNotice(screen);
		assertTrue(waitFor(() -> calls.contains("login " + account)));
	}

	/** Guest login; the security notice's positive button opens the user center, which upgrades the guest with a password;
	 * the device's guest login then only names the upgraded account. */
	@Test
	public void guestLoginThenUpgrade() {
		open();
		click(R.id.user_login_tourist_login_tv);
		// The positive button both completes the guest login and starts the user center.
		press(com.garsarix.paysdk.ui.dialog.SecurityDialogFragment.class, DialogInterface.BUTTON_POSITIVE);
		assertTrue(waitFor(() -> calls.size() == 1));
		String guest = calls.user.getUserName();
		assertEquals("login " + guest, calls.get(0));
		// A guest starts with is_need_update set to 1; the upgrade below must bring it to 0.
		assertEquals(1, server.userInfo(guest).optInt("is_need_update"));
		// The user center's intent is popped and built by hand, as Robolectric does not launch it.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		android.support.v4.app.FragmentActivity center = Robolectric.buildActivity(com.garsarix.paysdk.ui.activity.UserCenterActivity.class, next).setup().get();
		assertTrue(waitFor(() -> center.getSupportFragmentManager().findFragmentByTag("set_password") != null));
		AlertDialog setPassword = (AlertDialog) ((DialogFragment) center.getSupportFragmentManager().findFragmentByTag("set_password")).getDialog();
		((EditText) setPassword.findViewById(R.id.dialog_set_password_et)).setText("guest123");
		setPassword.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> server.userInfo(guest).optInt("is_need_update") == 0));
		// The user center finishes once the password is set.
		assertTrue(waitFor(center::isFinishing));
		logOut();
		calls.clear();
		open();
		click(R.id.user_login_tourist_login_tv);
		// The second guest login logs nobody in: it fills the account field with the upgraded name
		// and names it in a toast.
		assertTrue(waitFor(() -> guest.equals(((EditText) screen.findViewById(R.id.user_login_account_et)).getText().toString())));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("账号：" + guest));
		assertTrue(calls.isEmpty());
	}

	@Test
	public void weixinAndAlipayLoginCancelled() {
		init();
		open();
		assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.user_login_third_login_weixin).getVisibility());
		click(R.id.user_login_third_login_weixin);
		assertTrue(waitFor(() -> "微信版本过低或未安装微信！".equals(ShadowToast.getTextOfLatestToast())));
		click(R.id.user_login_third_login_icon);
		assertTrue(waitFor(() -> "用户取消了支付宝授权".equals(ShadowToast.getTextOfLatestToast())));
		// Neither third-party failure fires a callback; only leaving the screen reports cancel, as
		// the exact "[cancel]" shows.
		screen.onBackPressed();
		assertEquals("[cancel]", calls.toString());
	}

	/** Alipay answers authorised: the server logs its user in as a third-party account. */
	@Test
	public void alipayLoginAuthorised() {
		init();
		open();
		// A fresh user_id makes a new third-party user on every run.
		com.alipay.sdk.app.AuthTask.setNextResult("resultStatus={9000};memo={};result={success=\"true\"&auth_code=\"c1\""
				+ "&result_code=\"200\"&alipay_open_id=\"o1\"&user_id=\"" + fresh("2088") + "\"}");
		click(R.id.user_login_third_login_icon);
		// The negative button of the security notice still completes the login.
		press(com.garsarix.paysdk.ui.dialog.SecurityDialogFragment.class, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(waitFor(() -> calls.size() == 1));
		assertEquals("login " + calls.user.getUserName(), calls.get(0));
		assertEquals(5, server.userInfo(calls.user.getUserName()).optInt("level_id"));
	}

	/** The game's package carries a "haima#" login entry: it logs in without the login screen while under 10 minutes old. */
	@Test
	public void cachedFastLogin() throws Exception {
		init();
		// Login times in the entry are in seconds.
		long now = System.currentTimeMillis() / 1000;
		// 600 seconds old is exactly 10 minutes, not under the limit, so the login screen opens.
		carryLoginEntry(now - 600);
		HMPay.login(game, calls);
		assertEquals(UserModuleActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// 540 seconds is 9 minutes, so login completes without starting any activity.
		carryLoginEntry(now - 540);
		HMPay.login(game, calls);
		assertTrue(waitFor(() -> calls.size() == 1));
		assertEquals("login " + calls.user.getUserName(), calls.get(0));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	void carryLoginEntry(long loginTime) throws Exception {
		// Fields are joined by '#'; a fresh first field makes every entry distinct.
		String login = fresh("oid") + "#16#haima#" + loginTime + "#code1";
		// Replacing '/' keeps the Base64 text from splitting the zip entry name into directories;
		// trim drops trailing whitespace.
		String entry = "META-INF/haima#1#" + com.garsarix.paysdk.crypto.CodecUtils.encryptAesBase64(login)
				.trim().replace('+', '-').replace('/', '_');
		// A temporary package holding only the empty login entry; pointing sourceDir at it makes
		// the SDK read this file as the game's package.
		java.io.File apk = java.io.File.createTempFile("game", ".apk");
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(apk))) {
			zip.putNextEntry(new java.util.zip.ZipEntry(entry));
		}
		game.getApplicationInfo().sourceDir = apk.getPath();
	}

	/** The game starts again: the session is gone, the remembered account logs in with its saved token. */
	@Test
	public void rememberedAccountLogsInByItself() {
		init();
		String name = TestSupport.newAccount(game);
		HMPay.login(game, calls);
		TestSupport.loginOnScreen(name);
		assertTrue(waitFor(() -> calls.contains("login " + name)));
		calls.clear();
		// A new game activity and init; open() must then log in the remembered account with no
		// typing and close the screen.
		init();
		open();
		assertTrue(waitFor(() -> calls.contains("login " + name)));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void registerRefusesMalformedInput() throws Exception {
		open();
		// A snapshot of pending requests, compared at the end to see that everything sent since
		// has been answered.
		Set<Object> before = TestSupport.pendingRequests();
		click(R.id.user_login_quick_register_bt);
		type(R.id.user_register_phone_num_et, "1380000");
		click(R.id.user_register_get_verify_num_bt);
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		// A seven-digit number gets a toast and no code is issued.
		assertNull(server.lastCode("1380000"));
		click(R.id.user_register_other_way_register_tv);
		String name = fresh("tbad");
		type(R.id.user_register_phone_num_et, "ab_1");
		type(R.id.user_register_password_et, "abc12345");
		click(R.id.user_register_affirm_bt);
		assertEquals("账号须为6-20位字母或数字", ShadowToast.getTextOfLatestToast());
		type(R.id.user_register_phone_num_et, name);
		type(R.id.user_register_password_et, "abc");
		click(R.id.user_register_affirm_bt);
		assertEquals("密码须为6-20位字母或数字", ShadowToast.getTextOfLatestToast());
		// a wrongly sent register has been answered once Volley holds no request sent since
		assertTrue(waitFor(() -> before.containsAll(TestSupport.pendingRequests())));
		assertNull(server.userInfo(name));
		assertTrue(calls.isEmpty());
	}

	/** Two remembered accounts: the popup switches the field to the older one, and its remove button forgets the newer. */
	@Test
	public void rememberedAccountsPopup() {
		init();
		String[] names = new String[2];
		// Each account logs in and out, leaving both remembered, with names[1] the newest.
		for (int i = 0; i < 2; i++) {
			String name = names[i] = TestSupport.newAccount(game);
			HMPay.login(game, calls);
			TestSupport.loginOnScreen(name);
			assertTrue(waitFor(() -> calls.contains("login " + name)));
			logOut();
		}
		open();
		EditText account = (EditText) screen.findViewById(R.id.user_login_account_et);
		// The field starts with the most recently used account.
		assertEquals(names[1], account.getText().toString());
		// Rows are newest first, so row 1 is the older account.
		accountRow(1).findViewById(R.id.history_user_account_tv).performClick();
		assertEquals(names[0], account.getText().toString());
		android.view.View newest = accountRow(0);
		// The count before removal, compared after the screen is reopened.
		int remembered = accounts.getCount();
		newest.findViewById(R.id.history_item_remove_iv).performClick();
		assertEquals(names[0], account.getText().toString());
		// A new screen still shows the older account, and the popup has one row less.
		open();
		assertEquals(names[0], ((EditText) screen.findViewById(R.id.user_login_account_et)).getText().toString());
		accountRow(0);
		assertEquals(remembered - 1, accounts.getCount());
	}

	/**
	 * The adapter of the last popup opened by accountRow, kept so that callers can read its count.
	 */
	android.widget.ListAdapter accounts;

	/** Opens the remembered-accounts popup: one row of it. */
	android.view.View accountRow(int position) {
		// The switch icon opens the popup; its content view is the account list.
		click(R.id.user_login_multi_account_switch_iv);
		android.widget.ListView list = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		accounts = list.getAdapter();
		// getView builds a fresh row at that position, and clicks on it act on that remembered
		// account.
		return accounts.getView(position, null, list);
	}
}
