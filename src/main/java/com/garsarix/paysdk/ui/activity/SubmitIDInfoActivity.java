/*
 * Collects a real name and ID card number, checks them locally, and sends a real-name
 * authentication request for the logged-in user. handleKickOut validates in a fixed order (empty
 * name, name characters, empty number, length, number format) and stops at the first failure with
 * a toast; only after all pass is a loading dialog shown and the request sent with
 * SubmitIdInfoAuthCallback. A skip menu item, visible only when the launching intent asks for it,
 * turns on auto-login, finishes and broadcasts ACTION_CLOSE.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.FloatWindowManager;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.RealNameAuthParams;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubmitIDInfoActivity extends BaseActivity {

    Context context;

    /**
     * Only reads the KEY_SHOW_SKIP extra; without it showSkip stays false and the skip item stays
     * hidden.
     */
    private void registerFinishReceiver() {
        if (getIntent().hasExtra("KEY_SHOW_SKIP")) {
            this.showSkip = getIntent().getBooleanExtra("KEY_SHOW_SKIP", false);
        }
    }

    private EditText nameInput;
    private EditText idCardInput;
    private boolean showSkip;

    /**
     * The name must be entirely Latin letters or entirely characters in U+4E00 to U+9FA5; mixed
     * scripts, digits or inner spaces fail, so "张三" passes while "Li Ming" fails.
     */
    private boolean isValidName(String realName) {
        String regex = "^[A-Za-z]+$|^[\u4e00-\u9fa5]+$";
        return matchesPattern(regex, realName);
    }

    /**
     * matches() requires the whole string to fit the pattern, not just part of it; the pattern is
     * compiled on every call.
     */
    private boolean matchesPattern(String regex, String realName) {
        Pattern pat = Pattern.compile(regex);
        Matcher matcher = pat.matcher(realName);
        return matcher.matches();
    }

    final void handleKickOut() {
        // Both inputs are trimmed, so leading or trailing spaces neither fail a check nor reach
        // the server.
        String name = nameInput.getText().toString().trim();
        String idCardNo = idCardInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(SubmitIDInfoActivity.this, getString(com.garsarix.paysdk.R.string.haima_input_auth_name));
            return;
        }
        if (!isValidName(name)) {
            ToastUtil.showToast(SubmitIDInfoActivity.this, getString(R.string.haima_auth_name_wrong));
            return;
        }
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtil.showToast(SubmitIDInfoActivity.this, getString(R.string.haima_input_auth_id_card_no));
            return;
        }
        // The length check runs before the pattern, so only 15- or 18-character input reaches
        // isValidIdCard.
        int length = idCardNo.length();
        if (length != 18 && length != 15) {
            ToastUtil.showToast(SubmitIDInfoActivity.this, getString(R.string.haima_auth_id_card_num_wrong));
            return;
        }
        if (!isValidIdCard(idCardNo)) {
            ToastUtil.showToast(SubmitIDInfoActivity.this, getString(R.string.haima_auth_id_card_num_wrong));
            return;
        }

        DialogUtil.showLoading(this);
        RealNameAuthParams params = new RealNameAuthParams();
        params.setAuthType(0);
        // Needs a logged-in session for the user id.
        params.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
        params.setName(name);
        params.setIdCard(idCardNo);
        ServerRequestSender.getInstance().sendRequest(this, params, new SubmitIdInfoAuthCallback(this), responseHandler);
    }

    private boolean isValidIdCard(String idCardNo) {
        // Accepts a 15-digit form, or an 18-character form ending in a digit or X in either case;
        // both must start with a non-zero digit and contain month and day fields.
        String regex = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
        return matchesPattern(regex, idCardNo);
    }

    private void finishWithSkip() {
        //关闭当前界面并发送关闭广播
        finish();
        sendBroadcast(new Intent("ACTION_CLOSE"));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // 1 and 0 are the platform's portrait and landscape values, passed straight on; any other
        // value leaves the orientation unchanged.
        if (ToastUtil.getInstance().getOrientation(SubmitIDInfoActivity.this) == 1) {
            setRequestedOrientation(1);
        } else if (ToastUtil.getInstance().getOrientation(SubmitIDInfoActivity.this) == 0) {
            setRequestedOrientation(0);
        }
        setContentView(R.layout.activity_submitidinfo);
        registerFinishReceiver();
        Toolbar toolbar=(Toolbar)findViewById(R.id.submit_info_toolbar);
        toolbar.setTitle(R.string.real_name_authentication);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new SubmitIdCloseListener(this));
        nameInput = (EditText) findViewById(R.id.et_haima_certification_name);
        idCardInput = (EditText) findViewById(R.id.et_haima_certification_id_card_no);
        findViewById(R.id.bt_certify_submit).setOnClickListener(new SubmitIdSubmitListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_real_name_auth, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_jump) {
            // Skipping turns on auto-login before the screen closes.
            UserSession.setAutoLogin(true);
            finishWithSkip();
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the skip item follows showSkip as set in
        // onCreate.
        menu.findItem(R.id.action_jump).setVisible(showSkip);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, so the floating window stays removed while this screen is in
        // front.
        FloatWindowManager.getInstance().removeFromWindow();
    }
}
