/*
 * Runs real-name authentication for the logged-in user. The Alipay button starts AlipayAuth, whose
 * outcome RealNameAuthHandler posts to the UI thread, and handleLoginInfo sends an Alipay
 * authorization to the server with RealNameAuthCallback. The manual button opens
 * SubmitIDInfoActivity, and an accepted result from it is fed to the same callback.
 * onAuthSucceeded and onAuthFailed update the hint. The close receiver, registered in onCreate and
 * unregistered in onDestroy, lets another screen end this one.
 */
package com.garsarix.paysdk.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.AlipayAuth;
import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.RealNameAuthParams;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.util.DialogUtil;

/**
 * Real-name authentication, by Alipay or by filling in the ID info (SubmitIDInfoActivity, which
 * closes this screen too when the user skips). Extras: KEY_CAN_CLOSE, KEY_SHOW_SKIP, KEY_FROM (1
 * from the user center).
 */
public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    Toolbar toolbar;
    boolean authSuccess = false;
    /**
     * Read from KEY_FROM, and 0 when the extra is absent.
     */
    int loginType;
    View.OnClickListener backClickListener = new RealNameAuthClickListener(this);

    private boolean showSkip;
    private TextView hintText;
    /**
     * Must stay paired: registered for "ACTION_CLOSE" in onCreate and unregistered in onDestroy,
     * or the unregister call throws.
     */
    private BroadcastReceiver closeReceiver = new RealNameAuthCloseReceiver(this);

    /**
     * Sends the Alipay authorization result as certified_type 1.
     */
    final void handleLoginInfo(ThirdLoginInfo info) {
        // The request reads the session's user info, so a user must be logged in.
        DialogUtil.showLoading(this);
        RealNameAuthParams params = new RealNameAuthParams();
        params.setAuthType(1);
        params.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
        params.setCode(info.getAuthInfo());
        ServerRequestSender.getInstance().sendRequest(this, params, new RealNameAuthCallback(this), responseHandler);
    }

    final void onAuthSucceeded() {
        // Hiding both buttons leaves no way to start a second authentication.
        hintText.setText(R.string.real_name_auth_success);
        findViewById(R.id.real_name_auth_alipay_bt).setVisibility(View.GONE);
        findViewById(R.id.real_name_auth_manual_bt).setVisibility(View.GONE);
    }

    final void onAuthFailed() {
        hintText.setText(R.string.real_name_auth_fail);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.real_name_auth_alipay_bt) {
            AlipayAuth alipayAuth = new AlipayAuth(this, responseHandler);
            alipayAuth.setListener(new RealNameAuthHandler(this));
            alipayAuth.requestAuthInfo(false);
        } else {
            Intent intent = new Intent(this, SubmitIDInfoActivity.class);
            intent.putExtra("KEY_SHOW_SKIP", showSkip);
            // onActivityResult ignores the request code, which works because this is the only
            // screen started for a result.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SubmitIDInfoActivity returns KEY_AUTH_RESULT 1 once the server accepted the ID info: the
        // same steps as an accepted Alipay authorization.
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("KEY_AUTH_RESULT", 0) == 1) {
            // A fresh callback is built here, so this path does not depend on any Alipay request
            // having run.
            new RealNameAuthCallback(this).onSuccess("{\"return_code\":1000}");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_real_name_auth);
        // Passed on to SubmitIDInfoActivity unchanged.
        showSkip = getIntent().getBooleanExtra("KEY_SHOW_SKIP", false);
        loginType = getIntent().getIntExtra("KEY_FROM", 0);

        toolbar = (Toolbar) findViewById(R.id.real_name_auth_toolbar);
        toolbar.setTitle(R.string.real_name_authentication);
        setSupportActionBar(toolbar);
        // Without KEY_CAN_CLOSE there is no way back until the authentication succeeds.
        if (getIntent().getBooleanExtra("KEY_CAN_CLOSE", false)) {
            toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
        }
        hintText = (TextView) findViewById(R.id.real_name_auth_hint_tv);
        findViewById(R.id.real_name_auth_alipay_bt).setOnClickListener(this);
        findViewById(R.id.real_name_auth_manual_bt).setOnClickListener(this);

        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls finish directly. The home icon appears only when KEY_CAN_CLOSE added it, the
            // same condition that onBackPressed checks.
            finish();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes only when the toolbar offers a way back.
        if (toolbar.getNavigationIcon() != null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
