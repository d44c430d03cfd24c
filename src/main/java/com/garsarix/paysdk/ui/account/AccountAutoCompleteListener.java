/*
 * Relays choices from the saved-account dropdown back into LoginFragment. Picking an entry fills
 * the account field; removing one deletes it and refreshes the adapter. Both paths then close the
 * popup.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.adapter.AccountSelectListener;
import com.garsarix.paysdk.databean.UserRecordBean;

class AccountAutoCompleteListener implements AccountSelectListener {

    final LoginFragment loginFragment;

    AccountAutoCompleteListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onAccountSelect(UserRecordBean data) {

        //设置输入框值

        loginFragment.accountEt.setText(data.getAccountName());
        // Puts the cursor after the last character; for example, the name "abc" gives selection 3.
        loginFragment.accountEt.setSelection(data.getAccountName().length());

        //隐藏下拉框
        loginFragment.dismissAccountPopup();
    }

    @Override
    public void onAccountRemove(UserRecordBean data, int deleteIndex) {

        loginFragment.removeAccount(data, deleteIndex);

        loginFragment.accountAdapter.notifyDataSetChanged();

        //隐藏下拉框
        loginFragment.dismissAccountPopup();
    }
}
