/*
 * Shows a voucher-selection screen: onCreate installs the toolbar, reads the usage source from the
 * launching intent, then adds a VoucherSelectFragment built with the session user and that source.
 * When the fragment reports a choice through onDataReceived, the voucher goes back to the caller
 * with result code 10002 and the activity finishes. The fragment tag is saved so a recreated
 * activity can find the restored fragment and give it responseHandler again.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.VoucherInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.ui.account.VoucherSelectFragment;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

public class VoucherActivity extends BaseActivity
        implements FragmentInteractionListener {
    private VoucherSelectFragment voucherFragment;// 卡券Fragment
    /**
     * Stays -1 only when the intent has no extras; with extras but no source key, getInt yields 0.
     */
    private int source = -1;// 卡券的使用来源
    private String fragmentTag;

    /**
     * Adds the voucher fragment under the tag GameVoucherFragment, reusing an existing instance;
     * it uses add, not replace, so onCreate calls it only on first creation.
     */
    private void registerFinishReceiver() {
        if(voucherFragment==null){
            voucherFragment = VoucherSelectFragment.newInstance(
                    UserSession.getUserInfo(), source);
            voucherFragment.setCallback(responseHandler);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentTag = "GameVoucherFragment";
        transaction.add(R.id.include_voucher, voucherFragment, "GameVoucherFragment").commit();

    }


    /**
     * Sets up the toolbar as the action bar with title, back icon and VoucherMenuListener for menu
     * item clicks.
     */
    private void handleKickOut() {
        Toolbar toolbar=(Toolbar) findViewById(R.id.voucher_toolbar);
        toolbar.setTitle(R.string.game_voucher);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
        toolbar.setOnMenuItemClickListener(new VoucherMenuListener(this));
    }

    private void readSourceExtra(){
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            source = bundle.getInt("source");
        }
    }

    @Override
    public void showFragmentForAction(int action) {

    }

    @Override
    public void onDataReceived(int message, Object content) {
        if(DebugConfig.isDebug()) {
            AppLogger.logDebug("VoucherActivity", " onSendData()  voucherInfo" + content.toString());
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // content must be a VoucherInfo; it is returned to the caller under voucher_info.
        bundle.putParcelable("voucher_info", (VoucherInfo)content);
        intent.putExtras(bundle);
        setResult(10002, intent);
        finish();
    }

    @Override
    public void onTitleChanged(ResponseBean bean) {
        if (bean != null) {
            getSupportActionBar().setTitle(bean.getCode());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        handleKickOut();
        // Must run before registerFinishReceiver so the fragment is built with the intent's
        // source.
        readSourceExtra();

        if(savedInstanceState==null) {
            registerFinishReceiver();
        }else{
            // The callback is not restored with the fragment, so it is set again on the fragment
            // found by the saved tag.
            fragmentTag = savedInstanceState.getString("fragment_tag");
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if(fragment!=null) {
                ((VoucherSelectFragment) fragment).setCallback(responseHandler);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_help; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's back icon finishes without setting a result.
                finish();
                break;

            default:
                break;
        }
        return false;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the tag onCreate uses to find the restored fragment.
        savedInstanceState.putString("fragment_tag", fragmentTag);
    }
}
