package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Pay type list parameters (get_pay_type_list)
 */
public class GetPayListParams extends RequestParams {
}
