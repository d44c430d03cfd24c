package com.garsarix.paysdk.dialog;

import com.garsarix.paysdk.databean.ResponseBean;

/** 界面（Fragment）与宿主 Activity 之间的交互回调 */
public interface FragmentInteractionListener {

    // 按动作码切换界面
    void showFragmentForAction(int action);

    // 向宿主传递数据
    void onDataReceived(int messageId, Object messageContent);

    // 更新标题栏
    void onTitleChanged(ResponseBean bean);
}
