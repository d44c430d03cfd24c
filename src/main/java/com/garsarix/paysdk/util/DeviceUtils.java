/*
 * Static device helpers for the SDK. They cover screen measurement and design-size scaling, date
 * formatting, first-run flags kept in preferences, keyboard hiding, installed-app and network
 * checks, cloud-device detection from a system file, URL-safe decryption, and reading a marker
 * entry name from the app's own APK. The scaling methods all start from getScreenWidth or
 * getScreenHeight, which read the default display on each call. Debug logging goes through
 * AppLogger only when DebugConfig.isDebug is on.
 */
package com.garsarix.paysdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.garsarix.paysdk.crypto.CodecUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DeviceUtils {

    /**
     * The net effect is about 1.5 × sp × fontScale pixels whatever the density. sp 20 on density 3
     * gives newSP 10, then 10 × 3 × 1.0 = 30 px at the default font scale.
     */
    public static int scaleSp(int sp, Context context) {
        // Converts the size as if for density 1.5, then applies the real scale through unit 2
        // (TypedValue.COMPLEX_UNIT_SP). For example, sp 20 on density 3 gives newSP 10 before
        // scaling. Both steps truncate.
        int newSP = (int) (1.5D * sp / context.getResources().getDisplayMetrics().density);
        return (int) TypedValue.applyDimension(2, newSP, context.getResources().getDisplayMetrics());
    }

    /**
     * Display.getMetrics reports the app's usable area in the current orientation, which can be
     * smaller than the physical screen because of system bars.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        if (DebugConfig.isDebug())
            AppLogger.logDebug("Utils", " getScreenWidth() width = " + width);
        return width;
    }

    public static int pxToDp(Context context, float pxValue) {
        // Adding 0.5 before truncating rounds to the nearest dp. For example, 300 px at 480 dpi
        // gives 100.
        return (int) (160.0F * pxValue / context.getResources().getDisplayMetrics().densityDpi + 0.5F);
    }

    /**
     * A realWidth of 0 throws ArithmeticException, and the product overflows int once it passes
     * 2^31 − 1.
     */
    public static int scaleWidth(Context context, int width325, int realWidth) {
        // Scales a design size to the screen width. Multiplying before dividing keeps integer
        // precision. For example, 100 on a 375-wide design with a 1080 px screen gives 288.
        return getScreenWidth(context) * width325 / realWidth;
    }

    /**
     * Continuing the scaleWidth example, 288 × 480 / 320 gives 432.
     */
    public static int scaleHeight(Context context, int height, int realHeight) {
        // Stretches the width-scaled value by 480/320, that is 1.5. scaleWidthReverse applies the
        // inverse 320/480.
        return scaleWidth(context, height, realHeight) * 480 / 320;
    }

    public static int getWidthRatio(Context context) {
        // One fifth of the screen width; 1080 px gives 216.
        return getScreenWidth(context) * 75 / 375;
    }

    public static int getHeightRatio(Context context) {
        // 60/667 of the screen height; 1920 px gives 172 after truncation.
        return getScreenHeight(context) * 60 / 667;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        if (DebugConfig.isDebug())
            AppLogger.logDebug("Utils", " getScreenHeight() height = " + height);
        return height;
    }

    /**
     * Takes the same inputs as scaleWidth. For example, 288 × 320 / 480 gives 192, truncated after
     * the multiply and divide.
     */
    public static int scaleWidthReverse(Context context, int i, int ii) {
        return scaleWidth(context, i, ii) * 320 / 480;
    }

    public static String formatSeconds(long second) {
        // Takes seconds, not milliseconds. The result uses the device's default time zone.
        long millis = second * 1000L;
        // A new SimpleDateFormat is made on each call, because the class is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String formatMillis(long millis, String format) {
        String retVal;
        // Non-positive input returns a diagnostic text instead of a date, so the result may not
        // parse as a date.
        if (millis <= 0L)
            retVal = "milliseconds is " + millis;
        else {
            // A null, empty or blank format falls back to the millisecond pattern.
            if (format == null || format.trim().isEmpty())
                format = "yyyy-MM-dd HH:mm:ss.SSS";
            SimpleDateFormat df = new SimpleDateFormat(
                    format, Locale.CHINA);
            retVal = df.format(new Date(millis));
        }
        return retVal;
    }

    /**
     * Compares this app's own package name against two fixed package names.
     */
    public static boolean isAssistApp(Context context) {
        String pkg = context.getPackageName();
        return ("me.haima.androidassist".equals(pkg)) || ("com.haimayunwan".equals(pkg));
    }

    public static boolean isFirstRun(Context context) {
        // An unset key reads as 2. The first call stores 1 and returns true, and every later call
        // returns false. isFirstLogin behaves the same way.
        if (PrefsUtils.getInt(context, "first_run_app", 2) == 2) {
            // Any stored value other than 2 counts as already run, and 1 is the value written
            // here.
            PrefsUtils.saveInt(context, "first_run_app", 1);
            return true;
        }
        return false;
    }

    /**
     * Uses its own key, so the first-run and first-login flags are independent.
     */
    public static boolean isFirstLogin(Context context) {
        if (PrefsUtils.getInt(context, "first_login", 2) == 2) {
            PrefsUtils.saveInt(context, "first_login", 1);
            return true;
        }
        return false;
    }

    public static String getResourceString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Null data throws NullPointerException in toStandardBase64, before the try, so only
     * decryption failures become null.
     */
    public static String decryptUrlSafe(String data) {
        // Returns null when decryption throws.
        String data2 = toStandardBase64(data);
        String newData = null;
        try {
            newData = CodecUtils.decryptAes(data2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return newData;
    }

    // Maps URL-safe Base64 characters back to the standard alphabet.
    private static String toStandardBase64(String param) {
        // Only swaps '-' for '+' and '_' for '/'. Missing '=' padding is not restored.
        char[] cs = param.toCharArray();

        // Each character is checked against both substitutions; for example "a-b_" becomes "a+b/".
        for (int i = 0; i < cs.length; i++) {
            char ch = cs[i];
            if (ch == '-') {
                cs[i] = '+';
            }
            if (ch == '_')
                cs[i] = '/';
        }

        return String.valueOf(cs);
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager inputmanger = (InputMethodManager)view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call runs only while the input method manager reports itself active, and it
        // uses the view's application window token.
        if (inputmanger.isActive())
            inputmanger.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * isCloudDevice reads a system file on each call, so this method does disk I/O.
     */
    public static String getRequestSource(Context context) throws PackageManager.NameNotFoundException {
        String requestSource = DeviceInfo.getMetaData(context, "HMRequestSource");

        // A cloud device overrides the manifest value. The default tag applies only when the
        // meta-data is empty.
        if (isCloudDevice())
            requestSource = "CLOUD_ANDROID_PAYSDK_CLIENT";
        else if (TextUtils.isEmpty(requestSource)) {
            requestSource = "ANDROID_PAYSDK_CLIENT";
        }
        return requestSource;
    }

    public static boolean isCloudDevice() {
        // Only the first line is read, and only an exact "cloud" returns true. An empty file, a
        // read error or a permission error leaves the result false.
        String fileData = "";
        try {
            // The path is fixed, and a missing file returns false at once.
            File file = new File("/system/hmcp-info");
            if (file.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line = reader.readLine();
                fileData = line;
                reader.close();
            } else {
                AppLogger.logDebug("system", "没有该文件:" + file.getPath());
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "cloud".equals(fileData);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 request no extra package details, since only the package's existence
            // matters.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // An unknown package throws NameNotFoundException, which leaves packageInfo null and
        // yields false.
        return packageInfo != null;
    }

    public static boolean isWeChatInstalled(Context context) {
        // Matches the package name exactly against every installed package. isQQInstalled does the
        // same for its own name.
        List pckList = context.getPackageManager().getInstalledPackages(0);
        if (pckList != null) {
            for (int i = 0; i < pckList.size(); i++) {
                PackageInfo pi = (PackageInfo) pckList.get(i);
                if (pi.packageName.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    public static boolean isQQInstalled(Context context) {
        List pckList = context.getPackageManager().getInstalledPackages(0);
        if (pckList != null) {
            for (int i = 0; i < pckList.size(); i++) {
                PackageInfo pi = (PackageInfo) pckList.get(i);
                if (pi.packageName.equals("com.tencent.mobileqq"))
                    return true;
            }
        }
        return false;
    }

    public static boolean isListEmpty(List list) {
        return (list == null) || (list.isEmpty());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null ConnectivityManager or no active network yields false.
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Requires an active network that reports itself connected and is in the CONNECTED
            // state.
            if ((info != null) && (info.isConnected())) {
                return info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    // Returns the name of the first APK entry containing "haima#", or "" if none.
    public static String readChannelFromApk(Context context) {
        // Returns the full entry name, path included, of the first match. Every entry checked
        // before the match is logged through LogUtil2. Returns "" on IOException or when nothing
        // matches.
        String sourceDir = context.getApplicationInfo().sourceDir;

        String ret = "";
        ZipFile zipFile = null;
        try {
            // Opens this app's own APK as a zip; sourceDir is its path on the device.
            zipFile = new ZipFile(sourceDir);

            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entrie = (ZipEntry) entries.nextElement();
                String entryName = entrie.getName();
                if (entryName.contains("haima#")) {
                    ret = entryName;
                    break;
                }
                LogUtil2.errorWithCaller(entryName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the archive whether the loop matched, ran to the end or
            // threw.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * No Qzone login on a cloud instance; login goes through the cloud host there.
     */
    public static boolean isQzoneLoginDisabled() {
        // Gives the same result as isCloudDevice, including its file read.
        return isCloudDevice();
    }
}
