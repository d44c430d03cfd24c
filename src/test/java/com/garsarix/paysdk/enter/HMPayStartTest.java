/*
 * Drives the game's start through HMPay under Robolectric against the shared test server: init
 * with and without an announced update, messages, network failure, permission prompts, bad
 * arguments, then login, logout and kick-out. Every listener callback lands in a Calls list as one
 * text line, so each test can compare the whole list with what it expects, and later callbacks can
 * be waited for with TestSupport.waitFor. Network failure comes from pointing http.proxyPort at
 * port 1, and each test puts the old value back in a finally block. Server state a test changes is
 * reset there too, because later tests share that server.
 */
package com.garsarix.paysdk.enter;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.auth.FloatWindowManager;
import com.garsarix.paysdk.exception.HMPayException;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnLogoutListener;
import com.garsarix.paysdk.ui.activity.UserCenterActivity;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import server.PayServerStub;

/** The game's start: HMPay.init to its listener, checkUpdate, logout and kick-out. */
@RunWith(RobolectricTestRunner.class)
public class HMPayStartTest {

	/**
	 * Static, so loading the class starts the server once, before any test builds its activity;
	 * the same server also serves PayTest.
	 */
	static final PayServerStub server = TestSupport.server();

	/** Records every callback as one line. */
	static class Calls extends ArrayList<String> implements OnCheckUpdateListener, OnLoginListener, OnLogoutListener {
		public void onCheckUpdateFail(ErrorInfoBean e) { add("updateFail " + e.getStateCode() + " " + e.getErrorMessage()); }
		public void onCheckUpdateSuccess(boolean need, boolean force) { add("update " + need + " " + force); }
		public void onLoginCancel() { add("loginCancel"); }
		public void onLoginFailed(ErrorInfoBean e) { add("loginFailed"); }
		public void onLoginSuccessed(CPUserInfo u) { add("login " + u.getUserName()); }
		public void onLoginedNotify() { add("logined"); }
		public void onLogoutFailed(ErrorInfoBean e) { add("logoutFailed"); }
		public void onLogoutSuccessed() { add("logout"); }
	}

	/**
	 * Built again for each test, with the three permissions granted so init goes straight to its
	 * check instead of asking for them.
	 */
	final Activity game = TestSupport.gameActivity();
	final Calls calls = new Calls();

	@Test
	public void initWithAnnouncedForcedUpdateAnswersAfterTheUpdateButton() {
		// An announced forced update: the test expects the dialog to have no visible negative
		// button and the answer "update true true".
		server.announceUpdate("9.0", "http://dl.example.com/game.apk", "", 1);
		try {
			HMPay.init(game, 1, calls, false, 0);
			AlertDialog dialog = TestSupport.updateDialog();
			// The listener hears nothing while the update dialog is open. The answer waits for the
			// player's choice.
			assertTrue(calls.isEmpty());
			assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertTrue(waitFor(() -> !calls.isEmpty()));
			assertEquals("[update true true]", calls.toString());
			// The positive button also starts a view intent whose data is the announced download
			// address.
			Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("http://dl.example.com/game.apk", browser.getDataString());
		} finally {
			// Runs even when an assertion fails, so later tests on the shared server see no
			// update.
			server.announceUpdate("", "", "", 0);
		}
	}

	@Test
	public void initWithMessagesAnswersAtOnceOrAfterTheImageNotice() {
		// With only this message queued, init answers at once with no dialog shown.
		server.pushMessage(null, 0, "公告", "欢迎来玩", 1, false);
		HMPay.init(game, 1, calls, false, 0);
		assertTrue(waitFor(() -> !calls.isEmpty()));
		assertEquals("[update false false]", calls.toString());
		calls.clear();
		server.pushMessage(null, 1, "新服开启", "", 1, false); // now the middle one of two
		HMPay.init(game, 1, calls, false, 0);
		// After the second push, init shows a message dialog (found by its close image view) and
		// holds its answer until that view is clicked.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_dialog_close_iv) != null));
		assertTrue(calls.isEmpty());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_dialog_close_iv).performClick();
		assertTrue(waitFor(() -> !calls.isEmpty()));
		assertEquals("[update false false]", calls.toString());
	}

	@Test
	public void initFailingAtTheNetworkAnswersAtOnceOrOffersARetry() {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		try {
			// With NO_SHOW_DIALOG_TYPE the failure goes straight to onCheckUpdateFail with state
			// -1. With POSITIVE_AND_NEGATIVE_DIALOG_TYPE below, a retry dialog shows instead and
			// the listener waits.
			HMPay.init(game, 1, calls, false, HMPay.NO_SHOW_DIALOG_TYPE);
			assertTrue(waitFor(() -> !calls.isEmpty()));
			assertEquals("[updateFail -1 网络访问不成功，请重试！]", calls.toString());
			calls.clear();
			HMPay.init(game, 1, calls, false, HMPay.POSITIVE_AND_NEGATIVE_DIALOG_TYPE);
			AlertDialog retry = TestSupport.updateDialog();
			assertTrue(calls.isEmpty());
			// The proxy is restored before the retry click, so the retried check reaches the
			// server and succeeds.
			System.setProperty("http.proxyPort", port);
			retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertTrue(waitFor(() -> !calls.isEmpty()));
			assertEquals("[update false false]", calls.toString());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void initGoesOnWhenThePermissionsAreAnswered() {
		Application app = RuntimeEnvironment.getApplication();
		// Denied here, so init has to request all three permissions in one request and wait for
		// the result.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		HMPay.init(game, 1, calls, false, 0);
		ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
		assertEquals(3, asked.requestedPermissions.length);
		// Idling the main looper shows that nothing was queued to answer the listener before the
		// permission result arrives.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(calls.isEmpty());
		// All three refused (-1 is PackageManager.PERMISSION_DENIED), yet init still goes on to
		// its check and answers success.
		HMPay.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { -1, -1, -1 });
		assertTrue(waitFor(() -> !calls.isEmpty()));
		assertEquals("[update false false]", calls.toString());
	}

	@Test
	public void initThenCheckUpdateAnsweringItsOwnListenerAfterTheDialog() {
		HMPay.init(game, 1, calls, false, 0);
		assertTrue(waitFor(() -> !calls.isEmpty()));
		assertEquals("[update false false]", calls.toString());
		assertEquals("000001", FrameworkInfo.getChannel()); // the manifest's HMChannel as written
		Calls again = new Calls();
		// checkUpdate answers only its own listener, again. The final size check shows that calls
		// still holds just init's one answer.
		HMPay.checkUpdate(game, again, true, 0);
		AlertDialog dialog = TestSupport.updateDialog();
		assertTrue(again.isEmpty());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitFor(() -> !again.isEmpty()));
		assertEquals("[update false false]", again.toString());
		assertEquals(1, calls.size());
	}

	@Test
	public void initRefusesBadArguments() {
		// A null activity, the argument 2, or a null listener each make init throw HMPayException.
		assertThrows(HMPayException.class, () -> HMPay.init(null, 1, calls, false, 0));
		assertThrows(HMPayException.class, () -> HMPay.init(game, 2, calls, false, 0));
		assertThrows(HMPayException.class, () -> HMPay.init(game, 1, null, false, 0));
	}

	/** Inits, then logs a fresh account in through HMPay.login and the login screen. */
	String login() {
		// newAccount also forgets the device's stored login token, so init runs no auto login and
		// HMPay.login opens the login screen.
		String name = TestSupport.newAccount(game);
		FloatWindowManager.instance = null; // a new process has none: this one outlives the earlier tests' applications
		HMPay.init(game, 1, calls, false, 0);
		assertTrue(waitFor(() -> calls.contains("update false false")));
		HMPay.login(game, calls);
		TestSupport.loginOnScreen(name);
		assertTrue(waitFor(() -> calls.contains("login " + name)));
		return name;
	}

	@Test
	public void logoutAfterLogin() {
		String name = login();
		assertTrue(HMPay.isLogined());
		assertEquals(name, HMPay.getUserInfo().getUserName());
		// The SDK's uid is the cpid_or_id field the server keeps for the account.
		assertEquals(server.userInfo(name).optString("cpid_or_id"), HMPay.getUserInfo().getUid());
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // the server can't be reached: the player stays logged in
		try {
			HMPay.logout(game, calls);
			assertTrue(waitFor(() -> calls.contains("logoutFailed")));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		TestSupport.answering("{}", () -> { // a reply that does not parse fails the same way
			HMPay.logout(game, calls);
			// Passes only when a second logoutFailed arrives: with one entry, indexOf and
			// lastIndexOf are equal (for example both 2), and a later entry makes lastIndexOf
			// larger.
			assertTrue(waitFor(() -> calls.lastIndexOf("logoutFailed") > calls.indexOf("logoutFailed")));
		});
		assertTrue(HMPay.isLogined());
		HMPay.logout(game, calls);
		assertTrue(waitFor(() -> calls.contains("logout")));
		assertFalse(HMPay.isLogined());
		assertNull(HMPay.getUserInfo());
		// Only the successful logout clears the token at the server as well as the SDK's session.
		assertNull(server.tokenOf(name));
	}

	@Test
	public void kickOut() {
		String name = login();
		Calls registered = new Calls();
		// Registered apart from any logout call; the kick-out is reported to this listener.
		HMPay.registerLogoutListener(registered);
		// The server drops the session. The SDK notices once the user center screen is built and
		// answers the registered listener with logout.
		server.kickOut(name);
		HMPay.startUserCenter(game);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(UserCenterActivity.class, intent).setup();
		assertTrue(waitFor(() -> registered.contains("logout")));
		assertFalse(HMPay.isLogined());
		// After the kick-out, the login screen is opened again.
		intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserModuleActivity.class.getName(), intent.getComponent().getClassName());
	}
}
