/*
 * Sets up the process once. MultiDex is installed when the base context is attached. onCreate then
 * initializes Firebase, applies the night mode saved in PreferenceStore and records the app's
 * signature hashes in AppState.
 */
package com.star.talashakhar.khalafikhodro.config;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;

import app.state.AppState;
import security.ApkSignatureValidator;

import java.util.List;

public class MyApplication extends MultiDexApplication  {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called right after super.attachBaseContext, so MultiDex is in place before onCreate
        // runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);

        String selectedTheme = new PreferenceStore(this).getAppTheme();
        // Only "light", "dark" and "system" change the mode; any other stored value leaves the
        // AppCompat default. A null value would throw in the string switch.
        switch (selectedTheme){
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "system":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        ApkSignatureValidator validator = new ApkSignatureValidator(this);
        List<String> appHashes = validator.getAppHashes();

        // Each hash overwrites AppState.appHash, so with several hashes the last one stays. With
        // none, appHash is left unchanged.
        for (String hash : appHashes) {
            AppState.appHash = hash;
            Log.e("Debug <CodeCom.../>","Application Hash: " + hash);
        }

    }
}
