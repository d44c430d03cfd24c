/*
 * Shows a WebViewFragment for the click_url passed in the intent, under a toolbar titled from the
 * intent's title extra. onCreate first requests an orientation based on ToastUtil's reading, then
 * reads the extras, which also sets result 1002, then adds the fragment only on first creation.
 * The back key and the toolbar home button both finish the activity.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.ui.account.WebViewFragment;
import com.garsarix.paysdk.util.ToastUtil;

public class WebViewActivity extends AppCompatActivity
        implements FragmentInteractionListener {
    /**
     * Read from click_url; null when the intent has no extras.
     */
    private String clickUrl;
    private String title;
    private String fragmentTag;
    private String sourceUrl;

    private void showWebViewFragment() {
        // Adds rather than replaces, which is why onCreate calls it only when there is no saved
        // state.
        WebViewFragment fragment = WebViewFragment.newInstance(clickUrl);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentTag = "WebViewFragment";
        transaction.add(R.id.webview_container, fragment, "WebViewFragment").commit();
    }


    private void readIntentExtras(){
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            clickUrl = bundle.getString("click_url");
            title = bundle.getString("title");
            sourceUrl = bundle.getString("source_url");
        }
        // Result 1002 is set whether or not extras exist.
        setResult(1002);
    }

    @Override
    public void showFragmentForAction(int action) {

    }

    @Override
    public void onDataReceived(int message, Object content) {

    }

    @Override
    public void onTitleChanged(ResponseBean bean) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of the default handling.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A reading of 1 requests portrait and 0 landscape; any other value leaves the requested
        // orientation unchanged.
        if (ToastUtil.getInstance().getScreenOrientation((Context) this) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ToastUtil.getInstance().getScreenOrientation((Context) this) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_webview);
        // Must run before the toolbar title is set, since it fills title.
        readIntentExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.webview_toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);

        // On recreation the fragment manager restores the fragment, so adding it again would show
        // a second copy.
        if(savedInstanceState==null){
            showWebViewFragment();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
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
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the tag is saved; the extras are read again from the intent on recreation.
        savedInstanceState.putString("fragment_tag", fragmentTag);
    }
}
