/*
 * Builds the account center screen: a paged banner row with a dot indicator, a menu grid, and
 * balance and VIP labels. onCreateView inflates the layout for the screen mode once, binds the
 * views and builds banners from the UserSession notice list. onStart requests user info; the reply
 * goes through UserInfoCallback and is drawn by UserInfoUpdateTask on the UI thread, while banner
 * images arrive through UserCenterImageCallback and ImageBitmapTask. Those helpers read and write
 * this class's package-private fields directly. onAttach must run before onCreateView, since the
 * title is sent through the host callback.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.BannerAdapter;
import com.garsarix.paysdk.adapter.UserCenterMiddleAdapter;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.custom.MyViewPager;
import com.garsarix.paysdk.databean.GetUserInfoData;
import com.garsarix.paysdk.databean.NoticeMessage;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.RequestSender;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.ui.activity.GiftBagActivity;
import com.garsarix.paysdk.ui.activity.MessageActivity;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.ui.activity.RechargeReCardAct;
import com.garsarix.paysdk.ui.activity.VoucherActivity;
import com.garsarix.paysdk.ui.activity.WebViewActivity;
import com.garsarix.paysdk.util.AppLauncher;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PrefsUtils;
import com.garsarix.paysdk.util.ToastUtil;
import com.garsarix.paysdk.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "UserCenterFragment";

    /**
     * Argument keys written by newInstance; onCreate reads the same keys as literals, so both must
     * change together.
     */
    private static final String ARG_ACCOUNT_NAME = "account_name";
    private static final String ARG_TOKEN = "token";
    /**
     * Preference flags cleared the first time the recharge or VIP menu item is opened.
     */
    private static final String PREF_SHOW_RED_POINT = "show_recharge_red_point";
    private static final String PREF_SHOW_VIP_RED_POINT = "show_vip_red_point";

    /**
     * Action types a banner's NoticeMessage may carry; onClick dispatches on them, and any other
     * value does nothing.
     */
    private static final int ACTION_VIEW_URL = 1;
    private static final int ACTION_JUMP_TO_RECHARGE = 2;
    private static final int ACTION_MONITOR_APP = 3;
    private static final int ACTION_VIEW_URL_FOR_NOTICE = 4;

    private String accountName;
    private String token;

    /**
     * The host activity as its listener; set in onAttach and cleared in onDetach.
     */
    FragmentInteractionListener callback;
    /**
     * Set in onCreateView and used as the context for views, requests, toasts and intents.
     */
    FragmentActivity activity;

    TextView vipView;

    TextView moneyView;

    private TextView coinView;
    MyViewPager bannerPager;
    private TextView titleView;
    LinearLayout pointsContainer;

    /**
     * Passed with every user-info request; stays null unless setRefreshListener is called before
     * onStart.
     */
    private FilterChain refreshListener;

    /**
     * Per-banner image URLs and selection counts, indexed by banner position; both are null until
     * loadBanners finds banners.
     */
    String[] bannerUrls;
    int[] bannerClickCounts;
    /**
     * Index of the enabled dot, starting at 0 to match the page setupBanner selects first.
     */
    int lastBannerIndex;

    private TextView accountNameView;
    private GridView middleGrid;
    UserCenterMiddleAdapter menuAdapter;

    /**
     * Banner image views; holds twice the banner count when there are one or two banners.
     */
    private ArrayList bannerViews;
    private BannerAdapter bannerAdapter;
    /**
     * Parallel to bannerUrls: the link, action type and id of each banner, looked up by onClick
     * through the view's tag.
     */
    private String[] bannerLinks;
    private int[] bannerActions;
    private int[] bannerIds;
    private BannerPageListener pageListener;

    /**
     * Zero when there are no banners, which keeps onResume from touching the counts or starting
     * the refresh thread.
     */
    private int bannerCount;
    /**
     * Written on the UI thread and polled by UserCenterRefreshTask, which returns once it sees
     * true.
     */
    boolean paused = false;

    /**
     * Kept across view destruction so onCreateView returns the same tree and builds the banners
     * only once.
     */
    private View rootView;
    /**
     * A value of 1 selects the non-land layout, the width-based banner height and the portrait
     * image URLs; any other value selects the landscape ones.
     */
    int layoutMode = 0;

    /**
     * The values go into the argument Bundle so onCreate can read them back when the fragment is
     * recreated.
     */
    public static UserCenterFragment newInstance(String accountName, String token) {
        UserCenterFragment fragment = new UserCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT_NAME, accountName);
        args.putString(ARG_TOKEN, token);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call starts a new thread; onResume calls it on every resume with more than one banner,
     * and the loops take turns on the class lock inside UserCenterRefreshTask.
     */
    private void startRefreshLoop() {
        new Thread(new UserCenterRefreshTask(this)).start();
    }

    private void bindViews(View root) {
        accountNameView = (TextView) root.findViewById(R.id.user_center_account_name_tv);
        String name = UserUtils.getAccountName();
        accountNameView.setText("示例账号：" + name);

        vipView = (TextView) root.findViewById(R.id.user_center_vip_tv);
        moneyView = (TextView) root.findViewById(R.id.user_center_money_tv);
        coinView = (TextView) root.findViewById(R.id.user_center_coin_tv);
        middleGrid = (GridView) root.findViewById(R.id.user_center_middle);
        menuAdapter = new UserCenterMiddleAdapter(activity);
        middleGrid.setAdapter(menuAdapter);
        middleGrid.setOnItemClickListener(this);
        middleGrid.setOnTouchListener(new BannerTouchBlocker(this));
        bannerPager = (MyViewPager) root.findViewById(R.id.user_center_viewpager);

        // Banner height comes from DeviceUtils, from the width ratio in mode 1 and the height
        // ratio otherwise; the -1 width matches the parent.
        int height;
        if (layoutMode == 1) {
            height = DeviceUtils.getWidthRatio(activity);
        } else {
            height = DeviceUtils.getHeightRatio(activity);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, height);
        bannerPager.setLayoutParams(params);
        titleView = (TextView) root.findViewById(R.id.user_center_tv);
        pointsContainer = (LinearLayout) root.findViewById(R.id.user_center_points);
    }

    private void loadImage(ImageView imageview, String imageName) {
        // The response arrives in UserCenterImageCallback, which returns the bytes through
        // showImage.
        RequestSender.getInstance().send(activity, imageName, new UserCenterImageCallback(this, imageview));
    }

    /**
     * Called from response callbacks; decoding and setting the bitmap is posted to the UI thread.
     */
    void showImage(ImageView imageview, byte[] bitmap_bytes) {
        activity.runOnUiThread(new ImageBitmapTask(this, bitmap_bytes, imageview));
    }

    void applyUserInfo(GetUserInfoData pGetUserInfoData) {
        // Callback entry point; posts UserInfoUpdateTask so the views change only on the UI
        // thread.
        activity.runOnUiThread(new UserInfoUpdateTask(this, pGetUserInfoData));
    }

    /**
     * Saves the security red-point flag: false when the user has a mobile number or an email, true
     * when both are empty. Returns true only when this threw, which tells UserInfoUpdateTask to
     * skip the rest of its view update.
     */
    boolean updateSecurityRedPoint(UserInfo info) {
        boolean skip = false;
        try {
            if (!TextUtils.isEmpty(info.getMobile()) || !TextUtils.isEmpty(info.getEmail())) {
                PrefsUtils.saveUserBoolean(activity, "show_security_red_point", false);
            } else {
                PrefsUtils.saveUserBoolean(activity, "show_security_red_point", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebug(TAG, "run() exception = " + e);
            }
            skip = true;
        }
        return skip;
    }

    private void setupBanner() {
        // The listener is registered before setCurrentItem so the initial selection goes through
        // onPageSelected.
        pageListener = new BannerPageListener(this);
        bannerPager.setOnPageChangeListener(pageListener);
        // start in the middle of the endless range, aligned to the first banner
        int pos = 1073741823 - 1073741823 % bannerViews.size();
        // Example: with 4 views, 1073741823 % 4 is 3, so the start page is 1073741820, which
        // BannerPageListener folds to banner 0.
        bannerPager.setCurrentItem(pos);
        // Lights the dot for lastBannerIndex, which is still 0 here.
        pointsContainer.getChildAt(lastBannerIndex).setEnabled(true);
    }

    private void loadBanners() {
        // A null or empty notice list hides the pager and leaves every banner array null.
        List bannerData = UserSession.getFriendList();

        if (bannerData == null) {
            bannerPager.setVisibility(View.GONE);
        } else if (bannerData.size() == 0) {
            bannerPager.setVisibility(View.GONE);
        } else {
            bannerCount = bannerData.size();

            bannerUrls = new String[bannerCount];
            bannerLinks = new String[bannerCount];
            bannerActions = new int[bannerCount];
            bannerIds = new int[bannerCount];
            bannerClickCounts = new int[bannerCount];

            // Fills the parallel arrays in list order, so a view tagged i refers to list entry i
            // in onClick.
            for (int i = 0; i < bannerCount; i += 1) {
                NoticeMessage msg = (NoticeMessage) bannerData.get(i);
                if (layoutMode == 1) {
                    bannerUrls[i] = msg.getPortraitImageUrl();
                } else {
                    bannerUrls[i] = msg.getLandscapeImageUrl();
                }
                bannerLinks[i] = msg.getLinkUrl();
                bannerActions[i] = msg.getActionType();
                bannerIds[i] = msg.getId();

            }

            bannerViews = new ArrayList();

            int desiredViews = bannerUrls.length;

            if (bannerCount <= 2) {
                // too few pages for endless paging, so each banner is shown twice
                int targetViews = bannerCount * 2;
                // Example: 2 banners give 4 views tagged 0, 1, 0, 1, each loading the URL of its
                // tag.
                for (int i = 0; i < targetViews; i += 1) {
                    ImageView banner = new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    banner.setLayoutParams(params);
                    banner.setTag(i % bannerCount);
                    banner.setScaleType(ImageView.ScaleType.FIT_XY);
                    banner.setOnClickListener(this);
                    banner.setImageResource(R.drawable.user_center_default);
                    bannerViews.add(banner);
                    loadImage(banner, bannerUrls[i % bannerCount]);
                }

                // Starting at bannerCount adds exactly one dot per banner, matching the indices
                // BannerPageListener computes.
                for (int i = bannerCount; i < targetViews; i += 1) {
                    View pointView = new View(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                    params.leftMargin = 20;
                    pointView.setBackgroundResource(R.drawable.point_background_selector);
                    pointView.setLayoutParams(params);
                    pointView.setEnabled(false);
                    pointsContainer.addView(pointView);
                }
            } else {
                // Three or more banners get one view and one dot each, with the tag equal to the
                // index.
                for (int i = 0; i < desiredViews; i += 1) {
                    ImageView banner = new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    banner.setLayoutParams(params);
                    banner.setTag(i);
                    banner.setScaleType(ImageView.ScaleType.FIT_XY);
                    banner.setOnClickListener(this);
                    banner.setImageResource(R.drawable.user_center_default);
                    bannerViews.add(banner);
                    loadImage(banner, bannerUrls[i]);

                    View pointView = new View(activity);
                    LinearLayout.LayoutParams poinParams = new LinearLayout.LayoutParams(20, 20);
                    poinParams.leftMargin = 20;
                    pointView.setBackgroundResource(R.drawable.point_background_selector);
                    pointView.setLayoutParams(poinParams);
                    pointView.setEnabled(false);
                    pointsContainer.addView(pointView);
                }
            }
            // A single banner has nothing to page to, so scrolling is turned off.
            if (bannerCount == 1) {
                bannerPager.setNoScroll(true);
            } else {
                bannerPager.setNoScroll(false);
            }
            bannerAdapter = new BannerAdapter(bannerViews);
            bannerPager.setAdapter(bannerAdapter);
            // Must follow setAdapter and the dot creation above, since setupBanner selects a page
            // and enables a dot.
            setupBanner();
        }
    }

    private void requestUserInfo() {
        // The loading dialog opened here is dismissed by UserInfoUpdateTask or in onPause.
        DialogUtil.showLoading(activity);
        ObtainUserInfoParams pObtainUserInfoParams = new ObtainUserInfoParams();

        pObtainUserInfoParams.setAccountName(accountName);
        pObtainUserInfoParams.setToken(token);

        // Uses the account name and token from the arguments; the reply goes to UserInfoCallback.
        ServerRequestSender.getInstance().sendRequest(activity, pObtainUserInfoParams, new UserInfoCallback(this), refreshListener);
    }

    private void setupNoop() {
    }

    private void openGiftBag() {
        Intent pIntent = new Intent(activity, GiftBagActivity.class);
        activity.startActivity(pIntent);
    }

    /**
     * Builds the VIP page URL from the session user's login name. If that throws, the error is
     * logged and the page still opens with the URL as initialized.
     */
    private void openVipPage() {
        String str = "";
        try {
            str = UserUtils.buildAccountUrl(UserSession.getUserInfo().getLoginName());
        } catch (Exception localException) {
            localException.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebug(TAG, "openWebViewActivity() " + localException);
            }
        }
        UserUtils.openWebView(activity, activity.getString(R.string.vip_title), str);
    }

    /**
     * Reports each banner's id and count as id-count pairs joined by commas; for example, ids 7
     * and 9 with counts 2 and 0 give 7-2,9-0. Nothing is sent when no banners were loaded.
     */
    private void reportBannerExposure() {
        if (bannerIds != null) {
            String reportValue = "";
            for (int i = 0; i < bannerIds.length; i += 1) {
                reportValue += bannerIds[i] + "-" + bannerClickCounts[i] + ",";
            }
            // Drops the trailing comma left by the loop.
            if (reportValue != "") {
                reportValue = reportValue.substring(0, reportValue.length() - 1);
            }

            EventReporter.reportEventWithValue(activity, "2", "121", reportValue);
        }
    }

    public void setRefreshListener(FilterChain listener) {
        refreshListener = listener;
    }

    /**
     * Starts clazz with the source code and the session's current UserInfo as extras.
     */
    public void startPageWithSource(Class clazz, int source) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putParcelable("user_info", UserSession.getUserInfo());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void reportClickEvent(String event) {
        EventReporter.reportEvent(activity, "2", event);
    }

    @Override
    public void onAttach(Context paramActivity) {
        super.onAttach(paramActivity);
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onAttach()");
        }
        // Fails at attach time when the host does not implement FragmentInteractionListener,
        // because onCreateView and UserInfoCallback call through callback.
        if (!(paramActivity instanceof FragmentInteractionListener)) {
            throw new RuntimeException(paramActivity.toString() + " must implement OnFragmentInteractionListener");
        }
        callback = (FragmentInteractionListener) paramActivity;
    }

    @Override
    public void onClick(View v) {
        // The tag is the banner index set in loadBanners, and it indexes the parallel banner
        // arrays.
        int temp = (Integer) v.getTag();
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onClick() index = " + temp);
        }
        int type = bannerActions[temp];
        int id = bannerIds[temp];
        // Every banner click is reported with the banner id, whatever its action.
        EventReporter.reportEventWithValue(activity, "2", "122", Integer.valueOf(id));
        switch (type) {
            case ACTION_VIEW_URL:
                if (bannerLinks[temp] != null) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("click_url", bannerLinks[temp]);
                    // The title comes from the session list at the same index, so that list must
                    // still match the one loadBanners read.
                    intent.putExtra("title", ((NoticeMessage) UserSession.getFriendList().get(temp)).getTitle());
                    startActivity(intent);
                }
                break;
            case ACTION_JUMP_TO_RECHARGE:
                // Recharge opens only for a logged-in user whose session info has coin support 1;
                // otherwise the click does nothing more.
                if (PayInsideCaller.getInstance().isLoggedIn() && UserSession.getUserInfo().getIsSupportHaimaCoin() == 1) {
                    startActivity(new Intent(activity, RechargeActivity.class));
                }
                break;
            case ACTION_MONITOR_APP:
                // Launches the first installed of two packages, tried in order, and otherwise
                // opens the app URL from InitManager.
                if (AppLauncher.isAppInstalled(activity.getApplication(), "com.haimayunwan")) {
                    AppLauncher.launchApp(activity, "com.haimayunwan");
                } else if (AppLauncher.isAppInstalled(activity.getApplication(), "me.haima.androidassist")) {
                    AppLauncher.launchApp(activity, "me.haima.androidassist");
                } else {
                    AppLauncher.openUrl(activity, InitManager.getInstance().getAppUrl());
                }
                break;
            case ACTION_VIEW_URL_FOR_NOTICE:
                AppLauncher.openUrl(activity, bannerLinks[temp]);
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onCreate()");
        }
        // These are the arguments written by newInstance; without them, accountName and token stay
        // null for requestUserInfo.
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            accountName = localBundle.getString("account_name");
            token = localBundle.getString("token");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onCreateView()");
        }

        activity = getActivity();

        layoutMode = ToastUtil.getInstance().getScreenMode(activity);

        // The title is sent to the host as a ResponseBean whose code field carries the string
        // resource id.
        ResponseBean bean = new ResponseBean();
        bean.setCode(R.string.user_center);
        bean.setSuccess(true);
        bean.setMessage(TAG);
        callback.onTitleChanged(bean);
        // Modes other than 0 and 1 fall back to the landscape layout.
        int layout = R.layout.fragment_user_center_land;

        if (layoutMode == 0) {
            layout = R.layout.fragment_user_center_land;
        } else if (layoutMode == 1) {
            layout = R.layout.fragment_user_center;
        }

        // Views and banners are built only on the first call; later calls reuse rootView and
        // ignore the layout picked above.
        if (rootView == null) {
            View root = inflater.inflate(layout, container, false);
            rootView = root;

            bindViews(rootView);
            loadBanners();
            setupNoop();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onDestroy()");
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the retained root from its old container, so the next onCreateView can return
        // it without it already having a parent.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onDetach()");
        }
        // Cleared so no host reference is used after detach.
        callback = null;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            UserInfo info = UserSession.getUserInfo();
            boolean online;
            if (info != null) {
                online = info.getIsSupportHaimaCoin() == 1;
                if (online) {
                    switch (position) {
                        case 0:
                            reportClickEvent("102");
                            // Clears the recharge red-point flag once the item is opened.
                            if (PrefsUtils.getUserBoolean(activity, PREF_SHOW_RED_POINT, false)) {
                                PrefsUtils.saveUserBoolean(activity, PREF_SHOW_RED_POINT, false);
                            }
                            startPageWithSource(RechargeActivity.class, 1);
                            break;
                        case 1:
                            reportClickEvent("104");
                            startPageWithSource(VoucherActivity.class, 1);
                            break;
                        case 2:
                            reportClickEvent("117");
                            startPageWithSource(RechargeReCardAct.class, 1);
                            break;
                        case 3:
                            reportClickEvent("118");
                            openGiftBag();
                            break;
                        case 4:
                            reportClickEvent("116");
                            startPageWithSource(MessageActivity.class, 1);
                            break;
                        case 5:
                            reportClickEvent("103");
                            if (PrefsUtils.getUserBoolean(activity, PREF_SHOW_VIP_RED_POINT, false)) {
                                PrefsUtils.saveUserBoolean(activity, PREF_SHOW_VIP_RED_POINT, false);
                            }
                            openVipPage();
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            reportClickEvent("104");
                            startPageWithSource(VoucherActivity.class, 1);
                            break;
                        case 1:
                            reportClickEvent("118");
                            openGiftBag();
                            break;
                        case 2:
                            reportClickEvent("116");
                            startPageWithSource(MessageActivity.class, 1);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebug(TAG, " onItemClick() exception = " + e);
            }
        }
    }

    @Override
    public void onPause() {
        // Setting paused stops UserCenterRefreshTask at its next wake-up. The counts are reported
        // first and then zeroed to start a new counting period.
        DialogUtil.dismissLoading();
        paused = true;
        reportBannerExposure();
        if (bannerClickCounts != null) {
            for (int i = 0; i < bannerClickCounts.length; i += 1) {
                bannerClickCounts[i] = 0;
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onResume()");
        }
        // After a pause, the banner on screen counts once for the new period: with 3 banners and
        // current item 1073741824, the count at index 1 becomes 1.
        if (bannerCount != 0 && paused) {
            int curr = bannerPager.getCurrentItem();
            bannerClickCounts[curr % bannerCount] = 1;
        }
        // Cleared before startRefreshLoop, or the new thread would stop at its first check.
        paused = false;
        if (bannerCount > 1) {
            startRefreshLoop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onStart()");
        }
        // User info is requested on every start, so returning to the fragment refreshes the
        // balance and the counts.
        requestUserInfo();
    }
}
