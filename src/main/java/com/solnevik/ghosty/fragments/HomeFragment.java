/*
 * Shows the home page with share, rate, more-apps and launch buttons, and replaces its own
 * background with a gray, color-filtered copy of the current device wallpaper. After the layout is
 * inflated and bound, click handlers are set and a new thread runs
 * processWallpaperInBackgroundView. That thread writes mBitmapWallpaper and mBitmapSuccess, then
 * posts to the UI thread, which reads mBitmapSuccess and uses it as the root view's background if
 * the view still exists.
 */
package com.solnevik.ghosty.fragments;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.ghosty.R;
import com.solnevik.ghosty.fragments.base.BasePageFragment;
import com.solnevik.ghosty.util.BitmapFilter;
import com.solnevik.ghosty.util.BitmapScaler;
import com.solnevik.ghosty.util.ImageConverterUtils;
import com.solnevik.ghosty.util.Utils;

public class HomeFragment extends BasePageFragment implements View.OnClickListener, View.OnLongClickListener {

    @SuppressWarnings("unused")
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Checked by the launch button after the pro package, so the pro package wins when both are
     * installed.
     */
    public static final String SOLNEVIK_PACKAGE_NAME = "com.solnevik.wallpaper";
    public static final String SOLNEVIK_PRO_PACKAGE_NAME = "com.solnevik.wallpaper.pro";

    /**
     * Opened by the more-apps button.
     */
    public static final String SOLNEVIK_DEV_GOOGLE_PLAY = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";


    @BindView(R.id.btn_home_share)
    LinearLayout mBtnShare;

    @BindView(R.id.btn_home_rate)
    LinearLayout mBtnRate;

    @BindView(R.id.btn_home_apps)
    LinearLayout mBtnApps;

    @BindView(R.id.btn_go_solnevik)
    TextView mBtnGoSolnevik;

    /**
     * Final filtered background, written on the worker thread. It is null when both processing
     * attempts fail, which leaves the background unchanged.
     */
    private Bitmap mBitmapSuccess;
    private Bitmap mBitmapWallpaper;

    /**
     * Swallows any Error or Exception so a failure on the worker thread cannot crash the app; the
     * page then keeps its layout background.
     */
    private final Runnable mGetCurrentWallRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                processWallpaperInBackgroundView();
            } catch (Error | Exception ignored) {
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the framework call this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initEvents, because the button fields are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        initEvents();
        // A new thread is started on every view creation; the bitmap work runs off the UI thread.
        new Thread(mGetCurrentWallRunnable).start();
    }

    private void initEvents() {
        mBtnShare.setOnClickListener(this);
        mBtnRate.setOnClickListener(this);
        mBtnApps.setOnClickListener(this);
        mBtnGoSolnevik.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getTitle() {
        // Returns a string resource id, not the text itself.
        return R.string.home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home_share:
                final String playStoreLink = "https://play.google.com/store/apps/details?id=com.solnevik.ghosty";
                final Intent shareIntent = new Intent();
                shareIntent.setType("text/plain");
                shareIntent.setAction(Intent.ACTION_SEND);
                // "%s%s" joins the share text and the store link with nothing between them, so any
                // separating space must be part of the resource string.
                shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s", getResources().getString(R.string.share_text), playStoreLink));
                // Wrapping the intent in createChooser always shows the app picker, titled with
                // the complete_action string.
                getActivity().startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.complete_action)));
                break;
            case R.id.btn_home_rate:
                Utils.openPlayStore(getActivity(), "com.solnevik.ghosty");
                break;
            case R.id.btn_home_apps:
                Utils.openLink(getActivity(), SOLNEVIK_DEV_GOOGLE_PLAY);
                break;
            case R.id.btn_go_solnevik:
                if (Utils.isPkgInstalled(getActivity(), SOLNEVIK_PRO_PACKAGE_NAME)) {
                    Utils.showToast(getActivity(), R.string.opening_solnevik);
                    startNewActivity(getActivity(), SOLNEVIK_PRO_PACKAGE_NAME);
                } else if (Utils.isPkgInstalled(getActivity(), SOLNEVIK_PACKAGE_NAME)) {
                    Utils.showToast(getActivity(), R.string.opening_solnevik);
                    startNewActivity(getActivity(), SOLNEVIK_PACKAGE_NAME);
                } else {
                    Utils.showToast(getActivity(), R.string.solnevik_not_installed);
                    Utils.openPlayStore(getActivity(), SOLNEVIK_PACKAGE_NAME);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Uses the package's launch intent but replaces its action with ACTION_SET_WALLPAPER and adds
     * FLAG_ACTIVITY_NEW_TASK, since the context passed in may not be an activity. A package with
     * no launch intent goes to its market page instead.
     */
    public void startNewActivity(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.setAction(Intent.ACTION_SET_WALLPAPER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else
            Utils.openMarket(getActivity(), packageName);
    }

    public void processWallpaperInBackgroundView() {
        // The fragment may already be detached when the worker thread runs; this returns without
        // posting anything to the UI.
        if (getActivity() == null || !isAdded()) return;
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
        if (wallpaperManager != null) {
            @SuppressWarnings("deprecation")
            final Drawable currentWallpaper = wallpaperManager.getDrawable();
            if (currentWallpaper != null) {
                try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Targets half the screen size in each direction. For example, 1080x1920 gives
                    // 540x960, which is a quarter of the pixels and memory.
                    final int heightScreen = metrics.heightPixels / 2;
                    final int widthScreen = metrics.widthPixels / 2;
                    mBitmapWallpaper = BitmapScaler.scaleToFill(ImageConverterUtils.drawableToBitmap(currentWallpaper),
                            widthScreen, heightScreen);
                    // The wallpaper is turned gray first, then filtered with the window background
                    // color to give the final background.
                    Bitmap gray = BitmapFilter.changeStyle(getActivity(), mBitmapWallpaper, BitmapFilter.GRAY_STYLE);
                    mBitmapSuccess = BitmapFilter.createBitmapFilter(gray,
                            getResources().getColor(R.color.colorWindowsBackground));
                } catch (OutOfMemoryError | Exception e) {
                    // The retry repeats the same steps but center-crops the scaled bitmap before
                    // filtering. Both attempts also catch OutOfMemoryError, not just exceptions.
                    e.printStackTrace();
                    // Retry with a center-cropped bitmap
                    try {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        final int heightScreen = metrics.heightPixels / 2;
                        final int widthScreen = metrics.widthPixels / 2;
                        mBitmapWallpaper = BitmapScaler.
                                cropCenter(
                                        BitmapScaler.scaleToFill(
                                                ImageConverterUtils.drawableToBitmap(currentWallpaper)
                                                , widthScreen, heightScreen));
                        Bitmap gray = BitmapFilter.changeStyle(getActivity(), mBitmapWallpaper, BitmapFilter.GRAY_STYLE);
                        mBitmapSuccess = BitmapFilter.createBitmapFilter(gray,
                                getResources().getColor(R.color.colorWindowsBackground));
                    } catch (OutOfMemoryError | Exception oom) {
                        oom.printStackTrace();
                        // Setting this to null makes the UI step below do nothing.
                        mBitmapSuccess = null;
                    }
                }
            }
        }
        // Posts even when no wallpaper drawable was available, because changes to a view must run
        // on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getView() is null if the view was destroyed while the worker ran.
                if (mBitmapSuccess != null && getView() != null)
                    getView().setBackground(new BitmapDrawable(getResources(), mBitmapSuccess));
            }
        });
    }
}
