/*
 * Checks the app's own SharedPreferences helper: values round-trip through both its default and
 * named constructors, and a save asks the backup service for a backup.
 */
package com.solnevik.ghosty.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void savedValuesReadBackInTheirFile() {
        // Both helpers get the same keys, so each must read back what it wrote regardless of the
        // other file.
        for (SharedPreferences prefs : new SharedPreferences[]{new SharedPreferences(context), new SharedPreferences("named", context)}) {
            prefs.saveBoolean("b", true);
            prefs.saveInteger("i", 7);
            prefs.saveString("s", "x");
            assertTrue(prefs.getBoolean("b", false));
            assertEquals(7, prefs.getInteger("i", 0));
            assertEquals("x", prefs.getString("s", null));
        }
        // Reading the raw file shows that the default constructor stores under the name
        // preferences; mode 0 is private.
        assertEquals(7, context.getSharedPreferences("preferences", 0).getInt("i", 0));
    }

    @Test
    public void changeAsksForBackup() {
        new SharedPreferences(context).saveString("s", "x");
        assertTrue(shadowOf(new BackupManager(context)).isDataChanged());
    }
}
