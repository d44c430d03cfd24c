package com.garsarix.paysdk.config;

/**
 * Keys of the per-user preferences (PrefsUtils.*User*).
 */
public class PrefKeys {
    /** 登录后是否显示安全等级提示 */
    public static final String SHOW_SECURITY_NOTI = "show_security_noti";
}
