/*
 * Runnable that reports a failed request in UserCenterActivity. It dismisses the loading dialog,
 * shows message as a long toast, and tells CallbackDispatcher of a logout failure carrying
 * stateCode and errorMessage.
 */
package com.garsarix.paysdk.ui.activity;

import android.widget.Toast;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.util.DialogUtil;

class UserCenterErrorTask implements Runnable {
    final UserCenterActivity activity;
    /**
     * The text shown to the user. errorMessage is sent only inside the ErrorInfoBean.
     */
    final String message;
    final int stateCode;
    final String errorMessage;

    UserCenterErrorTask(UserCenterActivity activity, String message, int stateCode,
                        String errorMessage) {
        this.activity = activity;
        this.message = message;
        this.stateCode = stateCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        DialogUtil.dismissLoading();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        ErrorInfoBean errorBean = new ErrorInfoBean();
        errorBean.setStateCode(stateCode);
        errorBean.setErrorMessage(errorMessage);
        CallbackDispatcher.getInstance().notifyLogoutFailed(errorBean);
    }
}
