/*
 * Hosts a user's messages as MessageFragment instances in message_content_container, with unread
 * and read tab headers under a toolbar carrying a help menu. onCreate reads the UserInfo
 * parcelable from the launching intent. On first launch it then adds a new unread fragment; after
 * recreation it finds the restored fragment by its saved tag and reattaches the inherited
 * responseHandler as that fragment's request callback. currentTag and selectedTab survive
 * recreation in the saved bundle under "fragment_tag" and "tab_select". switchFragment swaps the
 * container's fragment and records its tag.
 */
package com.garsarix.paysdk.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.ui.account.MessageFragment;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

public class MessageActivity extends BaseActivity implements FragmentInteractionListener {

    /**
     * Created once by showUnreadFragment with list type 0 and reused on later calls.
     */
    MessageFragment unreadFragment;
    MessageFragment readFragment;
    private ImageView unreadIndicatorIv;
    private ImageView readIndicatorIv;
    private ImageView unreadTabIndicatorIv;
    private ImageView readTabIndicatorIv;
    /**
     * Taken from the launching intent's extras; it stays null when there are none and is passed as
     * is to MessageFragment.newInstance.
     */
    UserInfo userInfo;
    /**
     * Tag of the fragment last put in the container, saved so the matching restored fragment can
     * be found after recreation.
     */
    private String currentTag;
    /**
     * 0 for unread and 1 for read; set by showUnreadFragment or read back from the bundle before
     * initTabs draws the headers.
     */
    int selectedTab = -1;

    /**
     * Uses add rather than replace, which fits the empty container of a first launch.
     */
    private void showUnreadFragment() {
        selectedTab = 0;
        if (unreadFragment == null) {
            unreadFragment = MessageFragment.newInstance(userInfo, 0);
            // Routes the fragment's request replies through responseHandler, so BaseActivity's
            // kick-out filter sees them.
            unreadFragment.setRequestCallback(responseHandler);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        currentTag = "UnreadMessageFragment";
        fragmentTransaction.add(R.id.message_content_container, unreadFragment, "UnreadMessageFragment").commit();
    }

    /**
     * replace removes whatever fragment is in the container before adding the new one; currentTag
     * is updated at once although the commit runs later.
     */
    void switchFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        currentTag = tag;
        fragmentTransaction.replace(R.id.message_content_container, fragment, tag);
        fragmentTransaction.commit();
    }

    private void initToolbar() {
        Toolbar messageToolbar = (Toolbar) findViewById(R.id.message_toolbar);
        messageToolbar.setTitle(R.string.user_center);
        setSupportActionBar(messageToolbar);
        messageToolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
        // Clicks on toolbar menu items go to MessageMenuListener, built with this activity.
        messageToolbar.setOnMenuItemClickListener(new MessageMenuListener(this));
    }

    /**
     * Tab 0 highlights the unread header and tab 1 the read header: the chosen one gets the
     * selected drawable and the dialog negative-button color on its strip, and the other turns
     * unselected with a white strip. Other values change nothing, and selectedTab is not updated.
     */
    final void selectTab(int tab) {
        if (tab == 0) {
            unreadTabIndicatorIv.setImageResource(R.drawable.title_selected);
            unreadIndicatorIv.setBackgroundColor(getResources().getColor(R.color.common_dialog_negative_button_bg));
            readTabIndicatorIv.setImageResource(R.drawable.title_unselected);
            readIndicatorIv.setBackgroundColor(Color.WHITE);
        }
        if (tab == 1) {
            unreadTabIndicatorIv.setImageResource(R.drawable.title_unselected);
            unreadIndicatorIv.setBackgroundColor(Color.WHITE);
            readTabIndicatorIv.setImageResource(R.drawable.title_selected);
            readIndicatorIv.setBackgroundColor(getResources().getColor(R.color.common_dialog_negative_button_bg));
        }
    }

    private void initTabs() {
        readTabIndicatorIv = (ImageView) findViewById(R.id.message_tab_read_indicator_iv);
        unreadTabIndicatorIv = (ImageView) findViewById(R.id.message_tab_unread_indicator_iv);
        readIndicatorIv = (ImageView) findViewById(R.id.message_read_indicator_iv);
        unreadIndicatorIv = (ImageView) findViewById(R.id.message_unread_indicator_iv);

        // selectedTab is already set on both onCreate paths, so the headers match the fragment
        // shown.
        selectTab(selectedTab);

        RelativeLayout unreadTabRl = (RelativeLayout) findViewById(R.id.message_unread_indicator_rl);
        unreadTabRl.setOnClickListener(new MessageUnreadClickListener(this));

        RelativeLayout readTabRl = (RelativeLayout) findViewById(R.id.message_read_indicator_rl);
        readTabRl.setOnClickListener(new MessageReadClickListener(this));
    }

    private void readUserInfo() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getParcelable returns null if "user_info" is missing, leaving userInfo null.
            userInfo = bundle.getParcelable("user_info");
        }
    }

    @Override
    public void showFragmentForAction(int eventCode) {

    }

    @Override
    public void onDataReceived(int eventCode, Object object) {

    }

    @Override
    public void onTitleChanged(ResponseBean responseBean) {
        // A null bean leaves the current toolbar title unchanged.
        if (responseBean!=null){
            getSupportActionBar().setTitle(responseBean.getCode());
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initToolbar();
        readUserInfo();

        // On recreation the fragment manager restores fragments already in the container, so only
        // the callback is reattached; adding a new unread fragment here would put a second one in
        // the container.
        if (savedInstanceState == null) {
            showUnreadFragment();
        } else {
            String tag = savedInstanceState.getString("fragment_tag");
            currentTag = tag;
            selectedTab = savedInstanceState.getInt("tab_select");
            // Returns null when no fragment with the saved tag was restored; the cast below
            // assumes any match is a MessageFragment.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (DebugConfig.isEnabled()) {
                AppLogger.logDebug(MessageActivity.class.getSimpleName(), " onRestoreInstanceState() fragment = " + fragment + " tag = " + tag);
            }
            // responseHandler is an instance field of this new activity, so the restored fragment
            // needs it set again.
            if (fragment != null) {
                ((MessageFragment) fragment).setRequestCallback(responseHandler);
            }
        }

        // Runs last so selectTab sees the tab index chosen on either branch.
        initTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the help menu; returning true makes it show.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Only the back arrow is handled; every item returns false.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Adds nothing to the superclass; the saved values are read in onCreate instead.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate find the shown fragment again and restore the highlighted tab.
        outState.putString("fragment_tag", currentTag);
        outState.putInt("tab_select", selectedTab);
    }

}
