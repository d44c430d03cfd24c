/*
 * Runnable that shows message as a long toast in UserModuleActivity and builds an ErrorInfoBean
 * from stateCode and errorMessage. Unlike UserCenterErrorTask, it does not dismiss the loading
 * dialog.
 */
package com.garsarix.paysdk.ui.activity;

import android.widget.Toast;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;

class UserModuleErrorTask implements Runnable {
    final UserModuleActivity activity;
    final String message;
    final int stateCode;
    final String errorMessage;

    UserModuleErrorTask(UserModuleActivity activity, String message, int stateCode, String errorMessage) {
        this.activity = activity;
        this.message = message;
        this.stateCode = stateCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        ErrorInfoBean errorBean = new ErrorInfoBean();
        errorBean.setStateCode(stateCode);
        errorBean.setErrorMessage(errorMessage);
    }
}
