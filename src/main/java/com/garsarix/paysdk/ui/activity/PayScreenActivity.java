/*
 * Shared base for the pay and recharge screens. Subclasses call setUpToolbar after setting their
 * layout, and report failures through sendErrorMessage, which wraps the code and text in an
 * ErrorInfoBean and queues it on the subclass's handler. A tap on the toolbar's back icon arrives
 * as the home item and becomes a normal back press.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.ui.base.BaseActivity;

/**
 * Base of the pay and recharge screens: the toolbar with its back button, and errors handed to the
 * screen's handler.
 */
public abstract class PayScreenActivity extends BaseActivity {

    Toolbar toolbar;
    /**
     * Not assigned here, but sendErrorMessage dereferences it, so a subclass must set it before
     * reporting an error.
     */
    Handler handler;

    /** The toolbar of activity_user_center under the given title, its back icon leading back. */
    final void setUpToolbar(CharSequence title) {
        toolbar = (Toolbar) findViewById(R.id.user_center_toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // Because the toolbar is the support action bar, a tap on this icon reaches
        // onOptionsItemSelected as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
    }

    void sendErrorMessage(int errorCode, String errorMessage) {
        Message requestMessage = handler.obtainMessage();
        ErrorInfoBean errorInfoBean = new ErrorInfoBean();
        errorInfoBean.setErrorMessage(errorMessage);
        errorInfoBean.setStateCode(errorCode);
        requestMessage.obj = errorInfoBean;
        // The handler tells this error apart from its other messages by what 1002, and obj carries
        // the bean.
        requestMessage.what = 1002;
        handler.sendMessage(requestMessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns false for every item, the home item included.
        return false;
    }
}
