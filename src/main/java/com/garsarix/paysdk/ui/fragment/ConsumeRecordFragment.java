/*
 * Reuses RechargeRecordFragment's request and parsing for consume orders, changing only the order
 * type, title, tag and adapter.
 */
package com.garsarix.paysdk.ui.fragment;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.ConsumeRecordAdapter;
import com.garsarix.paysdk.databean.UserInfo;

import java.util.List;

/**
 * 消费记录: the user's consume orders (get_order_record_list, order_type 2).
 */
public class ConsumeRecordFragment extends RechargeRecordFragment {

    /**
     * Public no-argument constructor, needed when the framework recreates the fragment. It fixes
     * order type 2 and the consume title.
     */
    public ConsumeRecordFragment() {
        super(2, R.string.user_center_custom_record, "ConsumeRecordFragment");
    }

    public static ConsumeRecordFragment newInstance(UserInfo userInfo) {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseAdapter newAdapter() {
        return new ConsumeRecordAdapter(fragmentActivity);
    }

    /**
     * The cast relies on newAdapter having created a ConsumeRecordAdapter.
     */
    @Override
    void setOrders(List orders) {
        ((ConsumeRecordAdapter) adapter).setRecords(orders);
    }
}
