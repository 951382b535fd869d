/*
 * Robolectric tests that build the main activity and check its tabs, the intents its home buttons
 * start, the tinted wallpaper background and the widgets page. Button tests click a view and read
 * the intent that the shadow activity recorded. Package state and the wallpaper are faked through
 * shadows so that each branch can be reached.
 */
package com.solnevik.ghosty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.solnevik.ghosty.fragments.HomeFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Stand-in for the device's wallpaper: a screen-sized green bitmap
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            Bitmap wallpaper = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            wallpaper.eraseColor(Color.GREEN);
            return new BitmapDrawable(null, wallpaper);
        }
    }

    /**
     * Must match the file names under src/main/assets/widgets, which the install test compares
     * byte for byte.
     */
    private static final String[] WIDGETS = {"ghost_clock.kwgt", "ghost_weather.kwgt"};

    private MainActivity activity;

    @Before
    public void setUp() {
        // setupActivity runs the activity through create, start and resume, so the pager's
        // fragments are attached before each test.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns the next recorded intent, or null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithHomeAndWidgetsPagesBound() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Widgets", tabs.getTabAt(1).getText());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        Intent chooser = click(R.id.btn_home_share);
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is joined directly to the web store link, with no separator.
        assertEquals(activity.getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=com.solnevik.ghosty",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        assertEquals("market://details?id=com.solnevik.ghosty", click(R.id.btn_home_rate).getDataString());
        assertEquals(HomeFragment.SOLNEVIK_DEV_GOOGLE_PLAY, click(R.id.btn_home_apps).getDataString());
    }

    /**
     * A bare PackageInfo makes the package show as installed; the resolve entry for a launcher
     * intent also makes it launchable.
     */
    private void install(String packageName, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
        if (launchable) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName),
                    ShadowResolveInfo.newResolveInfo("Solnevik", packageName, packageName + ".Main"));
        }
    }

    /**
     * Checks the launch toast, and that the started intent targets the given package with the
     * set-wallpaper action and the new-task flag.
     */
    private void assertOpensSolnevik(String packageName) {
        Intent intent = click(R.id.btn_go_solnevik);
        assertEquals("Opening Solnevik…", ShadowToast.getTextOfLatestToast());
        assertEquals(packageName, intent.getComponent().getPackageName());
        assertEquals(Intent.ACTION_SET_WALLPAPER, intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void goSolnevikOpensProThenFreeElseTheStore() {
        String store = "market://details?id=" + HomeFragment.SOLNEVIK_PACKAGE_NAME;
        // With nothing installed, the click falls back to the store page and shows a not-installed
        // toast.
        assertEquals(store, click(R.id.btn_go_solnevik).getDataString());
        assertEquals("Solnevik is not installed", ShadowToast.getTextOfLatestToast());
        install(HomeFragment.SOLNEVIK_PACKAGE_NAME, false);
        // A package that is installed but not launchable still falls back to the store.
        assertEquals(store, click(R.id.btn_go_solnevik).getDataString());
        install(HomeFragment.SOLNEVIK_PACKAGE_NAME, true);
        assertOpensSolnevik(HomeFragment.SOLNEVIK_PACKAGE_NAME);
        // With both packages launchable, the pro package wins.
        install(HomeFragment.SOLNEVIK_PRO_PACKAGE_NAME, true);
        assertOpensSolnevik(HomeFragment.SOLNEVIK_PRO_PACKAGE_NAME);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowWallpaper.class)
    public void homeBackgroundIsTheWallpaperGrayedAndTinted() throws Exception {
        View home = (View) activity.findViewById(R.id.btn_home_share).getParent();
        // Polls for up to 250 × 20 ms, about 5 s, idling the main looper each time so that work
        // posted from the background thread can set the background.
        for (int i = 0; i < 250 && !(home.getBackground() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap background = ((BitmapDrawable) home.getBackground()).getBitmap();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The background is expected to be half the screen in each dimension.
        assertEquals(metrics.widthPixels / 2, background.getWidth());
        assertEquals(metrics.heightPixels / 2, background.getHeight());
        // green's gray (182) multiplied by colorWindowsBackground #B0BEC5
        int pixel = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        // A tolerance of 3 allows for rounding in the filters: 182 × 176 / 255 ≈ 126, and likewise
        // 136 and 141 for the other channels.
        assertEquals(126, Color.red(pixel), 3);
        assertEquals(136, Color.green(pixel), 3);
        assertEquals(141, Color.blue(pixel), 3);
        // leaving home before the posted UI step runs
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Joining ensures the background work has finished before the fragment is removed; the
        // test passes only if the queued step then runs without throwing.
        Thread thread = new Thread(fragment::processWallpaperInBackgroundView);
        thread.start();
        thread.join();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void widgetsPageListsTheShippedWidgets() {
        RecyclerView list = activity.findViewById(R.id.widgets_recycler);
        // Both items are laid out as children, in adapter order.
        assertEquals(WIDGETS.length, list.getChildCount());
        for (int i = 0; i < WIDGETS.length; i++) {
            assertEquals(WIDGETS[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void installCopiesTheWidgetsToExternalFiles() throws Exception {
        click(R.id.fab_install_assets);
        for (String widget : WIDGETS) {
            File installed = new File(activity.getExternalFilesDir(null), "widgets/" + widget);
            // The relative path resolves against the working directory, so the test must run from
            // the module folder.
            assertArrayEquals(Files.readAllBytes(new File("src/main/assets/widgets/" + widget).toPath()),
                    Files.readAllBytes(installed.toPath()));
        }
        assertEquals("2 widgets installed", ShadowToast.getTextOfLatestToast());
    }
}
