/*
 * Shows the recharge confirmation screen and turns the user's channel choice into a recharge
 * request. onCreateView reads the arguments, binds views and listeners, optionally asks the server
 * for the back money, and requests the channel list, which arrives via onPayFirmsLoaded and is
 * laid out on the UI thread. Checking a radio sets selectedFirm; the confirm button then routes to
 * real-name authentication, a double-confirmation dialog, or straight to submitRecharge.
 * Submission posts a what=900 RechargeRequest and then a what=1008 PayFirm to the static
 * payHandler, which RechargeManager is also given.
 */
package com.garsarix.paysdk.payment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.BackMoneyRequest;
import com.garsarix.paysdk.network.params.account.RechargeRequest;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.VolleyManager;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.ui.activity.RealNameAuthActivity;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.ui.dialog.DoubleSureDialogHelper;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PayFirmStore;
import com.garsarix.paysdk.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class RechargeSureFragment extends BasePayFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		PayFirmsCallback {
	private int actType = 1;
	private int propId = 0;
	TextView backMoneyText;
	Button sureButton;
	RadioButton frequentModeRadio;
	TextView frequentModeTitle;
	/**
	 * Static, so it is shared by all instances; initFromArguments and setHandler overwrite it.
	 */
	private static Handler payHandler;
	List otherModeRadios;
	double backMoney;
	private double rechargeMoney;
	private TextView rechargeAmountText;

	/**
	 * Null until a radio is checked or the frequent firm is auto-selected; kept across view
	 * recreation through onSaveState and onRestoreState.
	 */
	PayFirm selectedFirm;
	// 常用支付方式
	PayFirm frequentFirm;
	FragmentActivity activity;

	private AlertDialog progressDialog;

	/**
	 * Stays false unless the arguments carry the key, in which case the argument backMoney is
	 * shown unchanged.
	 */
	private boolean needCalculateBackAmount;

	private UserInfo userInfo;

	private RechargeManager rechargeManager;

	private Context context;
	private FilterChain filterChain;
	private PayTypeListRequest payTypeRequest;

	/**
	 * Shows a non-cancelable progress dialog until either callback runs. Only return_code 1000
	 * updates backMoney and the label, from the first entry of charge_back_money_list; any other
	 * code leaves both unchanged, while a JSON error or a request failure shows the failure text.
	 */
	private void calculateBackAmount(final double rechargeMoney) {
		showProgressDialog();
		BackMoneyRequest moneyRequest = new BackMoneyRequest();
		moneyRequest.setToken(UserSession.getUserInfo().getToken());
		moneyRequest.setLoginName(UserSession.getUserInfo().getLoginName());
		moneyRequest.setActType(actType);
		moneyRequest.setPropId(propId);
		moneyRequest.setMoneyList(new double[] { rechargeMoney });
		PayRequestSender.getInstance().sendPayRequest(activity, moneyRequest,
				filterChain, new TextCallback() {

					@Override
					public void onFailure(int status, String error) {
						RechargeSureFragment.this.dismissProgressDialog();
						backMoneyText.setText("计算失败");
					}

					@Override
					public void onSuccess(String response) {
						dismissProgressDialog();
						JSONObject obj;
						try {
							obj = new JSONObject(response);
							JSONObject result = obj.optJSONObject("result");
							if (1000 == obj.optInt("return_code")) {
								JSONArray jarray = result
										.optJSONArray("charge_back_money_list");
								String money = jarray.optString(0);
								backMoney = Double.parseDouble(money);
								backMoneyText.setText(money);
							}
						} catch (JSONException e) {
							ToastUtil.showToast(activity, "Json解析异常");
							backMoneyText.setText("计算失败");
						}

					}
				});

	}

	/**
	 * Depends on initFromArguments having run first, since it prints the rechargeMoney and
	 * backMoney read there.
	 */
	private void initViews(View view) {
		rechargeAmountText = (TextView) view.findViewById(R.id.recharge_amount);
		backMoneyText = (TextView) view.findViewById(R.id.recharge_back_money);
		sureButton = (Button) view.findViewById(R.id.recharge_sure_btn);
		frequentModeRadio = (RadioButton) view
				.findViewById(R.id.pay_frequently_mode_radio);
		frequentModeTitle = (TextView) view
				.findViewById(R.id.pay_frequently_mode_title);
		otherModeRadios = findOtherModeRadios(view
				.findViewById(R.id.pay_mode));
		rechargeAmountText.setText("" + rechargeMoney);
		backMoneyText.setText("" + backMoney);
		((RechargeActivity) getActivity()).setTitleRes(R.string.safe_pay);
	}

	private void setCheckedListener(
			CompoundButton.OnCheckedChangeListener listener) {
		frequentModeRadio.setOnCheckedChangeListener(listener);
		for (Iterator iterator = otherModeRadios.iterator(); iterator.hasNext();) {
			RadioButton modeRadio = (RadioButton) iterator.next();
			modeRadio.setOnCheckedChangeListener(listener);
		}
	}

	/**
	 * The tag is what onCheckedChanged reads back as the choice. The icon id comes from
	 * payConfigMap by firm id; both callers check isUnsupported first, so the entry exists.
	 * Drawing is skipped when detached, because getResources needs an attached host.
	 */
	final void bindFirmButton(PayFirm payFirm, RadioButton button,
			HashMap payConfigMap) {
		button.setTag(payFirm);
		int resId = ((Integer) payConfigMap.get(payFirm.getId()));
		if (isAdded()) {
			Drawable drawable = getResources().getDrawable(resId);
			int size = getResources().getDimensionPixelOffset(
					R.dimen.pay_mode_icon_wh);
			drawable.setBounds(0, 0, size, size);
			button.setCompoundDrawables(drawable, null, null, null);
			button.setText(payFirm.getName());
		}
	}

	private void logEvent(String eventId) {
		EventReporter.reportEvent(context, "4", eventId);
	}

	/**
	 * Compares ids, not objects; false whenever no frequent firm is stored.
	 */
	private boolean isFrequentFirm(PayFirm payFirm) {
		return frequentFirm != null && payFirm.getId() == frequentFirm.getId();
	}

	/**
	 * 本地支持、可展示且不是常用支付方式时，显示在其他支付方式中
	 */
	private boolean isOtherFirm(PayFirm firm, HashMap payConfigMap) {
		return !isUnsupported(firm, payConfigMap) && !isFrequentFirm(firm);
	}

	/**
	 * List order sets which slot each non-frequent firm takes; both layouts must define all seven
	 * ids.
	 */
	private List findOtherModeRadios(View view) {
		ArrayList payMode = new ArrayList<RadioButton>();
		payMode.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_1));
		payMode.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_2));
		payMode.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_3));
		payMode.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_4));
		payMode.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_5));
		payMode.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_6));
		payMode.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_7));
		return payMode;
	}

	/**
	 * One pass over the server list: a supported frequent firm fills the dedicated radio, every
	 * other supported firm takes the next free slot, and firms past the seventh slot are dropped.
	 * Example: [A frequent, B, C unsupported, D] puts A in the frequent radio, B in slot 0 and D
	 * in slot 1, leaving slots 2 to 6 as the layout set them.
	 */
	private void updatePayFirms(final List payTypes, final HashMap payConfigMap) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Other firms fill the other radio slots in order, starting at slot 0.
				int otherSlot = 0;
				for (int i = 0; i < payTypes.size(); i++) {
					PayFirm payFirm = (PayFirm) payTypes.get(i);
					if (isFrequentFirm(payFirm)
							&& !isUnsupported(payFirm, payConfigMap)) {
						frequentModeTitle.setVisibility(View.VISIBLE);
						frequentModeRadio.setVisibility(View.VISIBLE);

						frequentModeRadio.setTag(frequentFirm);
						bindFirmButton(frequentFirm, frequentModeRadio,
								payConfigMap);
						// Auto-checks the frequent firm unless a different firm is already
						// selected, such as one restored from the bundle; the checked listener
						// then also fires.
						if (selectedFirm == null || selectedFirm.getId() == frequentFirm.getId()) {
							selectedFirm = (PayFirm) frequentModeRadio.getTag();
							frequentModeRadio.setChecked(true);
							sureButton.setEnabled(true);
						}
					}
					if (isOtherFirm(payFirm, payConfigMap)
							&& otherSlot < otherModeRadios.size()) {
						RadioButton button = (RadioButton) otherModeRadios
								.get(otherSlot++);
						bindFirmButton(payFirm, button, payConfigMap);
						button.setVisibility(View.VISIBLE);
					}
				}

			}
		});
	}

	private boolean isDisplayMode(PayFirm firm) {
		return firm.getDisplay() == 2 || firm.getDisplay() == 0;
	}

	/**
	 * 支付列表经过过滤，如果在本地没有支持的支付方式，就隐藏掉 支付渠道在常用渠道中不显示或者不支持
	 */
	private boolean isUnsupported(PayFirm firm, HashMap payConfigMap) {
		// True when no icon is configured for the id or the display flag is neither 0 nor 2.
		return payConfigMap.get(firm.getId()) == null || !isDisplayMode(firm);
	}

	/**
	 * The request object is built once and reused; results come back through onPayFirmsLoaded.
	 */
	private void loadPayTypes() {
		if (needCalculateBackAmount) {
			calculateBackAmount(rechargeMoney);
		}
		if (payTypeRequest == null) {
			payTypeRequest = new PayTypeListRequest(activity);
		}
		payTypeRequest.requestPayTypes(filterChain, this);

	}

	/**
	 * Needs a RechargeActivity host. The activity's handler replaces the static payHandler and is
	 * handed to the RechargeManager singleton. With no arguments, amounts stay 0, actType 1 and
	 * propId 0; a present Bundle missing a key yields 0 for that value.
	 */
	private void initFromArguments() {
		context = this.getContext();
		activity = this.getActivity();
		payHandler = ((RechargeActivity) activity).handleKickOut();
		userInfo = UserSession.getUserInfo();
		frequentFirm = PayFirmStore.loadFrequentFirm(context);
		rechargeManager = RechargeManager.getInstance();
		rechargeManager.setHandler(payHandler);
		Bundle bundle = getArguments();
		if (bundle != null) {
			rechargeMoney = bundle.getDouble("rechargeMoney");
			backMoney = bundle.getDouble("backMoney");
			actType = bundle.getInt("actType");
			propId = bundle.getInt("propId");
			if (bundle.containsKey("is_need_calculate_back_amount")) {
				needCalculateBackAmount = bundle
						.getBoolean("is_need_calculate_back_amount");
			}

		}
	}

	private void bindListeners() {
		setCheckedListener(this);
		sureButton.setOnClickListener(this);
	}

	/**
	 * Needs a non-null selectedFirm. Event 109 carries id, amount and frequent flag, e.g. firm 3
	 * at 50.0 as the frequent firm gives "3,50.0,1". Both messages go through the same Handler, so
	 * the request arrives before the firm.
	 */
	final void submitRecharge() {
		EventReporter.reportEvent(context, "4", "109", ""
				+ selectedFirm.getId() + "," + rechargeMoney
				+ (isFrequentFirm(selectedFirm) ? "," + 1 : "," + 0));
		Message rechargeMessage = payHandler.obtainMessage();
		rechargeMessage.obj = buildRechargeRequest();
		rechargeMessage.what = 900;
		payHandler.sendMessage(rechargeMessage);
		sendSelectedFirm();
	}

	/**
	 * A positive backMoney is written onto selectedFirm itself as its discount; otherwise its
	 * discount is left as it was.
	 */
	private void sendSelectedFirm() {
		Message selectPayFirmMessage = payHandler.obtainMessage();
		if(backMoney>0){
			selectedFirm.setDiscount(backMoney);
		}
		selectPayFirmMessage.obj = selectedFirm;
		selectPayFirmMessage.what = 1008;
		payHandler.sendMessage(selectPayFirmMessage);
	}

	private RechargeRequest buildRechargeRequest() {
		RechargeRequest request = new RechargeRequest();
		request.setCpidOrId(userInfo.getCpidOrId());
		request.setToken(userInfo.getToken());
		request.setMoney(rechargeMoney);
		request.setPayFirmId(selectedFirm.getId());
		request.setActType(actType);
		request.setPropId(propId);
		return request;

	}

	/**
	 * Does nothing while a dialog exists, so overlapping requests share one; the user cannot
	 * cancel it.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setView(LayoutInflater.from(activity).inflate(
					R.layout.progress_layout, null));
			progressDialog = dialog.create();
			progressDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0x00000000));
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	@Override
	protected void onSaveState(Bundle saveBundle) {
		saveBundle.putParcelable("_selPayFirm", selectedFirm);
	}

	public void setHandler(Handler handler) {
		payHandler = handler;
	}

	@Override
	public void onPayFirmsLoaded(List payTypes, HashMap payConfigMap) {
		updatePayFirms(payTypes, payConfigMap);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	protected void onRestoreState(Bundle saveBundle) {
		selectedFirm = saveBundle.getParcelable("_selPayFirm");
	}

	/**
	 * Acts only on checked transitions. Known ids log their own event; any tagged radio becomes
	 * the selection, and an untagged one keeps the previous selection.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			PayFirm selectPayFirm = (PayFirm) buttonView.getTag();
			if (selectPayFirm != null) {
				switch (selectPayFirm.getId()) {
				case 1:
					logEvent("110");
					break;
				case 11:
					logEvent("111");
					break;
				case 5:
					logEvent("113");
					break;
				case 10:
					logEvent("114");
					break;
				case 3:
					logEvent("115");
					break;
				case 4:
					logEvent("116");
					break;
				case 7:
					logEvent("117");
					break;
				}
				selectedFirm = selectPayFirm;
			}
			if (selectedFirm != null)
				sureButton.setEnabled(true);
		}
	}

	/**
	 * A level-0, uncertified, logged-in (status not 0), non-auto-login user goes to real-name
	 * authentication instead; status 2 opens it without close or skip. Otherwise verified users
	 * confirm in a dialog showing the amount and the amount plus back money, e.g. 100.0 and 110.0
	 * for 100 with 10 back; others submit immediately.
	 */
	@Override
	public void onClick(View v) {
		if (UserSession.getUserInfo().getLevelId() == 0
				&& !UserSession.getUserInfo().isCertified()
				&& UserSession.getLoginStatus() != 0
				&& !UserSession.isAutoLogin()) {
			Intent intent = new Intent(
					getActivity(),
					RealNameAuthActivity.class);
			int status = UserSession.getLoginStatus();
			if (status == 2) {
				intent.putExtra("KEY_CAN_CLOSE", false);
				intent.putExtra("KEY_SHOW_SKIP", false);
			} else {
				intent.putExtra("KEY_CAN_CLOSE", true);
				intent.putExtra("KEY_SHOW_SKIP", true);
			}
			startActivity(intent);
		} else {
			if (UserSession.isVerified()) {
				DoubleSureDialogHelper.getInstance().showDoubleSureDialog(
						getActivity(), "" + rechargeMoney,
						"" + (rechargeMoney + backMoney),
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								DoubleSureDialogHelper.getInstance()
										.dismissDialog();
								submitRecharge();
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// 取消，关闭dialog
								DoubleSureDialogHelper.getInstance()
										.dismissDialog();
							}
						});
			} else {
				submitRecharge();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filterChain = ((RechargeActivity) getActivity()).registerFinishReceiver();
	}

	/**
	 * Orientation 1 picks portrait and 0 landscape; any other value keeps portrait. Arguments must
	 * load before views, and views before the listeners and requests that fill them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int orientation = ToastUtil.getInstance().getOrientation(getActivity());
		int res = R.layout.recharge_sure_frag;
		// 1 为竖屏，0 为横屏
		if (orientation == 1) {
			res = R.layout.recharge_sure_frag;
		} else if (orientation == 0) {
			res = R.layout.recharge_sure_frag_land;
		}
		View view = inflater.inflate(res, container, false);
		initFromArguments();
		initViews(view);
		bindListeners();
		loadPayTypes();
		return view;
	}

	/**
	 * Cancels pending channel-list requests by tag so no result reaches a destroyed view; super
	 * runs first, so BasePayFragment saves the selection.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		VolleyManager.getInstance(activity).cancelByTag(
				PayTypeListRequest.getActionName());
		DoubleSureDialogHelper.getInstance().release();
	}

}
