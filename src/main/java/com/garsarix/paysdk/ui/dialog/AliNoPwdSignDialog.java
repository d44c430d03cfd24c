/*
 * A non-cancelable Alipay no-password-authorization prompt that appears at most once per 24 hours.
 * show(activity, tag) first calls shouldShowDialog; it either displays the dialog and records the
 * time, or calls dialogListener.onFinish() right away. Button clicks go to helper listener classes
 * in this package. requestSign and querySignStatus send their requests through one shared
 * FilterChain, each with its own TextCallback. When the dialog resumes with isGotoSign set, it
 * hides both panels, shows the progress bar and queries the sign status. isGotoSign,
 * checkSignResult and dialogListener are saved to the instance state so a recreated dialog can
 * draw the result again.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.CheckAliNoPwdAuthParams;
import com.garsarix.paysdk.network.params.account.GetAliNoPwdAuthSignParams;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PayFirmStore;
import com.garsarix.paysdk.util.PrefsUtils;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AliNoPwdSignDialog extends DialogFragment {

  /**
   * Lazily created shared instance, so its fields persist between shows; show() clears isGotoSign
   * for each new display.
   */
  private static AliNoPwdSignDialog instance;
  DialogListener dialogListener;

  public static AliNoPwdSignDialog getInstance() {
    if (instance == null) {
      instance = new AliNoPwdSignDialog();
    }
    return instance;
  }

  /**
   * FragmentManager needs a public no-arg constructor to recreate the fragment after a
   * configuration change or process restart.
   */
  public AliNoPwdSignDialog() { }

  View signLayout, signSuccessLayout;
  ProgressBar progressBar;
  private TextView tvTitle, tvContent, cancelButton, sureButton, successTitleView, successSureButton;

  private final long signInterval = 24 * 3600 * 1000;

  /**
   * When true at onResume, the dialog switches to the progress bar and queries the sign status; it
   * is saved and restored with the instance state.
   */
  boolean isGotoSign;
  /**
   * Last status JSON, kept so a recreated dialog can redraw the same result panel.
   */
  JSONObject checkSignResult;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Back presses and outside taps cannot close the dialog, so only the button listeners end it.
    setCancelable(false);
  }
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_alipwd_layout, null);
    // Must run before the dialog's content is set, which DialogFragment does after onCreateView
    // returns.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    initViews(rootView);
    initListeners();

    // Runs after initViews because handleCheckResult writes into those views.
    restoreState(savedInstanceState);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Returning from the Alipay app after signing: query the sign result
    if (isGotoSign) {
      // The progress bar stays visible until the query callback draws a result.
      progressBar.setVisibility(View.VISIBLE);
      signSuccessLayout.setVisibility(View.GONE);
      signLayout.setVisibility(View.GONE);
      querySignStatus();
    }
  }

  /**
   * Reads the three keys that onSaveInstanceState writes. A JSON parse failure dismisses the
   * dialog. Without a saved result the initial sign panel stays.
   */
  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      try {
        // Stored with putParcelable, so DialogListener is Parcelable; the key is missing when the
        // listener was null.
        dialogListener = savedInstanceState.getParcelable("_dialogListener");
        String checkSignResultString = savedInstanceState.getString("_checkSignResult");
        isGotoSign = savedInstanceState.getBoolean("_isGotoSign");
        if (checkSignResultString != null) {
          checkSignResult = new JSONObject(checkSignResultString);
          // onResume runs after this, so if isGotoSign is also true the restored panel is hidden
          // again and a fresh query starts.
          handleCheckResult(checkSignResult);
        }
      } catch (JSONException e) {
        e.printStackTrace();
        dismiss();
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (checkSignResult != null) {
      // Stored as a string because a Bundle cannot hold a JSONObject; restoreState parses it back.
      outState.putString("_checkSignResult", checkSignResult.toString());
    }
    if (dialogListener != null) {
      outState.putParcelable("_dialogListener", dialogListener);
    }
    outState.putBoolean("_isGotoSign", isGotoSign);
  }

  private void initViews(View rootView) {
    tvTitle = (TextView) rootView.findViewById(R.id.dialog_alipwd_title);
    tvContent = (TextView) rootView.findViewById(R.id.dialog_alipwd_content);
    cancelButton = (TextView) rootView.findViewById(R.id.dialog_alipwd_cancel);
    sureButton = (TextView) rootView.findViewById(R.id.dialog_alipwd_sure);
    successSureButton = (TextView) rootView.findViewById(R.id.dialog_alipwd_success_sure);
    successTitleView = (TextView) rootView.findViewById(R.id.dialog_alipwd_success_title);
    signLayout = rootView.findViewById(R.id.dialog_alipwd_sign_layout);
    signSuccessLayout = rootView.findViewById(R.id.dialog_alipwd_sign_success_layout);
    progressBar = (ProgressBar) rootView.findViewById(R.id.dialog_alipwd_pb);
    // Needs a logged-in user in UserSession that carries a no-password auth message; its title and
    // content fill the sign panel.
    UserInfo user = UserSession.getUserInfo();
    tvTitle.setText(user.getAliPayNoPwdAuthMessage().getTitle());
    tvContent.setText(user.getAliPayNoPwdAuthMessage().getContent());
  }

  private void initListeners() {
    bindCancelClick();
    bindSureClick();
    bindSuccessClick();
  }

  /**
   * Wrapped by signRequestCallback, the FilterChain that both requestSign and querySignStatus pass
   * as their filter.
   */
  private ResponseFilter responseFilter = new NoPwdSignResponseHandler(this);

  private FilterChain signRequestCallback = new FilterChain(responseFilter);

  private TextCallback signResultCallback = new AuthUrlCallback(this);

  Handler handler = new Handler();
  Runnable restoreRunnable = new AliNoPwdSignRestoreRunnable(this);

  /**
   * Status 1 shows the success panel, with the title as heading and the content as button text.
   * Any other status shows the failure panel, including a missing status, since optInt defaults to
   * 0. For example, {"status":1,"title":"A","content":"B"} gives heading "A" and button "B".
   * Missing strings become "".
   */
  private void handleCheckResult(JSONObject json) {
    int status = json.optInt("status");
    String title = json.optString("title");
    String content = json.optString("content");
    if (status == 1) {
      showSuccess(title, content);
    } else {
      showFailure(title);
    }
  }


  private void showSuccess(String title, String buttonText) {
    signSuccessLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    signLayout.setVisibility(View.GONE);
    successTitleView.setText(title);
    successSureButton.setText(buttonText);
  }

  /**
   * Uses the same layout as success but sets a fixed button label, so the response content is not
   * shown.
   */
  private void showFailure(String title) {
    signSuccessLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    signLayout.setVisibility(View.GONE);
    successTitleView.setText(title);
    successSureButton.setText("确认");
  }

  /**
   * Sends the user id, token and app id. The reply passes the shared filter chain and then
   * AuthUrlCallback.
   */
  final void requestSign() {
    final GetAliNoPwdAuthSignParams request = new GetAliNoPwdAuthSignParams();
    request.setUserId(UserSession.getUserInfo().getCpidOrId());
    request.setToken(UserSession.getUserInfo().getToken());
    request.setAppId(FrameworkInfo.getAppId());
    PayRequestSender.getInstance().sendPayRequest(getContext(), request, signRequestCallback, signResultCallback);
  }

  /**
   * Unlike requestSign it sends no app id. The reply goes to queryCallback, which is assigned at
   * construction like the other callback fields.
   */
  final void querySignStatus() {
    final CheckAliNoPwdAuthParams request = new CheckAliNoPwdAuthParams();
    request.setUserId(UserSession.getUserInfo().getCpidOrId());
    request.setToken(UserSession.getUserInfo().getToken());
    PayRequestSender.getInstance().sendPayRequest(getContext(), request, signRequestCallback, queryCallback);
  }

  private TextCallback queryCallback = new PollingStatusCallback(this);

  /**
   * Order: post the logout hint to the UI thread, refresh user info, clear the session user,
   * broadcast the finish action, then start UserModuleActivity.
   */
  final void finishToUserModule() {
    getActivity().runOnUiThread(new LogoutHintRunnable(this));
    UserUtils.refreshUserInfo(getActivity());
    UserSession.setUserInfo(null);
    Intent intent = new Intent();
    intent.setAction("android.intent.action.FINISH_ACTIVITY");
    getActivity().sendBroadcast(intent);
    startActivityWithUserInfo(UserModuleActivity.class);
  }

  private void startActivityWithUserInfo(Class activity) {
    Intent intent = new Intent();
    intent.setClass(getActivity(), activity);
    // The activity is started in a new task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Bundle bundle = new Bundle();
    bundle.putParcelable("user_info", UserSession.getUserInfo());
    intent.putExtras(bundle);
    startActivity(intent);
  }

  private void bindCancelClick() {
    cancelButton.setOnClickListener(new AliNoPwdSignHelpListener(this));
  }

  private void bindSureClick() {
    sureButton.setOnClickListener(new AliNoPwdSignActivateListener(this));
  }

  private void bindSuccessClick() {
    successSureButton.setOnClickListener(new AliNoPwdSignCancelListener(this));
  }

  private void reportEvent(String alipayLoginDialog) {
    EventReporter.report(getActivity(), "10", alipayLoginDialog);
  }

  /**
   * These static bridges let the package's helper classes reach the private reportEvent and
   * handleCheckResult.
   */
  static void reportEventFor(AliNoPwdSignDialog dialog, String eventId) {
    dialog.reportEvent(eventId);
  }

  static void handleCheckResultFor(AliNoPwdSignDialog dialog, JSONObject json) {
    dialog.handleCheckResult(json);
  }

  /**
   * 24 × 60 × 60 × 1000 = 86,400,000 ms; the 24L literal keeps the multiplication in long.
   */
  private static final long _24_HRS = 24L * 60 * 60 * 1000;
  public void show(FragmentActivity activity, String tag) {
    if (shouldShowDialog(activity)) {
      isGotoSign = false;
      show(activity.getSupportFragmentManager(), tag);
      // The save time is recorded only after showing; a failed save is only logged, so the dialog
      // still appears.
      reportEvent("301");
      try {
        PrefsUtils.saveUserLong(activity, "alipay_sign_dialog_time", System.currentTimeMillis());
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // When the dialog is skipped, the caller's listener is told at once so its flow goes on.
      if (dialogListener != null) {
        dialogListener.onFinish();
      }
    }
  }

  public void setDialogListener(DialogListener listener) {
    this.dialogListener = listener;
  }

  // Shown at most once a day, and only when the stored time could be read
  private boolean shouldShowDialog(Activity activity) {
    long alipay_sign_dialog_time;
    try {
      // Defaults to 0 when no time has been stored, so on the first call now − 0 far exceeds
      // 86,400,000 and the time check passes.
      alipay_sign_dialog_time = PrefsUtils.getUserLong(activity, "alipay_sign_dialog_time", 0L);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    // All three must hold. For example, a dialog last shown at T and checked at T + 23 h gives an
    // elapsed time below 86,400,000 ms, so it stays hidden.
    return System.currentTimeMillis() - alipay_sign_dialog_time > _24_HRS
      && !UserUtils.isRealNameVerified()
      && PayFirmStore.isDisabled();
  }

  final void openAlipayApp(String pageInfo) {
    final Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    // pageInfo is appended as given, without URL encoding; startActivity throws
    // ActivityNotFoundException if no installed app handles the alipays scheme.
    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + pageInfo));
    startActivity(intent);
  }

  /**
   * The uri argument is treated as a package name. NameNotFoundException leaves packageInfo null,
   * so the method returns false.
   */
  public boolean isAppInstalled(Context context, String uri) {
    PackageManager pm = context.getPackageManager();
    boolean installed;
    PackageInfo packageInfo = null;
    try {
      packageInfo = pm.getPackageInfo(uri, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (packageInfo != null) {
      installed = true;
    } else {
      installed = false;
    }
    return installed;
  }
}
