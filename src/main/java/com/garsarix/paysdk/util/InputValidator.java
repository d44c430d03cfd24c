/*
 * Each check returns false for null and otherwise needs the whole string to match one precompiled
 * pattern, so a partial match never passes.
 */
package com.garsarix.paysdk.util;

import java.util.regex.Pattern;

/**
 * Format checks of the account screens' input.
 */
public class InputValidator {

    /**
     * Exactly eleven digits that start with 1: "13800000000" passes, while "1380000000" (ten
     * digits) and "+8613800000000" fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 6-20位字母或数字 */
    private static final Pattern ACCOUNT_OR_PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isValidPhoneNumber(phone);
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && ACCOUNT_OR_PASSWORD.matcher(password).matches();
    }

    /**
     * Accounts and passwords share one pattern, so any value that passes as one passes as the
     * other.
     */
    public static boolean isValidAccount(String account) {
        return account != null && ACCOUNT_OR_PASSWORD.matcher(account).matches();
    }
}
