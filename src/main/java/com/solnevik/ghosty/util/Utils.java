/*
 * Small helpers for toasts, package checks and opening links, with the store helpers building a
 * market URI on top of openLink.
 */
package com.solnevik.ghosty.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class Utils {

    /**
     * Any installed package counts, whether or not it can be launched; only a missing name returns
     * false.
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void openLink(Context context, String url) {
        // startActivity throws if no installed app can handle the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openPlayStore(Context context, String packageName) {
        openLink(context, "market://details?id=" + packageName);
    }

    public static void openMarket(Context context, String packageName) {
        openPlayStore(context, packageName);
    }
}
