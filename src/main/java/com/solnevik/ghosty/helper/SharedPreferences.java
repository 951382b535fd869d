/*
 * Wraps one named, private SharedPreferences file, with typed getters and setters that take a
 * default or a value. Building the wrapper registers it as a change listener on that file, so
 * every saved change tells BackupManager that the app's data changed.
 */
package com.solnevik.ghosty.helper;

import android.app.backup.BackupManager;
import android.content.Context;
import android.util.Log;

//This class hold the properties of SharedPreferences
public class SharedPreferences implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    private String file;
    private android.content.SharedPreferences prefs;
    private android.content.SharedPreferences.Editor editor;
    private BackupManager backupManager;
    private Context context;

    // Constructor with default file name
    public SharedPreferences(Context context) {
        this.file = "preferences";
        initialize(context);
    }

    // Constructor with new file name
    public SharedPreferences(String file, Context context) {
        this.file = file;
        initialize(context);
    }

    /**
     * Both constructors end here, so file must already be set before getSharedPreferences runs.
     */
    private void initialize(Context context) {
        this.context = context;
        backupManager = new BackupManager(context);
        prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Any change to this file, from this wrapper or from other code, reaches
        // onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public boolean getBoolean(String variable, boolean defaultValue) {
        return prefs.getBoolean(variable, defaultValue);
    }

    public int getInteger(String variable, int defaultValue) {
        return prefs.getInt(variable, defaultValue);
    }

    public String getString(String variable, String defaultValue) {
        return prefs.getString(variable, defaultValue);
    }

    public void saveBoolean(String variable, boolean value) {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(variable, value);
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a get
        // right after a save sees the new value.
        editor.apply();
    }

    public void saveInteger(String variable, int value) {
        editor = prefs.edit();
        editor.putInt(variable, value);
        editor.apply();
    }

    public void saveString(String variable, String value) {
        editor = prefs.edit();
        editor.putString(variable, value);
        editor.apply();
    }

    @Override
    public void onSharedPreferenceChanged(android.content.SharedPreferences sharedPreferences, String key) {
        // dataChanged only schedules a backup request; the log text does not mean a backup has
        // run.
        backupManager.dataChanged();
        Log.i("BackupManager", "Backup started");
    }
}
