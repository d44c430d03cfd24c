package com.garsarix.paysdk.cpapi;

/**
 * <h3>注销登录回调接口</h3>
 * 退出当前用户对应的账号。<br>
 * 应用中的{@link Activity}可实现此接口来监听用户注销事件。
 * <br>对应的重写{@link OnLogoutListener#onLogoutSuccessed()}/{@link OnLogoutListener#onLogoutFailed(ErrorInfoBean)}方法
 */
public interface OnLogoutListener {
    /**
     * <h3>注销登录失败</h3>
     *
     * @param errorInfoBean 错误信息
     */
    void onLogoutFailed(ErrorInfoBean errorInfoBean);

    /**
     * <h3>注销登录成功</h3>
     */
    void onLogoutSuccessed();
}
