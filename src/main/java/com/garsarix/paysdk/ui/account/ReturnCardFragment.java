package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.RechargeReturnAdapter;
import com.garsarix.paysdk.databean.PropInfo;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.ObtainPropsParams;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's recharge return cards (get_props). Confirm hands the picked card, or null when none
 * is picked, to the host with the total card count.
 */
public class ReturnCardFragment extends Fragment implements TextCallback, View.OnClickListener {

    FragmentActivity activity;
    private FragmentInteractionListener listener;
    private UserInfo userInfo;
    private FilterChain responseHandler;
    private RechargeReturnAdapter adapter;
    private TextView noDataHint;
    private int totalCount;

    public static ReturnCardFragment newInstance(UserInfo userInfo) {
        ReturnCardFragment fragment = new ReturnCardFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setResponseHandler(FilterChain responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(View view) {
        listener.onDataReceived(totalCount, adapter.getSelectedProp());
    }

    @Override
    public void onSuccess(String content) {
        DialogUtil.dismissLoading();
        try {
            ResponseResult result = ResultParser.parseResult(activity, content);
            if (result.getCode() == 1000) {
                PropInfo propInfo = PropInfo.fromJson((JSONObject) result.getData());
                totalCount = propInfo.getTotalCount();
                adapter.setProps(propInfo.getPropList());
                adapter.notifyDataSetChanged();
            } else {
                UserUtils.showToast(activity, result.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noDataHint.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        DialogUtil.dismissLoading();
        UserUtils.showToast(activity, activity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_return_card, container, false);
        noDataHint = (TextView) view.findViewById(R.id.return_card_no_data_tv);
        adapter = new RechargeReturnAdapter(activity);
        ((ListView) view.findViewById(R.id.return_card_lv)).setAdapter(adapter);
        view.findViewById(R.id.return_card_confirm_bt).setOnClickListener(this);

        DialogUtil.showLoading(activity);
        ObtainPropsParams params = new ObtainPropsParams();
        params.setCpidOrId(userInfo.getCpidOrId());
        params.setToken(userInfo.getToken());
        params.setPageIndex(0);
        params.setType(1);
        PayRequestSender.getInstance().sendPayRequest(activity, params, responseHandler, this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        DialogUtil.dismissLoading();
        super.onPause();
    }
}
