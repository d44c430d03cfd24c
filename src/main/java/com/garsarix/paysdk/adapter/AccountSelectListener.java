/*
 * Callbacks from the saved-account dropdown; removal also reports the row's position.
 */
package com.garsarix.paysdk.adapter;

import com.garsarix.paysdk.databean.UserRecordBean;

/**
 * 历史账号下拉框的选择与删除回调
 */
public interface AccountSelectListener {

	void onAccountSelect(UserRecordBean account);

	void onAccountRemove(UserRecordBean account, int position);
}
