/*
 * Bottom-sheet fragment offering a one-tap payment for a CP order by account coin balance (payMode
 * 1), Alipay password-free (2) or a voucher (3), depending on flags in its arguments.
 * onCreateDialog reads those arguments, builds a PayHandler and registers it with PayManager, then
 * inflates a layout for the orientation and binds the views. Option rows set payMode and rebuild
 * the dropdown. The pay button posts message 900, then sends a FreePaymentRequest for modes 1 and
 * 3 or a CMOrderRequest through PayManager for mode 2; both replies first pass
 * QuickPayResponseFilter. Outcomes reach the host as messages on payHandler: 1003 for success,
 * 1004 for errors and 1002 for a user cancel.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.custom.BottomSheetStyleDialog;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.auth.FloatWindowManager;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.FreePaymentRequest;
import com.garsarix.paysdk.payment.PayHandler;
import com.garsarix.paysdk.payment.PayManager;
import com.garsarix.paysdk.ui.account.PayCenterFragment;
import com.garsarix.paysdk.ui.activity.PayActivity;
import com.garsarix.paysdk.util.DecimalMath;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.ToastUtil;
import com.garsarix.paysdk.util.UserUtils;

/**
 * The fragment is its own listener: onClick dispatches on view id, and onCheckedChanged only ever
 * hears the dropdown arrow checkbox.
 */
public class QuickPayDialog extends BottomSheetDialogFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/* 界面元素*/
	private TextView orderInfoText;
	private TextView payTypeText;
	private TextView fastPayPriceText;
	private CheckBox payTypeArrowCheckBox;
	private RelativeLayout payTypeArrowLayout;
	private Button quickPayButton;

	// 快速支付下拉列表相关元素
	private RelativeLayout haimaCoinLayout;// 海马币支付
	private RelativeLayout voucherLayout;//代金券
	private RelativeLayout alipayNoPwdLayout;// 支付宝免密支付
	private RelativeLayout otherPayModeLayout;// 其它支付方式

	// 余额
	private TextView haimaCoinText;
	private TextView voucherText;

	private BottomSheetStyleDialog dialog;

	/**
	 * Mirrors the dropdown's visibility; ToggleLayoutTask writes it and onSaveInstanceState
	 * persists it.
	 */
	boolean quickPayLayoutShown;
	View quickPayLayout;
	/**
	 * Set by startPayment; together with payActivityStarted it decides whether notifyUserCancelled
	 * reports a cancel.
	 */
	private boolean payConfirmed;
	private boolean canHaimaCoin;
	private boolean canAliNoPwdPay;
	/**
	 * Only a value above 0 offers the voucher option, and the id is sent only when payMode is 3.
	 */
	private int voucherId;
	private UserInfo userInfo;

	// 当前选中的支付方式：1 海马币，2 支付宝无密，3 代金券
	private int payMode;

	private CPOrderInfo orderInfo;
	Context context;

	/**
	 * Shown in the voucher labels by string concatenation, so an amount of 5 reads "5.0".
	 */
	private double amount;

	/**
	 * Forwarded as the obj of message 900, and only on the password-free path.
	 */
	private Parcelable payFirm;

	/**
	 * Set when the user leaves for PayActivity so closing this sheet is not reported as a cancel.
	 */
	private boolean payActivityStarted;

	private PayHandler payHandler;

	/**
	 * Both request paths share this chain; readArguments adds resultFilter to it.
	 */
	private FilterChain payRequestManager = new FilterChain();

	/**
	 * True from onSaveInstanceState until the next onResume; while true, onDestroy treats
	 * destruction as recreation.
	 */
	private boolean savingState = false;

	/**
	 * resultFilter inspects return codes inside the chain, while statusListener receives the
	 * quick-pay reply itself.
	 */
	private ResponseFilter resultFilter = new QuickPayResponseFilter(this);

	private TextCallback statusListener = new PayStatusListener(this);

	/**
	 * 
	 * @param stringValue 字符串资源值
	 * @param strToAttach 注入字符串资源的内容
	 * @return 指定字符串资源的拼接后的内容
	 */
	private String formatResString(int stringValue, String strToAttach) {
		// The resource is used as a format template, so a template "%s left" with "12.5" yields
		// "12.5 left".
		return String.format(getResources().getString(stringValue), strToAttach);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The floating window is removed before the sheet appears; onResume repeats this each time
		// the fragment resumes.
		FloatWindowManager.getInstance().removeFromWindow();
		// This must come first, because initViews and bindOrderInfo read orderInfo, the flags and
		// payHandler that it sets.
		readArguments();
		int screenType = ToastUtil.getInstance().getScreenOrientation(getActivity());
		int resId = R.layout.fast_pay_layout_land;
		// Orientation 1 selects the portrait layout; 0 and any other value keep the landscape one.
		if (screenType == 1) {
			resId = R.layout.fast_pay_layout;
		} else if (screenType == 0) {
			resId = R.layout.fast_pay_layout_land;
		}
		View rootView = LayoutInflater.from(getActivity()).inflate(resId, null,
				false);
		initViews(rootView);
		bindOrderInfo();
		bindClickListeners();
		// This runs after the listeners are bound, so a restored dropdown state fires
		// onCheckedChanged.
		restoreState(savedInstanceState);
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a final close reports the cancel and finishes the host activity; a destroy that
		// follows a state save skips both.
		if (!savingState) {
			notifyUserCancelled();
			getActivity().finish();
		}
	}

	/**
	 * 在游戏支付的时候需要删除浮窗 onResume的时候进行删除
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Cleared on resume so that a later, real destroy is not mistaken for recreation.
		savingState = false;
		FloatWindowManager.getInstance().removeFromWindow();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in restoreState.
		outState.putBoolean("_QuickPayLayoutIsShow", quickPayLayoutShown);
		outState.putInt("_selPayMode", payMode);
		outState.putBoolean("_canHaimaCoin", canHaimaCoin);
		outState.putBoolean("_canAliNoPwdPay", canAliNoPwdPay);
		outState.putInt("_voucherId", voucherId);
		// Set last so the onDestroy that follows a save skips the cancel path.
		savingState = true;
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {

			// The dropdown flag falls back to its current value; the other keys default to false
			// or 0.
			quickPayLayoutShown = savedInstanceState.getBoolean(
					"_QuickPayLayoutIsShow", quickPayLayoutShown);
			payMode = savedInstanceState.getInt("_selPayMode");
			canHaimaCoin = savedInstanceState.getBoolean("_canHaimaCoin");
			canAliNoPwdPay = savedInstanceState.getBoolean("_canAliNoPwdPay");
			voucherId = savedInstanceState.getInt("_voucherId");

			// bindOrderInfo reapplies selectDefaultPayMode to the restored flags, which sets
			// payMode again whenever any flag is true.
			bindOrderInfo();

		}

	}

	/**
	 * 设置选中的支付方式文字
	 * @param txt
	 *            选中的支付方式
	 */
	private void setPayTypeText(String txt) {
		payTypeText.setText(txt);
	}

	/**
	 * 在复选框的消息队列中显示或隐藏快速支付下拉列表
	 */
	private void toggleQuickPayLayout(boolean checked) {
		// Posting defers the visibility change until the current checked-change callback has
		// returned.
		payTypeArrowCheckBox.post(new ToggleLayoutTask(this, checked));
	}

	/**
	 * 快速支付页面ui展示 根据用户的余额来进行显示元素
	 * 
	 */
	private void refreshPayOptions() {

		// A row appears only when its option is allowed and is not the current choice. For
		// example, payMode 1 with every flag set shows only the password-free and voucher rows.
		if (canHaimaCoin && payMode != 1) {  //海码币支付
			haimaCoinLayout.setVisibility(View.VISIBLE);
			String haimaCoinTmp = formatResString(R.string.quick_pay_haima_coin,
					UserUtils.getAccountBalance(getActivity()) + "");
			haimaCoinText.setText(haimaCoinTmp);
		} else {
			haimaCoinLayout.setVisibility(View.GONE);
		}

		if (canAliNoPwdPay && payMode != 2) { // 支付宝小额免密支付
			alipayNoPwdLayout.setVisibility(View.VISIBLE);
		} else {
			alipayNoPwdLayout.setVisibility(View.GONE);
		}
		if (voucherId > 0 && payMode != 3) {  //代金券
			String voucherTmp = formatResString(
					R.string.quick_pay_voucher_amount, amount + "");
			voucherText.setText(voucherTmp);
			voucherLayout.setVisibility(View.VISIBLE);
		} else {
			voucherLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Reused by the response filter and the status listener; the error travels as the obj of
	 * message 1004.
	 */
	final void sendErrorToHandler(int errorCode, String errString) {
		Message msg = payHandler.obtainMessage();
		ErrorInfoBean error = new ErrorInfoBean();
		error.setErrorMessage(errString);
		error.setStateCode(errorCode);
		msg.obj = error;
		msg.what = 1004;
		payHandler.sendMessage(msg);
	}

	private void bindOrderInfo() {
		orderInfoText.setText(orderInfo.getGoodsName());
		fastPayPriceText.setText(orderInfo.getGoodsPrice() + "");
		// This resets payMode and the label from the flags before the checkbox is synced.
		selectDefaultPayMode();
		// On the first call no listener is bound yet, so only the checked state changes; from
		// restoreState a change also toggles the layout.
		payTypeArrowCheckBox.setChecked(quickPayLayoutShown);
	}

	private void readArguments() {
		context = getActivity();
		Bundle args = getArguments();
		// The fragment must be created with arguments; a null bundle throws here.
		orderInfo = args.getParcelable("cp_order_info");
		voucherId = args.getInt("voucher_id", 0);
		amount = args.getDouble("amount", 0d);
		canAliNoPwdPay = args.getBoolean("canAliNoPwdPay", false);
		payFirm = args.getParcelable("_payFirm");
		canHaimaCoin = args.getBoolean("canHaimaCoin", false);
		userInfo = UserSession.getUserInfo();
		// The host must be an AppCompatActivity, and PayManager is given this same handler.
		payHandler = new PayHandler((AppCompatActivity) getActivity(), orderInfo, PayManager.getInstance().getPayListener());
		PayManager.getInstance().setHandler(payHandler);
		payRequestManager.addFilter(resultFilter);
	}

	private void ensureDialog() {
		// The dialog is created once per fragment instance; later calls reuse it.
		if (dialog == null) {
			dialog = new BottomSheetStyleDialog(getActivity(),
					R.style.BottomSheetDialog);
			// The dismiss listener is attached only here, when the dialog is first built.
			dialog.setOnDismissListener(new QuickPayDismissListener(this));
		}
	}

	private void initViews(View rootView) {
		ensureDialog();
		dialog.setContentView(rootView);

		orderInfoText = (TextView) rootView.findViewById(R.id.order_info_text);
		payTypeText = (TextView) rootView.findViewById(R.id.pay_type_text);
		fastPayPriceText = (TextView) rootView
				.findViewById(R.id.fast_pay_price_text);
		payTypeArrowCheckBox = (CheckBox) rootView
				.findViewById(R.id.pay_type_arrow_cb);
		payTypeArrowLayout = (RelativeLayout) rootView
				.findViewById(R.id.pay_type_arrow_layout);
		quickPayButton = (Button) rootView.findViewById(R.id.quick_pay_btn);

		quickPayLayout = rootView.findViewById(R.id.quick_pay_layout);
		haimaCoinLayout = (RelativeLayout) quickPayLayout
				.findViewById(R.id.quick_pay_haima_coin_layout);
		voucherLayout = (RelativeLayout) quickPayLayout
				.findViewById(R.id.quick_pay_voucher_layout);
		alipayNoPwdLayout = (RelativeLayout) quickPayLayout
				.findViewById(R.id.quick_pay_alimm_layout);
		otherPayModeLayout = (RelativeLayout) quickPayLayout
				.findViewById(R.id.quick_other_pay_mode);

		haimaCoinText = (TextView) quickPayLayout
				.findViewById(R.id.quick_pay_haima_coin_text);
		voucherText = (TextView) quickPayLayout
				.findViewById(R.id.quick_pay_voucher_text);
		// This runs before any default is chosen, so selectDefaultPayMode refreshes the rows again
		// afterwards.
		refreshPayOptions();
	}

	private void bindClickListeners() {
		quickPayButton.setOnClickListener(this);
		payTypeArrowCheckBox.setOnCheckedChangeListener(this);
		payTypeArrowLayout.setOnClickListener(this);
		haimaCoinLayout.setOnClickListener(this);
		alipayNoPwdLayout.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);
		otherPayModeLayout.setOnClickListener(this);
	}

	/**
	 * 默认选择支付方式 （优先级：海码币 代金券 支付宝免密）
	 */
	private void selectDefaultPayMode() {
		// If no option applies, payMode keeps its previous value (0 on a fresh instance), and
		// startPayment then sends nothing.
		if (canHaimaCoin) {
			String tmp = getResources().getString(
					R.string.quick_pay_haima_coin);
			payTypeText.setText(String.format(tmp, UserUtils.getAccountBalance(getActivity())
					+ ""));
			payMode = 1;
		} else if (voucherId > 0) {
			String tmp = getResources().getString(
					R.string.quick_pay_voucher_amount);
			payTypeText.setText(String.format(tmp, amount + ""));
			payMode = 3;
		} else if (canAliNoPwdPay) {
			payTypeText.setText("支付宝无密");
			payMode = 2;
		}
		refreshPayOptions();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == quickPayButton.getId()) {
			// The event value is the rounded price and payMode joined by a comma.
			EventReporter.reportWithValue(getActivity(),
					"3",
					"130",
					DecimalMath.roundTwoDecimals(orderInfo.getGoodsPrice())
							+ "," + payMode);
			startPayment();
		} else if (v.getId() == payTypeArrowLayout.getId()) {
			EventReporter.report(getActivity(),
					"3",
					"128");
			// Flipping the checkbox reaches ToggleLayoutTask through onCheckedChanged.
			payTypeArrowCheckBox.setChecked(!payTypeArrowCheckBox.isChecked());
			refreshPayOptions();
		} else if (v.getId() == haimaCoinLayout.getId()) { // 海马币支付
			String payTxt = formatResString(R.string.quick_pay_haima_coin,
					UserUtils.getAccountBalance(getActivity()) + "");
			setPayTypeText(payTxt);
			payMode = 1;
			// Picking an option collapses the dropdown, and refreshPayOptions then hides that
			// option's row.
			payTypeArrowCheckBox.setChecked(false);
			refreshPayOptions();
		} else if (v.getId() == voucherLayout.getId()) {
			String payTxt = formatResString(R.string.quick_pay_voucher_amount,
					amount + "");
			setPayTypeText(payTxt);
			payMode = 3;
			payTypeArrowCheckBox.setChecked(false);
			refreshPayOptions();
		} else if (v.getId() == alipayNoPwdLayout.getId()) { // 支付宝无密支付
			setPayTypeText("支付宝无密");
			payMode = 2;
			payTypeArrowCheckBox.setChecked(false);
			refreshPayOptions();
		} else if (v.getId() == otherPayModeLayout.getId()) { // 其它支付方式
			EventReporter.report(getActivity(),
					"3",
					"129");
			// The flag set in startPayActivity keeps this dismissal from being reported as a
			// cancel.
			quickPayLayout.setVisibility(View.GONE);
			dismiss();
			startPayActivity(getActivity(), orderInfo);
		}
	}

	private void startPayActivity(Activity activity, CPOrderInfo orderInfo) {
		payActivityStarted = true;
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("cp_order_info", orderInfo);
		intent.putExtra("goto_fragment",
				PayCenterFragment.class.getName());
		activity.startActivity(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		toggleQuickPayLayout(isChecked);
	}

	private void notifyUserCancelled() {
		// The cancel (message 1002, state 4003) is sent only if the user neither opened
		// PayActivity nor pressed pay.
		if (!payActivityStarted && !payConfirmed) {
			ErrorInfoBean errorInfo = new ErrorInfoBean();
			errorInfo.setStateCode(4003);
			errorInfo.setErrorMessage("用户中途取消支付操作");
			Message msg = new Message();
			msg.obj = errorInfo;
			msg.what = 1002;
			payHandler.sendMessage(msg);
		}
	}

	private void startPayment() {
		// Set before the mode check, so even payMode 0 counts as confirmed and suppresses the
		// cancel message.
		payConfirmed = true;
		// Modes 1 and 3 share the free-payment request; buildQuickPayParams adds the voucher id
		// only for mode 3.
		if (payMode == 3 || payMode == 1) { // 海马币支付 and 代金券支付
			dismiss();
			payHandler.sendEmptyMessage(900);
			startQuickPay();
		} else if (payMode == 2){
			dismiss();
			Message msg = payHandler.obtainMessage();
			msg.what = 900;
			msg.obj = payFirm;
			payHandler.sendMessage(msg);
			// The order reply passes through payRequestManager, so QuickPayResponseFilter sees its
			// return code.
			PayManager.getInstance().dispatchPay(buildPayRequest(), getActivity(), payRequestManager);
		}
	}

	private void startQuickPay() {
		FreePaymentRequest quickPayParams = buildQuickPayParams();
		PayRequestSender.getInstance().sendPayRequest(getContext(), quickPayParams,
				payRequestManager, statusListener);
	}

	final void onAccountReplaced() {
		// Posting runs LogoutTask on payHandler's looper rather than on whatever thread called the
		// filter.
		payHandler.post(new LogoutTask(this));
	}

	@NonNull
	private CMOrderRequest buildPayRequest() {
		CMOrderRequest payLegalParams = new CMOrderRequest();
		// userInfo was taken from the session in readArguments; a null user throws here.
		payLegalParams.setToken(userInfo.getToken());
		payLegalParams.setCpid(userInfo.getCpidOrId());
		payLegalParams.setOrderNo(orderInfo.getOrderNo());
		payLegalParams.setGoodsName(orderInfo.getGoodsName());
		payLegalParams.setGoodsDesc(orderInfo.getGoodsName());
		payLegalParams.setAmount(DecimalMath.roundTwoDecimals(orderInfo.getGoodsPrice()));
		payLegalParams.setPayChannel(11);
		payLegalParams.setUserParam(orderInfo.getUserParam());
		payLegalParams.setPayFlag(0);
		return payLegalParams;
	}

	@NonNull
	private FreePaymentRequest buildQuickPayParams() {
		FreePaymentRequest quickPayParams = new FreePaymentRequest();
		quickPayParams.setCpid(userInfo.getCpidOrId());
		quickPayParams.setToken(userInfo.getToken());
		quickPayParams.setUserParam(orderInfo.getUserParam());
		quickPayParams.setGoodsName(orderInfo.getGoodsName());
		quickPayParams.setAmount(DecimalMath.roundTwoDecimals(orderInfo.getGoodsPrice()));
		quickPayParams.setOrderNo(orderInfo.getOrderNo());

		// The voucher id is attached only for payMode 3.
		if (payMode == 3) {
			quickPayParams.setVoucherId(voucherId);
		}
		return quickPayParams;
	}

	final void onPaySuccess() {
		// Success reaches the host as message 1003 on payHandler.
		payHandler.sendEmptyMessage(1003);
	}

	/* 跳转到指定的界面 */
	protected void startActivityWithUserInfo(Class _class) {
		Intent intent = new Intent();
		intent.setClass(context, _class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		// The user info is read from UserSession at call time, so it reflects LogoutTask having
		// cleared the session.
		bundle.putParcelable("user_info", UserSession.getUserInfo());
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	

}
