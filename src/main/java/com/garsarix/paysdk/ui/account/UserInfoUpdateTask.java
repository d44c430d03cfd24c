/*
 * Fills the user center views from fetched GetUserInfoData on the UI thread. It hides the loading
 * dialog and refreshes the security red-point preference, then shows the balance and VIP level and
 * passes the voucher, prop and unread-message counts to the menu adapter. The view update is
 * skipped when the data or its UserInfo is null, or when the red-point update threw.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.databean.GetUserInfoData;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.util.DialogUtil;

class UserInfoUpdateTask implements Runnable {

    final GetUserInfoData userInfoData;
    final UserCenterFragment userCenter;

    UserInfoUpdateTask(UserCenterFragment center, GetUserInfoData pGetUserInfoData) {
        userCenter = center;
        userInfoData = pGetUserInfoData;
    }

    @Override
    public void run() {
        boolean isPlatform;
        DialogUtil.dismissLoading();
        if (userInfoData != null) {
            UserInfo UserInfo = userInfoData.getUserInfo();
            if (UserInfo != null) {
                if (!userCenter.updateSecurityRedPoint(UserInfo)) {
                    // A coin-support value of 0 hides the VIP label; any other value shows the
                    // balance and puts the menu adapter in VIP mode.
                    if (UserInfo.getIsSupportHaimaCoin() == 0) {
                        isPlatform = false;
                    } else {
                        isPlatform = true;
                    }
                    if (isPlatform) {
                        userCenter.moneyView.setVisibility(View.VISIBLE);
                        userCenter.moneyView.setText("    余额：" + UserInfo.getMoney());
                        userCenter.menuAdapter.setVipMode(true);
                    } else {
                        userCenter.vipView.setVisibility(View.GONE);
                    }

                    int vipLevel = UserInfo.getVipLevel();

                    userCenter.vipView.setText("VIP" + vipLevel);
                    userCenter.menuAdapter.setVoucherCount(userInfoData.getTotalVoucherNum());
                    userCenter.menuAdapter.setPropCount(userInfoData.getTotalPropsNum());
                    userCenter.menuAdapter.setMessageCount(UserInfo.getUnreadMessageNum());
                    userCenter.menuAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
