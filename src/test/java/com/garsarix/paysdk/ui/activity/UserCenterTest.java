/*
 * Drives the SDK's user center end to end under Robolectric: each test logs in a new account,
 * opens UserCenterActivity from the intent HMPay.startUserCenter records, and walks its fragments
 * and started activities against the shared PayServerStub. Asynchronous answers are awaited by
 * polling with waitFor, and results from callbacks are written into one-element arrays. Screens
 * started by the code under test are never launched by Robolectric itself; the test reads the
 * recorded intent and builds the activity. The @After method clears UserSession so that the next
 * test's login starts logged out.
 */
package com.garsarix.paysdk.ui.activity;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.R;
import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.enter.HMPay;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.AccountInfo;
import com.garsarix.paysdk.network.params.account.RechargeRequest;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.util.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import server.PayServerStub;

/** The user center and the screens it opens, from HMPay.startUserCenter. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	/**
	 * One server object shared by every test in the class; tests stay apart because each login
	 * creates a new account on it.
	 */
	static final PayServerStub server = TestSupport.server();

	/**
	 * Set by login(); userCenter() and the request helpers need them, so login() must run first in
	 * each test.
	 */
	Activity game;
	String name;

	/** A fresh account, logged in through HMPay.login and the login screen. */
	void login() {
		game = TestSupport.gameActivity();
		name = TestSupport.newAccount(game);
		UserSession.setUserInfo(null); // an earlier test's late user-info answer (e.g. after a payment) may have restored its player
		// A one-element array lets the anonymous listener hand its result out; waitFor then polls
		// it until the callback has run.
		String[] user = new String[1];
		HMPay.login(game, new OnLoginListener() {
			public void onLoginCancel() {}
			public void onLoginFailed(ErrorInfoBean e) {}
			public void onLoginSuccessed(CPUserInfo u) { user[0] = u.getUserName(); }
			public void onLoginedNotify() {}
		});
		TestSupport.loginOnScreen(name);
		// Login counts only when the success callback reports the same name that was registered,
		// not merely any callback.
		assertTrue(waitFor(() -> name.equals(user[0])));
	}

	/** Inits the SDK the way a game does (before its login), and waits for its answer. */
	static void init() {
		// Either callback sets the flag, because the tests need init's answer to have arrived, not
		// a successful update check.
		boolean[] done = new boolean[1];
		HMPay.init(TestSupport.gameActivity(), 1, new OnCheckUpdateListener() {
			public void onCheckUpdateFail(ErrorInfoBean e) { done[0] = true; }
			public void onCheckUpdateSuccess(boolean need, boolean force) { done[0] = true; }
		}, false, 0);
		assertTrue(waitFor(() -> done[0]));
	}

	/**
	 * Clears both the user and the login status so a later test's login() goes through the login
	 * screen again.
	 */
	@After
	public void logout() {
		UserSession.setUserInfo(null);
		UserSession.setLoginStatus(0);
	}

	/**
	 * Runs a request built by the caller and returns the success body or the failure message,
	 * whichever arrives first; a failure carrying a null message leaves the slot empty, so the
	 * assert fails when waitFor gives up.
	 */
	static String send(Consumer<TextCallback> request) {
		String[] done = new String[1];
		request.accept(new TextCallback() {
			public void onSuccess(String s) { done[0] = s; }
			public void onFailure(int c, String m) { done[0] = m; }
		});
		assertTrue(waitFor(() -> done[0] != null));
		return done[0];
	}

	/** Opens the user center the way a game does. */
	UserCenterActivity userCenter() {
		HMPay.startUserCenter(game);
		// startUserCenter only records an intent here; the test checks its target and then builds
		// and sets up the activity itself.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
	}

	static Fragment fragment(UserCenterActivity uc, String tag) {
		// Waits until the fragment is attached and its view exists, since every caller looks up
		// child views by id.
		waitFor(() -> uc.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& uc.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
		return uc.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static void type(Fragment f, int id, String text) {
		((EditText) f.getView().findViewById(id)).setText(text);
	}

	static void click(Fragment f, int id) {
		f.getView().findViewById(id).performClick();
	}

	/** Taps the toolbar's "other" item, then the grid item with the given title. */
	static void other(UserCenterActivity uc, int item) {
		Toolbar toolbar = (Toolbar) uc.findViewById(R.id.user_center_toolbar);
		// The menu item may be added or shown only after an asynchronous load, so it is awaited
		// before being triggered.
		assertTrue(waitFor(() -> toolbar.getMenu().findItem(R.id.action_other) != null
				&& toolbar.getMenu().findItem(R.id.action_other).isVisible()));
		assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_other, 0));
		AdapterView grid = (AdapterView) fragment(uc, "UserCenterOtherFragment").getView().findViewById(R.id.user_center_other);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// The grid adapter's items are string resource ids, so a match on the title id picks
			// the position to click.
			if ((int) grid.getAdapter().getItem(i) == item) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		fail("no grid item " + item);
	}

	/** The activity the screen started last, built and shown. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the recorded intent, so consecutive calls see activities
		// in the order they were started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps item i of the user center's middle grid (six items: the stand-in's users support coins). */
	static void grid(UserCenterActivity uc, int i) {
		AdapterView grid = (AdapterView) fragment(uc, "UserCenterFragment").getView().findViewById(R.id.user_center_middle);
		// Indices used by the tests: 1 opens vouchers, 3 the gift bag, 4 messages and 5 the VIP
		// web page.
		grid.performItemClick(null, i, i);
	}

	/** Opens the message list from the user center and waits for its first page (loaded 1 s after start). */
	static ListView messages(UserCenterActivity uc) {
		grid(uc, 4);
		MessageActivity m = started(uc, MessageActivity.class);
		// Advances the main looper past the one-second delay before the first page is requested.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		ListView list = (ListView) m.findViewById(R.id.message_list);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		// Rows exist as children only after layout, and callers read getChildAt(0), so a measured
		// list is required.
		assertTrue("the list gets a height and shows its rows", waitFor(() -> list.getHeight() > 0 && list.getChildCount() > 0));
		return list;
	}

	@Test
	public void userCenterShowsUser() {
		login();
		// The balance is set before the center opens so its first load shows 12.5.
		server.setBalance(name, 12.5);
		UserCenterActivity uc = userCenter();
		TextView account = (TextView) uc.findViewById(R.id.user_center_account_name_tv);
		// The account line ends with a full-width colon followed by the name.
		assertTrue(waitFor(() -> account.getText().toString().endsWith("：" + name)));
		TextView money = (TextView) uc.findViewById(R.id.user_center_money_tv);
		assertTrue(waitFor(() -> money.getText().toString().contains("12.5")));
	}

	@Test
	public void modifyPassword() {
		login();
		UserCenterActivity uc = userCenter();
		other(uc, R.string.user_center_modify_password);
		Fragment f = fragment(uc, "ModifyPasswordFragment");
		// A wrong old password must produce the server's error toast and no success dialog.
		type(f, R.id.modify_password_old_password_et, "wrong99");
		type(f, R.id.modify_password_input_password_et, "newpw123");
		click(f, R.id.modify_password_affirm_bt);
		assertTrue(waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(uc.getSupportFragmentManager().findFragmentByTag("reset_password_success"));
		// Only the old password is retyped; the new-password field still holds newpw123, and
		// pass123 is taken as the account's current password.
		type(f, R.id.modify_password_old_password_et, "pass123");
		click(f, R.id.modify_password_affirm_bt);
		assertTrue(waitFor(() -> uc.getSupportFragmentManager().findFragmentByTag("reset_password_success") != null));
		AccountInfo login = new AccountInfo();
		login.setAccount(name);
		login.setPassword("newpw123");
		// A fresh login request with the new password proves the server stored it; return_code
		// 1000 in the body is read as success.
		assertTrue(send(cb -> ServerRequestSender.getInstance().sendRequest(game, login, cb, null)).contains("\"return_code\":1000"));
	}

	@Test
	public void messageListAndMarkRead() {
		login();
		server.pushMessage(name, 0, "新服开启", "欢迎来玩", 1, false);
		UserCenterActivity uc = userCenter();
		View row = messages(uc).getChildAt(0);
		assertEquals("新服开启", ((TextView) row.findViewById(R.id.message_text_title_tv)).getText().toString());
		assertEquals(2, server.userInfo(name).optInt("unread_message_num")); // with the stand-in's welcome message
		// Tapping the message's button marks it read, so the unread count drops from 2 to 1.
		row.findViewById(R.id.message_text_bt).performClick();
		assertTrue(waitFor(() -> server.userInfo(name).optInt("unread_message_num") == 1));
		// The row's context is the MessageActivity, whose shadow records the page it starts.
		Activity m = (Activity) row.getContext();
		assertTrue(waitFor(() -> shadowOf(m).peekNextStartedActivity() != null)); // action 1: its web page
		assertEquals(WebViewActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void messageListPulledWhileTheServerIsAwayCanBePulledAgain() {
		login();
		UserCenterActivity uc = userCenter();
		ListView list = messages(uc);
		int rows = list.getAdapter().getCount();
		server.pushMessage(name, 0, "新服开启", "欢迎来玩", 1, false);
		// The client's requests reach the server through the proxy port read here; pointing it at
		// port 1 makes the pull fail.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		try {
			// Reset first so an earlier toast with the same text cannot satisfy the wait.
			ShadowToast.reset();
			pull(list);
			assertTrue(waitFor(() -> uc.getString(R.string.user_login_fail_hint).equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			// Restored in finally so later tests, and the second pull below, reach the server
			// again.
			System.setProperty("http.proxyPort", port);
		}
		pull(list);
		// The retry must show more rows than before the outage, which includes the message pushed
		// while the server was unreachable.
		assertTrue(waitFor(() -> list.getAdapter().getCount() > rows));
	}

	/** A finger drawn down the list from its top. */
	static void pull(ListView list) {
		// Press at y 10 and release at y 1000 a tenth of a second later, with no move events in
		// between.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 1000, 0));
	}

	@Test
	public void obtainVoucher() {
		login();
		server.giveVoucher(name, 2, 5, "五元礼券", 3);
		UserCenterActivity uc = userCenter();
		ListView list = messages(uc);
		// Claiming the voucher from its message shows the get_voucher_dialog; the voucher screen
		// then lists exactly one voucher.
		list.getChildAt(0).findViewById(R.id.message_voucher_bt).performClick();
		MessageActivity m = (MessageActivity) list.getContext();
		assertTrue(waitFor(() -> m.getSupportFragmentManager().findFragmentByTag("get_voucher_dialog") != null));
		// The grid belongs to the user center, so the voucher screen's intent is read from uc's
		// shadow, not the message screen's.
		grid(uc, 1);
		VoucherActivity v = started(uc, VoucherActivity.class);
		ListView vouchers = (ListView) v.findViewById(R.id.voucher_select_lv);
		assertTrue(waitFor(() -> vouchers.getAdapter().getCount() == 1));
	}

	@Test
	public void rechargeRecords() {
		login();
		// An order is placed directly with the session's id and token, then marked paid, so the
		// records list has exactly one entry.
		RechargeRequest order = new RechargeRequest();
		order.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
		order.setToken(UserSession.getUserInfo().getToken());
		order.setMoney(30);
		order.setPayType(1);
		send(cb -> PayRequestSender.getInstance().sendPayRequest(game, order, null, cb));
		assertTrue(server.markPaid(server.lastOrderId()));
		UserCenterActivity uc = userCenter();
		other(uc, R.string.user_center_recharge_record);
		ListView records = (ListView) fragment(uc, "RechargeRecordFragment").getView().findViewById(R.id.record_lv);
		assertTrue(waitFor(() -> records.getAdapter().getCount() == 1));
	}

	@Test
	public void vipWebPageOpens() {
		login();
		UserCenterActivity uc = userCenter();
		grid(uc, 5);
		WebViewActivity w = started(uc, WebViewActivity.class);
		WebView web = (WebView) w.findViewById(R.id.webview_web);
		assertTrue(waitFor(() -> web != null && shadowOf(web).getLastLoadedUrl() != null));
		// The VIP page URL carries the account name followed by a sign parameter.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("?account=" + name + "&sign="));
	}

	@Test
	public void realNameAuthentication() {
		// The rule applies only to init's answer; it is restored in finally so other tests' inits
		// do not offer authentication.
		server.setCertifiedRule(1); // init's answer offers real-name authentication
		try {
			init();
		} finally {
			server.setCertifiedRule(0);
		}
		login();
		UserCenterActivity uc = userCenter();
		other(uc, R.string.user_center_real_name_authentication);
		RealNameAuthActivity auth = started(uc, RealNameAuthActivity.class);
		auth.findViewById(R.id.real_name_auth_manual_bt).performClick();
		// The manual button starts SubmitIDInfoActivity for a result; the test builds that form
		// from the recorded intent.
		ShadowActivity.IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
		SubmitIDInfoActivity form = Robolectric.buildActivity(SubmitIDInfoActivity.class, request.intent).setup().get();
		EditText id = (EditText) form.findViewById(R.id.et_haima_certification_id_card_no);
		((EditText) form.findViewById(R.id.et_haima_certification_name)).setText("张三");
		id.setText("110105194913310021");
		form.findViewById(R.id.bt_certify_submit).performClick();
		// The first number is rejected by the form itself: the toast is already there without
		// waiting and the form stays open.
		assertEquals(form.getString(R.string.haima_auth_id_card_num_wrong), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		id.setText("11010519491231002X");
		form.findViewById(R.id.bt_certify_submit).performClick();
		// A valid number is submitted to the server, after which the form finishes with a result.
		assertTrue(waitFor(form::isFinishing));
		assertEquals(1, server.userInfo(name).optInt("is_certified"));
		// The result is delivered back to the auth screen by hand, which is what updates the
		// session's certified flag.
		shadowOf(auth).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertTrue(UserSession.getUserInfo().isCertified());
	}

	/** Confirms the password on the security center's entrance. */
	static void enterSecurityCenter(UserCenterActivity uc, String password) {
		Fragment entrance = fragment(uc, "SecurityCenterEntranceFragment");
		type(entrance, R.id.enter_security_center_password_et, password);
		click(entrance, R.id.enter_security_center_affirm_bt);
	}

	@Test
	public void bindPhoneThroughSecurityCenter() {
		login();
		UserCenterActivity uc = userCenter();
		other(uc, R.string.user_center_security_center);
		enterSecurityCenter(uc, "wrong99");
		assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(uc.getSupportFragmentManager().findFragmentByTag("SecurityCenterFragment"));
		enterSecurityCenter(uc, "pass123");
		click(fragment(uc, "SecurityCenterFragment"), R.id.security_center_binding_phone_iv);
		Fragment bind = fragment(uc, "BindingPhoneFragment");
		// Eight digits from nanoTime padded after 139, e.g. ...12345678 gives 13912345678, so each
		// run uses a number not yet bound.
		String phone = String.format("139%08d", System.nanoTime() % 100000000);
		type(bind, R.id.binding_phone_num_et, phone);
		click(bind, R.id.binding_phone_verify_num_bt);
		assertTrue(waitFor(() -> server.lastCode(phone) != null));
		String code = server.lastCode(phone);
		// Types a code guaranteed to differ from the one the server sent.
		type(bind, R.id.binding_phone_verify_num_et, code.equals("111111") ? "222222" : "111111");
		click(bind, R.id.binding_phone_affirm_bt);
		assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		// A wrong code leaves the account's mobile empty.
		assertEquals("", server.userInfo(name).optString("mobile"));
		type(bind, R.id.binding_phone_verify_num_et, code);
		click(bind, R.id.binding_phone_affirm_bt);
		assertTrue(waitFor(() -> phone.equals(server.userInfo(name).optString("mobile"))));
		assertTrue(waitFor(() -> uc.getString(R.string.binding_phone_success_hint).equals(ShadowToast.getTextOfLatestToast())));
		TextView hint = (TextView) fragment(uc, "SecurityCenterFragment").getView().findViewById(R.id.security_center_binding_phone_hint_tv);
		assertEquals(uc.getString(R.string.security_center_binding_hint), hint.getText().toString());
	}

	@Test
	public void bindEmailThroughSecurityCenter() {
		login();
		UserCenterActivity uc = userCenter();
		other(uc, R.string.user_center_security_center);
		enterSecurityCenter(uc, "pass123");
		click(fragment(uc, "SecurityCenterFragment"), R.id.security_center_binding_email_iv);
		Fragment bind = fragment(uc, "BindingEmailFragment");
		type(bind, R.id.binding_email_address_et, name + "@example");
		click(bind, R.id.binding_email_verify_num_bt);
		// An address without a domain suffix is refused on the spot, before any code is requested,
		// so no wait is needed.
		assertEquals(uc.getString(R.string.binding_email_format_error), ShadowToast.getTextOfLatestToast());
		String email = name + "@example.com";
		type(bind, R.id.binding_email_address_et, email);
		click(bind, R.id.binding_email_verify_num_bt);
		assertTrue(waitFor(() -> server.lastCode(email) != null));
		type(bind, R.id.binding_email_verify_num_et, server.lastCode(email));
		click(bind, R.id.binding_email_affirm_bt);
		assertTrue(waitFor(() -> email.equals(server.userInfo(name).optString("email"))));
		assertTrue(waitFor(() -> uc.getString(R.string.binding_email_success_hint).equals(ShadowToast.getTextOfLatestToast())));
		TextView hint = (TextView) fragment(uc, "SecurityCenterFragment").getView().findViewById(R.id.security_center_binding_email_hint_tv);
		assertEquals(uc.getString(R.string.security_center_binding_hint), hint.getText().toString());
	}

	/** The security center masks the four letters before an email's at sign, and as many as there are in a shorter name. */
	@Test
	public void maskedEmail() {
		// Four stars follow the kept letters in both cases: an eight-letter name keeps its first
		// four, a two-letter name keeps none.
		assertEquals("abcd****@example.com", UserUtils.maskEmail("abcdefgh@example.com"));
		assertEquals("****@x.cn", UserUtils.maskEmail("ab@x.cn"));
	}

	/** A gift bag message opens the gift bag dialog, and the user center's gift bag screen its button: both lead to the
	 * companion app's download page named at init (the companion app isn't installed). */
	@Test
	public void giftBagFromMessageAndUserCenter() {
		// The download page init's answer names; both paths below must open exactly this URL.
		String url = PayServerStub.COMPANION_URL;
		init();
		login();
		server.pushMessage(name, 0, "新手礼包", "点击领取", 3, false);
		UserCenterActivity uc = userCenter();
		ListView list = messages(uc);
		list.getChildAt(0).findViewById(R.id.message_text_bt).performClick();
		MessageActivity m = (MessageActivity) list.getContext();
		assertTrue(waitFor(() -> m.getSupportFragmentManager().findFragmentByTag("gift_bag_dialog") != null));
		DialogFragment dialog = (DialogFragment) m.getSupportFragmentManager().findFragmentByTag("gift_bag_dialog");
		((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog button posted before reading the started activity.
		shadowOf(Looper.getMainLooper()).idle();
		// The start is read from the application's shadow, where the download intent is recorded.
		assertEquals(url, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		grid(uc, 3);
		GiftBagActivity gifts = started(uc, GiftBagActivity.class);
		gifts.findViewById(R.id.gift_bag_bt).performClick();
		assertEquals(url, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}
