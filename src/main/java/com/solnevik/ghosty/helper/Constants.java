/*
 * Holds shared string keys, default values, dialog tags, an intent action and request codes used
 * across the app. A default sits next to its key, and callers pass the pair together when reading
 * a preference.
 */
package com.solnevik.ghosty.helper;

public class Constants {
    // SharedPreferences
    public static final String PREF_CHANGELOG_VERSION = "changelog_version";

    /**
     * These keys store the state for the rate prompt: the day and launch thresholds, the
     * first-launch time, the launch count and the opt-out flag.
     */
    public static final String PREF_RATE_DAYS = "rate_days";
    public static final String PREF_RATE_FIRST_LAUNCH = "rate_date_first_launch";
    public static final String PREF_RATE_LAUNCH_COUNT = "rate_launch_count";
    public static final String PREF_RATE_LAUNCHES = "rate_launches";
    public static final String PREF_RATE_DONT_SHOW_AGAIN = "rate_dont_show_again";
    public static final String PREF_FIRST_START_APP = "first_start_app";
    public static final String PREF_VERIFY_LICENSE_VERSION = "verify_license_version";


    public static final String PREF_LAST_SELECTED_PAGE = "last_selected_page";

    // Widgets
    public static final String PREF_WALLPAPER_SYSTEM_WIDGETS = "wallpaper_system_widgets";
    /**
     * Used as the fallback in getBoolean when PREF_WALLPAPER_SYSTEM_WIDGETS has never been saved.
     */
    public static final boolean PREF_DEFAULT_WALLPAPER_SYSTEM_WIDGETS = false;

    public static final String PREF_VIEW_GRID_WIDGETS = "view_grid_widgets";
    public static final boolean PREF_DEFAULT_VIEW_GRID_WIDGETS = true;

    // Dialog
    public static final String TAG_DIALOG_CHANGELOG = "com.solnevik.ghosty.dialog.TAG_DIALOG_CHANGELOG";
    public static final String TAG_DIALOG_CHECK_LICENCE = "com.solnevik.ghosty.dialog.TAG_DIALOG_CHECK_LICENCE";

    // Intent.ACTION
    public static final String ACTION_SHORTCUT_INSTALL_ASSETS = "com.solnevik.ghosty.action.SHORTCUT_INSTALL_ASSETS";

    // REQUEST CODE
    public static final int REQUEST_CODE_SHARE = 100;
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 101;

    public static final String DEVELOPER_MAIL = "";

    public static final String PAYPAL_DONATE = "https://www.paypal.me/SampleDonor/3";

}
