package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * 支付方式列表参数 (get_pay_type_list)
 */
public class GetPayListParams extends RequestParams {
}
