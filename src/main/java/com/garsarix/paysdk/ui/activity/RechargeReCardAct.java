/*
 * Shows the user's return-card props in a ReturnCardFragment and routes the chosen prop by how the
 * screen was opened. On a fresh start the fragment is created from the session user and added
 * under a fixed tag; after recreation that tag, read from saved state, finds the restored fragment
 * so it can be given the current response handler. When the fragment reports a selection, the
 * prop's id, title and content go into an intent that either opens RechargeActivity or is returned
 * to the caller.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.PropContent;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.ui.account.ReturnCardFragment;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

public class RechargeReCardAct extends BaseActivity implements FragmentInteractionListener {

    /**
     * Taken from the "source" extra; stays 0 without extras, and then a selected prop does
     * nothing.
     */
    private int sourceType;
    private ReturnCardFragment cardFragment;

    /**
     * 添加返还卡fragment
     */
    private void registerFinishReceiver() {
        if (cardFragment == null) {
            cardFragment = ReturnCardFragment.newInstance(UserSession.getUserInfo());
            cardFragment.setResponseHandler(responseHandler);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is kept in a field and saved in onSaveInstanceState so the restored fragment can
        // be found again.
        tag = "RechargeReturnCardFrag";
        transaction.add(R.id.include_recharge_return_card, cardFragment, tag).commit();
    }

    /**
     * 初始化toolbar
     */
    private void handleKickOut() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.recharge_return_card_toolbar);
        toolbar.setTitle(R.string.my_props);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
        // Toolbar menu clicks go to RechargeReCardMenuListener.
        toolbar.setOnMenuItemClickListener(new RechargeReCardMenuListener(this));
    }

    /**
     * 获取充值入口
     */
    private void readSourceType() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when "source" is absent.
            sourceType = bundle.getInt("source");
        }
    }

    private String tag;

    @Override
    public void showFragmentForAction(int total) {

    }

    @Override
    public void onDataReceived(int requestCode, Object data) {
        if (data != null) {
            // data is expected to be a PropContent; a null value is ignored.
            PropContent propContent = (PropContent) data;
            if (DebugConfig.isDebug())
                AppLogger.logDebug(RechargeReCardAct.class.getSimpleName(), " onSendData() total_count = " + requestCode + " propContent" + propContent.toString());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("prop_id", propContent.getId());
            bundle.putString("prop_title", propContent.getTitle());
            bundle.putString("prop_des", propContent.getContent());
            intent.putExtras(bundle);
            // Source 1 opens RechargeActivity with the prop extras and leaves this screen open;
            // source 2 returns them with result code 10003 and finishes; any other value does
            // nothing.
            if (sourceType == 1) {
                intent.setClass(RechargeReCardAct.this, RechargeActivity.class);
                startActivity(intent);
            }
            if (sourceType == 2) {
                RechargeReCardAct.this.setResult(10003, intent);
                RechargeReCardAct.this.finish();
            }
        }
    }

    @Override
    public void onTitleChanged(ResponseBean responseBean) {
        if (responseBean != null) {
            // The response's code is shown as the toolbar title.
            getSupportActionBar().setTitle(responseBean.getCode());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_return_card);
        handleKickOut();
        readSourceType();

        if (savedInstanceState == null) {
            registerFinishReceiver();
        } else {
            // The restored fragment gets the current responseHandler, just as a newly created one
            // does.
            tag = savedInstanceState.getString("fragment_tag");
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                ReturnCardFragment cardFragment = (ReturnCardFragment) fragment;
                cardFragment.setResponseHandler(responseHandler);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                RechargeReCardAct.this.finish();
                break;
        }
        // Returning false, even after finishing, leaves the item unconsumed.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fragment_tag", tag);
    }
}
