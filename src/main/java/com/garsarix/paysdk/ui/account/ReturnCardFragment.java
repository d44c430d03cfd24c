/*
 * Lists the user's recharge return cards. onCreateView builds the list through ServerListFragment
 * and sends one get_props request. The inherited onSuccess passes a 1000 answer to showData, which
 * fills the adapter and keeps the total count. The confirm button then reports the pick to the
 * host.
 */
package com.garsarix.paysdk.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.RechargeReturnAdapter;
import com.garsarix.paysdk.databean.PropInfo;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.params.account.ObtainPropsParams;
import com.garsarix.paysdk.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's recharge return cards (get_props). Confirm hands the picked card, or null when none
 * is picked, to the host with the total card count.
 */
public class ReturnCardFragment extends ServerListFragment<RechargeReturnAdapter> implements View.OnClickListener {

    /**
     * Taken from the last 1000 answer; it stays 0 until one arrives.
     */
    private int totalCount;

    public static ReturnCardFragment newInstance(UserInfo userInfo) {
        ReturnCardFragment fragment = new ReturnCardFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before onCreateView, which passes this chain to the request.
     */
    public void setResponseHandler(FilterChain responseHandler) {
        setCallback(responseHandler);
    }

    @Override
    public void onClick(View view) {
        // Uses whatever the adapter holds as selected at the moment of the click.
        interactionListener.onDataReceived(totalCount, adapter.getSelectedProp());
    }

    @Override
    protected RechargeReturnAdapter newAdapter() {
        return new RechargeReturnAdapter(fragmentActivity);
    }

    @Override
    protected void showData(JSONObject data) throws JSONException {
        // PropInfo parses the data object, and both the count and the list come from it.
        PropInfo propInfo = PropInfo.fromJson(data);
        totalCount = propInfo.getTotalCount();
        adapter.setProps(propInfo.getPropList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.fragment_return_card, R.id.return_card_lv,
                R.id.return_card_no_data_tv);
        view.findViewById(R.id.return_card_confirm_bt).setOnClickListener(this);

        DialogUtil.showLoading(fragmentActivity);
        ObtainPropsParams params = new ObtainPropsParams();
        // userInfo comes from the user_info argument, so the fragment must be made with
        // newInstance.
        params.setCpidOrId(userInfo.getCpidOrId());
        params.setToken(userInfo.getToken());
        // Only page 0 is requested; this screen sends no further page requests.
        params.setPageIndex(0);
        params.setType(1);
        // The fragment itself is the TextCallback, so the reply lands in the inherited onSuccess
        // or onFailure.
        PayRequestSender.getInstance().sendPayRequest(fragmentActivity, params, callback, this);
        return view;
    }
}
