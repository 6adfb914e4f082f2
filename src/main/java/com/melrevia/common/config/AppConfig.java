/*
 * Holds the running Application in a static field, set during startup.
 */
package com.melrevia.common.config;

import android.app.Application;

/**
 * The running application, for the static helpers that need a Context.
 */
public class AppConfig {
    public static Application application;
}
