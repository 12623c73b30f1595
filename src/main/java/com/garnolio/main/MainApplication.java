package com.garnolio.main;

import android.app.Application;

import com.garnolio.main.prefs.UserPrefs;

/**
 * The app's start: opens the shared preferences before any UserPrefs accessor is used.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new UserPrefs(this);
    }
}
