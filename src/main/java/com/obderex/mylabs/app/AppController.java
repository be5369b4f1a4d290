/*
 * Stores itself when the application is created and hands that instance back through a
 * synchronized static getter.
 */
package com.obderex.mylabs.app;

import android.app.Application;

/**
 * The application object. It keeps itself in a static field so that code without a Context can
 * reach the application context through getInstance().
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has set the field, for example when called from a content
     * provider's onCreate, which runs earlier.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
