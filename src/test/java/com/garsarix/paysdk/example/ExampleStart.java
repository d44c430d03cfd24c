package com.garsarix.paysdk.example;

import static com.garsarix.paysdk.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example game under Robolectric against the server stand-in and clicks its buttons in
 * order; the game logs what its listeners receive (tag GameActivity). Not run by default:
 * mvn -B test -Dtest=ExampleStart
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

	@Test
	public void run() {
		TestSupport.server();
		ShadowLog.stream = System.out;
		TestSupport.gameActivity(); // grants the SDK's permissions as a game holds them
		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		answerUpdateDialog();
		String name = TestSupport.newAccount(game);
		TestSupport.server().setBalance(name, 100);
		int logged = ShadowLog.getLogsForTag(GameActivity.TAG).size();
		game.findViewById(1).performClick(); // 登录
		TestSupport.loginOnScreen(name);
		waitFor(() -> ShadowLog.getLogsForTag(GameActivity.TAG).size() > logged);
		game.findViewById(2).performClick(); // 支付: the balance covers it, so the quick pay dialog offers it
		QuickPayDialogActivity quick = Robolectric.buildActivity(QuickPayDialogActivity.class, opened(game)).setup().get();
		int paid = ShadowLog.getLogsForTag(GameActivity.TAG).size();
		((QuickPayDialog) quick.getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getName()))
				.getDialog().findViewById(R.id.quick_pay_btn).performClick();
		waitFor(() -> ShadowLog.getLogsForTag(GameActivity.TAG).size() > paid);
		click(game, 3); // 查询订单
		game.findViewById(4).performClick(); // 用户中心
		opened(game);
		game.findViewById(5).performClick(); // 检查更新
		answerUpdateDialog();
		click(game, 6); // 注销
	}

	/** Clicks the button and waits for the game to log what its listener received. */
	private static void click(Activity game, int button) {
		int logged = ShadowLog.getLogsForTag(GameActivity.TAG).size();
		game.findViewById(button).performClick();
		waitFor(() -> ShadowLog.getLogsForTag(GameActivity.TAG).size() > logged);
	}

	private static Intent opened(Activity game) {
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent screen = shadowOf(game).getNextStartedActivity();
		System.out.println("GameActivity: SDK screen opened " + (screen == null ? null : screen.getComponent().getShortClassName()));
		return screen;
	}

	/** The game inits in test mode, so the update dialog always shows: its cancel button goes on. */
	private static void answerUpdateDialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing() && !InitManager.getInstance().progressShowing);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		int logged = ShadowLog.getLogsForTag(GameActivity.TAG).size();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> ShadowLog.getLogsForTag(GameActivity.TAG).size() > logged);
	}
}
