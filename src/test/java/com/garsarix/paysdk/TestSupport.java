package com.garsarix.paysdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garsarix.paysdk.auth.DataStorageManager;
import com.garsarix.paysdk.custom.FloatedView;
import com.garsarix.paysdk.g.request.VolleyManager;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.CommonRegisterRequest;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import com.sun.net.httpserver.HttpServer;

import server.PayServerStub;

/** Shared by the tests: the server stand-in (started before any SDK class reads the switches) and waiting. */
public class TestSupport {

	private static PayServerStub server;

	public static synchronized PayServerStub server() {
		if (server == null) {
			try {
				server = PayServerStub.start().useAsProxy();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** Runs the steps with every request answered by the given text instead of the server stand-in's answer. */
	public static void answering(String reply, Runnable steps) {
		HttpServer other;
		try {
			other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		other.createContext("/", ex -> {
			byte[] out = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		other.start();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
		try {
			steps.run();
		} finally {
			System.setProperty("http.proxyPort", port);
			other.stop(0);
		}
	}

	/** A game activity with the SDK's permissions granted, the way a game holds them. */
	public static Activity gameActivity() {
		server();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the main looper until the condition holds or 10 s pass; answers the condition. */
	public static boolean waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			// what the main looper has queued runs first, as it would between two taps on a device
			shadowOf(Looper.getMainLooper()).idle();
			while (!condition.call() && System.currentTimeMillis() < end) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return condition.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The requests Volley holds now: sent and not yet answered (or dropped). */
	public static Set<Object> pendingRequests() {
		Set<Object> pending = new HashSet<>();
		VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> {
			pending.add(request);
			return false;
		});
		return pending;
	}

	/** The dialog InitManager ends its check with (update offer or retry), once its progress dialog is gone. */
	public static AlertDialog updateDialog() {
		if (!waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing() && !InitManager.getInstance().progressShowing)) {
			throw new AssertionError("no update dialog");
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static int accounts;

	/**
	 * Registers a fresh account (password pass123) by the SDK's own request; answers its name. The
	 * device forgets its last login token, as a logout does, so no auto login runs ahead of the player.
	 */
	public static String newAccount(Activity context) {
		DataStorageManager.getInstance().logout(context);
		String name = "t" + System.nanoTime() % 100000000 + accounts++;
		CommonRegisterRequest register = new CommonRegisterRequest();
		register.setAccount(name);
		register.setPassword("pass123");
		boolean[] done = new boolean[1];
		ServerRequestSender.getInstance().sendRequest(context, register, new TextCallback() {
			public void onSuccess(String s) { done[0] = true; }
			public void onFailure(int c, String m) { done[0] = true; }
		}, null);
		waitFor(() -> done[0]);
		return name;
	}

	/** Plays the player on the login screen HMPay.login just opened: logs the account in and closes the security notice. */
	public static void loginOnScreen(String name) {
		closeSecurityNotice(enterLogin(name));
	}

	/** Enters the account and its password on the login screen HMPay.login just opened, and confirms. */
	public static UserModuleActivity enterLogin(String name) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !UserModuleActivity.class.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("login screen not opened: " + intent);
		}
		UserModuleActivity screen = Robolectric.buildActivity(UserModuleActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.user_login_account_et)).setText(name);
		((EditText) screen.findViewById(R.id.user_login_password_et)).setText("pass123");
		screen.findViewById(R.id.user_login_affirm_bt).performClick();
		return screen;
	}

	/** A fresh account gets the security notice once: its cancel button ends the login. */
	public static void closeSecurityNotice(UserModuleActivity screen) {
		// (the loading dialog is an AlertDialog too: wait for the notice itself)
		android.support.v4.app.FragmentManager pages = screen.getSupportFragmentManager();
		waitFor(() -> pages.findFragmentByTag("LoginFragment").getChildFragmentManager().findFragmentByTag("SecurityDialogFragment") != null);
		android.support.v4.app.DialogFragment notice = (android.support.v4.app.DialogFragment) pages.findFragmentByTag("LoginFragment")
				.getChildFragmentManager().findFragmentByTag("SecurityDialogFragment");
		((android.support.v7.app.AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	/** Whether the SDK's floating button is on the screen. */
	public static boolean floatingButtonShown(Activity activity) {
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
		return windows.getViews().stream().anyMatch(v -> v instanceof FloatedView);
	}
}
