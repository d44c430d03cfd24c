/*
 * Runs GameActivity and then AggregatorHost end to end against the shared server. It clicks their
 * buttons in order and, after each step, checks that the host logged an answer from its listener.
 * Buttons are looked up by the numeric ids 1 to 6 the example activities give them. The account is
 * registered once and reused, so the second login needs no security notice.
 */
package com.garsarix.paysdk.example;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.R;
import com.garsarix.paysdk.TestSupport;
import com.garsarix.paysdk.ui.activity.QuickPayDialogActivity;
import com.garsarix.paysdk.ui.dialog.QuickPayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example game under Robolectric against the server stand-in and clicks its buttons in
 * order, then the aggregator's example host; both log what their listeners receive (tags GameActivity,
 * AggregatorHost). Not run by default:
 * mvn -B test -Dtest=ExampleStart
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

	@Test
	public void run() {
		// Sends Robolectric's log lines to stdout so the run can be followed in the console.
		ShadowLog.stream = System.out;
		TestSupport.gameActivity(); // grants the SDK's permissions as a game holds them
		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The first GameActivity log line is taken as init's answer.
		assertTrue(waitFor(() -> !ShadowLog.getLogsForTag(GameActivity.TAG).isEmpty())); // init answers: no update
		String name = TestSupport.newAccount(game);
		// A balance of 100 makes the pay button open the quick pay dialog.
		TestSupport.server().setBalance(name, 100);
		answered(() -> {
			game.findViewById(1).performClick(); // 登录
			TestSupport.loginOnScreen(name);
		});
		// Not wrapped in answered, because the listener answers only after the quick pay button in
		// the next step.
		game.findViewById(2).performClick(); // 支付: the balance covers it, so the quick pay dialog offers it
		QuickPayDialogActivity quick = Robolectric.buildActivity(QuickPayDialogActivity.class, opened(game)).setup().get();
		answered(() -> ((QuickPayDialog) quick.getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getName()))
				.getDialog().findViewById(R.id.quick_pay_btn).performClick());
		answered(() -> game.findViewById(3).performClick()); // 查询订单
		game.findViewById(4).performClick(); // 用户中心
		// The user center intent is only consumed; nothing is asserted about it.
		opened(game);
		answered(() -> game.findViewById(5).performClick()); // 检查更新
		answered(() -> game.findViewById(6).performClick()); // 注销

		// the aggregator's part: the same player through the plug-in
		Activity host = Robolectric.buildActivity(AggregatorHost.class).setup().get();
		// Waits for the host's init progress dialog to go, so the login click isn't made behind
		// it; the result isn't checked.
		waitFor(() -> !InitManager.getInstance().progressShowing);
		answered(AggregatorHost.TAG, () -> {
			host.findViewById(1).performClick(); // 登录 (the security notice showed at the first login)
			TestSupport.enterLogin(name);
		});
		host.findViewById(2).performClick(); // 支付
		QuickPayDialogActivity hostQuick = Robolectric.buildActivity(QuickPayDialogActivity.class, opened(host)).setup().get();
		answered(AggregatorHost.TAG, () -> ((QuickPayDialog) hostQuick.getSupportFragmentManager()
				.findFragmentByTag(QuickPayDialog.class.getName())).getDialog().findViewById(R.id.quick_pay_btn).performClick());
		answered(AggregatorHost.TAG, () -> host.findViewById(3).performClick()); // 退出
	}

	private static void answered(Runnable player) {
		answered(GameActivity.TAG, player);
	}

	/** Does the player's part and waits for the game to log what its listener received. */
	private static void answered(String tag, Runnable player) {
		// The log count is taken before the player's part; any new line for the tag afterwards
		// counts as the answer.
		int logged = ShadowLog.getLogsForTag(tag).size();
		player.run();
		assertTrue(waitFor(() -> ShadowLog.getLogsForTag(tag).size() > logged));
	}

	private static Intent opened(Activity game) {
		// Returns null when no activity started within 10 s; the printed line shows which screen
		// opened.
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent screen = shadowOf(game).getNextStartedActivity();
		System.out.println("SDK screen opened " + (screen == null ? null : screen.getComponent().getShortClassName()));
		return screen;
	}
}
