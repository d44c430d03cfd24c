/*
 * Runnable that reports a failed server result in UserCenterActivity. It dismisses the loading
 * dialog, shows the result's message as a long toast, and forwards the code and message to
 * CallbackDispatcher as a logout failure.
 */
package com.garsarix.paysdk.ui.activity;

import android.widget.Toast;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.util.DialogUtil;

class UserCenterResultTask implements Runnable {
    final UserCenterActivity activity;
    final ResponseResult result;

    UserCenterResultTask(UserCenterActivity activity, ResponseResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        DialogUtil.dismissLoading();
        // The same text is shown and sent in the bean, whereas UserCenterErrorTask takes the toast
        // text and the error message separately.
        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
        ErrorInfoBean errorInfoBean = new ErrorInfoBean();
        errorInfoBean.setErrorMessage(result.getMessage());
        errorInfoBean.setStateCode(result.getCode());
        CallbackDispatcher.getInstance().notifyLogoutFailed(errorInfoBean);
    }
}
