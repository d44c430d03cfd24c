/*
 * Keeps the built-in list of payment channels as a JSON literal, a flag held only in memory, and
 * one "frequently used" channel saved for each user. The frequent channel is written with
 * PayFirm.toJson and read back with PayFirm.fromJson under the key "pay_frequently_mode" through
 * the per-user methods of PrefsUtils. Both load and save therefore depend on a logged-in user.
 */
package com.garsarix.paysdk.util;

import android.content.Context;

import com.garsarix.paysdk.databean.PayFirm;

import org.json.JSONArray;
import org.json.JSONException;

public class PayFirmStore {
    /**
     * Each entry carries id, name, desc, limit and display; getDefaultFirms parses this text again
     * on each call, so every caller receives its own new JSONArray.
     */
    private static String firmsJson =
            "[" +
                    "{\"id\":10,\"name\":\"微信支付\",\"desc\":\"超级方便快捷\",\"limit\":3000,\"display\":0}," +
                    "{\"id\":11,\"name\":\"支付宝无密支付\",\"desc\":\"超级方便快捷\",\"limit\":1000,\"display\":3}," +
                    "{\"id\":1,\"name\":\"支付宝支付\",\"desc\":\"推荐使用 , 方便快捷\",\"limit\":8000,\"display\":0}," +
                    "{\"id\":3,\"name\":\"银联手机支付\",\"desc\":\"支持储蓄卡信用卡 , 无需开通网银\",\"limit\":5000,\"display\":0}," +
                    "{\"id\":4,\"name\":\"手机充值卡支付\",\"desc\":\"全面支持移动、联通和电信充值卡\",\"limit\":500,\"display\":0}," +
                    "{\"id\":7,\"name\":\"银行卡快捷支付\",\"desc\":\"支持储蓄卡信用卡 , 无需开通网银\",\"limit\":2000,\"display\":0}]";
    /**
     * Lives only in this static field, so it starts as false again whenever the process restarts.
     */
    private static boolean disabled = false;

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static PayFirm loadFrequentFirm(Context ctx) {
        try {
            String jsonStr = PrefsUtils.getUserString(ctx, "pay_frequently_mode", null);
            // A missing or empty string gives null, and so does having no logged-in user, because
            // getUserString then returns the null default; parse failures are caught below and
            // also end as null.
            return jsonStr == null || "".equals(jsonStr) ? null : PayFirm.fromJson(jsonStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static JSONArray getDefaultFirms() throws JSONException {
        return new JSONArray(firmsJson);
    }

    public static void saveFrequentFirm(Context ctx, PayFirm firm) {
        try {
            // Storing null through putString makes SharedPreferences drop the entry, which clears
            // the saved channel.
            if (firm == null)
                PrefsUtils.saveUserString(ctx, "pay_frequently_mode", null);
            else
                PrefsUtils.saveUserString(ctx, "pay_frequently_mode", firm.toJson().toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
