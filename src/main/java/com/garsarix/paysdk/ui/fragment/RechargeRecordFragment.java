package com.garsarix.paysdk.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.RechargeRecordAdapter;
import com.garsarix.paysdk.databean.OrderInfo;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.QueryOrderParams;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录: the user's recharge orders (get_order_record_list, order_type 1). ConsumeRecordFragment
 * lists the consume orders the same way.
 */
public class RechargeRecordFragment extends Fragment implements TextCallback {

    FragmentActivity activity;
    private FragmentInteractionListener listener;
    private UserInfo userInfo;
    private FilterChain callback;
    BaseAdapter adapter;
    private ListView listView;
    private TextView noDataHint;
    private final int orderType;
    private final int titleId;
    private final String tag;

    public RechargeRecordFragment() {
        this(1, R.string.user_center_recharge_record, "RechargeRecordFragment");
    }

    RechargeRecordFragment(int orderType, int titleId, String tag) {
        this.orderType = orderType;
        this.titleId = titleId;
        this.tag = tag;
    }

    public static RechargeRecordFragment newInstance(UserInfo userInfo) {
        RechargeRecordFragment fragment = new RechargeRecordFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(FilterChain callback) {
        this.callback = callback;
    }

    BaseAdapter newAdapter() {
        return new RechargeRecordAdapter(activity);
    }

    void setOrders(List orders) {
        ((RechargeRecordAdapter) adapter).addOrders(orders);
    }

    /**
     * Reads result.order_list into OrderInfo rows. Any code other than 1000 shows the server
     * message and gives no rows.
     */
    private static List parseOrders(FragmentActivity activity, String content) throws JSONException {
        ResponseResult result = ResultParser.parseResult(activity, content);
        List orders = new ArrayList();
        if (result.getCode() != 1000) {
            UserUtils.showToast(activity, result.getMessage());
            return orders;
        }
        JSONArray orderArray = ((JSONObject) result.getData()).optJSONArray("order_list");
        for (int i = 0; orderArray != null && i < orderArray.length(); i++) {
            orders.add(OrderInfo.fromJson(orderArray.getJSONObject(i)));
        }
        return orders;
    }

    @Override
    public void onSuccess(String content) {
        DialogUtil.dismissLoading();
        try {
            List orders = parseOrders(activity, content);
            setOrders(orders);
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
        adapter = newAdapter();
        listView.setAdapter(adapter);

        DialogUtil.showLoading(activity);
        QueryOrderParams params = new QueryOrderParams();
        params.setCpidOrId(userInfo.getCpidOrId());
        params.setToken(userInfo.getToken());
        params.setOrderType(orderType);
        PayRequestSender.getInstance().sendPayRequest(activity, params, callback, this);

        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(titleId);
        responseBean.setSuccess(false);
        responseBean.setMessage(tag);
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
