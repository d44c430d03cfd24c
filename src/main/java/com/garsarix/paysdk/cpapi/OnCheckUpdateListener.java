package com.garsarix.paysdk.cpapi;

/**
 * <h2>检查更新回调接口</h2>
 * 无需要处理的事件，可将该回调函数直接置空
 */
public interface OnCheckUpdateListener {

    /**
     * <h3>检查更新失败</h3>
     *
     * @param errorInfoBean 错误信息
     */
    void onCheckUpdateFail(ErrorInfoBean errorInfoBean);

    /**
     * <h3>检查更新成功</h3>
     *
     * @param needUpdate  是否需要升级
     * @param forceUpdate 是否需要强制升级
     */
    void onCheckUpdateSuccess(boolean needUpdate, boolean forceUpdate);
}
