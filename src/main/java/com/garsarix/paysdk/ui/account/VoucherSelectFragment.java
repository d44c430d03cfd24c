/*
 * Lists the user's game vouchers. onCreate reads the source argument. onCreateView builds the list
 * through ServerListFragment, wires up or hides the confirm button depending on the source, and
 * sends one voucher request. showData turns voucher_list into VoucherInfo items for the adapter,
 * which also receives the source.
 */
package com.garsarix.paysdk.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.GameVoucherAdapter;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.databean.VoucherInfo;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.params.account.PayListRequest;
import com.garsarix.paysdk.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's game vouchers (get_vouchers). With source 2 (the pay center) a voucher can be picked
 * and confirmed through VoucherConfirmListener; other sources only list them.
 */
public class VoucherSelectFragment extends ServerListFragment<GameVoucherAdapter> {

    /**
     * The same object as the inherited adapter, kept with its concrete type.
     */
    GameVoucherAdapter voucherAdapter;

    /**
     * This is 0 when the argument is missing, since Bundle.getInt defaults to 0.
     */
    private int source;

    public static VoucherSelectFragment newInstance(UserInfo userInfo, int source) {
        VoucherSelectFragment fragment = new VoucherSelectFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected GameVoucherAdapter newAdapter() {
        // Reads source, which works because onCreate runs before onCreateView calls createList.
        voucherAdapter = new GameVoucherAdapter(fragmentActivity, source);
        return voucherAdapter;
    }

    @Override
    protected void showData(JSONObject data) throws JSONException {
        // A missing or non-array voucher_list yields an empty list, which makes the base class
        // show the no-data hint.
        JSONArray voucherArray = data.optJSONArray("voucher_list");
        List vouchers = new ArrayList();
        for (int i = 0; voucherArray != null && i < voucherArray.length(); i++) {
            vouchers.add(VoucherInfo.fromJson(voucherArray.getJSONObject(i)));
        }
        voucherAdapter.setVouchers(vouchers);
        voucherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getInt("source");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, R.layout.fragment_voucher_select, R.id.voucher_select_lv,
                R.id.voucher_select_no_data_tv);
        Button confirmButton = (Button) view.findViewById(R.id.voucher_select_confirm_bt);
        // Any other source, including the default 0, hides the button.
        if (source == 2) {
            confirmButton.setOnClickListener(new VoucherConfirmListener(this));
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        DialogUtil.showLoading(fragmentActivity);
        PayListRequest request = new PayListRequest();
        request.setCpidOrId(userInfo.getCpidOrId());
        request.setToken(userInfo.getToken());
        // Asks for the first page only, with status 0 and the fragment's source.
        request.setPageIndex(0);
        request.setSource(source);
        request.setStatus(0);
        // The reply comes back to the inherited onSuccess, which calls showData on code 1000.
        PayRequestSender.getInstance().sendPayRequest(fragmentActivity, request, callback, this);
        return view;
    }
}
