/*
 * Robolectric tests take a game on the Qzone channel through init, login on the Qzone web page and
 * two pay attempts, against the shared pay server stub. qzoneLogin sets the channel in the app's
 * meta-data and drives UserModuleActivity to the Qzone button. It then feeds the QzoneActivity's
 * WebViewClient the URLs the page would load. Pay opens QzoneActivity on a page naming the
 * server's order, and leaving that page makes the SDK check the order. Results land in the login
 * and pay references, and the After step logs out so each test starts clean.
 */
package com.garsarix.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.enter.HMPay;
import com.garsarix.paysdk.qzone.QzoneActivity;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.PayServerStub;

/** Qzone login through the Qzone page, and pay with the Qzone params it leaves. */
@RunWith(RobolectricTestRunner.class)
public class QzoneTest {

	static final PayServerStub server = TestSupport.server();

	final AtomicReference<Object> login = new AtomicReference<>();
	final AtomicReference<Object> pay = new AtomicReference<>();

	Activity game;

	@After
	public void logout() {
		if (game != null && HMPay.isLogined()) {
			HMPay.logout(game, null);
			// Uses the local waitFor, so the main looper can deliver the logout while the test
			// waits.
			waitFor(() -> !HMPay.isLogined());
		}
	}

	/** Like TestSupport.waitFor, but lets the main looper's clock run too (the SDK retries after 1 s). */
	static boolean waitFor(Callable<Boolean> condition) {
		return TestSupport.waitFor(() -> {
			// Each poll advances the main looper by 100 ms of simulated time before checking, so
			// delayed retries posted there get to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.call();
		});
	}

	/** The game on the Qzone channel calls init and login; the player logs in on the Qzone page. */
	private void qzoneLogin(String openId) throws Exception {
		PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		// The meta-data is set before the game activity is built and before init runs.
		pi.applicationInfo.metaData.putString("HMChannel", "000002944");
		game = TestSupport.gameActivity();
		AtomicReference<Boolean> inited = new AtomicReference<>();
		HMPay.init(game, 1, new OnCheckUpdateListener() {
			public void onCheckUpdateSuccess(boolean needUpdate, boolean force) { inited.set(true); }
			public void onCheckUpdateFail(ErrorInfoBean e) { inited.set(false); }
		}, false, 0);
		assertTrue(waitFor(() -> inited.get() != null));
		HMPay.login(game, new OnLoginListener() {
			public void onLoginSuccessed(CPUserInfo info) { login.set(info); }
			public void onLoginCancel() { login.set("cancel"); }
			public void onLoginFailed(ErrorInfoBean e) { login.set(e); }
			public void onLoginedNotify() { login.set("logined"); }
		});
		// Only waits here; the next line builds whichever activity was started.
		TestSupport.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		UserModuleActivity module = Robolectric.buildActivity(UserModuleActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		View qzone = module.findViewById(R.id.user_login_third_login_qzone);
		// The Qzone button appears once the login screen has loaded its options.
		assertTrue(TestSupport.waitFor(() -> qzone.getVisibility() == View.VISIBLE));
		qzone.performClick();
		// Robolectric records the started intent instead of launching it, so the test builds
		// QzoneActivity from that intent itself.
		Intent page = shadowOf(module).getNextStartedActivity();
		assertEquals(QzoneActivity.class.getName(), page.getComponent().getClassName());
		QzoneActivity qzoneActivity = Robolectric.buildActivity(QzoneActivity.class, page).setup().get();
		WebView webView = qzoneActivity.findViewById(R.id.haima_wv_qzone);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The player signs in on the Qzone page, which goes on to the Qzone home: the SDK opens the game's page.
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://h5.qzone.qq.com/mqzone/index"));
		// The assertion message shows the last loaded URL if it is not the callback page.
		assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().endsWith("/qzone_callback"));
		// The game page, reached with the player's keys, loads its resources.
		client.onLoadResource(webView,
				"https://app1.openwebgame.qq.com/qzone/game?openid=" + openId + "&openkey=K1&pf=qzone&pfkey=PK");
		TestSupport.closeSecurityNotice(module);
		// The login result is only awaited after the security notice has been closed.
		assertTrue(TestSupport.waitFor(() -> login.get() != null));
	}

	@Test
	public void qzoneLoginThenPayCreatesOrderAndVerifiesIt() throws Exception {
		// A fresh openid on each run makes every login a new Qzone player at the server.
		qzoneLogin("OPENID" + System.nanoTime());
		assertTrue(String.valueOf(login.get()), login.get() instanceof CPUserInfo);
		assertTrue(HMPay.isLogined());

		CPOrderInfo order = new CPOrderInfo();
		order.setOrderNo("QZ" + System.nanoTime());
		order.setGameName("示例游戏");
		order.setGoodsName("60钻石");
		order.setGoodsDesc("60钻石");
		order.setGoodsPrice(6.0f);
		order.setUserParam("role=1");
		OnPayListener listener = new OnPayListener() {
			public void onPaySuccess(CPOrderInfo info) { pay.set(info); }
			public void onPayFailed(CPOrderInfo info, ErrorInfoBean e) { pay.set(e); }
		};
		HMPay.pay(game, order, listener);
		assertTrue(TestSupport.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null));
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(QzoneActivity.class.getName(), page.getComponent().getClassName());
		String orderId = server.lastOrderId();
		// The page URL must name the order the server just created.
		assertTrue(page.getStringExtra("KEY_URL"), page.getStringExtra("KEY_URL").contains("order_id=" + orderId));
		// The player leaves the pay page unpaid: the order is verified and the game hears it failed.
		Robolectric.buildActivity(QzoneActivity.class, page).setup().get().onBackPressed();
		assertTrue(waitFor(() -> pay.get() != null));
		assertEquals(4001, ((ErrorInfoBean) pay.get()).getStateCode());

		// Resetting the reference means the next wait sees only the second pay's result. The new
		// order number makes the server create a new order.
		pay.set(null);
		order.setOrderNo("QZ" + System.nanoTime());
		HMPay.pay(game, order, listener);
		assertTrue(TestSupport.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null));
		page = shadowOf(game).getNextStartedActivity();
		// The order is marked paid at the server before the player leaves the page, so the check
		// succeeds and the game receives the order info.
		assertTrue(server.markPaid(server.lastOrderId()));
		Robolectric.buildActivity(QzoneActivity.class, page).setup().get().onBackPressed();
		assertTrue(waitFor(() -> pay.get() != null));
		assertTrue(String.valueOf(pay.get()), pay.get() instanceof CPOrderInfo);
	}
}
