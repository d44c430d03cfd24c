/*
 * Runs when the activate button of AliNoPwdSignDialog is clicked. If the Alipay package is
 * installed, it reports event "303", hides both content layouts behind the progress bar and starts
 * requestSign. Otherwise it reports "304", shows an install prompt, closes the dialog and notifies
 * dialogListener.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;
import android.widget.Toast;

/*
 *  激活按钮监听
 */
class AliNoPwdSignActivateListener implements View.OnClickListener {

    final AliNoPwdSignDialog dialog;

    AliNoPwdSignActivateListener(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isAppInstalled(dialog.getActivity(), "com.eg.android.AlipayGphone")) {
            AliNoPwdSignDialog.reportEventFor(dialog, "303");
            dialog.progressBar.setVisibility(View.VISIBLE);
            dialog.signSuccessLayout.setVisibility(View.GONE);

            dialog.signLayout.setVisibility(View.GONE);

            // Set before requestSign is called; PollingStatusCallback clears it again once polling
            // stops retrying.
            dialog.isGotoSign = true;

            dialog.requestSign();
        } else {
            AliNoPwdSignDialog.reportEventFor(dialog, "304");
            Toast.makeText(dialog.getActivity(), "参加该活动需安装支付宝，请确认安装", Toast.LENGTH_SHORT).show();

            dialog.dismiss();
            if (dialog.dialogListener != null) {
                dialog.dialogListener.onDismissed();
            }
        }
    }
}
