/*
 * Carries a third-party login result and, when run, passes it to handleLoginInfo on the activity
 * held by the owning RealNameAuthHandler.
 */
package com.garsarix.paysdk.ui.activity;

import com.garsarix.paysdk.databean.ThirdLoginInfo;

class RealNameAuthResultRunnable implements Runnable {

    final RealNameAuthHandler owner;
    final ThirdLoginInfo result;

    RealNameAuthResultRunnable(RealNameAuthHandler owner, ThirdLoginInfo result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.activity.handleLoginInfo(result);
    }
}
