/*
 * Application subclass that opens the private "nolastseen" SharedPreferences in onCreate and
 * publishes them through static fields. The static on/off getter and setter therefore work only
 * after the Application has been created.
 */
package com.welvavex.Utils;

import android.app.Application;
import android.content.SharedPreferences;

public class Preferencemaster extends Application {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void setOnOff(boolean isOnOff) {
        editor.putBoolean("onoff", isOnOff).apply();

    }

    public static boolean isOnOff() {
        // Defaults to true when the flag has never been stored.
        return preferences.getBoolean("onoff", true);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("nolastseen", MODE_PRIVATE);
        editor = preferences.edit();
    }
}
