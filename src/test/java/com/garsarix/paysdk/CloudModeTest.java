/*
 * Each test inits HMPay once with a logout listener and then turns on the SDK's cloud flag by
 * reflection. The login, pay and logout listeners store their latest result in atomic references,
 * which the assertions poll. Tests write the host's saved-login file themselves, encrypted with
 * CodecUtils. They read the SDK's outgoing messages from the MessageSDK singleton and feed the
 * host's answers into its handler. Afterwards, a remaining login is logged out, the flag is
 * cleared and the file deleted, so the next test starts outside cloud mode.
 */
package com.garsarix.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.cloudplay.messagesdk.MessageSDK;
import com.cloudplay.messagesdk.entity.MessageInfo;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnLogoutListener;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.enter.HMPay;
import com.garsarix.paysdk.message.SdkBridge;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.PayServerStub;

/**
 * On a cloud instance, login comes from the host's saved login, pay and its answer go through
 * the message SDK, logout is local. Cloud mode is what SdkBridge.initMessageSdk stores from
 * /system/hmcp-info, a system file a test can't write: the test stores that answer in the same field.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudModeTest {

	static final PayServerStub server = TestSupport.server();

	/**
	 * Each reference holds the latest callback result. Success stores an info object, cancel or
	 * notify stores a string, and failure stores an ErrorInfoBean. Null means the callback has not
	 * run yet.
	 */
	final AtomicReference<Object> login = new AtomicReference<>();
	final AtomicReference<Object> pay = new AtomicReference<>();
	final AtomicReference<Object> logout = new AtomicReference<>();
	Activity game;

	@Before
	public void initOnCloudInstance() throws Exception {
		game = TestSupport.gameActivity();
		AtomicReference<Boolean> inited = new AtomicReference<>();
		HMPay.registerLogoutListener(new OnLogoutListener() {
			public void onLogoutSuccessed() { logout.set("ok"); }
			public void onLogoutFailed(ErrorInfoBean e) { logout.set(e); }
		});
		HMPay.init(game, 1, new OnCheckUpdateListener() {
			public void onCheckUpdateSuccess(boolean needUpdate, boolean force) { inited.set(true); }
			public void onCheckUpdateFail(ErrorInfoBean e) { inited.set(false); }
		}, false, 0);
		// Either answer of the update check counts as init having finished.
		assertTrue(TestSupport.waitFor(() -> inited.get() != null));
		// Cloud mode is set after init, so init itself runs in normal mode.
		setCloud(true);
	}

	@After
	public void leaveCloudMode() throws Exception {
		// Logs out only if a login survived the test, so the next test does not start logged in.
		if (HMPay.isLogined()) {
			HMPay.logout(game, null);
		}
		setCloud(false);
		// No file exists after the no-saved-login test; delete then just returns false, which is
		// ignored.
		savedLogin().delete();
	}

	private static void setCloud(boolean cloud) throws Exception {
		Field field = SdkBridge.class.getDeclaredField("debugEnabled");
		field.setAccessible(true);
		// A null target is accepted because the field is static.
		field.setBoolean(null, cloud);
	}

	/** Where the cloud host leaves the player's login for this game. */
	private static File savedLogin() {
		// The file is named after the game's package, inside the hmcp-apkinfos folder of external
		// storage.
		return new File(Environment.getExternalStorageDirectory(), "hmcp-apkinfos/" + FrameworkInfo.getPackageName() + ".info");
	}

	private void login() {
		HMPay.login(game, new OnLoginListener() {
			public void onLoginSuccessed(CPUserInfo info) { login.set(info); }
			public void onLoginCancel() { login.set("cancel"); }
			public void onLoginFailed(ErrorInfoBean e) { login.set(e); }
			public void onLoginedNotify() { login.set("logined"); }
		});
	}

	private static JSONObject lastSent() throws Exception {
		// The SDK's last outgoing message is AES-decrypted and parsed back into JSON.
		return new JSONObject(CodecUtils.decryptAes(MessageSDK.getInstance(null, null, null).getLastMessage()));
	}

	/** The host's answer, handed to the SDK's handler as the message SDK would. */
	private static void hostSays(String payload) throws Exception {
		// The payload is encrypted the same way as the saved-login file and handed straight to the
		// handler, without any transport.
		MessageSDK.getInstance(null, null, null).getMessageHandler()
				.onReceiveMessage(new MessageInfo("host-1", CodecUtils.encryptAesBase64(payload)));
	}

	/** The host saved the player's login; the game logs in and pays: the pay goes to the host. */
	private CPOrderInfo loginAndPay() throws Exception {
		String name = TestSupport.newAccount(game);
		File file = savedLogin();
		// mkdirs creates the folder on first use. The file holds the encrypted JSON of the account
		// and its server token.
		file.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(file)) {
			w.write(CodecUtils.encryptAesBase64(new JSONObject().put("account", name).put("token", server.tokenOf(name)).toString()));
		}
		login();
		assertTrue(TestSupport.waitFor(() -> login.get() != null));
		// If login did not succeed, the assertion message shows what was stored instead.
		assertTrue(String.valueOf(login.get()), login.get() instanceof CPUserInfo);

		CPOrderInfo order = new CPOrderInfo();
		order.setOrderNo("CL" + System.nanoTime());
		order.setGameName("示例游戏");
		order.setGoodsName("60钻石");
		order.setGoodsDesc("60钻石");
		order.setGoodsPrice(6.0f);
		order.setUserParam("role=1");
		HMPay.pay(game, order, new OnPayListener() {
			public void onPaySuccess(CPOrderInfo info) { pay.set(info); }
			public void onPayFailed(CPOrderInfo info, ErrorInfoBean e) { pay.set(e); }
		});
		// The startPay message, with the order number and account, is already sent by the time pay
		// returns.
		JSONObject sent = lastSent();
		assertEquals("startPay", sent.getString("method"));
		assertEquals(order.getOrderNo(), sent.getString("cp_order_id"));
		assertEquals(name, sent.getString("account"));
		// Even after the main looper is idled, no pay result may exist yet: the result has to come
		// from the host's answer.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, pay.get());
		return order;
	}

	@Test
	public void savedLoginPayRelayedAndLocalLogout() throws Exception {
		CPOrderInfo order = loginAndPay();
		// The host's paySuccess answer with biz_type 1 must complete the pending order with its
		// own order number.
		hostSays("{\"biz_type\":1,\"method\":\"paySuccess\"}");
		assertTrue(TestSupport.waitFor(() -> pay.get() != null));
		assertEquals(order.getOrderNo(), ((CPOrderInfo) pay.get()).getOrderNo());

		HMPay.logout(game, null);
		// Logout in cloud mode reports ok without any wait.
		assertEquals("ok", logout.get());
		assertFalse(HMPay.isLogined());
	}

	@Test
	public void hostPayFailReachesGameWithItsError() throws Exception {
		loginAndPay();
		hostSays("{\"biz_type\":1,\"method\":\"payFail\",\"error\":{\"code\":4002,\"desc\":\"支付失败\"}}");
		assertTrue(TestSupport.waitFor(() -> pay.get() != null));
		// The host's error code and desc reach the game unchanged, as the state code and message.
		assertEquals(4002, ((ErrorInfoBean) pay.get()).getStateCode());
		assertEquals("支付失败", ((ErrorInfoBean) pay.get()).getErrorMessage());
	}

	@Test
	public void paidButtonWithoutOrderAtServerIsNotPaid() throws Exception {
		loginAndPay();
		ArrayList<View> buttons = new ArrayList<>();
		// The button is found by its text in the latest dialog. The pay went to the host, so the
		// server has no such order, and clicking must end in state code 4005.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "支付完成", View.FIND_VIEWS_WITH_TEXT);
		for (View b : buttons) {
			if (b instanceof Button) b.performClick();
		}
		assertTrue(TestSupport.waitFor(() -> pay.get() != null));
		assertEquals(4005, ((ErrorInfoBean) pay.get()).getStateCode());
	}

	@Test
	public void noSavedLoginTellsHostToLogOut() throws Exception {
		login();
		// With no saved-login file, the SDK's message to the host is a logout carrying code 3001,
		// and the game's listener hears nothing.
		shadowOf(Looper.getMainLooper()).idle();
		JSONObject sent = lastSent();
		assertEquals("logout", sent.getString("method"));
		assertEquals(3001, sent.getJSONObject("error").getInt("code"));
		assertEquals(null, login.get());
	}
}
