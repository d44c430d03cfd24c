/*
 * Init bean with one int flag, isTest, which setTestMode writes and getIsTest reads.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Init parameters (init)
 */
public class InitParams extends RequestParams {

    private int isTest;

    public int getIsTest() {
        return isTest;
    }

    public void setTestMode(int isTest) {
        this.isTest = isTest;
    }
}
