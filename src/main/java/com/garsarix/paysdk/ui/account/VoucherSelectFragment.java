package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.GameVoucherAdapter;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.databean.VoucherInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.PayListRequest;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's game vouchers (get_vouchers). With source 2 (the pay center) a voucher can be picked
 * and confirmed through VoucherConfirmListener; other sources only list them.
 */
public class VoucherSelectFragment extends Fragment implements TextCallback {

    GameVoucherAdapter voucherAdapter;
    FragmentActivity fragmentActivity;
    FragmentInteractionListener interactionListener;

    private UserInfo userInfo;
    private int source;
    private FilterChain callback;
    private TextView noDataHint;

    public static VoucherSelectFragment newInstance(UserInfo userInfo, int source) {
        VoucherSelectFragment fragment = new VoucherSelectFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(FilterChain callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        DialogUtil.dismissLoading();
        try {
            ResponseResult result = ResultParser.parseResult(fragmentActivity, content);
            if (result.getCode() == 1000) {
                JSONArray voucherArray = ((JSONObject) result.getData()).optJSONArray("voucher_list");
                List vouchers = new ArrayList();
                for (int i = 0; voucherArray != null && i < voucherArray.length(); i++) {
                    vouchers.add(VoucherInfo.fromJson(voucherArray.getJSONObject(i)));
                }
                voucherAdapter.setVouchers(vouchers);
                voucherAdapter.notifyDataSetChanged();
            } else {
                UserUtils.showToast(fragmentActivity, result.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noDataHint.setVisibility(voucherAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        DialogUtil.dismissLoading();
        UserUtils.showToast(fragmentActivity, fragmentActivity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            interactionListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable("user_info");
            source = getArguments().getInt("source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_voucher_select, container, false);
        noDataHint = (TextView) view.findViewById(R.id.voucher_select_no_data_tv);
        voucherAdapter = new GameVoucherAdapter(fragmentActivity, source);
        ((ListView) view.findViewById(R.id.voucher_select_lv)).setAdapter(voucherAdapter);
        Button confirmButton = (Button) view.findViewById(R.id.voucher_select_confirm_bt);
        if (source == 2) {
            confirmButton.setOnClickListener(new VoucherConfirmListener(this));
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        DialogUtil.showLoading(fragmentActivity);
        PayListRequest request = new PayListRequest();
        request.setCpidOrId(userInfo.getCpidOrId());
        request.setToken(userInfo.getToken());
        request.setPageIndex(0);
        request.setSource(source);
        request.setStatus(0);
        PayRequestSender.getInstance().sendPayRequest(fragmentActivity, request, callback, this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public void onPause() {
        DialogUtil.dismissLoading();
        super.onPause();
    }
}
