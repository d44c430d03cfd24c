/*
 * Integer status codes shared by the SDK's callbacks and error beans. 2xxxx values mark successes
 * such as update checks, logins and logout, 4xxxx values mark business and server errors, and
 * 5xxxx values cover request failures and order-verification outcomes.
 */
package com.garsarix.paysdk.cpapi;

public class CPConstants {
    public static final int VERIFY_ORDER_FAIL = 50002;
    public static final int VERIFY_ORDER_ID_IS_NULL = 50003;
    public static final int USER_NOT_LOGIN = 50004;
    public static final int VERIFY_ORDER_NON_EXISTENT = 50005;
    public static final int LOGOUT_SUCCESS = 20010;
    public static final int REQUEST_FAIL = 50001;
    public static final int VERIFY_ORDER_NOT_PAID = 50011;
    public static final int VERIFY_ORDER_PAID = 50012;
    /**
     * ErrorInfoBean.setStateCode rewrites an incoming 1002 to this value.
     */
    public static final int SERVER_ERROR_CODE = 40002;
    /**
     * 检查更新回调成功用这个标志
     */
    public static final int CHECK_UPDATE_SUCCESS = 20000;
    public static final int TOURIST_LOGIN_SUCCESS = 20004;
    /**
     * ErrorInfoBean.setStateCode rewrites an incoming 1001 to this value.
     */
    public static final int BUSINESS_ERROR_CODE = 40001;
    /**
     * 普通登录
     */
    public static final int COMMON_LOGIN_SUCCESS = 20002;
    /**
     * 第三方登录
     */
    public static final int THIRD_LOGIN_SUCCESS = 20006;

    /**
     * 注册登录成功
     */
    public static final int REGISTER_LOGIN_SUCCESS = 20008;

}
