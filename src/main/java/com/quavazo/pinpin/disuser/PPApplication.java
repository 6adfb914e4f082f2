/*
 * Sets AppConfig.application in onCreate, which runs before any activity is created, so static
 * helpers can reach the Application.
 */
package com.quavazo.pinpin.disuser;

import android.app.Application;

import com.melrevia.common.config.AppConfig;

/**
 * Hands the application to the static helpers before any screen starts.
 */
public class PPApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.application = this;
    }
}
