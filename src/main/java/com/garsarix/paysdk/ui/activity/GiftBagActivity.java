/*
 * Shows a two-tab gift bag screen under a toolbar whose back arrow closes the activity. onCreate
 * picks the portrait or landscape layout from the orientation value ToastUtil reports, then sets
 * up the toolbar, the tab views and the gift bag button, all after setContentView because each
 * looks its views up by id. The highlighted tab index lives in selectedTab: it is restored from
 * the "tab_select" bundle key and written back to it in onSaveInstanceState. selectTab recolors
 * both tab headers and their indicator strips to match a given index.
 */
package com.garsarix.paysdk.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.util.ToastUtil;

/**
 * Acts as a FragmentInteractionListener, through which onTitleChanged can replace the toolbar
 * title.
 */
public class GiftBagActivity extends BaseActivity implements FragmentInteractionListener {

    private ImageView getGiftIv;
    private ImageView getGiftIndicatorIv;
    private ImageView saveNumBoxIv;
    private ImageView saveNumBoxIndicatorIv;
    /**
     * Index of the highlighted tab, 0 for the get-gift header and 1 for the save-number-box
     * header; it is -1 until initViews sets it, and -1 matches neither branch of selectTab.
     */
    int selectedTab = -1;

    private void initGiftBagButton() {

        // Runs after setContentView in onCreate, so the button lookup finds the inflated view.
        Button gift_bag_btn = (Button) findViewById(R.id.gift_bag_bt);
        gift_bag_btn.setOnClickListener(new GiftBagClickListener(this));
    }

    private void initViews(final Bundle savedInstanceState) {
        getGiftIv = (ImageView) findViewById(R.id.get_gift_iv);
        saveNumBoxIv = (ImageView) findViewById(R.id.save_num_box_iv);
        getGiftIndicatorIv = (ImageView) findViewById(R.id.get_gift_indicator_iv);
        saveNumBoxIndicatorIv = (ImageView) findViewById(R.id.save_num_box_indicator_iv);

        // A fresh launch starts on tab 0; after recreation the index saved under "tab_select" is
        // reused, and getInt gives 0 if that key is absent.
        if (savedInstanceState == null) {
            selectedTab = 0;
        } else {
            selectedTab = savedInstanceState.getInt("tab_select");
        }
        // All four image views must already be looked up here, because selectTab writes to each of
        // them.
        selectTab(selectedTab);

        RelativeLayout getGiftRl = (RelativeLayout) findViewById(R.id.get_gift_indicator_rl);
        // Clicks on the get-gift header row go to GiftBagCloseClickListener and clicks on the
        // save-number-box row go to GiftBagOpenClickListener, each built with this activity.
        getGiftRl.setOnClickListener(new GiftBagCloseClickListener(this));

        RelativeLayout saveNumBoxRl = (RelativeLayout) findViewById(R.id.save_num_box_indicator_rl);
        saveNumBoxRl.setOnClickListener(new GiftBagOpenClickListener(this));
    }

    private void initToolbar() {
        Toolbar giftBagToolBar = (Toolbar) findViewById(R.id.gift_bag_toolbar);
        giftBagToolBar.setTitle(R.string.gift_bag);
        setSupportActionBar(giftBagToolBar);
        // Taps on this navigation icon arrive in onOptionsItemSelected as android.R.id.home.
        giftBagToolBar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
    }

    /**
     * The chosen header gets the selected drawable and the dialog negative-button color on its
     * strip, and the other gets the unselected drawable and a white strip. Any value other than 0
     * or 1 changes nothing, and selectedTab itself is not updated here.
     */
    final void selectTab(int tab) {
        if (tab == 1) {
            saveNumBoxIv.setImageResource(R.drawable.title_selected);
            saveNumBoxIndicatorIv.setBackgroundColor(getResources().getColor(R.color.common_dialog_negative_button_bg));
            getGiftIv.setImageResource(R.drawable.title_unselected);
            getGiftIndicatorIv.setBackgroundColor(Color.WHITE);
        }
        if (tab == 0) {
            saveNumBoxIv.setImageResource(R.drawable.title_unselected);
            saveNumBoxIndicatorIv.setBackgroundColor(Color.WHITE);
            getGiftIv.setImageResource(R.drawable.title_selected);
            getGiftIndicatorIv.setBackgroundColor(getResources().getColor(R.color.common_dialog_negative_button_bg));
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

        // Landscape is the default, so 1 picks the portrait layout while 0 or any other value
        // keeps the landscape one; BaseActivity.onCreate has already locked the screen orientation
        // from the same value.
        int layout = R.layout.activity_gift_bag_land;
        if (ToastUtil.getInstance().getOrientation(this) == 1) {
            layout = R.layout.activity_gift_bag;
        } else if (ToastUtil.getInstance().getOrientation(this) == 0) {
            layout = R.layout.activity_gift_bag_land;
        }
        setContentView(layout);

        initToolbar();
        // Gets the saved bundle so the tab index survives recreation.
        initViews(savedInstanceState);
        initGiftBagButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only the back arrow is handled; every item, handled or not, returns false.
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initViews restore the same tab after the activity is recreated.
        outState.putInt("tab_select", selectedTab);
    }

}
