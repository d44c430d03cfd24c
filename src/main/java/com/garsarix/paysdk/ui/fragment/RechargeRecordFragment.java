/*
 * Loads and lists the user's order records. onCreateView builds the list, shows the loading
 * dialog, sends a QueryOrderParams request for orderType through PayRequestSender and reports the
 * title to the host. The response reaches showData, which parses order_list and passes the rows to
 * setOrders. Subclasses change the order type, title, tag and adapter through the package-private
 * constructor and the two overridable methods.
 */
package com.garsarix.paysdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.RechargeRecordAdapter;
import com.garsarix.paysdk.databean.OrderInfo;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.params.account.QueryOrderParams;
import com.garsarix.paysdk.ui.account.ServerListFragment;
import com.garsarix.paysdk.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录: the user's recharge orders (get_order_record_list, order_type 1). ConsumeRecordFragment
 * lists the consume orders the same way.
 */
public class RechargeRecordFragment extends ServerListFragment<BaseAdapter> {

    private final int orderType;
    private final int titleId;
    private final String tag;

    /**
     * The framework recreates fragments through this public constructor, so it fixes the recharge
     * values, and the arguments carry only user_info.
     */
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

    @Override
    protected BaseAdapter newAdapter() {
        return new RechargeRecordAdapter(fragmentActivity);
    }

    /**
     * ConsumeRecordFragment overrides this. The cast matches the adapter that newAdapter returns.
     */
    void setOrders(List orders) {
        ((RechargeRecordAdapter) adapter).addOrders(orders);
    }

    /**
     * Reads order_list into OrderInfo rows.
     */
    @Override
    protected void showData(JSONObject data) throws JSONException {
        List orders = new ArrayList();
        // A missing order_list gives null, so the loop does not run and an empty list is passed
        // on. An element that is not an object throws JSONException to the caller.
        JSONArray orderArray = data.optJSONArray("order_list");
        for (int i = 0; orderArray != null && i < orderArray.length(); i++) {
            orders.add(OrderInfo.fromJson(orderArray.getJSONObject(i)));
        }
        setOrders(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.fragment_record, R.id.record_lv, R.id.record_no_data_tv);

        DialogUtil.showLoading(fragmentActivity);
        QueryOrderParams params = new QueryOrderParams();
        // userInfo and fragmentActivity come from ServerListFragment and must be set before the
        // view is created.
        params.setCpidOrId(userInfo.getCpidOrId());
        params.setToken(userInfo.getToken());
        params.setOrderType(orderType);
        PayRequestSender.getInstance().sendPayRequest(fragmentActivity, params, callback, this);

        // ResponseBean only carries the title here: code holds the string resource, message holds
        // the tag, and success is false. For the recharge list that is user_center_recharge_record
        // and "RechargeRecordFragment".
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(titleId);
        responseBean.setSuccess(false);
        responseBean.setMessage(tag);
        interactionListener.onTitleChanged(responseBean);
        return view;
    }
}
