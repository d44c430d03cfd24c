package com.garsarix.paysdk.ui.fragment;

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
import com.garsarix.paysdk.adapter.ConsumeRecordAdapter;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.QueryOrderParams;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;

import java.util.List;

/**
 * 消费记录: the user's consume orders (get_order_record_list, order_type 2).
 */
public class ConsumeRecordFragment extends Fragment implements TextCallback {

    FragmentActivity activity;
    private FragmentInteractionListener listener;
    private UserInfo userInfo;
    private FilterChain callback;
    private ConsumeRecordAdapter adapter;
    private ListView listView;
    private TextView noDataHint;

    public static ConsumeRecordFragment newInstance(UserInfo userInfo) {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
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
            List orders = RechargeRecordFragment.parseOrders(activity, content);
            adapter.setRecords(orders);
            adapter.notifyDataSetChanged();
            noDataHint.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        listView = (ListView) view.findViewById(R.id.record_lv);
        noDataHint = (TextView) view.findViewById(R.id.record_no_data_tv);
        adapter = new ConsumeRecordAdapter(activity);
        listView.setAdapter(adapter);

        DialogUtil.showLoading(activity);
        QueryOrderParams params = new QueryOrderParams();
        params.setCpidOrId(userInfo.getCpidOrId());
        params.setToken(userInfo.getToken());
        params.setOrderType(2);
        PayRequestSender.getInstance().sendPayRequest(activity, params, callback, this);

        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(R.string.user_center_custom_record);
        responseBean.setSuccess(false);
        responseBean.setMessage("ConsumeRecordFragment");
        listener.onTitleChanged(responseBean);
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
