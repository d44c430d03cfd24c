/*
 * Runnable that shows a ResponseResult's message as a long toast in UserModuleActivity and copies
 * its code and message into an ErrorInfoBean. It does not dismiss the loading dialog.
 */
package com.garsarix.paysdk.ui.activity;

import android.widget.Toast;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ResponseResult;

class UserModuleResultTask implements Runnable {
    final UserModuleActivity activity;
    final ResponseResult result;

    UserModuleResultTask(UserModuleActivity activity, ResponseResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
        ErrorInfoBean errorInfo = new ErrorInfoBean();

        errorInfo.setStateCode(result.getCode());
        errorInfo.setErrorMessage(result.getMessage());
    }
}
