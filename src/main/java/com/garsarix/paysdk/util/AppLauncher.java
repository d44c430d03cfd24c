/*
 * Static helpers that start other apps or a browser through Intents from any Context, and compare
 * this app's version name with one from the server. Every start adds FLAG_ACTIVITY_NEW_TASK so
 * that a non-activity Context can be used. Launches by package name tag the Intent with a fixed
 * "source" extra.
 */
package com.garsarix.paysdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppLauncher {
    /**
     * 启动指定包名的应用程序，并且传入特定数据
     */
    public static void launchAppWithResult(Context context, String result, String packageNameStr) {
        PackageManager manager = context.getPackageManager();
        Intent it = manager.getLaunchIntentForPackage(packageNameStr);
        // The package must have a launch activity, since the launch intent is used directly; the
        // "result" extra carries the caller's string to the started app.
        it.putExtra("result", result);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("source", "haima_sdk");
        context.startActivity(it);
    }

    /**
     * 这个包名(packageNameStr)是否已安装，有true，没有false
     */
    public static boolean isAppInstalled(Context context, String packageNameStr) {
        return DeviceUtils.isPackageInstalled(context, packageNameStr);
    }

    /**
     * 启动指定包名的应用程序
     */
    public static void launchApp(Context context, String packageNameStr) {
        PackageManager manager = context.getPackageManager();
        Intent it = manager.getLaunchIntentForPackage(packageNameStr);
        // Returns silently when the package is not installed or has no launch activity.
        if (it == null)
            return;
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("source", "haima_sdk");
        context.startActivity(it);
    }

    /**
     * 根据一个url打开一个浏览器
     */
    public static void openUrl(Context context, String url) {
        // Null or empty URLs are ignored; any other string goes to ACTION_VIEW, so a URL no app
        // can open makes startActivity throw.
        if (url == null || "".equals(url))
            return;
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(Uri.parse(url));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * 是否需要更新
     */
    public static boolean isUpdateRequired(Context context, String netVersionStr) {
        // Compares the dot-separated parts as integers from left to right, over the server's part
        // count; the first differing part decides. For example, local 1.2.9 against server 1.3
        // gives true, and 1.10 against 1.9 gives false. Equal parts, an empty server string, or
        // any exception give false; exceptions include a non-numeric part or fewer local parts
        // than server parts.
        boolean flag = false;
        if (netVersionStr == null || "".equals(netVersionStr))
            return false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                String localVersionStr = packageInfo.versionName;
                String[] localVersions = localVersionStr.split("\\.");
                String[] netVersions = netVersionStr.split("\\.");
                for (int i = 0; i < netVersions.length; i++) {
                    if (Integer.parseInt(localVersions[i]) > Integer.parseInt(netVersions[i])) {
                        flag = false;
                        break;
                    } else if (Integer.parseInt(localVersions[i]) < Integer.parseInt(netVersions[i])) {
                        flag = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
