/*
 * Drives HMPay.pay, HMPay.queryOrder and the recharge screens under Robolectric against the shared
 * test server. Each test logs a fresh account in with a chosen balance, builds every screen from
 * the intent the previous one started, and clicks as a player would. It then checks what the pay
 * listener received and what the server recorded. The listener keeps its last answer in pay,
 * either the CPOrderInfo on success or the ErrorInfoBean on failure, so tests wait until it is
 * non-null and then check its type or state code. Alipay's PayTask and the WeChat factory are
 * steered through their static setters, and the logged-in player is cleared after each test.
 */
package com.garsarix.paysdk.payment;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garsarix.paysdk.R;
import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.cpapi.OnQueryOrderListener;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.enter.HMPay;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.exception.HMPayException;
import com.garsarix.paysdk.ui.activity.PayActivity;
import com.garsarix.paysdk.ui.activity.PrepaidCardActivity;
import com.garsarix.paysdk.ui.activity.QuickPayDialogActivity;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.ui.activity.RechargeReCardAct;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.ui.dialog.QuickPayDialog;
import com.heepay.plugin.api.HeepayPayActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.PayServerStub;

/** HMPay.pay through the pay screens, HMPay.queryOrder, and a recharge. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Static, so the server is up before the SDK is used. lastOrderId, balanceOf and payTypeOf
	 * read back what it recorded.
	 */
	static final PayServerStub server = TestSupport.server();

	final Activity game = TestSupport.gameActivity();
	/**
	 * Null means no answer yet. onPaySuccess stores the order and onPayFailed stores the error, so
	 * a test tells them apart by type.
	 */
	final AtomicReference<Object> pay = new AtomicReference<>();
	final OnPayListener listener = new OnPayListener() {
		public void onPaySuccess(CPOrderInfo info) { pay.set(info); }
		public void onPayFailed(CPOrderInfo info, ErrorInfoBean e) { pay.set(e); }
	};

	@After
	public void logout() {
		// The process outlives each test, so clearing the session here makes the next test start
		// with no player; payAndQueryOrderNeedALogin relies on that.
		UserSession.setUserInfo(null);
	}

	/** A fresh account holding the balance, logged in through HMPay.login and the login screen. */
	private String login(double balance) {
		String name = TestSupport.newAccount(game);
		// Set before login so the session holds it. With 100, a price of 6 goes to the quick pay
		// dialog; with 0, pay opens PayActivity.
		server.setBalance(name, balance);
		boolean[] done = new boolean[1];
		HMPay.login(game, new OnLoginListener() {
			public void onLoginCancel() {}
			public void onLoginFailed(ErrorInfoBean e) {}
			public void onLoginSuccessed(CPUserInfo u) { done[0] = true; }
			public void onLoginedNotify() {}
		});
		TestSupport.loginOnScreen(name);
		assertTrue(waitFor(() -> done[0]));
		return name;
	}

	private static CPOrderInfo order(float price) {
		CPOrderInfo order = new CPOrderInfo();
		// nanoTime keeps order numbers distinct across tests that share one server.
		order.setOrderNo("T" + System.nanoTime());
		order.setGameName("示例游戏");
		order.setGoodsName("60钻石");
		order.setGoodsDesc("60钻石");
		order.setGoodsPrice(price);
		order.setUserParam("role=1");
		return order;
	}

	private Intent nextStarted(Activity from) {
		// Peeking first keeps the intent while waiting. getNext then takes it, so a later call
		// sees only starts made after this one.
		assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		return shadowOf(from).getNextStartedActivity();
	}

	/** Clicks a button as a player can: only when it is enabled. */
	private static void click(View button) {
		// performClick runs the listener even on a disabled view, so without this check a test
		// could do what no player can.
		assertTrue(button.isEnabled());
		button.performClick();
	}

	/** The visible pay-mode radio bound to the firm. */
	private static RadioButton firmRadio(Activity screen, int firmId) {
		// Every radio slot the pay screens may use. A firm is matched by the PayFirm in the view's
		// tag, so the test does not depend on which slot the firm lands in.
		int[] ids = {R.id.pay_frequently_mode_radio, R.id.pay_other_mode_radio_1, R.id.pay_other_mode_radio_2,
				R.id.pay_other_mode_radio_3, R.id.pay_other_mode_radio_4, R.id.pay_other_mode_radio_5,
				R.id.pay_other_mode_radio_6, R.id.pay_other_mode_radio_7};
		for (int id : ids) {
			View v = screen.findViewById(id);
			if (v != null && v.getVisibility() == View.VISIBLE && v.getTag() instanceof PayFirm
					&& ((PayFirm) v.getTag()).getId() == firmId) {
				return (RadioButton) v;
			}
		}
		// Null until a visible slot holds the firm; pickFirm waits on this.
		return null;
	}

	private static void pickFirm(Activity screen, int firmId) {
		assertTrue(waitFor(() -> firmRadio(screen, firmId) != null));
		firmRadio(screen, firmId).setChecked(true);
	}

	/** On the recharge screen: goes on with the amount offered, picks the firm, confirms. */
	private static void recharge(RechargeActivity screen, int firmId) {
		View go = screen.findViewById(R.id.go_to_recharge_button);
		// click asserts that the button is enabled, so the wait comes first.
		assertTrue(waitFor(go::isEnabled));
		click(go);
		pickFirm(screen, firmId);
		click(screen.findViewById(R.id.recharge_sure_btn));
	}

	private static boolean orderCreatedSince(String before) {
		// True only when the last id has changed, for example from null to any id, or from one id
		// to another; a failed creation leaves it equal to before.
		return server.lastOrderId() != null && !server.lastOrderId().equals(before);
	}

	@Test
	public void balanceAtServerPaysTheOrder() {
		String name = login(100);
		CPOrderInfo order = order(6f);
		HMPay.pay(game, order, listener);
		Intent intent = nextStarted(game);
		assertEquals(QuickPayDialogActivity.class.getName(), intent.getComponent().getClassName());
		QuickPayDialogActivity screen = Robolectric.buildActivity(QuickPayDialogActivity.class, intent).setup().get();
		QuickPayDialog dialog = (QuickPayDialog) screen.getSupportFragmentManager()
				.findFragmentByTag(QuickPayDialog.class.getName());
		// A balance of 100 covers the price of 6, so the quick pay button pays from the balance
		// directly.
		click(dialog.getDialog().findViewById(R.id.quick_pay_btn));
		assertTrue(waitFor(() -> pay.get() != null));
		// assertSame: on success the listener gets back the very order object the game passed in.
		assertSame(order, pay.get());
		// 100 - 6 = 94 at the server; the 0.001 delta allows for float rounding.
		assertEquals(94, server.balanceOf(name), 0.001);
		// the SDK refreshes the player's balance after paying
		assertTrue(waitFor(() -> UserSession.getUserInfo().getHaimaCoinMoney() == 94));
	}

	/** The player leaves the game while the quick pay dialog shows, comes back and closes it: the game hears it cancelled. */
	@Test
	public void quickPayClosedAfterTheGameCameBackIsCancelled() {
		login(100);
		HMPay.pay(game, order(6f), listener);
		ActivityController<QuickPayDialogActivity> screen = Robolectric.buildActivity(QuickPayDialogActivity.class, nextStarted(game)).setup();
		// Pause, save state, stop, restart, start and resume: the full lifecycle of leaving and
		// coming back, run before the dialog is cancelled.
		screen.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
		((QuickPayDialog) screen.get().getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getName()))
				.getDialog().cancel();
		assertTrue(waitFor(() -> pay.get() != null));
		// The failure code the test expects for closing the dialog after the return.
		assertEquals(4003, ((ErrorInfoBean) pay.get()).getStateCode());
	}

	/** The player leaves the quick pay dialog for the pay centre: the balance covers the price, so confirming needs no firm. */
	@Test
	public void payCentreConfirmsFreePayWhenTheBalanceCovers() {
		String name = login(100);
		HMPay.pay(game, order(6f), listener);
		Intent intent = nextStarted(game);
		// The other-pay-mode view leaves quick pay, and PayActivity is then started from this
		// quick pay screen rather than from the game.
		QuickPayDialogActivity quick = Robolectric.buildActivity(QuickPayDialogActivity.class, intent).setup().get();
		((QuickPayDialog) quick.getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getName()))
				.getDialog().findViewById(R.id.quick_other_pay_mode).performClick();
		intent = nextStarted(quick);
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// No firm is picked. The balance covers the price, so confirming must be enabled and must
		// pay, leaving 94.
		click(screen.findViewById(R.id.pay_sure_btn));
		assertTrue(waitFor(() -> pay.get() != null));
		// The message is the answer itself, so a failure shows which error came back.
		assertTrue(String.valueOf(pay.get()), pay.get() instanceof CPOrderInfo);
		assertEquals(94, server.balanceOf(name), 0.001);
	}

	/** Alipay answers cancelled: the game hears it failed; queryOrder follows the order's state at the server. */
	@Test
	public void alipayCancelledFailsAndQueryOrderFollowsTheServer() {
		login(0);
		CPOrderInfo order = order(6f);
		HMPay.pay(game, order, listener);
		Intent intent = nextStarted(game);
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// No PayTask result is set for this test, and it expects failure code 6001 after
		// confirming with firm 1.
		pickFirm(screen, 1);
		click(screen.findViewById(R.id.pay_sure_btn));
		assertTrue(waitFor(() -> pay.get() != null));
		assertEquals(6001, ((ErrorInfoBean) pay.get()).getStateCode());

		AtomicReference<Integer> state = new AtomicReference<>();
		OnQueryOrderListener query = new OnQueryOrderListener() {
			public void onQueryOrderSuccessed(String orderId, int code) { state.set(code); }
			// Failure codes are stored negated, so they cannot be mistaken for a success state
			// with the same number.
			public void onQueryOrderFailed(String orderId, ErrorInfoBean e) { state.set(-e.getStateCode()); }
		};
		HMPay.queryOrder(game, order.getOrderNo(), query);
		assertTrue(waitFor(() -> state.get() != null));
		// The unpaid order answers success with state 50011; after markPaid, the same query
		// answers 50012.
		assertEquals(50011, (int) state.get());
		assertTrue(server.markPaid(order.getOrderNo()));
		state.set(null);
		HMPay.queryOrder(game, order.getOrderNo(), query);
		assertTrue(waitFor(() -> state.get() != null));
		assertEquals(50012, (int) state.get());
	}

	/** WeChat (installed, as a test's own call says) pays through the Heepay plug-in; its screen answers cancelled, and the game hears it. */
	@Test
	public void weChatPayGoesThroughHeepay() {
		login(0);
		HMPay.pay(game, order(6f), listener);
		PayActivity screen = Robolectric.buildActivity(PayActivity.class, nextStarted(game)).setup().get();
		pickFirm(screen, 10);
		// Drains the activities started for result so far, so the next one peeked is the start
		// caused by the confirm click.
		while (shadowOf(screen).getNextStartedActivityForResult() != null) { } // the game's start of the pay screen
		// Static, so it is set only for the click and reset in finally; otherwise it would leak
		// into later tests.
		WXAPIFactory.setInstalled(true);
		try {
			click(screen.findViewById(R.id.pay_sure_btn));
			assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
		} finally {
			WXAPIFactory.setInstalled(false);
		}
		// The server recorded the order with pay type 10, the firm that was picked.
		assertEquals(10, server.payTypeOf(server.lastOrderId()));
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		Activity heepay = Robolectric.buildActivity(HeepayPayActivity.class, request.intent).setup().get();
		// Hands the Heepay activity's own result code and intent back to the pay screen, as the
		// platform does when an activity started for result finishes.
		shadowOf(screen).receiveResult(request.intent, shadowOf(heepay).getResultCode(), shadowOf(heepay).getResultIntent());
		assertTrue(waitFor(() -> pay.get() != null));
		assertEquals(6001, ((ErrorInfoBean) pay.get()).getStateCode());
	}

	/** Alipay answers paid but the server never saw the money: after its retries the game hears it failed. */
	@Test
	public void alipayPaidIsTrustedOnlyWhenTheServerVerifies() {
		login(0);
		HMPay.pay(game, order(6f), listener);
		PayActivity screen = Robolectric.buildActivity(PayActivity.class, nextStarted(game)).setup().get();
		pickFirm(screen, 1);
		// PayTask answers 9000 on the next call, while the server never marks the order paid.
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		click(screen.findViewById(R.id.pay_sure_btn));
		assertTrue(waitFor(() -> {
			// Moves the clock 200 ms on each poll so the SDK's delayed retries come due; idle
			// alone runs only tasks that are already due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return pay.get() != null;
		}));
		// The test expects failure 4001 once the retries end, even though PayTask answered 9000.
		assertEquals(4001, ((ErrorInfoBean) pay.get()).getStateCode());
	}

	/** A recharge with a rebate card picked in the card list: the recharge order goes out with the card. */
	@Test
	public void rechargeWithARebateCardSendsTheCard() {
		String name = login(0);
		// giveProp answers the card's id, which is later compared with the id in the recharge
		// order.
		int card = server.giveProp(name, "返还卡", 10);
		Intent intent = new Intent(game, RechargeReCardAct.class).putExtra("source", 1);
		RechargeReCardAct cards = Robolectric.buildActivity(RechargeReCardAct.class, intent).setup().get();
		ListView list = cards.findViewById(R.id.return_card_lv);
		assertTrue(waitFor(() -> list.getChildCount() > 0));
		// Picking the first row and confirming starts RechargeActivity from the card list.
		list.getChildAt(0).performClick();
		click(cards.findViewById(R.id.return_card_confirm_bt));
		String before = server.lastOrderId();
		recharge(Robolectric.buildActivity(RechargeActivity.class, nextStarted(cards)).setup().get(), 1);
		assertTrue(waitFor(() -> orderCreatedSince(before)));
		// The card id is read from RechargeManager's order params, the parameters the recharge
		// order went out with.
		assertEquals(card, RechargeManager.getInstance().getOrderParams().getRechargeCardId());
	}

	/** A UnionPay recharge: the order is created at the server for the firm the player picked. */
	@Test
	public void rechargeOrderCarriesThePickedFirm() {
		login(0);
		RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		String before = server.lastOrderId();
		// Firm 3 picked; the check below expects the server to record pay type 3.
		recharge(screen, 3);
		assertTrue(waitFor(() -> orderCreatedSince(before)));
		assertEquals(3, server.payTypeOf(server.lastOrderId()));
	}

	/** A custom amount that is no number (only a point) gets the amount hint; the screen stays. */
	@Test
	public void rechargeRefusesACustomAmountThatIsNoNumber() {
		login(0);
		RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		View go = screen.findViewById(R.id.go_to_recharge_button);
		assertTrue(waitFor(go::isEnabled));
		((EditText) screen.findViewById(R.id.recharge_custom_money_edit)).setText(".");
		String before = server.lastOrderId();
		// The field holds only ".", so the amount check shows the hint toast and creates no order.
		click(go);
		assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(before, server.lastOrderId());
	}

	/** With no-password pay offered, a paid Alipay recharge ends in the sign dialog; signing ends at the server's refusal. */
	@Test
	public void alipayRechargeOffersTheNoPasswordSign() {
		login(0);
		// Offered only while the order is created, and reset in finally because the server is
		// shared.
		server.offerAliNoPwd(true);
		ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
		RechargeActivity screen = controller.get();
		String before = server.lastOrderId();
		try {
			PayTask.setNextResult("resultStatus={9000};memo={};result={}");
			recharge(screen, 1);
			assertTrue(waitFor(() -> orderCreatedSince(before)));
		} finally {
			server.offerAliNoPwd(false);
		}
		// Marked paid after creation, so the screen's repeated checks find it paid and show the
		// dialog with a positive button.
		server.markPaid(server.lastOrderId());
		assertTrue(waitFor(() -> { // the screen verifies the order every second until the server has it paid
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
			return done != null && done.isShowing() && done.getButton(DialogInterface.BUTTON_POSITIVE) != null;
		}));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The sign dialog is the fragment tagged "recharge", which shows after the positive button
		// is clicked.
		View sign = screen.getSupportFragmentManager().findFragmentByTag("recharge").getView();
		assertEquals("开通支付宝免密支付", ((TextView) sign.findViewById(R.id.dialog_alipwd_title)).getText().toString());
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(screen.getPackageManager()).installPackage(alipay);
		sign.findViewById(R.id.dialog_alipwd_sure).performClick();
		assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("alipays://"));
		controller.pause().resume(); // back from Alipay: the dialog asks the server
		TextView result = sign.findViewById(R.id.dialog_alipwd_success_title);
		assertTrue(waitFor(() -> { // pending answers are asked again 1.5 s apart, three times
			// Steps of 500 ms let the re-asks, 1.5 s apart, fall due within the wait.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return "未开通支付宝免密支付".equals(result.getText().toString());
		}));
	}

	@Test
	public void prepaidCardRechargeCreatesItsOrderAndVerifiesIt() {
		login(0);
		RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// Firm 4 leads on to PrepaidCardActivity instead of creating the order at once.
		recharge(screen, 4);
		Intent intent = nextStarted(screen);
		assertEquals(PrepaidCardActivity.class.getName(), intent.getComponent().getClassName());
		PrepaidCardActivity card = Robolectric.buildActivity(PrepaidCardActivity.class, intent).setup().get();
		((EditText) card.findViewById(R.id.prepaid_card_number)).setText("1234567890");
		((EditText) card.findViewById(R.id.prepaid_card_password)).setText("9876543210");
		String before = server.lastOrderId();
		click(card.findViewById(R.id.prepaid_card_submit));
		assertTrue(waitFor(() -> orderCreatedSince(before)));
		// the screen polls the order every second until the card is found paid
		server.markPaid(server.lastOrderId());
		assertTrue(waitFor(() -> {
			// One second per step matches the screen's once-a-second poll, so each step runs one
			// check.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
			return card.isFinishing();
		}));
		// The result code the card screen sets when it finishes after finding the order paid.
		assertEquals(4011, shadowOf(card).getResultCode());
	}

	/** Without a player: pay opens the login screen and queryOrder answers not logged in. */
	@Test
	public void payAndQueryOrderNeedALogin() {
		// The @After step cleared the session, so pay opens the login screen and never answers the
		// listener.
		HMPay.pay(game, order(6f), listener);
		assertEquals(UserModuleActivity.class.getName(), nextStarted(game).getComponent().getClassName());
		AtomicReference<Integer> state = new AtomicReference<>();
		HMPay.queryOrder(game, "T1", new OnQueryOrderListener() {
			public void onQueryOrderSuccessed(String orderId, int code) { state.set(code); }
			public void onQueryOrderFailed(String orderId, ErrorInfoBean e) { state.set(e.getStateCode()); }
		});
		// Read with no wait: queryOrder answers 50004 before it returns when no player is logged
		// in.
		assertEquals(50004, (int) state.get());
		assertNull(pay.get());
	}

	@Test(expected = HMPayException.class)
	public void priceOfZeroIsRefused() {
		login(100);
		// A price of 0 makes pay throw HMPayException, even with a logged-in player whose balance
		// is 100.
		HMPay.pay(game, order(0f), listener);
	}
}
